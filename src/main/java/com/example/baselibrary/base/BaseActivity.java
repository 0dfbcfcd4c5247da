/*
 * Base activity that runs each screen's setup hooks in a fixed order and keeps the app-wide
 * bookkeeping for live screens. On create it registers with ActivityStackManager; onCreateView
 * then tracks the instance in BaseApplication's activity stack and its class name in
 * BaseApplication.container, and onDestroy undoes both. Pause and resume forward to the push and
 * analytics SDKs. onStop clears the shared isActive flag when the app process leaves the
 * foreground.
 */
package com.example.baselibrary.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.ActivityStackManager;
import com.example.baselibrary.util.ReflectUtils;
import com.example.baselibrary.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    public static boolean isNeedVerfy = false;

    /**
     * Static, so one value is shared by every activity; onStop sets it to false when
     * isAppOnFreground reports the process is not in the foreground.
     */
    public static boolean isActive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate, separately from the BaseApplication stack, which is
        // filled only when a subclass calls onCreateView.
        ActivityStackManager.getInstance().add(this);
    }

    /**
     * Subclasses call this instead of setContentView. It runs the hooks in order: widgets are
     * found before components, listeners and handlers use them, and loading starts only after
     * setup is done.
     */
    protected void onCreateView(int resId) {
        super.setContentView(resId);
        findWidgets();
        initComponent();
        initListener();
        initHandler();
        excuteOther();
        asyncRetrive();
        // Both tracking steps depend on onCreateView; an activity that skips it is missing from
        // isRunning and closeSeries, although onDestroy still tries to remove it.
        pushAtyToStack();
        push();
    }

    /**
     * 返回
     */
    public void onBackClick(View v) {
        finish();
    }

    protected abstract void findWidgets();


    @SuppressWarnings("unchecked")
    protected <T> T findView(int resourceId) {
        return (T) findViewById(resourceId);
    }

    protected void initComponent() {

    }

    protected void initListener() {

    }

    protected void initHandler() {

    }

    public void setFullScreen(boolean isFullScreen) {
        //设置全屏
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    protected void asyncRetrive() {

    }

    protected void excuteOther() {

    }

    protected void retryRetrive() {
        // Looks up asyncRetrive by its string name, so renaming that method breaks retries without
        // any compile error.
        ReflectUtils.invokeMethod(this, "asyncRetrive");
    }

    protected void showErrorMessage(Integer code, String status, String message) {
        // Only status is shown to the user; code and message are ignored here.
        ToastUtils.custom(status);
    }

    protected void onFainal(VolleyError error, String info) {
        ToastUtils.custom(error.getMessage());

    }

    private void pushAtyToStack() {
        BaseApplication.push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this instance from the stack, then removes one name entry of its class. With
        // two live instances of one class, destroying one leaves the other's entry.
        BaseApplication.pop(this);
        pop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, so moving to another screen of the same app leaves isActive
        // unchanged while the process stays foreground.
        if (!isAppOnFreground()) {
            isActive = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    protected void push() {
        BaseApplication.container.add(getClass().getName());
    }

    protected void pop() {
        if (BaseApplication.container == null
                || BaseApplication.container.size() < 1) {
            return;
        }

        // Removes only the first matching name; each live instance added one entry in push.
        for (Iterator<String> i = BaseApplication.container.iterator(); i
                .hasNext(); ) {
            if (this.getClass().getName().equals(i.next())) {
                i.remove();
                break;
            }
        }
    }
    /**
     * 程序是否在前台运行
     *
     * @return
     */
    public boolean isAppOnFreground() {
        // Scans the running processes for one named after this package whose importance is
        // IMPORTANCE_FOREGROUND. A null process list, or no match, gives false.
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public void refreshSavePolicePosition(InfoBean bean) {

    }

    /**
     * 软键盘可见时切换软键盘
     */
    public void zwHideInputMethod() {
        // Acts only when softInputMode equals SOFT_INPUT_STATE_VISIBLE exactly, so a mode that
        // combines this state with adjust flags will not match.
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's visibility rather than forcing it hidden.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
