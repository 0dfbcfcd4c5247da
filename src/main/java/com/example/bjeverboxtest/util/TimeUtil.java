/*
 * Formats epoch milliseconds as text and measures the gap between two "yyyy-MM-dd HH:mm:ss"
 * strings. longToString uses a US-locale pattern in the device time zone, or in GMT when asked,
 * and returns "" if formatting throws. getMinET and getHourET split the millisecond difference
 * into days, hours and minutes and recombine them as whole minutes or whole hours. Leftover
 * seconds or minutes are dropped, and a parse failure returns 0.
 */
package com.example.bjeverboxtest.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * Patterns for longToString; for example 0L with gmt true and FORMAT_YYMMDD_HHMM gives
     * "1970.01.01 00:00".
     */
    public final static String FORMAT_YYMMDD_HHMM = "yyyy.MM.dd HH:mm";
    public final static String FORMAT_HHMM = "HH:mm";


    public static String longToString(long time, String format, boolean gmt) {
        DateFormat formatter = new SimpleDateFormat(format, Locale.US);
        if (gmt) {
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        String strs = "";
        try {
            strs = formatter.format(new Date(time));
        } catch (Exception e) {
        }
        return strs;
    }

    /**
     * 获取时间差（分钟）
     */
    public static Long getMinET(String StartDate, String endDate) {
        //例如： 2018-03-04 19:15:00  2018-02-01 22:10:00
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        Date d2 = null;

        long diff = 0;
        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        try {
            // Both strings are parsed in the device's default time zone.
            d1 = format.parse(StartDate);
            d2 = format.parse(endDate);

            //毫秒ms
            diff = d2.getTime() - d1.getTime();

            // Integer division truncates toward zero: a day is 86,400,000 ms, an hour 3,600,000
            // and a minute 60,000.
            days = diff / (1000 * 60 * 60 * 24);
            hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            minutes = (diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) / (1000 * 60);
            seconds = (diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60)) / 1000;

        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("timeUtils", e.getMessage());
        }
        // Example: 2018-02-01 22:10:00 to 2018-02-02 23:45:30 is 1 day, 1 hour, 35 minutes and 30
        // seconds, giving 1440 + 60 + 35 = 1535. An end before the start gives a negative count,
        // since / and % keep the sign of the difference.
        return days * 24 * 60 + hours * 60 + minutes;
    }


    /**
     * 获取时间差（小时）
     */
    public static Long getHourET(String StartDate, String endDate) {
        //例如： 2018-03-04 19:15:00  2018-02-01 22:10:00
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        Date d2 = null;

        long diff = 0;
        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        long hoursDiff = 0;
        try {
            d1 = format.parse(StartDate);
            d2 = format.parse(endDate);

            //毫秒ms
            diff = d2.getTime() - d1.getTime();

            days = diff / (1000 * 60 * 60 * 24);
            hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            minutes = (diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) / (1000 * 60);
            seconds = (diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60)) / 1000;

            // With the same example as getMinET this is 1 * 24 + 1 = 25; the 35 minutes are
            // dropped.
            hoursDiff = days * 24 + hours;
            Log.e("时差", "相差 " + hoursDiff + " 小时");


        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("timeUtils", e.getMessage());
        }
        return hoursDiff;
    }

}
