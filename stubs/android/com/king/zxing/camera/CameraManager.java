// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves.
package com.king.zxing.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera: opened onto the preview surface, frames handed to the given callback, torch
 * switched through the flash mode.
 */
public final class CameraManager {

    private Camera camera;

    public Camera getCamera() {
        return camera;
    }

    public void openDriver(SurfaceHolder holder, Camera.PreviewCallback frames) throws IOException {
        if (camera != null) {
            return;
        }
        camera = Camera.open();
        if (camera == null) {
            throw new IOException("no camera");
        }
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(frames);
        camera.startPreview();
    }

    public void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
