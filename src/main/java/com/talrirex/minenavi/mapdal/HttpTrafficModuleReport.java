package com.talrirex.minenavi.mapdal;

/**
 * Network traffic counted by the engine for one module (HttpTraffic).
 * Filled by the native engine, which is not part of this build.
 */
public class HttpTrafficModuleReport {
}
