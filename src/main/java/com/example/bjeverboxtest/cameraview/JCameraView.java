/*
 * Builds the duty report capture screen in code, not XML: a full-size SurfaceView that feeds a
 * CameraCapture, a back button, and a CaptureButton row. Taken photos go into the static list
 * Constant.tempImages, which the button reads to limit, confirm or discard them. A photo is added
 * only after its file is saved. A long press records into a new .mp4, and lifting or cancelling
 * the touch ends it. The host activity must drive onResumeCamera and onPauseCamera from its
 * lifecycle and receives events through CameraViewListener.
 */
package com.example.bjeverboxtest.cameraview;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.constant.Constant;

import java.io.File;

/**
 * Camera screen of the duty report: the preview, a back button and the capture button. A tap
 * takes a photo (its path goes to Constant.tempImages, at most 3; with 3 the button asks to
 * confirm or cancel), a long press records a video until released.
 */
public class JCameraView extends FrameLayout {

    /**
     * Order of calls: setTakeTips before each photo and before a recording starts, onTakePic after
     * each saved photo, startRecord and endRecord around a recording, and recordSuccess only for a
     * kept recording that produced a file.
     */
    public interface CameraViewListener {
        void quit();

        void captureSuccess();

        void recordSuccess(String url);

        void onTakePic();

        void cancel();

        void setTakeTips();

        void startRecord();

        void endRecord();
    }

    /**
     * Serves both as the limit on further taps and as the count that switches to confirm mode. For
     * example, the third saved photo makes the size 3, so determine() runs and the capture button
     * hides.
     */
    private static final int MAX_PHOTOS = 3;

    /**
     * Public so the host can call onViewPause and cancleDetermine on it.
     */
    public final CaptureButton mCaptureButtom;
    private final CameraCapture camera = new CameraCapture();
    private CameraViewListener listener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView preview = new SurfaceView(context);
        // Registered before the view is attached, so CameraCapture learns of the surface as soon
        // as it is created.
        preview.getHolder().addCallback(camera);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Button quit = new Button(context);
        quit.setId(R.id.jcamera_quit);
        quit.setText("返回");
        quit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.quit();
                }
            }
        });
        addView(quit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        mCaptureButtom = new CaptureButton(context);
        addView(mCaptureButtom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setCameraViewListener(CameraViewListener listener) {
        this.listener = listener;
    }

    /** "on" or "off". */
    public void changeFlashMode(String mode) {
        // Any value other than "on", including null, turns the torch off.
        camera.setFlash("on".equals(mode));
    }

    public void onResumeCamera() {
        camera.open();
    }

    /**
     * Call mCaptureButtom.onViewPause first: release alone stops the recorder, but it tells
     * neither the button's recording flag nor the listener.
     */
    public void onPauseCamera() {
        camera.release();
    }

    public void onDestroyCamera() {
        // Same as pausing; release can safely run twice because it checks the camera for null.
        camera.release();
    }

    private File newFile(String extension) {
        // Files go under the app's external pictures folder in "zhiqin". The name is the current
        // milliseconds plus the extension, so two captures in the same millisecond would get the
        // same name.
        File dir = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "zhiqin");
        return new File(dir, System.currentTimeMillis() + extension);
    }

    /** The capture button with its confirm and cancel buttons. */
    public class CaptureButton extends LinearLayout {

        private final Button capture;
        private final Button confirm;
        private final Button cancel;
        /**
         * Becomes true only after startRecord succeeded; the touch listener reads it to end the
         * recording on release.
         */
        private boolean recording;

        CaptureButton(Context context) {
            super(context);
            capture = addButton(R.id.jcamera_capture, "拍照（长按录像）");
            confirm = addButton(R.id.jcamera_confirm, "确定");
            cancel = addButton(R.id.jcamera_cancel, "取消");
            capture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePicture();
                }
            });
            capture.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startRecording();
                    return true;
                }
            });
            // Returns false so the click and long-click listeners still get the events.
            // ACTION_CANCEL also ends the recording when the gesture is taken away.
            capture.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (recording && (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                        endRecording(true);
                    }
                    return false;
                }
            });
            confirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener is told only when exactly three photos are held. The row returns
                    // to capture mode whether or not it was told.
                    if (listener != null && Constant.tempImages.size() == MAX_PHOTOS) {
                        listener.captureSuccess();
                    }
                    cancleDetermine();
                }
            });
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes every taken photo's file before clearing the list, so cancelling
                    // also discards them on disk; failed deletes are ignored.
                    for (String path : Constant.tempImages) {
                        new File(path).delete();
                    }
                    Constant.tempImages.clear();
                    cancleDetermine();
                    if (listener != null) {
                        listener.cancel();
                    }
                }
            });
            // Starts in capture mode with confirm and cancel hidden.
            cancleDetermine();
        }

        private Button addButton(int id, String text) {
            Button button = new Button(getContext());
            button.setId(id);
            button.setText(text);
            addView(button);
            return button;
        }

        /** Back to taking photos (the confirm and cancel buttons hide). */
        public void cancleDetermine() {
            capture.setVisibility(VISIBLE);
            confirm.setVisibility(GONE);
            cancel.setVisibility(GONE);
        }

        private void determine() {
            capture.setVisibility(GONE);
            confirm.setVisibility(VISIBLE);
            cancel.setVisibility(VISIBLE);
        }

        /** The screen leaves: a video being recorded is dropped. */
        public void onViewPause() {
            if (recording) {
                endRecording(false);
            }
        }

        private void takePicture() {
            // Taps are ignored while recording or once three photos are held. A tap during a
            // picture already in progress gets null back from CameraCapture and adds nothing.
            if (recording || Constant.tempImages.size() >= MAX_PHOTOS) {
                return;
            }
            if (listener != null) {
                listener.setTakeTips();
            }
            camera.takePhoto(newFile(".jpg"), new CameraCapture.PhotoCallback() {
                @Override
                public void onPhoto(File file) {
                    if (file == null) {
                        return;
                    }
                    // Added only on the main path of a saved file, so the list holds paths of
                    // photos that were written.
                    Constant.tempImages.add(file.getAbsolutePath());
                    if (listener != null) {
                        listener.onTakePic();
                    }
                    if (Constant.tempImages.size() == MAX_PHOTOS) {
                        determine();
                    }
                }
            });
        }

        private void startRecording() {
            // Recording is refused once any photo is held. When startRecord fails, recording stays
            // false, so releasing the touch does nothing.
            if (!Constant.tempImages.isEmpty() || !camera.startRecord(newFile(".mp4"))) {
                return;
            }
            recording = true;
            capture.setText("松开结束录像");
            if (listener != null) {
                listener.setTakeTips();
                listener.startRecord();
            }
        }

        private void endRecording(boolean keep) {
            // Cleared first so a later touch-up doesn't stop twice. endRecord is always sent. With
            // keep false, as from onViewPause, any file stays on disk but is not reported.
            recording = false;
            capture.setText("拍照（长按录像）");
            File file = camera.stopRecord();
            if (listener != null) {
                listener.endRecord();
                if (keep && file != null) {
                    listener.recordSuccess(file.getAbsolutePath());
                }
            }
        }
    }
}
