package com.lantario.minemapsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the map renderer SDK's account holder (the renderer itself can't be had): it keeps the
 * application context it is given at start-up and answers whether the
 * device is online.
 */
public final class ImplAccountManager {

    private static ImplAccountManager instance;

    private final Context context;

    private ImplAccountManager(Context context) {
        this.context = context;
    }

    public static synchronized ImplAccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImplAccountManager(context.getApplicationContext());
        }
        return instance;
    }

    public static Context getApplicationContext() {
        return instance == null ? null : instance.context;
    }

    public static boolean isConnected() {
        if (instance == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) instance.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
