package com.talrirex.minenavi.navi;

/**
 * Attributes of a route segment, as the engine returns them.
 * Filled by the native engine, which is not part of this build.
 */
public class SegmentAttributes {
}
