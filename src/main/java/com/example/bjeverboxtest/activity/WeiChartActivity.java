/*
 * Shows a web page in an X5 WebView under a title bar, with a loading bar, a share button, image
 * upload and a 15-second reading-score timer. initComponent reads the intent extras, turning null
 * ones into empty strings, and makes server calls through ProxyUtils. initView reads url and flag,
 * which hold their empty defaults until initComponent has filled them, then sets up and loads the
 * WebView. MyWebViewClient catches special URL endings and sets backType, which onBackPressed
 * reads. MyWebChromeClient stores file-chooser callbacks, and onActivityResult completes and
 * clears them.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.baselibrary.ShareActivity;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.EventAction;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.ParamUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.StringUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.baselibrary.util.WebView4Scroll;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.addbean;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

/**
 * 公众号Activity
 */
public class WeiChartActivity extends BaseActivity implements View.OnClickListener {

    private WebView4Scroll webView;
    /**
     * Start page. onBackPressed compares the current page to it, and onClick builds the share link
     * from it; it is never null after initComponent.
     */
    private String url = "";
    private ImageView tv_back;
    private TextView tv_title_name;
    private ImageView iv_chart_title_more;

    private ProgressBar pb_wechat_web;
    private CountDownTimer timer;
    private CountDownTimer timer3;

    private CountDownTimer timer1;
    /**
     * With "1", initView turns on JavaScript, DOM storage, geolocation and the JsBtnClick bridge,
     * and sets no WebViewClient. With "2", it turns on only JavaScript. Any other value leaves the
     * default settings and sets MyWebViewClient.
     */
    private String flag = "";//默认没有传递标识
    /**
     * Set to the text after the first "?" of url, so "p.html?id=5" gives "id=5"; it is not read
     * anywhere else in this class.
     */
    private String jumpFlag = "0";
    private String titleName;//标题名称
    private String content_id;
    private String isShare;
    private String setIsReadId;
    private IX5WebChromeClient.CustomViewCallback mCallBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_chart);
        initView();
        initTitle();
        showTimeDown();

    }

    /**
     * 15 000 ms in total; with the 1000 ms interval, onTick runs about once a second before
     * onFinish.
     */
    private int startTime = 15 * 1000;//总时间
    //阅读积分
    private void showTimeDown() {

        // onFinish cancels timer1 and sets it to null, so the null check in onDestroy then skips
        // it. If the activity is destroyed before 15 s pass, onDestroy cancels the timer and no
        // score request is sent.
        timer1 = new CountDownTimer(startTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d("阅读倒计时=(" + (millisUntilFinished / 1000) + ")");


            }

            @Override
            public void onFinish() {
                timer1.cancel();
                timer1 = null;

                // Sends the value stored under "SFZMHM", which is empty if it is absent, together
                // with fixed arguments for one reading award.
                ProxyUtils.getHttpProxy().saveUserIntegral(WeiChartActivity.this,PreferUtils.getString("SFZMHM",""),"1","阅读新闻","2");
            }
        }.start();
    }
    /**
     * Only logs whether the result code is "1". A null code throws a NullPointerException, because
     * equals is called on the code itself.
     */
    public void refuseSuccess(addbean result){
        String code=result.getCode();
        if (code.equals("1")){
            LogUtils.d("阅读积分增加成功");
        }else {
            LogUtils.e("阅读积分增加失败");
        }
    }

    private void initTitle() {
        tv_title_name.setVisibility(View.VISIBLE);
    }

    public int backType = 0;

    private void initView() {

        // The branch is picked by flag alone; see the field comment for what each value turns on.
        if (!StringUtils.isEmpty(flag) && "1".equals(flag)) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);// 设置适应Html5的一些方法
            webSettings.setGeolocationEnabled(true);
            webView.addJavascriptInterface(new JsBtnClick(), "JsBtnClick");
        } else if (!StringUtils.isEmpty(flag) && "2".equals(flag)) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
        }

        // The chrome client is set before loadUrl, so the progress of the first load already
        // reaches pb_wechat_web.
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.loadUrl(url);
        // For flag "1" no WebViewClient is set, so the URL rules of MyWebViewClient don't apply to
        // that page.
        if (!StringUtils.isEmpty(flag) && "1".equals(flag)) {

        } else {
            webView.setWebViewClient(new MyWebViewClient());
        }
    }

    /**
     * 拦截内嵌页的跳转，处理反馈返回和分享
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Every URL is handled here, since each branch returns true. A URL ending in
         * "yonghufankuiback" sets backType to 1, so onBackPressed closes the screen instead of
         * walking the web history. The longer ending "feedback/yonghufankuiback" also shows a
         * toast and posts ACTION_FEEDBACK. Any other URL is loaded into the same view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.endsWith("yonghufankuiback")) {
                backType = 1;
                // 反馈成功后，web端会加上这个类型，表示反馈成功
                if (url.endsWith("feedback/yonghufankuiback")) {
                    ToastUtils.custom("反馈提交成功");
                    EventBus.getDefault().post(EventAction.ACTION_FEEDBACK);

                }
                onBackPressed();
                return true;

            } else if (url.endsWith("weixinshare")) {
                // Hands the share to a new ShareActivity object with this activity as context,
                // without starting it as a screen.
                ShareActivity shareActivity = new ShareActivity();
                shareActivity.shareType("weixinshare", WeiChartActivity.this);
                return true;
            } else if (url.endsWith("weixinfriendshare")) {
                ShareActivity shareActivity = new ShareActivity();
                shareActivity.shareType("weixinfriendshare", WeiChartActivity.this);
                return true;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

    }

    /**
     * Methods exposed to page script under the name "JsBtnClick". initView adds the bridge only
     * when flag is "1".
     */
    public class JsBtnClick {
        @JavascriptInterface//sdk17版本以上加上注解
        public void clickShare(String url) {
            UMWeb web = new UMWeb(url);
            //切记切记这里分享的url一定要是http或者https开头
            web.setTitle("道路施工挖掘占道申请文书下载");
            web.setDescription("请点击下载（请在PC端完成下载打印操作）");//描述
            web.setThumb(new UMImage(WeiChartActivity.this, R.drawable.logo));  //本地定义的资源图片
            new ShareAction(WeiChartActivity.this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(new UMShareListener() {
                        //分享开始的回调
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                        }

                        //分享成功的回调
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            ToastUtils.custom("分享成功");
                            finish();
                        }

                        //分享失败的回调
                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            ToastUtils.custom("分享失败");
                        }

                        //分享取消的回调
                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            // Picks the cancel message by the platform's name; other names show no
                            // toast.
                            if ("WEIXIN".equals(platform.toString())) {
                                ToastUtils.custom("微信分享取消");
                            } else if ("WEIXIN_CIRCLE".equals(platform.toString())) {
                                ToastUtils.custom("朋友圈分享取消");
                            }
                        }
                    }).share();

        }

        /**
         * Can be called from the page but does nothing.
         */
        @JavascriptInterface//sdk17版本以上加上注解
        public void clickFeedback() {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_chart_title_more://分享
                String shareUrl;
                if (url.indexOf("?") == -1) {//没有找到
                    shareUrl = url + "?share=0";
                } else {
                    String s = url.substring(0, url.indexOf("?"));
                    shareUrl = s + "?share=0";
                }

                IntentUtils.startAtyWithParams(this, ShareActivity.class, ParamUtils.build()
                        .put("shareTitle", titleName)
                        .put("shareDescription", titleName)
                        .put("shareUrl", shareUrl)
                        .create());
                break;
        }
    }

    /**
     * Pending upload callbacks for the page's file input. Each is held from the chooser launch
     * until onActivityResult answers it and sets it to null.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * Request codes that tell onActivityResult which of the two chooser paths to complete.
     */
    public final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    private class MyWebChromeClient extends WebChromeClient {
        // 设置加载进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is hidden only at 100; any lower value shows it with that progress.
            if (newProgress == 100) {
                pb_wechat_web.setVisibility(View.GONE);
            } else {
                pb_wechat_web.setVisibility(View.VISIBLE);
                pb_wechat_web.setProgress(newProgress);
            }

        }

        //通过重写WebChromeClient中openFileChooser()方法，在回调中，将加载文件的input标签的回调保存起来，然后在onActivityResult()中设置input标签的返回值
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            // All three openFileChooser overloads go to the same single-Uri path; the two without
            // @Override match older WebView signatures.
            openFileChooserImpl(uploadFile);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserImpl(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            openFileChooserImpl(uploadFile);
        }

        //5.0会调用这个方法
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that the result will come through filePathCallback
            // later.
            openFileChooserImplForAndroid5(filePathCallback);
            return true;
        }

    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Asks only for openable image content; the answer comes back in onActivityResult under
        // FILECHOOSER_RESULTCODE.
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // The GET_CONTENT intent is wrapped in an ACTION_CHOOSER intent, so the system shows a
        // picker titled by EXTRA_TITLE.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_CHOOSER);
        contentSelectionIntent.putExtra(Intent.EXTRA_INTENT, i);
        contentSelectionIntent.putExtra(Intent.EXTRA_TITLE, "选择操作");

        startActivityForResult(contentSelectionIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch returns early if no callback is pending. It passes on the picked Uri, or
        // nothing when the user cancelled or data is missing, then clears the callback. The
        // single-Uri path gets null on cancel, while the array path gets an empty array.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5)
                return;
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
    }


    @Override
    protected void findWidgets() {
        webView = (WebView4Scroll) findViewById(R.id.webview);
        tv_back = (ImageView) findView(R.id.tv_back);
        tv_title_name = (TextView) findView(R.id.tv_title_name);
        iv_chart_title_more = (ImageView) findView(R.id.iv_chart_title_more);
        pb_wechat_web = (ProgressBar) findView(R.id.pb_wechat_web);

    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_back.setOnClickListener(this);
        // The share button is hidden when "JYBH" is stored. initComponent also sets its visibility
        // from isShare, so whichever of the two runs later decides.
        if (!TextUtils.isEmpty(PreferUtils.getString("JYBH", ""))) {
            iv_chart_title_more.setVisibility(View.GONE);
        }
        iv_chart_title_more.setOnClickListener(this);


    }

    @Override
    protected void initComponent() {

        // Each extra that is missing becomes an empty string, so later calls like indexOf never
        // see null.
        url = getIntent().getStringExtra("url");
        if (url == null) {
            url = "";
        }
        this.flag = getIntent().getStringExtra("flag");
        if (this.flag == null) {
            this.flag = "";
        }
        titleName = getIntent().getStringExtra("tv_title_name");
        if (titleName == null) {
            titleName = "";
        }
        tv_title_name.setText(titleName);
        if (this.url.indexOf("?") != -1) {//有参数
            this.jumpFlag = this.url.substring(this.url.indexOf("?") + 1, this.url.length());
        }

        content_id = getIntent().getStringExtra("content_id");
        isShare = getIntent().getStringExtra("isShare");
        if (content_id == null) {
            content_id = "";
        }

        // The button is hidden only when isShare is present and not "1"; if it is absent or "1",
        // the button is shown.
        if (isShare != null && !"1".equals(isShare)) {
            iv_chart_title_more.setVisibility(View.GONE);
        } else {
            iv_chart_title_more.setVisibility(View.VISIBLE);

        }
        // Server calls are made only for ids that were passed in; an empty or missing id sends
        // nothing.
        if (!TextUtils.isEmpty(content_id)) {
            ProxyUtils.getHttpProxy().readsSizeMosify(this, content_id);
        }
        setIsReadId = getIntent().getStringExtra("setIsReadId");
        if (!TextUtils.isEmpty(setIsReadId)) {
            ProxyUtils.getHttpProxy().setIsRead(this, setIsReadId);
        }

    }

    /**
     * Empty handler: the result is ignored, as in refreshSetIsRead.
     */
    protected void requestReadsSizeMosify(InfoBean result) {

    }

    protected void refreshSetIsRead(InfoBean result) {

    }

    /**
     * Writing "1".equals(code) keeps a null code from throwing; only code "1" posts
     * ACTION_CIVILIZATION_SCORE_REFRESH.
     */
    protected void refreshSaveStudyLog(InfoBean result) {
        String code = result.getCode();
        if ("1".equals(code)) {
            EventBus.getDefault().post(EventAction.ACTION_CIVILIZATION_SCORE_REFRESH);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Each timer is cancelled only if it is not null, since timer1 becomes null after it
        // finishes.
        if (timer != null) {
            timer.cancel();
        }
        if (timer3 != null) {
            timer3.cancel();
        }
        if (timer1!=null){
            timer1.cancel();
        }
        super.onDestroy();
    }

    /**
     * backType 1 closes the screen. Otherwise the WebView goes back in its history unless the
     * current page equals url or there is no history. For example, start at A and follow a link to
     * B: Back returns to A, and Back again closes the activity.
     */
    @Override
    public void onBackPressed() {

        if (backType == 1) {//1代表反馈界面
            super.onBackPressed();
        } else {
            boolean canGoBack = webView.canGoBack();
            if (canGoBack) {
                String goBackUrl = webView.getUrl();
                if (goBackUrl.equals(url)) {
                    super.onBackPressed();
                } else {
                    webView.goBack();
                }
            } else {
                super.onBackPressed();
            }
        }
    }
}
