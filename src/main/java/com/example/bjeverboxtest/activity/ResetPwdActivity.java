/*
 * Handles both changing and recovering the login password, picking the mode by comparing the
 * "title" extra with the reset_title string. In change mode the officer number comes from the
 * stored "JYBH" preference and the old password is required; otherwise the user types the officer
 * number. getCode requests an SMS code, and requestCode starts the resend countdown. submit
 * validates and sends the MD5-hashed passwords. After that, requestSuccess logs out through
 * loginOut, and loginOutSuccess wipes the stored session and opens LoginActivity.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.CodeBean;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.EventAction;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.MD5Util;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.TimeCountUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.example.baselibrary.util.ShareUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText oldpwd; //旧密码
    private EditText setphone;  //设置phone
    private EditText resetjybh;  //警员编号
    private EditText newpwd;
    private EditText againpwd;
    private EditText codeedt;
    private LinearLayout oldpwdLl;
    private TextView tv_getcode;
    /**
     * The "title" extra; every mode check in this class compares it with reset_title.
     */
    String title;
    private LinearLayout submitLl;
    private LinearLayout jybhLl;
    private TextView tv_resettitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_resetpwd);
    }

    @Override
    protected void findWidgets() {
        oldpwdLl = (LinearLayout) findView(R.id.oldpwdLl);
        oldpwd = (EditText) findView(R.id.oldpwd);
        newpwd = (EditText) findView(R.id.newpwd);
        againpwd = (EditText) findView(R.id.againpwd);
        setphone = (EditText) findView(R.id.setphone);
        codeedt = (EditText) findView(R.id.codeedt);
        resetjybh = (EditText) findView(R.id.reset_jybh);
        tv_resettitle = (TextView) findView(R.id.tv_resettitle);
        submitLl = (LinearLayout) findView(R.id.submitchange);
        tv_getcode = (TextView) findView(R.id.tv_getcode);
        jybhLl = (LinearLayout) findView(R.id.jybhLl);
    }

    @Override
    protected void initComponent() {
        title = getIntent().getStringExtra("title");
        tv_resettitle.setText(title);


        resetjybh.setText("");
        // Change mode hides the officer number row, fills it from preferences and shows the old
        // password row.
        if (title.equals(getResources().getString(R.string.reset_title))) {
            jybhLl.setVisibility(View.GONE);
            oldpwdLl.setVisibility(View.VISIBLE);
            String jybh = PreferUtils.getString("JYBH", "");
            resetjybh.setText(jybh);
        } else {
            oldpwdLl.setVisibility(View.GONE);
            jybhLl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {
        submitLl.setOnClickListener(this);
        tv_getcode.setOnClickListener(this);
    }

    //左上角返回
    public void backClick(View view){
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitchange://提交
                submit();
                break;
            case R.id.tv_getcode://获取验证码
                getCode();
                break;
        }
    }

    // 提交
    private void submit() {
        // Inputs are trimmed here, unlike in getCode.
        String jybh = resetjybh.getText().toString().trim();
        String oldpwdStr = oldpwd.getText().toString().trim();
        String newpwdStr = newpwd.getText().toString().trim();
        String againpwdStr = againpwd.getText().toString().trim();//确认密码
        String verifyCode = codeedt.getText().toString().trim();
        // In change mode the typed officer number is ignored and the stored one is used instead.
        if (title != null && title.equals(getResources().getString(R.string.reset_title))) {
            jybh = PreferUtils.getString("JYBH", "");
        } else {
            if (TextUtils.isEmpty(jybh)) {
                ToastUtils.custom("请输入警员编号");
                return;
            }
        }

        if (TextUtils.isEmpty(newpwdStr)) {
            ToastUtils.custom("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(againpwdStr)) {
            ToastUtils.custom("请再次输入新密码");
            return;

        }


        // Only a minimum length of 6 is checked, e.g. "12345" is rejected.
        if (newpwdStr.length()<6){
            ToastUtils.custom("请输入长度为6-16位密码");
            return;
        }

        if (!newpwdStr.equals(againpwdStr)) {
            ToastUtils.custom("两次输入的密码不一致，请重新输入");
            return;
        }


        // The SMS code is checked only after the password checks, so a password error is reported
        // first.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.custom("请输入短信验证码");
            return;
        }

        // The old password is asked for only in change mode, and only after every other check
        // passes; recovery mode sends an empty string for it.
        if (title.equals(getResources().getString(R.string.reset_title))) {
            if (TextUtils.isEmpty(oldpwdStr)) {
                ToastUtils.custom("请输入旧密码");
                return;
            }
            String oldPassword = MD5Util.MD5Encode(oldpwdStr);
            // The confirm value is hashed as the new password; the check above has made it equal
            // to the new field.
            ProxyUtils.getHttpProxy().updPolicePass(this, jybh, MD5Util.MD5Encode(againpwdStr), oldPassword, verifyCode);
        } else {
            ProxyUtils.getHttpProxy().updPolicePass(this, jybh, MD5Util.MD5Encode(againpwdStr), "", verifyCode);
        }
    }

    // 修改密码
    protected void requestSuccess(InfoBean infoBean) {
        // Records an analytics event, then logs out, so the session ends once the new password is
        // set.
        MobclickAgent.onEvent(this, "Gr_sz_xgmm_tj");
        ToastUtils.custom("新密码设置成功");
        loginOut();
    }

    // 获取验证码
    private void getCode() {
        String jybh = resetjybh.getText().toString();//警员编号
        String phone = setphone.getText().toString();//新手机
        // Uses the same officer number rule as submit: the stored value in change mode, the
        // required field otherwise.
        if (title != null && title.equals(getResources().getString(R.string.reset_title))) {
            jybh = PreferUtils.getString("JYBH", "");
        } else {
            if (TextUtils.isEmpty(jybh)) {
                ToastUtils.custom("请输入警员编号");
                return;
            }
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.custom("请输入手机号码");
            return;
        }
        // The phone and officer number are sent untrimmed.
        ProxyUtils.getHttpProxy().getVerifyCode(this, phone, jybh);
    }

    /**
     * 获取验证码成功
     */
    protected void requestCode(CodeBean codeBean) {
        ToastUtils.custom("验证码发送成功，请注意查收");
        // Starts a 60-second countdown in 1-second steps on the get-code button.
        new TimeCountUtils(this, 60000L, 1000L, tv_getcode).start();//开始计时
    }

    // 退出登录
    private void loginOut() {

        final String   requestJybh = resetjybh.getText().toString();//警员编号
        String jybh;
        if (title != null && title.equals(getResources().getString(R.string.reset_title))) {
            jybh = PreferUtils.getString("JYBH", "");
        } else {
            // Outside change mode the number is read again from the untrimmed field text.
            jybh=requestJybh.toString();
        }

        ProxyUtils.getHttpProxy().logout(this, jybh);
    }

    /**
     * 退出登录
     */
    protected void loginOutSuccess(CodeBean codeBean) {
        // A null response leaves all stored session data in place.
        if (codeBean == null) {
            ToastUtils.custom("退出失败");
            return;
        }
        // Clears the session keys and resets the point counters to "0" and the real-name flag to
        // "f" before the logout event is posted.
        new ShareUtils(this, "DATA_POSITION").clear();
        PreferUtils.remove("pid");
        new ShareUtils(this, "gesture").setString("setgesture", "Y");
        PreferUtils.remove("login");//刪除登入標示
        PreferUtils.remove("userId");//登入成功的用戶ID
        PreferUtils.remove("openId");
        PreferUtils.remove("SSMM");
        PreferUtils.put("nameAuthentication", "f");//实名标识
        PreferUtils.put("cardPoint", "0");//卡券总分
        PreferUtils.put("maxJiFen", "0");//最高积分
        PreferUtils.put("civilizationPoint", "0");
        PreferUtils.remove("loginFrom");
        //通知用户登出
        EventBus.getDefault().post(EventAction.ACTION_USER_LOGIN_OUT);
        isNeedVerfy = false;//解锁验证设置为false
        IntentUtils.startAty(this, LoginActivity.class);
        finish();
    }

    @Override
    protected void showErrorMessage(Integer httpCode, String msg, String jsonCode) {
        // Lets the base class handle the error first, then also shows the message as a toast.
        super.showErrorMessage(httpCode, msg, jsonCode);
        ToastUtils.custom(msg);
    }
}
