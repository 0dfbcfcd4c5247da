/*
 * Runs the account activation form in two steps. getCode checks the ID card and phone lengths and
 * asks the HTTP proxy to look the officer up. requestCheckSuccess then either reports an account
 * that is already active or starts a 60-second resend countdown and fills in the officer number.
 * submit runs validate, then sends the officer number, the MD5 of the password, the typed code and
 * the MD5 of the device id. requestRegisterSuccess returns the officer number to the caller with
 * result code 2.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.baselibrary.JCameraView.StringUtils;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.CodeBean;
import com.example.baselibrary.util.DeviceUtils;
import com.example.baselibrary.util.MD5Util;
import com.example.baselibrary.util.TimeCountUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.util.ProxyUtils;

/**
 * 激活页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText reset_sfz;//身份证
    private EditText setphone;  //设置phone
    private EditText resetjybh;  //警员编号
    private EditText newpwd;
    private EditText againpwd;
    private EditText codeedt;
    private TextView tv_getcode;
    private String code = "";
    String title;
    private TextView submitLl;
    private LinearLayout jybhLl;
    private TextView tv_resettitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_register);

    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void findWidgets() {
        newpwd = (EditText) findView(R.id.newpwd);
        againpwd = (EditText) findView(R.id.againpwd);
        setphone = (EditText) findView(R.id.setphone);
        codeedt = (EditText) findView(R.id.codeedt);
        resetjybh = (EditText) findView(R.id.reset_jybh);
        tv_resettitle = (TextView) findView(R.id.tv_resettitle);
        submitLl = (TextView) findView(R.id.tv_regis_submitchange);
        tv_getcode = (TextView) findView(R.id.tv_regis_getcode);
        jybhLl = (LinearLayout) findView(R.id.jybhLl);
        reset_sfz = (EditText) findView(R.id.reset_sfz);
    }

    @Override
    protected void initListener() {
        submitLl.setOnClickListener(this);
        tv_getcode.setOnClickListener(this);
    }

    public void backClick(View view){
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_regis_submitchange://激活按钮
                submit();
                break;
            case R.id.tv_regis_getcode://获取验证码
                getCode();
                break;
        }
    }

    // 提交
    private void submit() {
        String jybh = resetjybh.getText().toString();
        // The confirm field is the one sent; validate has already required it to equal the
        // new-password field.
        String newPassword = againpwd.getText().toString();
        String yzm = codeedt.getText().toString();
        if (!validate()) {
            return;
        }
        String imei = DeviceUtils.getDeviceId(this);
        // Without a device id the submit stops silently, with no toast.
        if (TextUtils.isEmpty(imei)) return;
        // The password and the device id are hashed with MD5 before sending; the code and the
        // officer number go as typed.
        ProxyUtils.getHttpProxy().registSubmit(this, jybh, MD5Util.MD5Encode(newPassword), yzm, MD5Util.MD5Encode(imei));
    }

    // 校验
    private boolean validate() {
        String phone = setphone.getText().toString();//新手机
        String jybh = resetjybh.getText().toString();//警员编号
        String newPassword = newpwd.getText().toString();//新密码
        String newPassword1 = againpwd.getText().toString();//再次密码
        String verifyCode = codeedt.getText().toString();//验证码
        // Checks run in this order and stop at the first failure, so each attempt shows only one
        // toast. The values are not trimmed, and the ID card field is checked only in getCode, not
        // here.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.custom("请输入手机号码");
            return false;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.custom("请输入短信验证码");
            return false;
        }
        if (TextUtils.isEmpty(jybh)) {
            ToastUtils.custom("请输入警员编号");
            return false;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.custom("请输入新密码");
            return false;
        } else {
            // Rejects anything shorter than 6 characters, e.g. "12345".
            if (newPassword.length()<6){
                ToastUtils.custom("请设定长度为6-16位登录密码");
                return false;
            }
        }
        if (TextUtils.isEmpty(newPassword1)) {
            ToastUtils.custom("请输入确认密码");
            return false;
        }
        if (!newPassword.equals(newPassword1)) {
            ToastUtils.custom("两次输入的密码不一致，请重新输入");
            return false;
        }
        return true;
    }

    // 获取验证码
    private void getCode() {
        String phone = setphone.getText().toString().trim();//新手机
        String therSfz=reset_sfz.getText().toString().trim();
        // These are length checks only, done after trimming: at least 15 characters for the ID
        // card and at least 11 for the phone. The content itself is not inspected.
        if(therSfz.length()<15){
            ToastUtils.custom("请输入正确的身份证号码");
            return;
        }
        if(phone.length()<11){
            ToastUtils.custom("请输入正确的手机号码");
            return;
        }
        ProxyUtils.getHttpProxy().registPolice(this, phone,therSfz);
    }

    /**
     * 激活查询成功
     */
    protected void requestCheckSuccess(CodeBean codeBean) {
         String  jhjhzt=codeBean.getJhjhzt();
        // A status of "1" is reported as an account that is already active. In that case no
        // countdown starts and the officer number is not filled in.
        if (!StringUtils.isEmpty(jhjhzt) && "1".equals(jhjhzt)){
            ToastUtils.custom("您的信息已经激活，请直接登录");
            return;
        }
        ToastUtils.custom("验证码发送成功，请注意查收");
        // Counts down 60 seconds in 1-second steps on the get-code button.
        new TimeCountUtils(this, 60000L, 1000L, tv_getcode).start();//开始计时
        // Prefills the officer number from the lookup, so submit can send it without the user
        // typing it.
        resetjybh.setText(codeBean.getJybh());
        code = codeBean.getVerifyCode();
    }

    protected void requestRegisterSuccess(CodeBean codeBean) {
        codeBean.getCode();
        ToastUtils.custom("激活成功");
        Intent backIntent = new Intent();
        backIntent.putExtra("requestJybh", resetjybh.getText().toString());
        // The caller receives result code 2 with the officer number under "requestJybh". The
        // number is read from the field, so any edit made after the lookup is what gets returned.
        setResult(2, backIntent);
        finish();
    }

    @Override
    protected void showErrorMessage(Integer httpCode, String msg, String jsonCode) {
        // Only shows the message; it does not call the base implementation.
        ToastUtils.custom(msg);
    }
}
