/*
 * Player view lifecycle: holds a Surface, binds and unbinds a service through a Context, forwards
 * video size changes, and exposes resumePlay and waitPlay.
 */
package com.example.bjeverboxtest.mediaplayer;

import android.content.Context;
import android.view.Surface;

public interface IMediaViewCycle {
    void setSurface(Surface surface);

    Surface getSurfce();

    void bindService(Context context);

    void unBindService(Context context);

    void setOnVideoSizeChangedListener(android.media.MediaPlayer.OnVideoSizeChangedListener listener);

    void resumePlay();

    void waitPlay();
}
