package com.example.baselibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String and date-text helpers.
 */
public class StringUtils {

    /**
     * True for null, "" and text of whitespace only.
     */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    /**
     * The current time in the given SimpleDateFormat pattern.
     */
    public static String getDatetime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * A time in milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * A recording length in seconds as 8" or 1'05".
     */
    public static String getVoiceTime(long seconds) {
        if (seconds < 60) {
            return seconds + "\"";
        }
        return seconds / 60 + "'" + String.format(Locale.CHINA, "%02d", seconds % 60) + "\"";
    }
}
