package com.example.bjeverboxtest.activity.EventReceiving.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.example.bjeverboxtest.util.DateUtils;

/**
 * Plays one voice note at a time (a local path or a URL). While it plays, the listener gets the
 * remaining time of the row set by setposition once a second; when it ends or stops, the row gets
 * its full length back.
 */
public class PlayService extends Service {

    public static boolean isPlaying;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private OnDudrationListener listener;
    private int position = -1;
    private String durationText = "";

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player != null && isPlaying) {
                long left = Math.max(0, player.getDuration() - player.getCurrentPosition());
                notifyRow(DateUtils.timeParse(left));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }

    public void setOnDudrationListener(OnDudrationListener listener) {
        this.listener = listener;
    }

    /** The row the next play belongs to and the length text it shows when not playing. */
    public void setposition(int position, String durationText) {
        if (isPlaying && position != this.position) {
            stopPlayVoiceAnimation2();
        }
        this.position = position;
        this.durationText = durationText;
    }

    public void play(String path) {
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> stopPlayVoiceAnimation2());
            player.setOnPreparedListener(mp -> {
                mp.start();
                isPlaying = true;
                handler.post(tick);
            });
            player.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    public void stop() {
        stopPlayVoiceAnimation2();
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /** Stops the playback and gives the row its full length text back. */
    public void stopPlayVoiceAnimation2() {
        boolean was = player != null;
        release();
        if (was) {
            notifyRow(durationText);
        }
    }

    private void notifyRow(String text) {
        if (listener != null && position >= 0) {
            listener.onComplete(text, position);
        }
    }

    private void release() {
        handler.removeCallbacks(tick);
        isPlaying = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
