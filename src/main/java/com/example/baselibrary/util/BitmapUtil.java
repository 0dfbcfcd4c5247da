package com.example.baselibrary.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;

import com.example.baselibrary.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves camera pictures as JPEG files in the app's picture folder.
 */
public class BitmapUtil {

    /**
     * Writes the bitmap, turned by the given degrees (0 keeps it), to a new JPEG file and returns
     * its path, or "" when it cannot be written.
     */
    public static String SavePhoto(Bitmap bitmap, int degrees) {
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File dir = BaseApplication.context().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = BaseApplication.context().getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }

    /** The picture at the path, or null when there is none. */
    public static Bitmap getLoacalBitmap(String path) {
        return path == null ? null : android.graphics.BitmapFactory.decodeFile(path);
    }
}
