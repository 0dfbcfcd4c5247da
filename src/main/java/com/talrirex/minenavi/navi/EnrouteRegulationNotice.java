package com.talrirex.minenavi.navi;

/**
 * A regulation notice along the route, as the engine returns it.
 * Filled by the native engine, which is not part of this build.
 */
public class EnrouteRegulationNotice {
}
