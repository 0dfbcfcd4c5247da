package com.example.baselibrary.util;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /** Deletes the file at path when it is an existing file. */
    public static void delFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }
}
