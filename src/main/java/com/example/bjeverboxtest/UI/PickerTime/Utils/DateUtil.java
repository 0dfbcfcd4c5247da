package com.example.bjeverboxtest.UI.PickerTime.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the picker's form, yyyy-MM-dd HH:mm.
 */
public class DateUtil {

    public static final String PATTERN = "yyyy-MM-dd HH:mm";

    /** Now, as yyyy-MM-dd HH:mm. */
    public static String getTodayDateTime() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }
}
