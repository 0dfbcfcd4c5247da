// Stand-in for xUtils 2 (com.lidroid.xutils.util.LogUtils): writes to android.util.Log, tagged with
// the calling class.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    public static void d(String content) {
        Log.d(tag(), String.valueOf(content));
    }

    public static void e(String content) {
        Log.e(tag(), String.valueOf(content));
    }

    public static void i(String content) {
        Log.i(tag(), String.valueOf(content));
    }

    private static String tag() {
        // The tag here is only the caller's simple class name. xUtils 2 also adds the method name
        // and line number, and can switch each log level off.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String name = caller.getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
