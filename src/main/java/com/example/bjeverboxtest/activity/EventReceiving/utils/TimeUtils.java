package com.example.bjeverboxtest.activity.EventReceiving.utils;

/**
 * Time helpers of the dispatch screens.
 */
public class TimeUtils {

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }
}
