/*
 * Single shared instance that forwards pedestrian guidance setup to native code, with no state
 * kept in Java. setHandler hands over an EventHandler that receives an event type from
 * PedestrianEvent (0 action, 1 speak) together with text. enableVoice and isVoiceEnabled switch
 * and read voice output, and cleanUp calls native cleanup.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;

/**
 * 语音导航功能
 */
public class PedestrianSession {
    public static final String TAG = "[PedestrianSession]";

    public class PedestrianEvent {
        public final static int action = 0;
        public final static int speak = 1;
    }

    private static class SingletonHolder {
        public final static PedestrianSession instance = new PedestrianSession();
    }

    public static PedestrianSession getInstance() {
        return SingletonHolder.instance;
    }

    private PedestrianSession() {
    }

    public interface EventHandler {
        /**
         * @param pedestrianEvent 事件，类型见PedestrianEvent
         * @param text            文本，语音文本
         */
        void onPedestrianGuide(int pedestrianEvent, String text);
    }

    public void setHandler(EventHandler handler) {
        Logger.d(4, TAG, "[setHandler]");
        // The handler is not stored in Java; it is passed straight to native code.
        nativeSetHandler(handler);
    }

    public void enableVoice(boolean enable) {
        Logger.d(4, TAG, "[enableVoice] " + enable);
        nativeEnableVoice(enable);
    }

    public boolean isVoiceEnabled() {
        boolean res = nativeIsVoiceEnabled();
        Logger.d(4, TAG, "[isVoiceEnabled] " + res);
        return res;
    }

    public void cleanUp() {
        Logger.d(4, TAG, "[cleanUp] ");
        nativeCleanUp();
    }

    private static native void nativeInit();

    private static native void nativeSetHandler(EventHandler handler);

    private static native boolean nativeIsVoiceEnabled();

    private static native void nativeEnableVoice(boolean enable);

    private static native void nativeCleanUp();

}
