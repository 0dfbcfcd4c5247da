/*
 * Reads a whole file into memory and returns it Base64-encoded; a path that cannot be opened or
 * read throws to the caller.
 */
package com.example.bjeverboxtest.activity.EventReceiving.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * A file's bytes as Base64 text, the form voice notes are uploaded in.
 */
public class FileBase64 {

    public static String encodeBase64File(String path) throws Exception {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the file, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // NO_WRAP leaves out line breaks, so the result is one unbroken string.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
    }
}
