/*
 * Static pass-throughs to native voice playback. Each call logs and then forwards to its matching
 * native method, and no state is kept in Java. Text is queued with enqueue, playback is controlled
 * by forcePlay, stop and stopPlaying, and setGuidanceMode takes a GuidanceMode value.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;

/**
 * @brief 语音播报接口
 */
public class NaviSpeaker {

    private final static String TAG = "[NaviSpeaker]";

    public class GuidanceMode {
        public static final int standard = 0;
        public static final int concise = 1;
    }

    public static void forcePlay() {
        Logger.i(4, TAG, "[forcePlay]");
        nativeForcePlay();
    }

    public static void stop() {
        Logger.i(4, TAG, "[stop]");
        nativeStop();
    }

    /**
     * Calls nativeStopPlay, which is a different native entry from the nativeStop used by stop, so
     * the two methods are not interchangeable.
     */
    public static void stopPlaying() {
        Logger.i(4, TAG, "[stopPlay]");
        nativeStopPlay();
    }

    public static void enqueue(String str) {
        // The full text is written to the info log before it reaches native code.
        Logger.i(4, TAG, "[enqueue] -> str = " + str);
        nativeEnqueue(str);
    }

    // @brief 是否正在播放中
    // @return  是true; 否false
    public static boolean isPlaying() {
        boolean isPlaying = nativeIsPlaying();
        Logger.i(4, TAG, "[isPlaying]" + " -> " + isPlaying);
        return isPlaying;
    }

    // @brief 设置语音引导模式 seealso GuidanceMode
    public static void setGuidanceMode(int guidanceMode) {
        Logger.d(4, TAG, "[setGuidanceMode] -> mode = " + guidanceMode);
        nativeSetGuidanceMode(guidanceMode);
    }

    // @brief 设置开机播报
    public static void setStartVoice(String startVoice) {
        Logger.d(4, TAG, "[setStartVoice]" + " pattern = " + startVoice);
        nativeSetStartVoice(startVoice);
    }

    private static native void nativeStop();

    private static native void nativeForcePlay();

    private static native void nativeStopPlay();

    private static native void nativeEnqueue(String str);

    private static native boolean nativeIsPlaying();

    private static native void nativeSetGuidanceMode(int guidanceMode);

    private static native void nativeSetStartVoice(String pattern);

}
