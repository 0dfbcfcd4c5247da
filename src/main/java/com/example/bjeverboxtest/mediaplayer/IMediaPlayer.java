/*
 * Defines a video player: state queries, playback and seek commands, and rendering onto a Surface.
 * MediaControl is the narrower handle that listeners receive once playback is prepared.
 * OnLoadListener reports loading, errors, preparation, buffering percentage, pause and start.
 */
package com.example.bjeverboxtest.mediaplayer;

import android.view.Surface;

public interface IMediaPlayer {
    boolean isPlaying();

    boolean isPaused();

    boolean isPrepared();

    boolean isWait();

    int getVideoWidth();

    int getVideoHeight();

    void start();

    void pause();

    void waitView();

    void seek(long l);

    int getCurrentPosition();

    long getDuration();

    boolean display(Surface surface);

    void setMute(boolean mute);

    interface MediaControl {
        void start();

        void pause();

        void reload();

        long getDuration();

        int getCurrentPosition();

        void seek(long l);

        boolean isPlaying();

        void setMute(boolean mute);
    }

    interface OnLoadListener {
        void onLoad();

        void onError(String what);

        /**
         * MediaPlayContralView keeps this handle and routes every later play, pause, seek and mute
         * request through it.
         */
        void onPrepared(MediaControl mediaControl);

        void onBufferingUpdate(int percent);

        void onPause();

        void onStart();
    }
}
