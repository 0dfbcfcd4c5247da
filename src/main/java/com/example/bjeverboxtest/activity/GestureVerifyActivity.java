/*
 * Shows a gesture pattern pad and handles the results of login and logout requests. onCreate reads
 * the "isreset" extra and the stored "PARAM_INTENT_CODE", then builds a GestureContentView inside
 * the gesture container. When a LoginBean with code "1" reaches refreshPoliceLogin, it either
 * opens GestureEditActivity (reset path) or saves the bean as JSON under "login" in the
 * "DATA_POSITION" store. The forget link starts a logout through ProxyUtils; loginOutSuccess then
 * clears user data, broadcasts "finish ui broadcast" so GestureSettingActivity closes, and opens
 * LoginActivity. Unless "isBack" is "true", the Back key is swallowed.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.CodeBean;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.LoginBean;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.welridor.view.GestureContentView;
import com.welridor.view.GestureDrawline;

import java.util.Arrays;

/**
 * Description : 手势密码验证页面
 */
public class GestureVerifyActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Stored gesture code handed to GestureContentView; an empty string when the preference key is
     * absent.
     */
    private String mParamIntentCode;
    private GestureContentView mGestureContentView;
    private TextView mTextTip;
    private FrameLayout mGestureContainer;
    private TextView mTextForget;
    private ImageView iv_gv_back;
    /**
     * Holds the "isreset" extra; becomes null when the extra is missing, which refreshPoliceLogin
     * treats as the non-reset path.
     */
    private String strTag = "";
    private TextView text_jump_login;

    @Override
    protected void findWidgets() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_gesture_verify);
        // ObtainExtraData must run before setUpViews because mParamIntentCode is passed to the
        // GestureContentView constructor, and setUpListeners needs the views that setUpViews looks
        // up.
        ObtainExtraData();
        setUpViews();
        setUpListeners();
    }

    /**
     * 获取Intent中的数据
     */
    private void ObtainExtraData() {
        strTag = getIntent().getStringExtra("isreset");
        PreferUtils.openFile(GestureVerifyActivity.this);
        mParamIntentCode = PreferUtils.getString("PARAM_INTENT_CODE", "");
    }

    /**
     * 初始化控件和数据
     */
    private void setUpViews() {
        mTextTip = (TextView) findViewById(R.id.text_tip);
        // 手势密码
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        // 忘记手势锁按钮
        mTextForget = (TextView) findViewById(R.id.text_forget_gesture);
        iv_gv_back = (ImageView) findViewById(R.id.iv_gv_back);
        text_jump_login = (TextView) findViewById(R.id.text_jump_login);
        if ("true".equals(getIntent().getStringExtra("isBack"))) {// 从GestureSettingActivity.java跳转过来
            iv_gv_back.setVisibility(View.VISIBLE);
        }
        // 初始化一个显示各个点的viewGroup
        mGestureContentView = new GestureContentView(this, true, mParamIntentCode, new GestureDrawline.GestureCallBack() {


            @Override
            public void onGestureCodeInput(String inputCode) {

            }

            @Override
            public void checkedSuccess() {

            }

            @Override
            public void checkedFail() {

            }
        });
        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mGestureContainer);
    }

    protected void refreshPoliceLogin(LoginBean policeInfoBean) {
        // Written for every response, before the code check, so it is stored even when the code is
        // not "1".
        PreferUtils.put("homeIcon", Arrays.toString(policeInfoBean.getBusinessAuth()));
        if ("1".equals(policeInfoBean.getCode())) {
            ToastUtils.custom("密码正确");
            // The reset path opens the edit screen and saves no login data.
            if ("true".equals(strTag)) {// 从GestureSettingActivity.java跳转过来
                IntentUtils.startAtyWithSingleParam(GestureVerifyActivity.this, GestureEditActivity.class, "isBack", "true");
                finish();
            } else {
                // finish() does not stop this method, so the login JSON below is still saved.
                finish();
                ShareUtils sp = new ShareUtils(GestureVerifyActivity.this, "DATA_POSITION");
                sp.setString("login", JSON.toJSONString(policeInfoBean));
            }
            // A delay of 0 clears the drawn pattern at once.
            mGestureContentView.clearDrawlineState(0L);
        }
    }

    /**
     * 初始化监听
     */
    private void setUpListeners() {
        mTextForget.setOnClickListener(this);
        text_jump_login.setOnClickListener(this);
        iv_gv_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_forget_gesture:// 忘记手势密码
                loginOut();
                break;
            case R.id.text_jump_login://切换登录
                IntentUtils.startAty(GestureVerifyActivity.this, LoginActivity.class);
                finish();
                break;
            case R.id.iv_gv_back:// 返回
                // The back arrow is visible only when "isBack" is "true".
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so without "isBack" equal to "true" the screen cannot be
        // left with the Back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!"true".equals(getIntent().getStringExtra("isBack"))) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 调用退出登录接口
     */
    private void loginOut() {
        ShareUtils sp = new ShareUtils(GestureVerifyActivity.this, "DATA_POSITION");
        // The officer number saved at login is sent with the logout request.
        String JYBH = sp.getString("JYBH");
        ProxyUtils.getHttpProxy().logout(this, JYBH);
    }

    /**
     * 退出登录成功
     */
    protected void loginOutSuccess(CodeBean bean) {
        // A null result counts as a failed logout and only shows a toast.
        if (bean != null) {
            // 清除上次用户数据
            ShareUtils sp = new ShareUtils(GestureVerifyActivity.this, "DATA_POSITION");
            // Empties the whole "DATA_POSITION" store, including the "login" and "JYBH" entries
            // used above.
            sp.clear();
            PreferUtils.remove("pid");
            // 发送广播关闭
            Intent intent = new Intent("finish ui broadcast");
            sendBroadcast(intent);// 发送广播
            // 手势密码切换到其它用户
            ShareUtils sp_gesture = new ShareUtils(GestureVerifyActivity.this, "gesture");
            // Sets "setgesture" to "Y" in the "gesture" store so the next user goes through
            // gesture setup.
            sp_gesture.setString("setgesture", "Y");

            IntentUtils.startAty(GestureVerifyActivity.this, LoginActivity.class);
            finish();
        } else {
            ToastUtils.custom("退出失败");
        }

    }


    @Override
    protected void showErrorMessage(Integer status, String msg, String functionName) {
        // String.valueOf turns a null status into "null" instead of throwing. Only status 2 shows
        // the message and clears the pattern after 1000 ms; any other status is ignored.
        if ("2".equals(String.valueOf(status))) {
            mGestureContentView.clearDrawlineState(1000L);
            ToastUtils.custom(msg);
        }
    }

    @Override
    protected void onFainal(VolleyError error, String methodName) {
        ToastUtils.custom("网络错误，请重试");
        // On a network failure the pattern is cleared at once so the user can draw again.
        mGestureContentView.clearDrawlineState(0L);
    }
}
