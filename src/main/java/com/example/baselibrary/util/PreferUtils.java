package com.example.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app-wide settings file. openFile must run first (BaseApplication does it). Every value is
 * stored as text, so a key written with one type can be read with another.
 */
public class PreferUtils {

    private static SharedPreferences sp;

    public static void openFile(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Stores String.valueOf(value); a null value removes the key.
     */
    public static void put(String key, Object value) {
        if (value == null) {
            remove(key);
        } else {
            sp.edit().putString(key, String.valueOf(value)).commit();
        }
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        String value = sp.getString(key, null);
        return value == null ? defValue : Boolean.parseBoolean(value.trim());
    }

    public static int getInt(String key, int defValue) {
        try {
            return Integer.parseInt(sp.getString(key, "").trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long getLong(String key, long defValue) {
        try {
            return Long.parseLong(sp.getString(key, "").trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static void remove(String key) {
        sp.edit().remove(key).commit();
    }
}
