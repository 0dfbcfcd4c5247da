// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.king.zxing.camera.CameraManager;

/**
 * Drives a scan screen. The camera and decoder are a device and are not rebuilt: the lifecycle calls
 * do nothing, and a decoded text reaches the callback when it is handed to {@link #onResult(String)},
 * which is what the decoder would call.
 */
public class CaptureHelper {

    private final CameraManager cameraManager = new CameraManager();
    private OnCaptureCallback onCaptureCallback;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
    }

    public void setOnCaptureCallback(OnCaptureCallback callback) {
        this.onCaptureCallback = callback;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * A decoded code's text; returns whether the callback handled it.
     */
    public boolean onResult(String result) {
        return onCaptureCallback != null && onCaptureCallback.onResultCallback(result);
    }
}
