package com.talrirex.minenavi.mapdal;

import android.content.Context;

import java.io.File;

/**
 * Where the SDK keeps its data: the app's external files directory, or its internal one when no
 * external storage is mounted.
 */
public final class FileSource {
    private FileSource() {
    }

    public static String getCachePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
