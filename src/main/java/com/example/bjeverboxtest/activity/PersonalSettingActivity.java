/*
 * Settings screen with four actions: clear the cache, open the about page, open the user agreement
 * in a web page activity, and log out. Each tappable view is routed to one onClick, which branches
 * on the view id. Logout takes two steps. A confirmation dialog sends the logout request with the
 * code stored under "JYBH". Then loginOutSuccess, given a non-null result, wipes the stored
 * session values, posts the logout event and opens the login screen before closing this one.
 */
package com.example.bjeverboxtest.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.CodeBean;
import com.example.baselibrary.util.CleanMessageUtil;
import com.example.baselibrary.util.EventAction;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.ParamUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe：设置界面
 */
public class PersonalSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Settings rows bound in findWidgets; initListener dereferences them, so they must be bound
     * before listeners are registered.
     */
    private LinearLayout ll_clean_cache, ll_about_us, ll_user_agreement;
    private TextView tv_logout_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the settings layout through the base class; the ids looked up in findWidgets
        // come from this layout.
        super.onCreateView(R.layout.activity_personcenter_setting);
    }

    @Override
    protected void findWidgets() {
        tv_logout_btn = (TextView) findView(R.id.tv_logout_btn);
        ll_clean_cache = (LinearLayout) findView(R.id.ll_clean_cache);
        ll_about_us = (LinearLayout) findView(R.id.ll_about_us);
        ll_user_agreement = (LinearLayout) findView(R.id.ll_user_agreement);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setPlugsListener(tv_logout_btn);
        setPlugsListener(ll_clean_cache);
        setPlugsListener(ll_about_us);
        setPlugsListener(ll_user_agreement);
    }

    /**
     * Registers this activity as the click listener for every given view, so each click is handled
     * by onClick.
     */
    private void setPlugsListener(View... views) {
        for (View view : views) view.setOnClickListener(this); // 点击事件
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view id; an id that matches no branch does nothing.
        int id = v.getId();
        if (id == R.id.tv_logout_btn) exitLogin();
        else if (id == R.id.ll_clean_cache) {
            // Records the analytics event before the delayed clear, so the tap is counted even if
            // clearing later fails.
            MobclickAgent.onEvent(this, "gr_sz_qchc"); // 友盟统计
            ToastUtils.custom("正在清理...");
            // The clear runs 3000 ms later through a Handler created on this thread, so the
            // "clearing" toast shows first. An exception during the clear shows the failure toast
            // instead of the completion one.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        CleanMessageUtil.clearAllCache(PersonalSettingActivity.this);
                        ToastUtils.custom("清理完成");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.custom("清理失败，请更新版本后再次清理");
                    }
                }
            }, 3000);
        } else if (id == R.id.ll_about_us) {
            MobclickAgent.onEvent(this, "gr_sz_gywm"); // 友盟统计
            IntentUtils.startAty(this, AboutUsActivity.class);
        } else if (id == R.id.ll_user_agreement) {
            // 友盟统计
            MobclickAgent.onEvent(this, "gr_sz_yhxy");
            // Opens the agreement page, passing its url, its title and isShare set to "0" as
            // string extras.
            IntentUtils.startAtyWithParams(this, WeiChartActivity.class,
                    ParamUtils.build().put("url", "http://app.example/html/008/1587698562633.html").
                    put("tv_title_name", "用户协议").put("isShare", "0").create());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored. Only an OK result with request code 901, the code used when
        // launching the login screen, passes OK back to this activity's caller and closes it.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 901) {
            setResult(RESULT_OK);
            finish();
        }
    }

    //退出登录
    private void exitLogin() {
        // The dialog is shown first and only then given the custom layout, so that layout replaces
        // the default content. The message and both buttons are looked up inside it.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_personal_common);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        TextView tv_true = (TextView) window.findViewById(R.id.tv_true);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);

        tv_message.setText("确认退出");
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends the logout request and dismisses at once; the dialog does not wait
                // for the response.
                loginOut();
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void loginOut() {
        // Reads the code stored under "JYBH" in the "DATA_POSITION" store. That same store is
        // cleared once logout succeeds.
        String jybh = new ShareUtils(this, "DATA_POSITION").getString("JYBH");
        ProxyUtils.getHttpProxy().logout(this, jybh);
    }

    protected void loginOutSuccess(CodeBean bean) {
        // A null result leaves every stored value untouched and only shows the failure toast.
        if (bean == null) {
            ToastUtils.custom("退出失败");
            return;
        }
        new ShareUtils(this, "DATA_POSITION").clear();
        // 全局清除 pid
        PreferUtils.remove("pid");
        ShareUtils shareUtils = new ShareUtils(this, "gesture");
        // The gesture store gets "setgesture" set to "Y" while the session values around it are
        // removed.
        shareUtils.setString("setgesture", "Y");

        PreferUtils.remove("login");
        PreferUtils.remove("userId");
        PreferUtils.remove("openId");
        PreferUtils.remove("SSMM");

        // These values are reset to defaults rather than removed, so later reads get "f" or "0"
        // instead of a missing entry.
        PreferUtils.put("nameAuthentication", "f");
        PreferUtils.put("cardPoint", "0");
        PreferUtils.put("maxJiFen", "0");
        PreferUtils.put("civilizationPoint", "0");

        // 登录来源
        PreferUtils.remove("loginFrom");

        // Posts the logout action so EventBus subscribers elsewhere can react.
        EventBus.getDefault().post(EventAction.ACTION_USER_LOGIN_OUT);// 退出登录

        isNeedVerfy = false;

        // Launches the login screen with request code 901 and "isResult" set to "Y", then finishes
        // this activity.
        IntentUtils.startAtyForResult(this, LoginActivity.class, 901, "isResult", "Y");

        finish();
    }
}
