package com.talrirex.minenavi.navi;

/**
 * Why route calculation failed, as the engine reports it (MineNaviListener).
 * Filled by the native engine, which is not part of this build.
 */
public class RouterErrorInfo {
}
