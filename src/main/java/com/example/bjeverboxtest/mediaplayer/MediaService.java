/*
 * Runs a single Android MediaPlayer inside a bound Service and gives local clients direct access
 * to it through MediaBinder, while tracking the player's lifecycle in mCurrState. A client calls
 * load to build a fresh player for a URI and start asynchronous preparation. The prepared callback
 * then starts playback when the media has nonzero video dimensions, and otherwise leaves it
 * paused. Playback controls check isPrepared before touching the player. The internal MediaPlayer
 * listeners update the state and forward each event to the matching client listener. IO and
 * timeout errors instead trigger up to three reloads, which resume from the saved position through
 * breakpoint, and start consumes that position.
 */
package com.example.bjeverboxtest.mediaplayer;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

/**
 * Holds at most one MediaPlayer at a time; both load and release_resource reset and release the
 * previous player before dropping it.
 */
public class MediaService extends Service implements IMediaPlayer {

    /**
     * Values kept in mCurrState. WAIT marks a prepared player parked by waitView, and isPrepared
     * counts it as prepared.
     */
    private static final int ERROR = -1;
    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARING = 2;
    private static final int PREPARED = 3;
    private static final int STARTED = 4;
    private static final int PAUSED = 5;
    private static final int STOPED = 6;
    private static final int PLAYBACKCOMPLETED = 7;
    /**
     * Caps consecutive reloads after IO or timeout errors; reloadAndSeek shows how the count runs.
     */
    private static final int MAX_RETRY = 3;
    private static final int WAIT = 10;

    /**
     * Lets clients in the same process obtain the service object itself and call its methods
     * directly.
     */
    public class MediaBinder extends Binder {
        public MediaService getService() {
            return MediaService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MediaBinder();
    }

    private int mCurrState = IDLE;

    private MediaPlayer mMediaPlayer;
    private Uri mUri;
    /**
     * Position in milliseconds to seek to on the next start, where 0 means none. A saved position
     * of exactly 0 is therefore not replayed, which matches where playback begins anyway.
     */
    private long breakpoint;
    /**
     * Counts reloads of the same Uri object since it was last loaded anew or last prepared
     * successfully.
     */
    private int retry = 0;

    @Override
    public void start() {
        if (isPrepared()) {
            Log.i("===MediaService===", "====== start======");
            mMediaPlayer.start();
            mCurrState = STARTED;
            if (mediaPlayListener != null) {
                mediaPlayListener.onStart();
            }
            // The seek runs after start so that a player rebuilt by reloadAndSeek jumps back to
            // where it failed. Clearing the value keeps later starts, such as resuming from a
            // pause, from jumping there again.
            if (breakpoint != 0) {
                seek(breakpoint);
                breakpoint = 0;
            }
        }
    }

    @Override
    public void waitView() {
        pause();
        // The state is set to WAIT when the player is prepared, even when pause() did nothing
        // because the player was not playing.
        if (isPrepared()) {
            mCurrState = WAIT;
        }
    }

    @Override
    public void pause() {
        // isPlaying is only queried on a prepared player, and onPause fires only when playback
        // actually stopped.
        if (isPrepared() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrState = PAUSED;
            if (mediaPlayListener != null) {
                mediaPlayListener.onPause();
            }
        }
    }

    @Override
    public int getCurrentPosition() {
        if (isPrepared()) {
            return mMediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isPlaying() {
        return isPrepared() && mMediaPlayer.isPlaying();
    }

    @Override
    public boolean isPrepared() {
        // WAIT and PLAYBACKCOMPLETED count as prepared, so start works from either state.
        return mCurrState == PREPARED || mCurrState == PAUSED || mCurrState == WAIT || mCurrState == STARTED ||
                mCurrState == PLAYBACKCOMPLETED;
    }

    @Override
    public boolean isPaused() {
        return mCurrState == PAUSED;
    }

    @Override
    public boolean isWait() {
        return mCurrState == WAIT;
    }

    @Override
    public void setMute(boolean active) {
        if (mMediaPlayer != null) {
            float vol = active ? 0 : 1;
            mMediaPlayer.setVolume(vol, vol);
        }
    }

    // seek
    @Override
    public void seek(long msec) {
        if (mMediaPlayer != null) {
            // Runs whenever a player exists, even before preparation. The long is narrowed to int,
            // so values above Integer.MAX_VALUE milliseconds wrap.
            mMediaPlayer.seekTo((int) msec);
        }
    }

    @Override
    public long getDuration() {
        long duration = 0;
        // Any Throwable from the player is logged and answered with 0, the same value an
        // unprepared player gives.
        try {
            if (isPrepared()) {
                duration = mMediaPlayer.getDuration();
            }
        } catch (Throwable e) {
            Log.e("MediaService", e.toString());
        }
        return duration;
    }

    @Override
    public int getVideoWidth() {
        // Dimensions are reported only in the PAUSED state; every other state, STARTED included,
        // yields 0.
        if (mMediaPlayer != null && isPaused()) {
            return mMediaPlayer.getVideoWidth();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (mMediaPlayer != null && isPaused()) {
            return mMediaPlayer.getVideoHeight();
        }
        return 0;
    }

    /**
     * 设置播放器的画布
     *
     * @param surface 画布
     */
    @Override
    public boolean display(Surface surface) {

        try {
            if (mMediaPlayer != null) {
                Log.i("===MediaService===", "====== display setSurface======");
                // Only the current player receives the surface. load builds a new player without
                // one, so a surface set before a reload is not carried over.
                mMediaPlayer.setSurface(surface);
                return true;
            }
        } catch (Exception e) {
            Log.e("MediaService", e.toString());
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player when the service goes away, so clients must not use a MediaService
        // reference after that.
        release_resource();
    }

    /**
     * 清空释放mMediaPlayer
     */
    public void release_resource() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrState = IDLE;
        }
    }

    public void load(Uri uri, boolean block) {
        if (uri == null) {
            return;
        }
        // Without block, asking again for a URI that is already prepared does nothing;
        // reloadAndSeek passes true to force a fresh player.
        if (!block && uri.equals(mUri) && isPrepared()) {
            return;
        }
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            // This is a reference comparison. reloadAndSeek passes mUri itself, so its reloads
            // count toward retry, while a new Uri object from a caller resets the count even for
            // the same address.
            if (mUri == uri) {
                retry++;
            } else {
                mUri = uri;
                retry = 0;
            }
            mCurrState = IDLE;
            mMediaPlayer = new MediaPlayer();

            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
            if (mUri != null) {
                String uriString = mUri.toString();
                mMediaPlayer.setDataSource(uriString);
                mCurrState = INITIALIZED;
            }
            mMediaPlayer.setScreenOnWhilePlaying(true);

            // The state stays PREPARING until the prepared callback sets PREPARED; until then
            // isPrepared is false and the controls do nothing.
            mCurrState = PREPARING;
            Log.i("===MediaService===", "======初始化视频 prepareAsync Url：+ " + uri.getPath() + " ======");
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            // Routes a data-source failure through the internal error listener with extra 0. That
            // is neither IO nor timeout, so no reload is tried, the state becomes ERROR and the
            // client listener is told.
            mErrorListener.onError(mMediaPlayer, ERROR, 0);
        }
    }


    MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            Log.i("===MediaService===", "====== Prepared======");
            mCurrState = PREPARED;
            // A successful prepare resets the count, so MAX_RETRY limits consecutive failures
            // rather than failures over the whole session.
            retry = 0;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mMediaPlayer);
            }
            int mVideoWidth = mp.getVideoWidth();
            int mVideoHeight = mp.getVideoHeight();
            // Media reporting a zero width or height is put into PAUSED and waits for an explicit
            // start; otherwise playback begins at once.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                start();
            } else {
                mCurrState = PAUSED;
            }
        }
    };

    MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (mOnVideoSizeChangeListener != null) {
                mOnVideoSizeChangeListener.onVideoSizeChanged(mp, width, height);
            }
        }
    };

    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mCurrState = PLAYBACKCOMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mMediaPlayer);
            }
        }
    };

    private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            boolean flag = false;
            // Only these two extra codes lead to a reload; any other error goes straight to the
            // ERROR state.
            if (extra == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                flag = reloadAndSeek();
            }
            if (!flag) {
                mCurrState = ERROR;
                if (mOnErrorListener != null) {
                    flag = mOnErrorListener.onError(mMediaPlayer, what, extra);
                }
            }
            // True tells MediaPlayer the error was handled. False makes it go on to call the
            // completion listener, which here would set PLAYBACKCOMPLETED.
            return flag;
        }
    };

    private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        }
    };

    private MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(mp, what, extra);
            }
            // Always reports the info as handled, whatever the client listener does.
            return true;
        }
    };

    private MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(mp);
            }
        }
    };

    /**
     * Client listeners are each optional, and null ones are skipped. The prepared and completion
     * forwards pass the mMediaPlayer field, while the others pass the player given to the
     * callback.
     */
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangeListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnVideoSizeChangeListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangeListener = listener;
    }

    private boolean reloadAndSeek() {
        // The position is read before load, because load releases the player and sets IDLE, after
        // which getCurrentPosition returns 0.
        long seekTo = getCurrentPosition();
        // With a fresh URI, retry starts at 0. Successive errors reload with retry at 0, 1 and 2,
        // and load raises it to 3. The fourth error finds 3 < 3 false and reports the failure.
        if (mUri != null && (retry < MAX_RETRY)) {
            load(mUri, true);
            // Set after load returns, since load only starts the asynchronous prepare. The start
            // called from the prepared callback then finds the value and seeks to it.
            breakpoint = seekTo;
            return true;
        }
        return false;
    }

    private MediaPlayListener mediaPlayListener;

    /**
     * Notified by start and pause only. onStart follows every start of a prepared player,
     * including the automatic one after preparation.
     */
    interface MediaPlayListener {
        void onStart();

        void onPause();
    }

    public void setMediaPlayListener(MediaPlayListener mediaPlayListener) {
        this.mediaPlayListener = mediaPlayListener;
    }

}
