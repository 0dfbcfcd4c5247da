package com.talrirex.minenavi.navi;

/**
 * The engine's tracking data during navigation (MineNaviListener.onTracking).
 * Filled by the native engine, which is not part of this build.
 */
public class NaviSessionData {
}
