package com.mapbar.android.guid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the navigation engine vendor's GUID library (com.mapbar.android.guid), which no
 * registry serves: a random GUID made once per app install and kept in its preferences.
 */
public final class GUIDController {
    private static final String PREFS = "guid";
    private static final String KEY = "guid";

    private GUIDController() {
    }

    public static synchronized String getRandomGUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String guid = prefs.getString(KEY, null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, guid).apply();
        }
        return guid;
    }
}
