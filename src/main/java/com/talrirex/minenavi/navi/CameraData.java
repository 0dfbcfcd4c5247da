package com.talrirex.minenavi.navi;

/**
 * A speed camera known to the engine (CameraSystem.getCameras).
 * Filled by the native engine, which is not part of this build.
 */
public class CameraData {
}
