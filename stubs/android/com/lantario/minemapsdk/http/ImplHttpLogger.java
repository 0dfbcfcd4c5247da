package com.lantario.minemapsdk.http;

import android.util.Log;

/** Stand-in for the map renderer SDK's HTTP logger: writes to the Android log when enabled. */
public final class ImplHttpLogger {

    private static final String TAG = "Lantario-HTTP";

    public static boolean logEnabled = true;
    public static boolean logRequestUrl = false;

    private ImplHttpLogger() {
    }

    public static void log(int priority, String message) {
        if (logEnabled) {
            Log.println(priority, TAG, message);
        }
    }

    public static void logFailure(int type, String errorMessage, String requestUrl) {
        log(type == 1 ? Log.WARN : Log.ERROR, String.format("Request failed due to a %s error: %s %s",
                type == 0 ? "connection" : type == 1 ? "temporary" : "permanent", errorMessage,
                logRequestUrl ? requestUrl : ""));
    }
}
