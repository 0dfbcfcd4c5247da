/*
 * Sets up the voice recorder library's playback click listener with this app's drawables, passing
 * them to the library's playing-icon and stop-icon setters for the given icon view.
 */
package com.example.bjeverboxtest.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.example.bjeverboxtest.R;
import com.ilike.voicerecorder.widget.VoicePlayClickListener;

public class VoicePlay extends VoicePlayClickListener {

    public VoicePlay(ImageView voiceIconView, Activity activity) {
        super(voiceIconView, activity);
        setPlayingIconDrawableResoure(R.drawable.voice_to_icon);
        setStopPlayIcon(R.drawable.voice0);
    }
}
