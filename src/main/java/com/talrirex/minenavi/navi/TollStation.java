package com.talrirex.minenavi.navi;

/**
 * A toll station on a route, as the engine returns it.
 * Filled by the native engine, which is not part of this build.
 */
public class TollStation {
}
