/*
 * Shows a web page in a WebView under a title bar, both taken from the urlStr and title extras of
 * the starting Intent. The address passes through ServerAddress.rewrite before loading. The back
 * key walks back through the page history and leaves the screen only when there is no earlier
 * page.
 */
package com.example.bjeverboxtest.activity;

import com.example.baselibrary.http.ServerAddress;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.bjeverboxtest.R;

public class NewsWebActivity extends BaseActivity {
    private WebView webview_news;
    private TextView tv_title;
    private String urlStr = "";
    private String title= "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_news_web);
        webview_news = (WebView) findView(R.id.webview_news);
        tv_title = (TextView) findView(R.id.tv_title);
        // Settings are applied before loadUrl, so the first page already uses them.
        initWebView();
        // Missing extras come back as null; a null title leaves the title text empty.
        urlStr = getIntent().getStringExtra("urlStr");
        title = getIntent().getStringExtra("title");
        webview_news.loadUrl(ServerAddress.rewrite(urlStr));
        tv_title.setText(title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview_news.canGoBack()) {
            webview_news.goBack(); // goBack()表示返回WebView的上一页面
            // Returning true consumes the key, so the activity is not finished while there is
            // still history.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only logs the codes; no result is handled here.
        Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        WebSettings webSettings = webview_news.getSettings();
        // 支持js，必须
        webSettings.setJavaScriptEnabled(true);
        // 设置缩放,双击放大，双击缩小
         webSettings.setBuiltInZoomControls(true);
         webSettings.setSupportZoom(true);
        // Without a wide viewport the page is laid out at the view's width, and overview mode
        // zooms out so the content fits the screen on load.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        // Each load is fetched from the network and never served from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected void findWidgets() {

    }

}
