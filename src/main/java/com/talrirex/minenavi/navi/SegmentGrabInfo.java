package com.talrirex.minenavi.navi;

/**
 * The road segment the engine matched a position to; valid is false when none matched.
 */
public class SegmentGrabInfo {
    public boolean valid;
}
