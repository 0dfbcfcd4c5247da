/*
 * Wraps one private SharedPreferences file, picked by name at construction, with string get and
 * set, single-key removal and a full clear. Each write is committed synchronously before the
 * method returns.
 */
package com.example.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtils {
    private SharedPreferences sp;

    public ShareUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public String getString(String key) {
        // Absent keys come back as null, so callers must null-check the result.
        return sp.getString(key, null);
    }

    /**
     * The gesture-lock switch: "N" (off) when the key was never set.
     */
    public String getStringOpenGesture(String key) {
        return sp.getString(key, "N");
    }

    public void remove(String key) {
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        edit.commit();
    }

    public void clear() {
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }
}
