// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing;

/**
 * Told the text of a decoded code; returns whether it handled the result.
 */
public interface OnCaptureCallback {

    boolean onResultCallback(String result);
}
