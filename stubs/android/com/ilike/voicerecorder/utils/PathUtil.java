// Stand-in for the voice recorder library (com.ilike.voicerecorder), which no registry serves.
package com.ilike.voicerecorder.utils;

import android.content.Context;

import java.io.File;

/**
 * Where recordings go: a "voice" folder under the app's external data folder, path prefix and app key,
 * as set by {@link #createDirs}; until then, none.
 */
public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();
    private File voicePath;

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public void createDirs(String pathPrefix, String appKey, Context context) {
        File external = context.getExternalFilesDir(null);
        File base = external != null ? external.getParentFile() : context.getFilesDir().getParentFile();
        File dir = new File(new File(new File(base, pathPrefix), appKey), "voice");
        if (dir.isDirectory() || dir.mkdirs()) {
            voicePath = dir;
        }
    }

    public File getVoicePath() {
        return voicePath;
    }
}
