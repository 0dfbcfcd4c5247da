/*
 * Lets the user pick one of two identity-verification routes and closes the screen once the server
 * confirms. The Alipay route fetches order info from the server, runs AuthTask.authV2 on a worker
 * thread, and hands the result map to authHandler; when that result succeeds, the handler sends
 * the auth code to the certification call, and postRealNameSuccess completes the flow. The Tencent
 * route records a start time, fetches a signature, and launches the SDK page; mListener then posts
 * the token with start and end times to saveToken, and refreshToken completes only if dentityFlag
 * was set. Both routes end in certifiedSuccess. The activity is registered with EventBus between
 * onCreate and onDestroy.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.example.baselibrary.alpay.AuthResult;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.CodeBean;
import com.example.baselibrary.bean.OrderInfoBean;
import com.example.baselibrary.bean.SaveTokenBean;
import com.example.baselibrary.bean.SignBean;
import com.example.baselibrary.util.EventAction;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.StringUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.tencent.authsdk.AuthConfig;
import com.tencent.authsdk.AuthSDKApi;
import com.tencent.authsdk.IDCardInfo;
import com.tencent.authsdk.callback.IdentityCallback;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CertifiedChooseActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvAlipayBtn, tvTencentBtn;
    /**
     * Pattern used to format certifStartTime and certifEndTime into the strings passed to
     * saveToken.
     */
    private final static String DATA_PARAM_FORMART = "yyyy-MM-dd HH:mm:ss";

    //来源页面
    private String fromActivity;

    //认证开始数据
    private Long certifStartTime;

    /**
     * Set when the identity SDK reports success; paired with certifStartTime, which
     * startAuthenticate sets before the signature request.
     */
    private Long certifEndTime;

    /**
     * Receives the result map that the worker thread in getOrderInfoSuccess puts in Message.obj,
     * so the unchecked cast below depends on that sender.
     */
    private Handler authHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {

            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

            String resultStatus = authResult.getResultStatus();
            // 判断resultStatus 为“9000”且result_code 为“200”则代表认证成功
            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {

                // 获取alipay_open_id
                String userId = authResult.getAlipayOpenId();

                // Each preference read falls back to an empty string when the key is absent, so
                // the server call still goes out with blank fields.
                String jybh = PreferUtils.getString("JYBH","");

                String authCode = authResult.getAuthCode();

                String shimingStatus = PreferUtils.getString("shimingStatus","");

                String yanzhengFrom = PreferUtils.getString("deviveId","");
                ProxyUtils.getHttpProxy().certification(CertifiedChooseActivity.this, jybh, authCode, shimingStatus,yanzhengFrom);
            } else {
                // 其他状态值则为授权失败
                ToastUtils.custom("授权失败");
            }
        }
    };

    /**
     * 标记是否已经调用了验证
     */
    private boolean dentityFlag = false;

    private AuthConfig.Builder configBuilder;
    /**
     * 授权回调.
     */
    private IdentityCallback mListener = new IdentityCallback() {
        @Override
        public void onIdentityResult(Intent data) {
            String result = data.getStringExtra("extra_token");
            Log.i("test", "token = " + result);
            boolean results = data.getBooleanExtra("extra_identity_status", false);
            if (results) {
                Bundle bundle = data.getExtras();
                IDCardInfo idcardinfo = (IDCardInfo) bundle.getParcelable("extra_idcard_info");
                // Set before saveToken is called so that refreshToken, which handles the save
                // reply, can see that this identity result succeeded.
                dentityFlag = true;
                certifEndTime = System.currentTimeMillis();
                String startTime = TimeUtils.getCurrentDataThree(certifStartTime, DATA_PARAM_FORMART);
                String endTime = TimeUtils.getCurrentDataThree(certifEndTime, DATA_PARAM_FORMART);

                String yanzhengFrom = PreferUtils.getString("deviveId","");

                //调用保存接口
                ProxyUtils.getHttpProxy().saveToken(CertifiedChooseActivity.this,result, PreferUtils.getString("JYBH",""), startTime, endTime,PreferUtils.getString("shimingStatus",""),yanzhengFrom);
            }else {
                ToastUtils.custom("认证失败");
                // Cleared on failure so that a later saveToken reply cannot finish the screen.
                dentityFlag = false;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_certified_choose);
        // Registration lets onReceiveEvent get String events; onDestroy unregisters to balance it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void findWidgets() {
        tvAlipayBtn = findView(R.id.tv_alipay_btn);
        tvTencentBtn = findView(R.id.tv_tencent_btn);
    }

    @Override
    protected void initComponent() {
        fromActivity = getIntent().getStringExtra("fromActivity");
        // A missing extra becomes an empty string, which matches neither source name in
        // certifiedSuccess, so no event is posted.
        if (TextUtils.isEmpty(fromActivity)) {
            fromActivity = "";
        }
        // Built once here without a signature; refreshSign adds the server signature before each
        // build.
        configBuilder = new AuthConfig.Builder("https://iauth.wecity.qq.com/new/cgi-bin/", "4431", R.class.getPackage()
                .getName());
    }

    @Override
    protected void initListener() {
        setPlugsListener(tvAlipayBtn, tvTencentBtn);
    }

    private void setPlugsListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_alipay_btn:
                String loginFrom = PreferUtils.getString("loginFrom", "");
                weChatOrPhoneCheck();
                break;
            case R.id.tv_tencent_btn:
                startAuthenticate();
                break;
        }
    }

    public void weChatOrPhoneCheck(){
        ProxyUtils.getHttpProxy().getOrderInfo(this);
    }

    /**
     * 获取订单信息成功,拉起支付宝进行拟授权
     * @param info
     */
    protected void getOrderInfoSuccess(OrderInfoBean info){
        // A null bean or empty order string shows an error toast and never starts the SDK.
        if (info == null || StringUtils.isEmpty(info.getOrderInfo())){
            ToastUtils.custom("服务器异常，请稍后重试");
            return;
        }
        final String authInfo = info.getOrderInfo();
        // authV2 returns only after the authorization flow ends, so it runs on a new thread and
        // the result travels back to authHandler.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(CertifiedChooseActivity.this);

                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.obj = result;
                authHandler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * 发送认证成功的信息
     * @param code
     */
    protected void postRealNameSuccess(CodeBean code){
        // A null or empty code is ignored silently, so the screen stays open.
        if (code == null || StringUtils.isEmpty(code.getCode())){
            return;
        }
        certifiedSuccess();
    }

    private void certifiedSuccess() {
        //实名认证成功之后本地做相应的存储
        PreferUtils.put("nameAuthentication","t");
        // Only these two source names post an event; any other source just finishes.
        if ("HomeFragment".equals(fromActivity)) {
            EventBus.getDefault().post(EventAction.ACTION_REAL_NAME_SUCCESS);
        } else if ("TripFragment".equals(fromActivity)) {
            EventBus.getDefault().post(EventAction.ACTION_REAL_NAME_SUCCESS_TRIP);
        }

        finish();
    }

    /**
     * 腾讯实名认证
     */
    private void startAuthenticate() {
        //开始认证的时间
        certifStartTime = System.currentTimeMillis();
        // The start time is taken before the signature request, so the recorded span covers the
        // signature fetch plus the whole SDK flow.
        ProxyUtils.getHttpProxy().getSignature(this);
    }

    protected void refreshSign(SignBean data){
        if (data == null){
            ToastUtils.custom("服务器异常，请稍后重试");
            return;
        }
        String signature = data.getSignature();

        // Overwrites any signature from an earlier attempt on the shared builder before building a
        // fresh config.
        configBuilder.signature(signature);
        //启动认证页面
        AuthSDKApi.startMainPage(this,
                configBuilder.build(),
                mListener);
    }

    protected void refreshToken(SaveTokenBean data){
        // Finishes only after a successful identity result; a save reply following a failure is
        // ignored.
        if (dentityFlag) {//验证成功进入下一步
            certifiedSuccess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void showErrorMessage(Integer status, String msg, String title) {
        // Only the message is shown; status and title are not used.
        ToastUtils.custom(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(String action) {
        // ThreadMode.MAIN delivers this on the UI thread, so finish runs there; any other action
        // string is ignored.
        if (action.equals(EventAction.ACTION_CLOSE_CERTIFIED)) {
            finish();
        }
    }

}
