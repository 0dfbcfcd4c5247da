package com.example.baselibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Turns image files and bitmaps into the Base64 text the server takes.
 */
public class ImageAnd64Binary {

    /** The file's bytes in Base64, "" when it cannot be read. */
    public static String getImageStr(String path) {
        if (path == null) {
            return "";
        }
        try {
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    public static Bitmap getBitmapOne(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The bitmap as JPEG in Base64, "" for no bitmap. */
    public static String getImageStrFromBitmap1(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The bitmap as JPEG in Base64 (the avatar upload), "" for no bitmap. */
    public static String getImageStrFromBitmap(Bitmap bitmap) {
        return getImageStrFromBitmap1(bitmap);
    }
}
