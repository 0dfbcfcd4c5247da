package com.talrirex.minenavi.mapdal;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps track of the Java objects that read engine data (routes, overlays, browsers), so that a
 * data update knows which readers are still open. Each object is registered once with why it
 * reads, until it unlocks or is collected.
 */
public final class DataUpdateObjectsManager {
    private static final String TAG = "[DataUpdateObjectsManager]";
    private static final Map<Object, String> READERS = new WeakHashMap<>();

    private DataUpdateObjectsManager() {
    }

    public static void lockForReading(Object reader, String reason) {
        synchronized (READERS) {
            READERS.put(reader, reason);
        }
        Logger.d(TAG, "[lockForReading] " + reason);
    }

    public static void unlockForReading(Object reader) {
        synchronized (READERS) {
            READERS.remove(reader);
        }
    }
}
