/*
 * Copies the device log into logcat.txt inside the given directory. It creates the directory when
 * needed and appends to earlier content, and the call blocks its thread until the logcat process
 * closes its output.
 */
package com.talrirex.minenavi.mapdal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the device log (logcat) into logcat.txt under a directory, appending, until logcat ends.
 */
public final class LogUtil {
    private static final String TAG = "[LogUtil]";

    private LogUtil() {
    }

    public static void outputLog(String path) {
        File dir = new File(path);
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "logcat.txt"), true)) {
            // The time format option prefixes each logged line with its timestamp.
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            Logger.e(TAG, "[outputLog] " + e.getMessage());
            try {
                // On any I/O failure the thread pauses one second before returning; an interrupt
                // during that pause restores the interrupt flag instead of dropping it.
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
