package com.talrirex.minenavi.mapdal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The User-Agent the engine's HTTP requests carry: the app and its version, then the device.
 */
public final class UserAgent {
    private UserAgent() {
    }

    public static String getAgent(Context context) {
        String version = "0";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return context.getPackageName() + "/" + version + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + ")";
    }
}
