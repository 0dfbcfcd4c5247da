/*
 * Lays out two code-built buttons side by side at a 3:1 width ratio. Clicking the voice button
 * checks that recognition is available, creates one SpeechRecognizer on first use and starts
 * listening in Chinese. The Recognition listener then restores the label and passes on the best
 * result, or shows a toast on error. onDestroy frees the recogniser, and the next click creates a
 * new one.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.baselibrary.util.ToastUtils;

import java.util.ArrayList;

/**
 * The search screen's input bar: a voice button that hands the recognised words to the listener
 * (through the platform speech recogniser) and a scan button ("扫") whose click the screen sets.
 */
public class VoiceView extends LinearLayout {

    public interface onGetVoiceTextListener {
        void onGetVoiceText(String voiceText);
    }

    private final TextView voice;
    private final TextView sao;
    private onGetVoiceTextListener listener;
    /**
     * Created lazily by listen and reused until onDestroy.
     */
    private SpeechRecognizer recognizer;

    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        voice = button("按此说话");
        sao = button("扫车牌");
        // Zero width with weights 3 and 1 gives the voice button three quarters of the row.
        addView(voice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        addView(sao, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        voice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listen();
            }
        });
    }

    private TextView button(String text) {
        TextView button = new TextView(getContext());
        // 12 dp in pixels; at density 3 this is 36 px on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#1E6FD9"));
        return button;
    }

    public void setOnGetVoiceTextListener(onGetVoiceTextListener listener) {
        this.listener = listener;
    }

    public void setSaoClick(OnClickListener onClickListener) {
        sao.setOnClickListener(onClickListener);
    }

    /** Shows or hides the scan button; type 1 scans a plate, 2 a driver's face. */
    public void setSaoIsShow(boolean show, int type) {
        sao.setVisibility(show ? VISIBLE : GONE);
        // Any type other than 2 shows the plate label.
        sao.setText(type == 2 ? "扫人脸" : "扫车牌");
    }

    private void listen() {
        // If the device has no recognition service, only a toast is shown.
        if (!SpeechRecognizer.isRecognitionAvailable(getContext())) {
            ToastUtils.custom("语音识别不可用");
            return;
        }
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
            // The listener is set once, together with the recogniser, because the same instance is
            // reused.
            recognizer.setRecognitionListener(new Recognition());
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        recognizer.startListening(intent);
        // The label stays 正在聆听… until onResults or onError restores the default.
        voice.setText("正在聆听…");
    }

    public void onDestroy() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    private class Recognition implements RecognitionListener {
        @Override
        public void onResults(Bundle results) {
            voice.setText("按此说话");
            // Results come best first; only the first is passed on, with spaces removed, so "a b
            // c" becomes "abc".
            ArrayList<String> words = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (words != null && !words.isEmpty() && listener != null) {
                listener.onGetVoiceText(words.get(0).replace(" ", ""));
            }
        }

        @Override
        public void onError(int error) {
            // Every error code, including a timeout with no speech, gives the same retry toast.
            voice.setText("按此说话");
            ToastUtils.custom("未识别到语音，请重试");
        }

        /**
         * The remaining callbacks are required by RecognitionListener and do nothing here.
         */
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
