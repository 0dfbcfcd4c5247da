package com.example.baselibrary.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Probes the app's own runtime permissions; each regax method is true when the permission is
 * NOT granted.
 */
public class MyPermissionGetUtils {

    private final Activity activity;

    /**
     * packageName is the app id as the callers know it; the checks always ask about this running
     * app.
     */
    public MyPermissionGetUtils(Activity activity, String packageName) {
        this.activity = activity;
    }

    public boolean regaxPermissionAudio() {
        return denied(Manifest.permission.RECORD_AUDIO);
    }

    public boolean regaxPermissionPhone() {
        return denied(Manifest.permission.READ_PHONE_STATE);
    }

    public boolean regaxPermissionCamera() {
        return denied(Manifest.permission.CAMERA);
    }

    private boolean denied(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
    }
}
