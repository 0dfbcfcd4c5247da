/*
 * Shows the video on a TextureView and resizes itself to the video's aspect ratio. The expected
 * order is setCallback, then bindMediaPlayer; when the texture becomes available a Surface is made
 * and the callback fires, and bindService then passes that surface to the player, binds the
 * service and registers this view for size changes. Attaching to and detaching from the window
 * resume playback or put it into a wait state.
 */
package com.example.bjeverboxtest.mediaplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

public class MediaPlayerView  extends  TextureView  implements android.media.MediaPlayer.OnVideoSizeChangedListener, TextureView.SurfaceTextureListener  {
    public interface OnPlayButtonListener {
        public void doCallBack();
    }

    /**
     * Zero until the first valid size change, which keeps setVideoScalingMode from resizing
     * anything.
     */
    private int mVideoWidth;

    private int mVideoHeight;

    /**
     * When set, the next scaling pass fills the view instead of keeping the aspect ratio.
     */
    private boolean isFullScreen = false;

    private IMediaViewCycle mediaViewCycle;

    private Surface surface;

    OnPlayButtonListener onPlayButtonListener;

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public MediaPlayerView(Context context) {
        super(context);

    }

    public MediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * The scaling call here has no effect until a video size has been received, because both
     * dimensions are still zero.
     */
    public void bindMediaPlayer(IMediaViewCycle mediaViewCycle) {
        setSurfaceTextureListener(this);
        setVideoScalingMode();
        this.mediaViewCycle = mediaViewCycle;

    }

    /**
     * Clears the size listener before dropping the reference so the player stops calling back into
     * a view that has been unbound.
     */
    public void unBindMediaServer() {
        if (mediaViewCycle != null) {
            mediaViewCycle.unBindService(getContext());
            mediaViewCycle.setOnVideoSizeChangedListener(null);
            mediaViewCycle = null;
        }
    }


    /**
     * Reads the size from the player rather than the arguments, and ignores calls with a null
     * player.
     */
    @Override
    public void onVideoSizeChanged(android.media.MediaPlayer mp, int width, int height) {
        if (mp != null) {
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            // Android may report 0x0 while the size is still unknown, and a zero height would
            // break the ratio math.
            if (mVideoWidth == 0 || mVideoHeight == 0) {
                return;
            }
            setVideoScalingMode();
        }
    }

    // Fits the view to the video's aspect ratio, or fills the view in full screen mode.
    private void setVideoScalingMode() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        int windowWidth = getWidth(), windowHeight = getHeight();

        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // Full screen takes the view's current width and height as is, without regard to the
            // video ratio.
            if (isFullScreen) {
                lp.width = windowWidth;
                lp.height = getHeight();
            } else {
                float windowRatio = windowWidth / (float) windowHeight;
                float videoRatio = mVideoWidth / (float) mVideoHeight;
                // Example: a 1080x1920 view (ratio 0.5625) with 1920x1080 video (1.778) takes this
                // branch, giving 1080x607; a 1920x1080 view with 4:3 video gives 1440x1080 from
                // the else branch.
                if (windowRatio < videoRatio) {
                    lp.width = windowWidth;
                    lp.height = (int) (windowWidth / videoRatio);
                } else {
                    lp.width = (int) (videoRatio * windowHeight);
                    lp.height = windowHeight;
                }
            }
            setLayoutParams(lp);
        }

    }

    /**
     * Playback resumes only if detaching had put it into the wait state.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mediaViewCycle != null) {
            mediaViewCycle.resumePlay();
        }
        setSurfaceTextureListener(this);
    }

    /**
     * Puts playing video into a wait state that onAttachedToWindow can undo.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaViewCycle != null) {
            mediaViewCycle.waitPlay();
        }
    }

    public void setOnPlayButtonListener(OnPlayButtonListener onPlayButtonListener) {
        this.onPlayButtonListener = onPlayButtonListener;
    }

    /**
     * setCallback must have been called first, because the callback is invoked without a null
     * check.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);
        Log.i("===MediaPlayerView===", "======onSurfaceTextureAvailable======");
        callback.doCallBack();

    }

    public IMediaPlayerView getCallback() {
        return callback;
    }

    public void setCallback(IMediaPlayerView callback) {
        this.callback = callback;
    }

    private IMediaPlayerView callback;

    /**
     * Expected to run after the texture is available, since otherwise the queued surface is null.
     */
    public void bindService() {
        Log.i("===MediaPlayerView===", "======bindService======");
        if (mediaViewCycle != null) {
            Log.i("===MediaPlayerView===", "======bindService not null======");
            // The surface is queued before binding so the player can display it as soon as the
            // service connects.
            mediaViewCycle.setSurface(this.surface);
            mediaViewCycle.bindService(getContext());
            mediaViewCycle.setOnVideoSizeChangedListener(this);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

}
