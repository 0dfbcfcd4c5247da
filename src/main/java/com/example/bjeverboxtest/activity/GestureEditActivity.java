/*
 * Lets the user set a gesture (pattern) password by drawing it twice. The first drawing is kept. A
 * second drawing that matches is hashed and sent to the server, and a successful response stores
 * the hashes locally and opens the main screen. A broadcast with the action "finish ui broadcast"
 * closes the screen from elsewhere. The back key works only when the launching intent passes
 * isBack "true".
 */
package com.example.bjeverboxtest.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.MD5Util;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.MainActivity;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.welridor.view.GestureContentView;
import com.welridor.view.GestureDrawline;
import com.welridor.view.LockIndicator;

public class GestureEditActivity
        extends BaseActivity
        implements View.OnClickListener
{

    private GestureContentView mGestureContentView;

    private TextView mTextTip;

    private FrameLayout mGestureContainer;

    private TextView mTextReset;

    private String setGesturePwd;// 设置的密码

    /**
     * True while waiting for the first drawing. It turns false after any drawing that passes
     * validation, and only the reset link sets it back to true.
     */
    private boolean mIsFirstInput = true;

    private String mFirstPassword = null;

    private LockIndicator mLockIndicator;

    private MyReceiver myReceiver;
    private ImageView iv_ge_back;
    /**
     * Static flag read outside this class. It is true only after a second drawing matches the
     * first.
     */
    public static boolean isSetGesture;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 注册广播 关闭当前activity
        myReceiver = new MyReceiver();
        // The receiver is registered before the layout is set and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("finish ui broadcast");
        registerReceiver(myReceiver, filter);
        // Static flag on BaseActivity, set each time this screen is created.
        BaseActivity.isNeedVerfy = true;
        setContentView(R.layout.activity_gesture_edit);

        setUpViews();
        setUpListeners();

    }

    class MyReceiver
            extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if ("finish ui broadcast".equals(intent.getAction()))
            {
                GestureEditActivity.this.finish();
            }
        }

    }

    @Override
    protected void findWidgets()
    {
    }

    private void setUpViews()
    {
        iv_ge_back = (ImageView) findViewById(R.id.iv_ge_back);
        String isBack = getIntent().getStringExtra("isBack");
        // The back arrow is shown only when the caller passes isBack "true", matching the back-key
        // rule in onKeyDown.
        if ("true".equals(isBack))
            iv_ge_back.setVisibility(View.VISIBLE);

        mTextReset = (TextView) findViewById(R.id.text_reset);
        // Reset stays inert until a first drawing is accepted.
        mTextReset.setClickable(false);
        mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        mTextTip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

        // 初始化一个显示各个点的viewGroup
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack()
        {
            @Override
            public void onGestureCodeInput(String inputCode)
            {
                // Drawings shorter than four points are rejected, and the first-input state is
                // left unchanged.
                if (!isInputPassValidate(inputCode))
                {
                    mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>" + "最少连接4个点, 请重新输入" + "</font>"));
                    mGestureContentView.clearDrawlineState(0L);
                    return;
                }

                if (mIsFirstInput)
                {
                    // First pass: remember the code, show it on the small indicator, clear the
                    // grid, and enable reset.
                    mFirstPassword = inputCode;
                    updateCodeList(inputCode);
                    mGestureContentView.clearDrawlineState(0L);
                    mTextReset.setClickable(true);
                    mTextReset.setText("重新设置手势密码");
                    mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>" + "请再输入一次" + "</font>"));
                    isSetGesture = false;

                }
                else
                {
                    // A match sends the MD5 of the code with the stored officer number. The stored
                    // values are written only when the response arrives.
                    if (inputCode.equals(mFirstPassword))
                    {
                        isSetGesture = true;
                        setGesturePwd = inputCode;
                        String loginCipher = MD5Util.MD5Encode(inputCode);
                        ProxyUtils.getHttpProxy().editGestureCipher(GestureEditActivity.this,
                                PreferUtils.getString("JYBH", ""), loginCipher);
                    }
                    else
                    {
                        isSetGesture = false;
                        mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>" + "与上一次绘制不一致，请重新绘制" + "</font>"));
                        Animation shake = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);
                        mTextTip.startAnimation(shake);
                        // A mismatch keeps mFirstPassword, so the next drawing is compared against
                        // it again; the grid clears after one second.
                        mGestureContentView.clearDrawlineState(1000L);
                    }

                }

                // Reached after either branch, so every later drawing is treated as the second
                // attempt until reset.
                mIsFirstInput = false;

            }

            @Override
            public void checkedSuccess()
            {

            }

            @Override
            public void checkedFail()
            {
            }

        });
        mGestureContentView.setParentView(mGestureContainer);
        updateCodeList("");

    }

    /**
     * Only response code "1" counts as success. Hashes of the two matching drawings are saved in
     * the preference keys used here. The statements after finish() still run, because finish does
     * not end the method.
     */
    protected void refreshEditGestureCipher(InfoBean savePhotoData)
    {
        if ("1".equals(savePhotoData.getCode()))
        {
            ToastUtils.custom("修改成功");
            String gestureCipher = MD5Util.MD5Encode(setGesturePwd);
            PreferUtils.put("SSMM", MD5Util.MD5Encode(mFirstPassword));
            PreferUtils.openFile(this);
            PreferUtils.put("PARAM_INTENT_CODE", gestureCipher);
            mGestureContentView.clearDrawlineState(0L);
            IntentUtils.startAty(this, MainActivity.class);
            finish();


            ShareUtils shareUtils = new ShareUtils(this, "sgesture");
            shareUtils.setString("savegesture", gestureCipher);

            ShareUtils shareGesture = new ShareUtils(this, "gesture");
            shareGesture.setString("setgesture", "N");
        }

    }

    private void setUpListeners()
    {
        mTextReset.setOnClickListener(this);
    }

    private void updateCodeList(String inputCode)
    {
        mLockIndicator.setPath(inputCode);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.text_reset:

            // Starts over: the next drawing becomes the first one again, and the indicator is
            // cleared.
            mIsFirstInput = true;
            updateCodeList("");
            mTextTip.setText("绘制图案解锁");

            break;

        default:
            break;
        }

    }

    private boolean isInputPassValidate(String inputPassword)
    {
        // Null, empty, or fewer than four characters fails. For example, "123" is rejected and
        // "1234" is accepted.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4)
        {
            return false;
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // Back is consumed (returns true) unless isBack is "true". Other keys use the default
        // handling.
        String isBack = getIntent().getStringExtra("isBack");
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if ("true".equals(isBack))
                return super.onKeyDown(keyCode, event);
            else
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        if (myReceiver != null)
            unregisterReceiver(myReceiver);
    }

    @Override
    protected void showErrorMessage(Integer action, String msg, String code)
    {
        super.showErrorMessage(action, msg, code);
    }
}
