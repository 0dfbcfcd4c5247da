package com.example.baselibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current-time texts and the parsing of the texts the app stores.
 */
public class TimeUtils {

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentDate() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDateForYear() {
        return format("yyyy-MM-dd", new Date());
    }

    /**
     * Now in milliseconds, as text; unique enough to tag a request.
     */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static long getCurrentTimes() {
        return System.currentTimeMillis();
    }

    /**
     * A time in milliseconds in the given pattern.
     */
    public static String getCurrentDataThree(long millis, String pattern) {
        return format(pattern, new Date(millis));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when the text is missing or does not parse.
     */
    public static long getCurrentDateForStringSecond(String date) {
        return parse("yyyy-MM-dd HH:mm:ss", date);
    }

    /**
     * "yyyy-MM-dd HH:mm" (seconds after it are ignored) to milliseconds; 0 when the text does not
     * parse.
     */
    public static long getCurrentDateForString(String date) {
        return parse("yyyy-MM-dd HH:mm", date);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static long parse(String pattern, String date) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
