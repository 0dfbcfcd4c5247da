package com.talrirex.minenavi.mapdal;

/**
 * Whether the engine may fall back to network positions when GPS has no fix.
 */
public final class GPSManager {
    private static volatile boolean sNetworkLocationEnabled;

    private GPSManager() {
    }

    public static void enableNetworkLocation(boolean enable) {
        sNetworkLocationEnabled = enable;
    }
}
