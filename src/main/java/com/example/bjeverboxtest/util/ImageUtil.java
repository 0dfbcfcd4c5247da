package com.example.bjeverboxtest.util;

import android.content.Context;
import android.provider.MediaStore;

import java.io.File;

/**
 * Image file helpers.
 */
public class ImageUtil {

    /** Deletes the picture file and its entry in the media store. */
    public static void deleteImage(Context context, String path) {
        if (path == null) {
            return;
        }
        try {
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{path});
        } catch (RuntimeException e) {
            // no media store entry to remove
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }
}
