// Stand-in for ZXingLite 1.1.x (com.king.zxing), which no registry serves. The decoding is handed
// on to the served ZXing core (com.google.zxing).
package com.king.zxing;

import android.app.Activity;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.camera.CameraManager;

import java.io.IOException;

/**
 * Drives a scan screen: while resumed, the camera's preview frames (NV21) are decoded with ZXing
 * (QR and bar codes); the first text found goes to the callback and decoding stops. The torch view
 * switches the camera's torch.
 */
public class CaptureHelper implements Camera.PreviewCallback {

    private final CameraManager cameraManager = new CameraManager();
    private final MultiFormatReader reader = new MultiFormatReader();
    private final SurfaceView surfaceView;
    private OnCaptureCallback onCaptureCallback;
    private boolean decoding;
    private boolean torch;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, final View ivTorch) {
        this.surfaceView = surfaceView;
        if (ivTorch != null) {
            ivTorch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    torch = !torch;
                    cameraManager.setTorch(torch);
                    ivTorch.setSelected(torch);
                }
            });
        }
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
        try {
            cameraManager.openDriver(surfaceView.getHolder(), this);
            decoding = true;
        } catch (IOException | RuntimeException e) {
            decoding = false;
        }
    }

    public void onPause() {
        decoding = false;
        cameraManager.closeDriver();
    }

    public void onDestroy() {
        onPause();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!decoding || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (data.length < size.width * size.height) {
            return;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            decoding = false;
            onResult(result.getText());
        } catch (NotFoundException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
    }

    /**
     * A decoded code's text; returns whether the callback handled it.
     */
    public boolean onResult(String result) {
        return onCaptureCallback != null && onCaptureCallback.onResultCallback(result);
    }
}
