package com.talrirex.minenavi.mapdal;

/**
 * A satellite as the engine's GPS tracker takes it (NaviSession.onSatelliteStatusChanged).
 * Filled by the native engine, which is not part of this build.
 */
public class GpsSatellite {
}
