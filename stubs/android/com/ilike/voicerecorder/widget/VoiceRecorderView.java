// Stand-in for the voice recorder library (com.ilike.voicerecorder), which no registry serves.
package com.ilike.voicerecorder.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ilike.voicerecorder.utils.PathUtil;

import java.io.File;
import java.io.IOException;

/**
 * Press-to-speak recorder. While the button is held it records from the microphone into an AMR file
 * in the PathUtil folder (else the app's files folder) and shows itself with a level picture and a
 * hint; released inside the button, the file and its length in seconds go to the callback; released
 * after sliding up out of the button, or cancelled, the recording is dropped.
 */
public class VoiceRecorderView extends LinearLayout {

    private final ImageView micImage;
    private final TextView hintText;
    private Drawable[] levelDrawables;
    private String moveUpToCancelHint = "手指上滑，取消发送";
    private String releaseToCancelHint = "松开手指，取消发送";
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    private final Runnable showLevel = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            if (levelDrawables != null && levelDrawables.length > 0) {
                int level = recorder.getMaxAmplitude() * levelDrawables.length / 32768;
                micImage.setImageDrawable(levelDrawables[Math.min(level, levelDrawables.length - 1)]);
            }
            postDelayed(this, 100);
        }
    };

    public VoiceRecorderView(Context context) {
        this(context, null);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        micImage = new ImageView(context);
        hintText = new TextView(context);
        addView(micImage);
        addView(hintText);
        setVisibility(INVISIBLE);
    }

    public void setShowMoveUpToCancelHint(String hint) {
        this.moveUpToCancelHint = hint;
    }

    public void setShowReleaseToCancelHint(String hint) {
        this.releaseToCancelHint = hint;
    }

    public void setDrawableAnimation(Drawable[] drawables) {
        this.levelDrawables = drawables;
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                hintText.setText(event.getY() < 0 ? releaseToCancelHint : moveUpToCancelHint);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    stopRecording(false);
                } else {
                    int seconds = stopRecording(true);
                    if (seconds > 0 && callback != null) {
                        callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), seconds);
                    } else if (seconds == 0) {
                        Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            default:
                v.setPressed(false);
                stopRecording(false);
                return false;
        }
    }

    private void startRecording() {
        stopRecording(false);
        File dir = PathUtil.getInstance().getVoicePath();
        if (dir == null) {
            dir = new File(getContext().getFilesDir(), "voice");
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e("VoiceRecorderView", "cannot create " + dir);
            return;
        }
        voiceFile = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e("VoiceRecorderView", "recording failed", e);
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        startTime = System.currentTimeMillis();
        hintText.setText(moveUpToCancelHint);
        setVisibility(VISIBLE);
        post(showLevel);
    }

    /**
     * Ends the recording. Kept and at least a second long, returns its length in whole seconds; kept
     * but shorter (or unreadable), deletes the file and returns 0; dropped, deletes the file and returns
     * -1, as it does when nothing was recording.
     */
    private int stopRecording(boolean keep) {
        removeCallbacks(showLevel);
        setVisibility(INVISIBLE);
        if (recorder == null) {
            return -1;
        }
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        if (keep && stopped && seconds > 0) {
            return seconds;
        }
        voiceFile.delete();
        return keep ? 0 : -1;
    }

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
