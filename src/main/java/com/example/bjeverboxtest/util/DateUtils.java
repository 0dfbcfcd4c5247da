package com.example.bjeverboxtest.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts of the duty, alarm and ticket screens.
 */
public class DateUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentTime() {
        return format(new Date(), SECOND);
    }

    /** Now in the given pattern. */
    public static String getDatetime(String pattern) {
        return format(new Date(), pattern);
    }

    /** Today as yyyyMMdd (the date part of a ticket number). */
    public static String getTodayDate2() {
        return format(new Date(), "yyyyMMdd");
    }

    /** Today as yyyy-MM-dd. */
    public static String getYearOrMonthOrDay() {
        return format(new Date(), DATE);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** A yyyy-MM-dd date shortened to MM-dd; any other text is returned as it is. */
    public static String timeFormat(String date) {
        try {
            return format(new SimpleDateFormat(DATE, Locale.CHINA).parse(date), "MM-dd");
        } catch (ParseException e) {
            return date;
        }
    }

    /** Epoch milliseconds as yyyy-MM-dd HH:mm:ss. */
    public static String getFormatedDateTime(long time) {
        return format(new Date(time), SECOND);
    }

    /** Epoch milliseconds as yyyy-MM-dd HH:mm:ss, the form parseServerTime reads by default. */
    public static String getFormatedDateTime3(long time) {
        return format(new Date(time), SECOND);
    }

    /** Epoch milliseconds as yyyy-MM-dd HH:mm, the form of the duty time pickers. */
    public static String getFormatedDateTime4(long time) {
        return format(new Date(time), MINUTE);
    }

    /** Reads a time in the given pattern (yyyy-MM-dd HH:mm:ss when empty); null if unreadable. */
    public static Date parseServerTime(String time, String pattern) {
        if (pattern == null || pattern.isEmpty()) {
            pattern = SECOND;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The time from begin to end as hours:minutes, e.g. "02:05". */
    public static String formatDuring(Date begin, Date end) {
        long minutes = (end.getTime() - begin.getTime()) / 60000;
        return String.format(Locale.CHINA, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /** A duration in milliseconds as minutes:seconds, e.g. "01:05". */
    public static String timeParse(long duration) {
        long seconds = duration / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Compares two yyyy-MM-dd HH:mm times: 1 when end is before start, 2 when they are equal, 3
     * when end is after start, 0 when either cannot be read.
     */
    public static int getTimeCompareSize(String startTime, String endTime) {
        return compare(startTime, endTime, MINUTE);
    }

    /** As getTimeCompareSize, for yyyy-MM-dd dates. */
    public static int getTimeCompareSize1(String startDate, String endDate) {
        return compare(startDate, endDate, DATE);
    }

    private static int compare(String start, String end, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            long diff = format.parse(end).getTime() - format.parse(start).getTime();
            return diff < 0 ? 1 : diff == 0 ? 2 : 3;
        } catch (ParseException e) {
            return 0;
        }
    }
}
