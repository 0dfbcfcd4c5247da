/*
 * Drives playback of a recorded GPS debug file through static native calls: load a file, read the
 * frame count, seek to a frame, play, pause or stop, and set or read the speed. Each public method
 * logs and forwards to native code. Because the native methods are static and take no instance,
 * every GpsDebugger object controls the same native playback.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;

import java.util.ArrayList;

/**
 * GPS调试数据回放
 */
public class GpsDebugger {
    private final static String TAG = "[GpsDebugger]";

    private ArrayList<String> mDataList = new ArrayList<String>();

    private boolean mIsInfoMode = false;

    private int mSpeed = 1;

    /**
     * Returns the native load result; the other calls are made regardless of whether loading
     * succeeded.
     */
    public boolean load(String fileName) {
        boolean result = nativeLoad(fileName);
        Logger.i(4, TAG, "[load] -> file " + fileName + " load " + result);
        return result;
    }

    /**
     * 获取帧数
     * @return 帧数
     */
    public int getFrameNumber() {
        int number = nativeGetFrameNumber();
        Logger.i(4, TAG, "[getFrameNumber] -> numer = " + number);
        return number;
    }

    /**
     * 选择帧
     * @param frameIndex 帧号
     */
    public void setFrameByIndex(int frameIndex) {
        Logger.i(4, TAG, "[setFrameByIndex] -> index = " + frameIndex);
        nativeSetFrameByIndex(frameIndex);
    }

    /**
     * 获取当前帧
     * @return 帧号
     */
    public int getCurrentFrameIndex() {
        int index = nativeGetCurrentFrameIndex();
        Logger.i(4, TAG, "[getCurrentFrameIndex] -> index = " + index);
        return index;
    }

    /**
     * 播放回放数据
     */
    public void play() {
        Logger.i(4, TAG, "[play]");
        nativePlay();
    }

    /**
     * 暂停回放
     */
    public void pause() {
        // Pause and stop both make the same native call, so any difference between them lies in
        // native code.
        Logger.i(4, TAG, "[pause]");
        nativeStop();
    }

    /**
     * 停止回放
     */
    public void stop() {
        Logger.i(4, TAG, "[stop]");
        nativeStop();
    }

    /**
     * 设置回放速度
     * @param speed 回放速度
     */
    public void setSpeed(int speed) {
        Logger.i(4, TAG, "[setSpeed] -> speed = " + speed);
        // The speed is passed unchanged, with no range check on the Java side.
        nativeSetSpeed(speed);
    }

    /**
     * 获取回放速度
     * @return 回放速度
     */
    public int getSpeed() {
        int speed = nativeGetSpeed();
        Logger.i(4, TAG, "[getSpeed] -> speed = " + speed);
        return speed;
    }

    private static native boolean nativeLoad(String debugFile);
    private static native void nativeSetFrameByIndex(int index);
    private static native void nativePlay();
    private static native void nativeStop();
    private static native void nativeSetSpeed(int speed);
    private static native int nativeGetCurrentFrameIndex();
    private static native int nativeGetFrameNumber();
    private static native int nativeGetSpeed();
}
