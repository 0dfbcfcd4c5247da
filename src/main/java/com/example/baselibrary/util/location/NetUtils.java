/*
 * One shared instance keeps an optional application context. show uses BaseApplication's instance
 * when no context has been set, checks connectivity through NetUtil, and toasts only when the
 * device is offline.
 */
package com.example.baselibrary.util.location;

import android.content.Context;

import com.example.baselibrary.base.BaseApplication;
import com.example.baselibrary.util.NetUtil;
import com.example.baselibrary.util.ToastUtils;

/**
 * Tells the user, when a screen comes up, that the device is offline.
 */
public class NetUtils {

    private static final NetUtils INSTANCE = new NetUtils();

    private Context context;

    public static NetUtils getInstance() {
        return INSTANCE;
    }

    public NetUtils setContext(Context context) {
        // Returning this allows getInstance().setContext(c).show(); the application context stops
        // the singleton from keeping a screen alive.
        this.context = context.getApplicationContext();
        return this;
    }

    public void show() {
        Context ctx = context != null ? context : BaseApplication.getInstance();
        if (!NetUtil.isHasNet(ctx)) {
            ToastUtils.custom("网络不可用，请检查网络设置");
        }
    }
}
