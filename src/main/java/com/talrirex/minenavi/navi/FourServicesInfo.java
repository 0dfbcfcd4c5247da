package com.talrirex.minenavi.navi;

/**
 * A 4S-service search result, as the engine returns it (FourServices).
 * Filled by the native engine, which is not part of this build.
 */
public class FourServicesInfo {
}
