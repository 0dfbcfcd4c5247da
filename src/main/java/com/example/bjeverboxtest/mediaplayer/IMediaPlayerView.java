/*
 * A single hook, doCallBack, with no arguments or result.
 */
package com.example.bjeverboxtest.mediaplayer;

public interface IMediaPlayerView {
    void doCallBack();

}
