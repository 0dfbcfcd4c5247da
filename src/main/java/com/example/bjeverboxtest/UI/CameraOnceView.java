/*
 * The preview starts when the surface is created and pauses when it is destroyed, and doStopCamera
 * releases the camera. A shot runs takePicture, passes the JPEG through the picture hook, writes
 * it to a timestamped file, records the path, restarts the preview and calls the callback.
 * previewing blocks a second shot until the first has been stored.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.baselibrary.constant.BaseConstant;
import com.example.baselibrary.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Camera preview that takes one photo at a time: the JPEG is saved to the app's pictures folder,
 * its path put in BaseConstant.oncePhotoPath, and the callback told.
 */
public class CameraOnceView extends SurfaceView implements SurfaceHolder.Callback {

    public interface CamOpenOverCallback {
        void itemPhoto();
    }

    private Camera camera;
    private boolean previewing;
    private CamOpenOverCallback camOpenOverCallback;

    public CameraOnceView(Context context) {
        this(context, null);
    }

    public CameraOnceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setCamOpenOverCallback(CamOpenOverCallback callback) {
        this.camOpenOverCallback = callback;
    }

    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }

    public void doStartPreview(SurfaceHolder holder) {
        try {
            if (camera == null) {
                // Camera.open returns null on a device with no back-facing camera, which is why
                // the second check follows.
                camera = Camera.open();
            }
            if (camera == null) {
                return;
            }
            camera.setPreviewDisplay(holder);
            // This rotates only the preview to portrait; the saved JPEG keeps the sensor's
            // orientation.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            ToastUtils.custom("打开摄像头失败");
        }
    }

    public void doTakePicture() {
        // A tap made while a shot is in progress finds previewing false and is ignored.
        if (camera == null || !previewing) {
            return;
        }
        previewing = false;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File file = new File(dir, "once_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Subclasses such as the square view crop the bytes here, before they are
                    // written.
                    out.write(picture(data));
                } catch (IOException e) {
                    ToastUtils.custom("照片保存失败");
                    // When saving fails, the preview is not restarted and previewing stays false
                    // until doStartPreview runs again.
                    return;
                }
                // Each stored shot overwrites the path, so oncePhotoPath always names the latest
                // photo.
                BaseConstant.oncePhotoPath = file.getPath();
                // The device stops the preview after takePicture, so it is restarted here for the
                // next shot.
                cam.startPreview();
                previewing = true;
                if (camOpenOverCallback != null) {
                    camOpenOverCallback.itemPhoto();
                }
            }
        });
    }

    /** The JPEG as it is saved; subclasses may crop it. */
    protected byte[] picture(byte[] jpeg) {
        return jpeg;
    }

    public void changeFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // The mode is applied only when the device lists it; a device without flash returns null
        // and the call changes nothing.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void doPauseCamera() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public void doStopCamera() {
        if (camera != null) {
            // The preview is stopped, if it is running, before the camera is released.
            doPauseCamera();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        doStartPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        doPauseCamera();
    }
}
