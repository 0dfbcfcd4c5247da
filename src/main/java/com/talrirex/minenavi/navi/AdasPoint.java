package com.talrirex.minenavi.navi;

/**
 * An ADAS point of a route segment, as the engine returns it (RouteBase.getSegmentAdasPoints).
 * Filled by the native engine, which is not part of this build.
 */
public class AdasPoint {
}
