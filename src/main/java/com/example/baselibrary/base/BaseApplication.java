/*
 * Application class that sets up shared helpers on start and holds static registries of live
 * screens. onCreate stores the context and singleton, initialises image loading, preferences and
 * toasts, caches the screen size and starts two services. BaseActivity pushes and pops instances
 * on atyStack and class names on container. closeSeries and isRunning query these. A Volley queue
 * is created lazily on first request.
 */
package com.example.baselibrary.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.baselibrary.service.RestartService;
import com.example.baselibrary.service.RestartServiceOther;
import com.example.baselibrary.util.ImageLoadUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.Stack;

public class BaseApplication extends Application {

    /**
     * Activities in push order, with the oldest at index 0; closeSeries relies on this order.
     */
    private static Stack<Activity> atyStack = new Stack<Activity>();
    public static int mScreenWidth = 0;
    public static int mScreenHeight = 0;
    public static Context baseContext;
    public static Typeface typeface;
    private static final String TAG = "JPush";
    /**
     * Class names, with one entry per live instance, so duplicates are expected; isRunning checks
     * only for presence.
     */
    public final static ArrayList<String> container = new ArrayList<String>();
    @Override
    public void onCreate() {
        super.onCreate();
        baseContext = this;
        // Assigned here, so getInstance and context() return null before Application.onCreate
        // runs.
        sInstance = this;
        ImageLoadUtils.INSTANCE.init(this);
        PreferUtils.openFile(this);
        ToastUtils.init(this);
        // Read once at startup; mScreenWidth and mScreenHeight are not updated afterwards in this
        // class.
        getMaxie();
        startRestartServer();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    private void startRestartServer() {
        final Intent restart = new Intent(this, RestartService.class);
        final Intent restartOther = new Intent(this, RestartServiceOther.class);
        // Each service start is issued from its own short-lived thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startService(restart);
            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                startService(restartOther);
            }
        }).start();
    }

    private void getMaxie() {
        Resources resources = this.getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    public static void push(Activity aty) {
        atyStack.push(aty);
    }

    public static synchronized BaseApplication context() {
        return (BaseApplication) baseContext;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        while (!atyStack.empty()) {
            atyStack.pop().finish();
        }
        Process.killProcess(Process.myPid());
    }

    public static void closeSeries(Class<? extends Activity> cls) {
        if (atyStack.isEmpty()) {
            return;
        }
        // Finishes every activity above the first instance of cls. Example: stack [A, B, C, D]
        // with cls B gives pos 1, so D and then C are popped, and the loop stops at size 2.
        int pos = findPos(cls);
        while (pos < atyStack.size() - 1) {
            atyStack.pop().finish();
        }
    }

    private static int findPos(Class<? extends Activity> cls) {
        for (int i = 0; i < atyStack.size(); i++) {
            if (atyStack.get(i).getClass() == cls) {
                return i;
            }
        }

        // Reached when no activity of exactly this class is on the stack; subclasses do not match
        // because classes are compared with ==.
        throw new IllegalStateException();
    }

    /**
     * 判断某个界面是否已创建且未销毁
     *
     * @param clazz 界面类
     */
    public static boolean isRunning(Class clazz) {
        // Matches by class name against container, so any live instance counts.
        if (clazz == null) return false;
        for (String i : container) {
            if (clazz.getName().equals(i)) {
                return true;
            }
        }
        return false;
    }


    public static void pop(Activity aty) {
        atyStack.remove(aty);
    }


    private static Uri getSystemDefultRingtoneUri(Context context) {
        return RingtoneManager.getActualDefaultRingtoneUri(context,
                RingtoneManager.TYPE_NOTIFICATION);
    }


    private static BaseApplication sInstance;

    public static synchronized BaseApplication getInstance() {
        return sInstance;
    }

    private RequestQueue mRequestQueue;

    public RequestQueue getRequestQueue() {
        // Lazily built on first call from the application context and reused afterwards; the check
        // is not synchronized.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public static boolean isLogin() {
        // Reads the stored "userId" preference with an empty default.
        String id = PreferUtils.getString("userId", "");
        if (TextUtils.isEmpty(id)) { //用户ID为空视为未登录
            return false;
        }
        return true;
    }
}
