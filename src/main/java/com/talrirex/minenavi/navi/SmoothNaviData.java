package com.talrirex.minenavi.navi;

/**
 * The engine's smoothed tracking data (MineNaviListener.onSmoothTracking).
 * Filled by the native engine, which is not part of this build.
 */
public class SmoothNaviData {
}
