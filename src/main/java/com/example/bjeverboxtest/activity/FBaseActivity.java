/*
 * Base screen that sends toast and loading-dialog calls to an ActivityHintViewImpl built in
 * onCreate and reports pause and resume to the Umeng MobclickAgent. It also closes itself when a
 * broadcast with the action "finish ui broadcast" arrives. The receiver is registered in onCreate
 * and unregistered in onDestroy, so one such broadcast finishes every subclass instance that is
 * created and not yet destroyed.
 */
package com.example.bjeverboxtest.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.example.baselibrary.base.BaseActivity;
import com.example.bjeverboxtest.UI.ActivityHintView;
import com.example.bjeverboxtest.util.ActivityHintViewImpl;
import com.umeng.analytics.MobclickAgent;

public abstract class FBaseActivity extends BaseActivity implements ActivityHintView {
    /**
     * Created and registered in onCreate; the null check in onDestroy skips unregistering when
     * onCreate never reached that assignment.
     */
    private MyReceiver myReceiver;

    private ActivityHintView activityHintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myReceiver = new MyReceiver();
        // Every hint method delegates to this object, so subclasses must not show toasts or
        // dialogs before super.onCreate has run this line.
        activityHintView = new ActivityHintViewImpl(this);
        IntentFilter intentFilter = new IntentFilter("finish ui broadcast");
        registerReceiver(myReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
    }

    @Override
    public void showToast(String toast) {
        activityHintView.showToast(toast);
    }

    @Override
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * 显示 loading提示框
     * @param msgResId 提示文字的资源id
     */
    @Override
    public void showProgressDialog(int msgResId) {
        showProgressDialog(getString(msgResId));
    }

    @Override
    public void showProgressDialog(String hintMsg) {
        // The shorter overloads fill missing arguments with null and pass them down. A resource id
        // becomes its string, then (msg, null), then (msg, null, null) before it reaches the
        // delegate.
        showProgressDialog(hintMsg, null);
    }

    @Override
    public void showProgressDialog(String hintMsg, String title) {
        showProgressDialog(hintMsg, title, null);
    }

    @Override
    public void showProgressDialog(String hintMsg, String title, View view) {
        activityHintView.showProgressDialog(hintMsg, title, view);
    }

    @Override
    public void hideProgressDialogIfShowing() {
        activityHintView.hideProgressDialogIfShowing();
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("finish ui broadcast".equals(intent.getAction())) {
                finish();
            }
        }
    }
}
