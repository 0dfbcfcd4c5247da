package com.example.baselibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmaps from local files.
 */
public class BitmapUtil {

    /** The picture at the path, or null when there is none. */
    public static Bitmap getLoacalBitmap(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
