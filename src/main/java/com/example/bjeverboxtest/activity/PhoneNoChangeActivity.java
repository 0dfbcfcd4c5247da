/*
 * Screen for binding a new mobile number. The user types a number, requests a verification code,
 * then submits both. Two text watchers keep the submit button enabled only while the trimmed
 * number passes FormatUtil.isMobileNO and the code is exactly six characters. showIsPhoneNumber
 * checks the same rule again before sending the update. Requesting a code starts a 60-second
 * CountUtils countdown on the code button and sends the request. Results with code "1" count as
 * success, and a successful update stores the new number under "PHONE" and closes the screen.
 */
package com.example.bjeverboxtest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.MessageBean;
import com.example.bjeverboxtest.util.FormatUtil;
import com.example.bjeverboxtest.util.KeybordS;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;

/**
 * 描述：绑定手机号/更换
 */
public class PhoneNoChangeActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvChange;
    private TextView tvVerifyCode;
    private EditText etPhoneNo, etVerifyCode;
    /**
     * Number passed in under the "PHONE" extra; the update request sends the typed number, not
     * this one.
     */
    private String mPhoneNumber;  // 接收传过来的手机号
    /**
     * Countdown started by the latest code request; cancelled in onDestroy.
     */
    private CountUtils mCountUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_phone_no_change);
    }

    @Override
    protected void findWidgets() {
        // 设置标题栏的样式
        initToolbar();
        // 收敛代码
        initView();
    }

    // 设置标题栏的样式
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.arrow_left_photo);  // 设置返回键图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 沉浸式标题栏
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).init();
    }

    // 收敛代码
    private void initView() {
        tvChange = findViewById(R.id.tv_change);
        tvVerifyCode = findViewById(R.id.tv_verify_code);
        etPhoneNo = findViewById(R.id.et_phone_no);
        etVerifyCode = findViewById(R.id.et_verify_code);
        mPhoneNumber = getIntent().getStringExtra("PHONE");

        // button可操作颜色变化
        tvChange.setBackground(ContextCompat.getDrawable(this, R.drawable.solid_blue_ebebeb_radius));
        // Submit starts grey and disabled until the watchers see a valid number and a
        // six-character code.
        tvChange.setEnabled(false);
    }

    // 事件监听器的方法
    @Override
    protected void initListener() {
        super.initListener();
        tvChange.setOnClickListener(this);
        tvVerifyCode.setOnClickListener(this);
        etPhoneNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only when the trimmed number is valid and the code length is exactly 6;
                // for example, a valid number with a 5-character code keeps the button grey and
                // disabled. Both watchers apply this rule because either field may be edited last.
                if (FormatUtil.isMobileNO(s.toString().trim())) {
                    // 验证码为6位
                    if (etVerifyCode.getText().toString().length() == 6) {
                        tvChange.setEnabled(true);
                        tvChange.setBackground(ContextCompat.getDrawable(PhoneNoChangeActivity.this, R.drawable.solid_blue_5c7ed8_radius));
                    } else {
                        tvChange.setBackground(ContextCompat.getDrawable(PhoneNoChangeActivity.this, R.drawable.solid_blue_ebebeb_radius));
                        tvChange.setEnabled(false);
                    }
                } else {
                    tvChange.setBackground(ContextCompat.getDrawable(PhoneNoChangeActivity.this, R.drawable.solid_blue_ebebeb_radius));
                    tvChange.setEnabled(false);
                }
            }
        });
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 手机号格式正确
                if (FormatUtil.isMobileNO(etPhoneNo.getText().toString().trim())) {
                    if (s.toString().length() == 6) {
                        tvChange.setEnabled(true);
                        tvChange.setBackground(ContextCompat.getDrawable(PhoneNoChangeActivity.this, R.drawable.solid_blue_5c7ed8_radius));
                    } else {
                        tvChange.setBackground(ContextCompat.getDrawable(PhoneNoChangeActivity.this, R.drawable.solid_blue_ebebeb_radius));
                        tvChange.setEnabled(false);
                    }
                } else {
                    tvChange.setBackground(ContextCompat.getDrawable(PhoneNoChangeActivity.this, R.drawable.solid_blue_ebebeb_radius));
                    tvChange.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change: // 更换
                // Hides the keyboard before checking the fields and sending the update.
                hideInput();
                showIsPhoneNumber();
                break;
            case R.id.tv_verify_code:
                sendMsg();
                break;
        }
    }

    private void showIsPhoneNumber() {
        // Rechecks both fields, so a click with invalid input sends nothing and shows no message.
        if (FormatUtil.isMobileNO(etPhoneNo.getText().toString().trim()) && etVerifyCode.getText().toString().length() == 6) {
            // Sends the "JYBH" preference value, the trimmed number and the untrimmed code.
            ProxyUtils.getHttpProxy().updatePersonalPhone(this, PreferUtils.getString("JYBH", ""),
                    etPhoneNo.getText().toString().trim(), etVerifyCode.getText().toString());
        }
    }

    // 发送验证码
    private void sendMsg() {
        // Here the untrimmed text is checked and sent, unlike the trimmed number used on submit.
        if (checkPhone(etPhoneNo.getText().toString())) {
            hideInput();
            // 使用倒计时控件
            mCountUtils = new CountUtils(this, 60 * 1000, 1000, tvVerifyCode);
            mCountUtils.start();
            String jybh = PreferUtils.getString("JYBH", "");
            ProxyUtils.getHttpProxy().sendVerifyCode(PhoneNoChangeActivity.this, jybh, etPhoneNo.getText().toString());
        }
    }

    // 倒计时控件
    public class CountUtils extends CountDownTimer {
        private TextView btn;
        private Activity mActivity;

        public CountUtils(Activity activity, long millisInFuture, long countDownInterval, TextView btn_Send) {
            super(millisInFuture, countDownInterval);
            mActivity = activity;
            btn = btn_Send;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn.setClickable(false);
            // Integer division drops the remainder; for example, 58 400 ms left shows "58s".
            btn.setText(millisUntilFinished / 1000 + "s");// 设置倒计时时间   后面添s

            btn.setTextColor(mActivity.getResources().getColor(R.color.white));
            Spannable span = new SpannableString(btn.getText().toString());// 获取按钮的文字
            // Colours characters 0 to 2 white. With "59s" that covers the two digits; with "9s" it
            // covers the whole text.
            span.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 设置倒计时中按钮的颜色
            btn.setBackgroundColor(PhoneNoChangeActivity.this.getResources().getColor(R.color.grey_B3B3B3));
            btn.setText(span);
        }

        @Override
        public void onFinish() {
            btn.setText("重新获取");// 设置为重新获取按钮
            btn.setTextColor(mActivity.getResources().getColor(R.color.white));
            btn.setClickable(true);// 重新获得点击
            btn.setBackgroundColor(PhoneNoChangeActivity.this.getResources().getColor(R.color.orange_FF7949));

        }
    }

    /**
     * Returns false with a toast for empty input or a number failing isMobileNO. Only a true
     * result lets a code be requested.
     */
    private boolean checkPhone(String str) {
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(PhoneNoChangeActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!FormatUtil.isMobileNO(str)) {
            Toast.makeText(PhoneNoChangeActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the button after the activity is
        // destroyed.
        if (mCountUtils != null) {
            mCountUtils.cancel();
        }
        KeybordS.closeKeybord(etPhoneNo, this);
        KeybordS.closeKeybord(etVerifyCode, this);
    }

    private boolean inputCheck() {
        return false;
    }

    private InputFilter[] editTextFilter(final int maxLength) {
        InputFilter[] filters = new InputFilter[]{
                new InputFilter() {    // 记录输入位置，内容原样返回
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        Log.i("---ddd---", start + " * " + end + " * " + dstart + " * " + dend);
                        return source;
                    }
                }
        };
        return filters;
    }

    // 显示输入框
    public void showInput(EditText et_input) {
        et_input.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et_input, InputMethodManager.SHOW_IMPLICIT);
    }

    // 隐藏输入法
    protected void hideInput() {//隐藏手机或者平板上的输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet; in that case nothing
        // is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void sendVerifyCodeSuccess(MessageBean bean) {
        // Only code "1" counts as success. equals is called on getCode, so the bean and its code
        // must be non-null.
        if (bean.getCode().equals("1")) {
            Toast.makeText(this, "发送验证码成功", Toast.LENGTH_LONG).show();
            LogUtils.e("发送验证码成功");
        } else {
            LogUtils.e("发送验证码失败");
        }
    }

    public void updatePersonalPhoneSuccess(MessageBean bean) {
        if (bean.getCode().equals("1")) {
            LogUtils.e("修改绑定手机号码：成功");
            // Stores the typed, untrimmed number as "PHONE", the preference PhoneNoShowActivity
            // passes when it opens this screen.
            PreferUtils.put("PHONE", etPhoneNo.getText().toString());
            finish();
        } else {
            LogUtils.e("修改绑定手机号码：失败");
        }
    }

}
