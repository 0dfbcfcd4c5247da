package com.example.baselibrary.util;

import android.util.Log;

/**
 * Log lines of the HTTP layer and the event screens.
 */
public class WshLogUtils {

    private static final String TAG = "WshLog";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
