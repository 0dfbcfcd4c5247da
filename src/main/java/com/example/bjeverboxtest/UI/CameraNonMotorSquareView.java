/*
 * The surface drives the preview: surfaceCreated starts it and surfaceDestroyed pauses it, while
 * doStopCamera alone releases the camera. doTakePicture picks the target path by checking whether
 * oncePhotoPath is empty, so the screen must reset it to "" (never null, since isEmpty is called
 * on it) to begin a new pair. Photos go to the external "nonmotor" files folder, or to internal
 * storage when that folder is unavailable.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.baselibrary.constant.BaseConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera preview of the non-motor information gathering: the first shot is the face photo
 * (BaseConstant.oncePhotoPath), the second the person-with-vehicle photo
 * (BaseConstant.NonMotorPhotoPath); after each shot the screen is told through itemPhoto().
 */
public class CameraNonMotorSquareView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Called once for each stored photo; the screen reads the two BaseConstant paths to learn
     * which photo it was.
     */
    public interface CamOpenOverCallback {
        void itemPhoto();
    }

    private Camera mCamera;
    private CamOpenOverCallback callback;
    /**
     * True only between startPreview and the next shot or stop; the device ends the preview when
     * it takes a picture, so the flag is cleared before each shot.
     */
    private boolean previewing;

    public CameraNonMotorSquareView(Context context) {
        this(context, null);
    }

    public CameraNonMotorSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setCamOpenOverCallback(CamOpenOverCallback callback) {
        this.callback = callback;
    }

    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }

    private void openCamera() {
        if (mCamera == null) {
            try {
                // Camera.open throws when the camera is in use or refused; mCamera stays null, and
                // every public method checks for that.
                mCamera = Camera.open();
            } catch (RuntimeException e) {
                mCamera = null;
            }
        }
    }

    public void doStartPreview(SurfaceHolder holder) {
        openCamera();
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // A failed setPreviewDisplay is only printed; startPreview still runs after it.
            e.printStackTrace();
        }
        mCamera.startPreview();
        previewing = true;
    }

    public void changeFlashMode(String mode) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        // "on" selects FLASH_MODE_TORCH, a steady light, rather than the single flash of
        // FLASH_MODE_ON; any other value turns the light off.
        parameters.setFlashMode("on".equals(mode) ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
    }

    public void doTakePicture() {
        // Restarts the preview if it stopped, for example after the person-with-vehicle shot,
        // which does not restart it.
        if (!previewing) {
            doStartPreview(getHolder());
        }
        if (mCamera == null) {
            return;
        }
        // Cleared before takePicture because the device stops the preview once the shot is taken.
        previewing = false;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                String path = savePhoto(data);
                if (path == null) {
                    // Nothing was stored; the preview goes on so the shot can be taken again.
                    doStartPreview(getHolder());
                    return;
                }
                // Example: the first shot finds oncePhotoPath empty, so it becomes the face and
                // the preview restarts. The second shot fills NonMotorPhotoPath, and the preview
                // stays stopped until the next doTakePicture or onResume.
                if (BaseConstant.oncePhotoPath.isEmpty()) {
                    BaseConstant.oncePhotoPath = path;
                    // The face is taken; the preview goes on for the person-with-vehicle photo.
                    doStartPreview(getHolder());
                } else {
                    BaseConstant.NonMotorPhotoPath = path;
                }
                if (callback != null) {
                    callback.itemPhoto();
                }
            }
        });
    }

    private String savePhoto(byte[] data) {
        File dir = getContext().getExternalFilesDir("nonmotor");
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        // The result of mkdirs is ignored; a missing folder shows up as an IOException when the
        // file is opened.
        dir.mkdirs();
        // The name is the current millis plus "_face" or "_car", chosen by the same empty check as
        // the callback, for example <millis>_face.jpg.
        File file = new File(dir, System.currentTimeMillis() + "_" + (BaseConstant.oncePhotoPath.isEmpty() ? "face" : "car") + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A null data array still produces an empty file and returns a path.
            out.write(data == null ? new byte[0] : data);
        } catch (IOException e) {
            e.printStackTrace();
            // The partly written file is removed, so no broken photo is left behind.
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    public void onResume() {
        // Restarts only on a valid surface; otherwise surfaceCreated starts the preview when the
        // surface appears.
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            doStartPreview(getHolder());
        }
    }

    public void doPauseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Only this method gives the camera back, so other code, such as SystemUtils.isCameraUseable,
     * can open it again.
     */
    public void doStopCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            previewing = false;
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
        // Pausing keeps the camera held; doStopCamera has to be called to release it.
        doPauseCamera();
    }
}
