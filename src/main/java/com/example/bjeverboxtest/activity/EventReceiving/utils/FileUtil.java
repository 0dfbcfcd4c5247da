package com.example.bjeverboxtest.activity.EventReceiving.utils;

import android.os.Environment;

/**
 * File helpers.
 */
public class FileUtil {

    /** True when the external storage is mounted and writable. */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
