package com.example.baselibrary.util;

/**
 * Helpers of the location screens.
 */
public class AMapUtil {

    /**
     * True while the "don't show again" tip of this key should still show: the screen stores the
     * key under its own name once the user ticks the box.
     */
    public static boolean isAgainTip(String key) {
        return !key.equals(PreferUtils.getString(key, ""));
    }
}
