package com.talrirex.minenavi.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a text file the way SDKInitializer reads its assets: each line trimmed, joined without
 * line breaks.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static String readFile(String path) throws IOException {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line.trim());
            }
        }
        return text.toString();
    }
}
