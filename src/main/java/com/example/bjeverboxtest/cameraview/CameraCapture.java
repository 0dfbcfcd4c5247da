/*
 * Wraps one android.hardware.Camera, the SurfaceHolder it is handed as a SurfaceHolder.Callback,
 * and at most one MediaRecorder. Preview starts only once both the camera and the holder exist, so
 * whichever of open() and surfaceCreated comes second starts it. takePhoto and startRecord call
 * open() themselves. Recording unlocks the camera to the recorder and stopRecord locks it back.
 * release stops any recording before freeing the camera, and the object can be opened again
 * afterwards.
 */
package com.example.bjeverboxtest.cameraview;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The back camera behind JCameraView and RecorderView: preview on a surface, flash, JPEG photos
 * and MP4 videos written to the files it is given.
 */
public class CameraCapture implements SurfaceHolder.Callback {

    private static final String TAG = "CameraCapture";

    public interface PhotoCallback {
        void onPhoto(File file);
    }

    /**
     * Null while closed or when opening failed; every method checks it before use.
     */
    private Camera camera;
    private SurfaceHolder holder;
    private MediaRecorder recorder;
    private File videoFile;
    /**
     * Kept while the camera is closed, so open() reapplies the requested torch state on the next
     * camera.
     */
    private boolean flashOn;
    /**
     * Blocks a second takePicture until the first picture callback has run; release also clears
     * it.
     */
    private boolean takingPhoto;

    /** Opens the camera (if it is not open) and shows the preview once the surface is there. */
    public void open() {
        // Repeated open() calls are no-ops, which lets takePhoto and startRecord call it freely.
        if (camera != null) {
            return;
        }
        try {
            // With no argument, Camera.open() takes the first back-facing camera. It throws when
            // the camera is busy or can't be reached, and returns null when there is no back
            // camera; both cases leave camera null.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot open the camera", e);
            return;
        }
        if (camera == null) {
            return;
        }
        applyFlash();
        startPreview();
    }

    public void release() {
        // Stops the recorder first, because it is using the camera that is freed below.
        stopRecord();
        takingPhoto = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public void setFlash(boolean on) {
        flashOn = on;
        applyFlash();
    }

    private void applyFlash() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // Torch, not flash-on, so the light stays lit through preview and recording. When the
            // device lists no such mode nothing is set, yet isFlashOn still reports the requested
            // state.
            String mode = flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "flash", e);
        }
    }

    private void startPreview() {
        // Either the camera or the surface can come first; this runs from both places and waits
        // for the other.
        if (camera == null || holder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "preview", e);
        }
    }

    /** Takes a photo into the file; the callback hears of it on the main thread (null on failure). */
    public void takePhoto(final File file, final PhotoCallback callback) {
        open();
        // When the camera is busy or can't open, the callback is called at once, before takePhoto
        // returns, with null.
        if (camera == null || takingPhoto) {
            callback.onPhoto(null);
            return;
        }
        takingPhoto = true;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                takingPhoto = false;
                File saved = file;
                // The file must have a parent directory. With null data the file is still created
                // empty and passed back as saved.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    if (data != null) {
                        out.write(data);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "saving the photo", e);
                    saved = null;
                }
                // Android stops the preview after takePicture, so it is restarted here. The camera
                // may have been released while the picture was being taken.
                if (camera != null) {
                    camera.startPreview();
                }
                callback.onPhoto(saved);
            }
        });
    }

    /** Starts recording a video into the file; false when the camera or recorder can't start. */
    public boolean startRecord(File file) {
        open();
        if (camera == null || recorder != null) {
            return false;
        }
        file.getParentFile().mkdirs();
        // The camera must be unlocked before MediaRecorder.setCamera, and the failure path locks
        // it back so the app can use it again.
        camera.unlock();
        recorder = new MediaRecorder();
        try {
            recorder.setCamera(camera);
            // The order matters: sources, then profile, then output file, then prepare.
            // QUALITY_LOW sets the container, encoders, size and bit rate in one step.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            recorder.setOutputFile(file.getAbsolutePath());
            if (holder != null) {
                recorder.setPreviewDisplay(holder.getSurface());
            }
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "recording", e);
            recorder.release();
            recorder = null;
            camera.lock();
            return false;
        }
        // Set only after start succeeded, so stopRecord never reports a file from a failed start.
        videoFile = file;
        return true;
    }

    /** Stops the recording; returns its file, or null when nothing was recorded. */
    public File stopRecord() {
        if (recorder == null) {
            return null;
        }
        File file = videoFile;
        try {
            // stop throws when no valid data was recorded, for example when it runs right after
            // start. The result is then null, although the file may exist on disk.
            recorder.stop();
        } catch (RuntimeException e) {
            file = null;
        }
        recorder.release();
        recorder = null;
        videoFile = null;
        if (camera != null) {
            // Takes the camera back from the recorder so preview and photos work again.
            camera.lock();
        }
        return file;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only stores the holder; a running preview is not restarted for the new size.
        this.holder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Preview stops before the surface goes. With holder null, startPreview waits for the next
        // surfaceCreated.
        if (camera != null) {
            camera.stopPreview();
        }
        this.holder = null;
    }
}
