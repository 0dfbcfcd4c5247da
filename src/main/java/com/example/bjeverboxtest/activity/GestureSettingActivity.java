/*
 * Shows and toggles whether gesture-password unlock is on, keeping the choice as "Y" or "N" under
 * key "opengesture" in the "gesture" ShareUtils store. initComponent reads that flag to pick the
 * label, the switch icon and whether the reset row is shown, and onClick flips all three and
 * writes the new flag. The reset row opens GestureVerifyActivity with "isreset" and "isBack" both
 * set to "true". A receiver registered in onCreate and removed in onDestroy closes this screen
 * when the "finish ui broadcast" action arrives, which GestureVerifyActivity sends after a
 * successful logout.
 */
package com.example.bjeverboxtest.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.bjeverboxtest.R;

/**
 * Description : 手势密码设置页
 */
public class GestureSettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_set_gesture;
    private RelativeLayout rel_set_gesture;
    private RelativeLayout rel_reset_gesture;
    private TextView tv_set_gesture;
    /**
     * Receives the logout broadcast and finishes this activity; it lives from onCreate until
     * onDestroy unregisters it.
     */
    private MyReceiver myReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        // Must match the action string GestureVerifyActivity.loginOutSuccess sends, or this screen
        // stays open after logout.
        filter.addAction("finish ui broadcast");//动作字符串，唯一标识一个action
        registerReceiver(myReceiver, filter);//注册广播
        super.onCreateView(R.layout.activity_gesture_setting);
    }

    @Override
    protected void findWidgets() {
        rel_reset_gesture = (RelativeLayout) findView(R.id.rel_reset_gesture);
        iv_set_gesture = (ImageView) findView(R.id.iv_set_gesture);
        tv_set_gesture = (TextView) findView(R.id.tv_set_gesture);
        rel_set_gesture = (RelativeLayout) findView(R.id.rel_set_gesture);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        ShareUtils sp = new ShareUtils(GestureSettingActivity.this, "gesture");
        // Any value other than "Y", including a missing key, is treated as off, so the reset row
        // starts hidden.
        if ("Y".equals(sp.getStringOpenGesture("opengesture"))) {
            tv_set_gesture.setText("开启手势密码");
            iv_set_gesture.setImageResource(R.drawable.ico_set_on);
            rel_reset_gesture.setVisibility(View.VISIBLE);
        } else {
            tv_set_gesture.setText("关闭手势密码");
            iv_set_gesture.setImageResource(R.drawable.ico_set_off);
            rel_reset_gesture.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        rel_reset_gesture.setOnClickListener(this);
        rel_set_gesture.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_reset_gesture:
                // With "isreset" set to "true", a correct pattern in GestureVerifyActivity leads
                // on to GestureEditActivity, and "isBack" set to "true" shows its back arrow and
                // lets the Back key work there.
                IntentUtils.startAtyWithSingleSecondParam(this, GestureVerifyActivity.class, "isreset", "true", "isBack", "true");
                break;
            case R.id.rel_set_gesture:
                ShareUtils sp = new ShareUtils(GestureSettingActivity.this, "gesture");
                // The current state is read back from the label text, so these strings must stay
                // identical to the ones set in initComponent; e.g. a label of "开启手势密码" (on)
                // becomes off and stores "N".
                if (tv_set_gesture.getText().toString().equals("开启手势密码")) {
                    tv_set_gesture.setText("关闭手势密码");
                    iv_set_gesture.setImageResource(R.drawable.ico_set_off);
                    rel_reset_gesture.setVisibility(View.GONE);
                    sp.setString("opengesture", "N");
                } else {
                    tv_set_gesture.setText("开启手势密码");
                    iv_set_gesture.setImageResource(R.drawable.ico_set_on);
                    rel_reset_gesture.setVisibility(View.VISIBLE);
                    sp.setString("opengesture", "Y");
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, so this check matches every broadcast the
            // receiver gets.
            if ("finish ui broadcast".equals(intent.getAction())) {
                GestureSettingActivity.this.finish();
            }

        }
    }

}
