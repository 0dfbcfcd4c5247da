package com.talrirex.minenavi.map;

/**
 * A traffic event the engine's map reports as clicked.
 * Filled by the native engine, which is not part of this build.
 */
public class TrafficEventInfo {
}
