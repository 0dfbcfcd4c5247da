package com.talrirex.minenavi.navi;

/**
 * A slope point of a segment, as the engine returns it (DSegment).
 * Filled by the native engine, which is not part of this build.
 */
public class SlopePoint {
}
