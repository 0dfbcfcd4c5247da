/*
 * init must run before custom: it stores an application context and a Handler bound to the main
 * looper. custom shows the toast directly on the main thread, and from any other thread it posts
 * the same work to that handler. Toasts need a looper thread.
 */
package com.example.baselibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts with the application context; callable from any thread.
 */
public class ToastUtils {

    private static Context context;
    private static Handler handler;

    public static void init(Context ctx) {
        // The application context keeps this static field from holding an Activity alive.
        context = ctx.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    public static void custom(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
