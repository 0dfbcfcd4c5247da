package com.talrirex.minenavi.mapdal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Takes one entry out of a zip file (e.g. a library out of the app's APK).
 */
public final class UnzipUtil {
    private UnzipUtil() {
    }

    /**
     * Writes entry into destDir under the entry's own file name.
     */
    public static void extractFile(String zipPath, String entryName, String destDir) throws IOException {
        try (ZipFile zip = new ZipFile(zipPath)) {
            ZipEntry entry = zip.getEntry(entryName);
            if (entry == null) {
                throw new IOException(entryName + " not in " + zipPath);
            }
            File dest = new File(destDir, new File(entryName).getName());
            try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
