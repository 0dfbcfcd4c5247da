/*
 * Builds a full-size SurfaceView whose holder callbacks go to CameraCapture, with a shutter button
 * on top. The camera opens when the view is attached and is released only by stop. The button's
 * click, long-click and touch listeners call takePhoto, startVideo and finishVideo, and a delayed
 * Runnable ends a video at the time limit.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.cameraview.CameraCapture;

import java.io.File;

/**
 * Camera of the event recorder: the preview and one shutter button. A tap takes a photo (type 0);
 * when a record time is set, a long press records a video (type 3) until released or the time is
 * up. Each file goes to the folder set with setFileDir and then to the listener.
 */
public class RecorderView extends FrameLayout {

    public interface OnRecordFinishListener {
        void onRecordFinish(File file, int type);
    }

    private final CameraCapture camera = new CameraCapture();
    private final Button shutter;
    /**
     * Folder for new files, each named after the current time in milliseconds.
     */
    private File fileDir;
    private int recordMaxTime;
    private OnRecordFinishListener listener;

    /**
     * Posted when a video starts and removed when it ends, so it fires only if the button is still
     * held at the time limit.
     */
    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            finishVideo();
        }
    };

    public RecorderView(Context context) {
        this(context, null);
    }

    public RecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView preview = new SurfaceView(context);
        preview.getHolder().addCallback(camera);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shutter = new Button(context);
        shutter.setId(R.id.recorder_shutter);
        shutter.setText("拍照");
        addView(shutter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        shutter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        shutter.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startVideo();
                // Returning true consumes the long press, so the release that follows does not
                // also fire a photo click.
                return true;
            }
        });
        shutter.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release while recording ends the video; returning false lets the button still
                // handle click and long click.
                if (camera.isRecording() && event.getAction() == MotionEvent.ACTION_UP) {
                    finishVideo();
                }
                return false;
            }
        });
    }

    public void setFileDir(File fileDir) {
        this.fileDir = fileDir;
    }

    public void setOnRecordFinishListener(OnRecordFinishListener listener) {
        this.listener = listener;
    }

    /** The longest video in seconds; 0 allows photos only. */
    public void setRecordMaxTime(int seconds) {
        recordMaxTime = seconds;
        // Only the label changes here; startVideo reads the limit itself.
        shutter.setText(seconds > 0 ? "拍照（长按录像）" : "拍照");
    }

    public boolean isOpenFlashMode() {
        return camera.isFlashOn();
    }

    public void changeFlashMode(boolean open) {
        camera.setFlash(open);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        camera.open();
    }

    /** Releases the camera (a video being recorded is dropped). */
    public void stop() {
        // The pending time-up is removed first, so it cannot call finishVideo after the camera is
        // released.
        removeCallbacks(timeUp);
        camera.release();
    }

    private File newFile(String extension) {
        return new File(fileDir, System.currentTimeMillis() + extension);
    }

    private void takePhoto() {
        if (camera.isRecording()) {
            return;
        }
        camera.takePhoto(newFile(".jpg"), new CameraCapture.PhotoCallback() {
            @Override
            public void onPhoto(File file) {
                if (file != null && listener != null) {
                    listener.onRecordFinish(file, 0);
                }
            }
        });
    }

    private void startVideo() {
        // With no limit, or if recording fails to start, the label is unchanged and nothing is
        // posted.
        if (recordMaxTime <= 0 || !camera.startRecord(newFile(".mp4"))) {
            return;
        }
        shutter.setText("松开结束录像");
        // Seconds become a long millisecond delay; 15 gives 15000 ms.
        postDelayed(timeUp, recordMaxTime * 1000L);
    }

    private void finishVideo() {
        removeCallbacks(timeUp);
        File file = camera.stopRecord();
        // Re-applying the limit only resets the label, replacing 松开结束录像.
        setRecordMaxTime(recordMaxTime);
        if (file != null && listener != null) {
            // Type 3 marks a video, as 0 marks a photo in takePhoto.
            listener.onRecordFinish(file, 3);
        }
    }
}
