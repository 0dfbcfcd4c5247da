package com.example.baselibrary.util;

import java.io.File;

/**
 * Local file helpers.
 */
public class FileUtils {

    /** Deletes the file at the path if it is there. */
    public static void delFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
