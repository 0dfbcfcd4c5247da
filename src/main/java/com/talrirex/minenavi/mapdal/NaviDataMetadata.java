package com.talrirex.minenavi.mapdal;

/**
 * Metadata of navigation data, as the engine returns it (MineNavi).
 * Filled by the native engine, which is not part of this build.
 */
public class NaviDataMetadata {
}
