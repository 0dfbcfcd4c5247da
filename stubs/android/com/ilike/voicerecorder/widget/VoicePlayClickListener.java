// Stand-in for the voice recorder library (com.ilike.voicerecorder), which no registry serves.
package com.ilike.voicerecorder.widget;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.baselibrary.http.ServerAddress;

import java.io.File;
import java.io.IOException;

/**
 * Plays one recording at a time with MediaPlayer, from a file or a URL, showing the playing icon on
 * its image view (animated when it is an animation) and the stopped icon when playback ends.
 * {@link #playMsgId} names what is playing; a click stops it.
 */
public class VoicePlayClickListener implements View.OnClickListener {

    public static String playMsgId;
    private static VoicePlayClickListener current;

    private final ImageView voiceIconView;
    private final Activity activity;
    private int playingIcon;
    private int stopIcon;
    private MediaPlayer mediaPlayer;

    public VoicePlayClickListener(ImageView voiceIconView, Activity activity) {
        this.voiceIconView = voiceIconView;
        this.activity = activity;
    }

    public void setPlayingIconDrawableResoure(int resId) {
        this.playingIcon = resId;
    }

    public void setStopPlayIcon(int resId) {
        this.stopIcon = resId;
    }

    public void playVoice(String filePath) {
        if (!new File(filePath).isFile()) {
            Toast.makeText(activity, "录音文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        play(filePath, filePath);
    }

    public void playUrlVoice(String url) {
        play(url, ServerAddress.rewrite(url));
    }

    private void play(final String id, String source) {
        if (current != null) {
            current.stopPlayVoice();
        }
        final MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mediaPlayer == mp) {
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayVoice();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopPlayVoice();
                return true;
            }
        });
        try {
            player.setDataSource(source);
        } catch (IOException | RuntimeException e) {
            Log.e("VoicePlayClickListener", "cannot play " + source, e);
            player.release();
            return;
        }
        mediaPlayer = player;
        current = this;
        playMsgId = id;
        if (playingIcon != 0) {
            voiceIconView.setImageResource(playingIcon);
            Drawable icon = voiceIconView.getDrawable();
            if (icon instanceof AnimationDrawable) {
                ((AnimationDrawable) icon).start();
            }
        }
        player.prepareAsync();
    }

    private void stopPlayVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        Drawable icon = voiceIconView.getDrawable();
        if (icon instanceof AnimationDrawable) {
            ((AnimationDrawable) icon).stop();
        }
        if (stopIcon != 0) {
            voiceIconView.setImageResource(stopIcon);
        }
        if (current == this) {
            current = null;
            playMsgId = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (current != null) {
            current.stopPlayVoice();
        }
    }
}
