/*
 * Shows one news or survey item in an X5 web view, using the Classify JSON passed in the launching
 * intent. initView parses the item and loads either its remote HTTPURL, which happens only when
 * the network is up, or its local HTMLPATH, which gets the stored user id for survey items.
 * initComponent adds a JavaScript bridge named Android whose submit, back and share calls come
 * back into this activity. It also adds a client that records each started page URL. A submit is
 * forwarded only when that page matches the start url in scheme, host and port, and a broadcast
 * can close the activity.
 */
package com.example.newslibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.baselibrary.ShareActivity;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.NetUtil;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.StringUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.baselibrary.util.WebViewJavaScriptFunction;
import com.example.baselibrary.util.X5WebView;
import com.example.newslibrary.bean.Classify;
import com.example.newslibrary.ui.EmptyLayout;
import com.example.newslibrary.utils.ProxyUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class NewsDetailActivity extends BaseActivity {

    private X5WebView webView;
    private EmptyLayout mErrorLayout;
    private String title;
    private String url;
    /**
     * Written by onPageStarted and read by isPageFromOrigin during bridge calls from page script,
     * which may arrive on another thread.
     */
    private volatile String pageUrl;
    private Classify classify;
    /**
     * Created while the activity is built, so pageBack can post work through it from bridge calls.
     */
    private Handler hander = new Handler();
    private MyReceiver myReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the layout is set and removed in onDestroy. A broadcast with this
        // action finishes the activity.
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter("finish ui broadcast");
        registerReceiver(myReceiver, filter);
        super.onCreateView(R.layout.activity_news_detail);
        //设置错误界面的监听
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtil.isHasNet(NewsDetailActivity.this)) {
                    mErrorLayout.setErrorType(4);
                    // Rebuilds the same address initView loaded. Take a local survey item
                    // (CLASSIFY "0") with HTMLPATH "q.html" and stored userId "42": it reloads
                    // "q.html?user_id=42". If no userId is stored, the parameter is empty.
                    webView.loadUrl(!classify.getHTTPURL().startsWith("http") && "0".equals(classify.getCLASSIFY())
                            ? url + "?user_id=" + PreferUtils.getString("userId", "") : url);
                } else {
                    mErrorLayout.setErrorType(3);
                    mErrorLayout.setErrorMessage("连接网络，重新加载");
                }
            }
        });
    }


    ProgressBar dialog;

    private void initView() {
        mErrorLayout = (EmptyLayout) findView(R.id.error_layout);
        // Expects the "object" extra to hold a Classify serialized as JSON, as the list fragments
        // put it there.
        classify = JSONObject.toJavaObject(
                ((JSON) JSON.parse(getIntent().getStringExtra("object"))), Classify.class);

        title = StringUtils.isEmpty(classify.getTITLE()) ? "" : classify.getTITLE();
        dialog = (ProgressBar) findViewById(R.id.loading);
        webView = (X5WebView) findViewById(R.id.webView);
        webView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // A remote address is loaded only when NetUtil reports a connection. A local HTMLPATH is
        // loaded whether or not there is one.
        if (classify.getHTTPURL().startsWith("http")) {
            url = classify.getHTTPURL();
            //网页是否可用 （有网的时候可用）
            boolean isHasNet = NetUtil.isHasNet(this);
            if (isHasNet) {
                webView.loadUrl(url);
            } else {
                mErrorLayout.setErrorType(3);
            }
        } else {
            url = classify.getHTMLPATH();
            //问卷调查 再加载URL地址的时候要加个用户id
            if ("0".equals(classify.getCLASSIFY())) {
                webView.loadUrl(url + "?user_id=" + PreferUtils.getString("userId", ""));
            } else {
                webView.loadUrl(url);
            }
        }


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress bar is hidden once, at 100 percent, and is never shown again for
                // later pages.
                if (newProgress == 100) {
                    dialog.setVisibility(View.GONE);
                }
            }
        });
        webView.reload();
    }

    @Override
    protected void findWidgets() {
        initView();
    }

    @Override
    protected void initComponent() {
        //提供默认的方法，供js调用
        webView.addJavascriptInterface(new WebViewJavaScriptFunction() {

            @Override
            public void onJsFunctionCalled(String tag) {
                Toast.makeText(NewsDetailActivity.this, "HHHHH", Toast.LENGTH_LONG).show();
            }

            @JavascriptInterface
            public void onSubmitClicked(String funName) {
                // The name from the page is submitted only while the page showing is on the origin
                // the activity was started with.
                if (isPageFromOrigin()) {
                    submit(funName);
                }
            }

            @JavascriptInterface
            public void back() {
                pageBack();
            }

            @JavascriptInterface
            public void share() {
                pageShare();
            }
        }, "Android");
        // 设置WebViewClient处理H5页面中的超链接
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Remembers the page that is loading, so bridge calls can be checked against it.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //用户反馈提交完成后的回调地址
                if (url.endsWith("yonghufankuiback")) {
                    ToastUtils.custom("提交成功");
                    NewsDetailActivity.this.onBackPressed();
                    return true;
                }
                // Every other link opens inside this same web view, and returning true stops the
                // default handling.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String error, String url) {
                super.onReceivedError(webView, i, error, url);
                // Any load error switches the overlay to the same error state used when there is
                // no network.
                mErrorLayout.setErrorType(3);
            }
        });
    }

    /**
     * Before any page has started, the start url is compared with itself. A base with no explicit
     * port (getPort returns -1) does not match a page on port 8080 of the same host. Two file URIs
     * both have a null host and still match, because TextUtils.equals treats two nulls as equal.
     */
    private boolean isPageFromOrigin() {
        String current = pageUrl != null ? pageUrl : url;
        if (current == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri page = Uri.parse(current);
        return TextUtils.equals(base.getScheme(), page.getScheme())
                && TextUtils.equals(base.getHost(), page.getHost())
                && base.getPort() == page.getPort();
    }

    /**
     * 交卷
     */
    private void submit(String answer) {
        // Sends the value from the page as the answer, together with the stored userId, or an
        // empty string when none is stored.
        ProxyUtils.getHttpProxy().saveQuestionAnswer(this, PreferUtils.getString
                ("userId", ""), answer);
    }

    /**
     * Shows the same success toast as the feedback callback address and then leaves the page.
     */
    protected void submitSuccess(InfoBean info) {
        ToastUtils.custom("提交成功");
        this.onBackPressed();
    }


    /**
     * 返回
     */
    private void pageBack() {
        // Posts the back action to the handler instead of calling it directly, because this is
        // called from a bridge call.
        hander.post(new Runnable() {
            public void run() {
                NewsDetailActivity.this.onBackPressed();
            }
        });
    }

    /**
     * 分享
     */
    private void pageShare() {
        Intent intent = new Intent(this, ShareActivity.class);
        // Shares the address the activity was started with, not whatever page is showing now.
        intent.putExtra("shareUrl", url);
        intent.putExtra("shareTitle", title);
        intent.putExtra("imageUrl", classify.getTHUMBNAIL());
        startActivity(intent);
        overridePendingTransition(R.anim.bottomview_anim_enter, R.anim.bottomview_anim_exit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("finish ui broadcast".equals(action)) { //与发送时一致
                NewsDetailActivity.this.finish();
            }
        }
    }
}
