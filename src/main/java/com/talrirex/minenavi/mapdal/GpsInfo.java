package com.talrirex.minenavi.mapdal;

/**
 * GPS information held by the engine (LocationManager.getGpsInfo).
 * Filled by the native engine, which is not part of this build.
 */
public class GpsInfo {
}
