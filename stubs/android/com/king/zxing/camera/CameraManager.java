// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing.camera;

/**
 * The scanner's camera. The camera is a device and is not driven here: nothing is opened.
 */
public final class CameraManager {
}
