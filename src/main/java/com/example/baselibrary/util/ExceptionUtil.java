/*
 * Renders an exception's full stack trace into one string and logs it as a single error entry
 * through xUtils LogUtils.
 */
package com.example.baselibrary.util;

import com.lidroid.xutils.util.LogUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtil {

    public static void handleException(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        LogUtils.e("异常信息=" +sw.toString());

    }
}
