/*
 * An Application subclass whose onCreate only calls the superclass. It also has a private helper
 * that asks RingtoneManager for the current default notification ringtone URI.
 */
package com.example.newslibrary;

import android.app.Application;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

public class NewsApplication extends Application {
    private static final String TAG = "JPush";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private static Uri getSystemDefultRingtoneUri(Context context) {
        return RingtoneManager.getActualDefaultRingtoneUri(context,
                RingtoneManager.TYPE_NOTIFICATION);
    }
}
