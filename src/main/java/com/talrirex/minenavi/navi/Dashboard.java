/*
 * Process-wide singleton bridging native dashboard monitoring. Native code reports events,
 * numbered by the Event constants, to one internal listener, which relays them to the listeners
 * added here. Readings are fetched on demand and can be reset. cleanup tears down the native side
 * once; after that, reset and the debug update only log an error, and getDashboardReadings returns
 * null.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;

import java.util.ArrayList;

public class Dashboard {
    private final static String TAG = "[Dashboard]";
    private ArrayList<OnListener> mListenerList = null;
    /**
     * Starts true because the constructor registers with native code straight away; only cleanup
     * sets it false, and nothing sets it back to true.
     */
    private boolean mInited = true;

    private static class Singleton {
        public static Dashboard instance = new Dashboard();
    }

    public interface OnListener {
        void onDashboardOnEvent(int eventID, Object arg);
    }

    public class Event {
        //快速加速开始
        public static final int quickAccerlationBegin = 0;
        //快速加速停止
        public static final int quickAccerlationEnd = 1;
        //硬制动开始
        public static final int hardBrakingBegin = 2;
        //硬制动停止
        public static final int hardBrakingEnd = 3;
        //怠速开始
        public static final int idleBegin = 4;
        //怠速结束
        public static final int idleEnd = 5;
    }

    public static class Result {
        public int countOfQuickAcceleration = 0;  //快速加速次数
        public int countOfHardBraking = 0;        //硬刹车次数
        public int countOfIdleSpeed = 0;          //怠速次数

        public Result(int quickAcceleration, int hardBraking, int idleSpeed) {
            countOfQuickAcceleration = quickAcceleration;
            countOfHardBraking = hardBraking;
            countOfIdleSpeed = idleSpeed;
        }
    }

    private OnListener mOnListener = new OnListener() {
        @Override
        public void onDashboardOnEvent(int eventID, Object arg) {
            // Events are forwarded to every listener in order, over a copy, so listeners may be
            // added or removed inside a callback.
            for(OnListener listener : new ArrayList<OnListener>(mListenerList)) {
                listener.onDashboardOnEvent(eventID, arg);
            }
        }
    };

    /**
     * Runs on the first getInstance call through the holder class. Registering mOnListener here
     * means native events are relayed as soon as the singleton exists.
     */
    private Dashboard() {
        mListenerList = new ArrayList<Dashboard.OnListener>();
        nativeSetListener(mOnListener);
    }

    public static Dashboard getInstance() {
        return Singleton.instance;
    }

    public void updateForDebug(int accelerationx, int accelerationy, Point speed) {
        // The speed point is split into its x and y components for the native call.
        if (mInited)
            nativeUpdateForDebug(accelerationx, accelerationy, speed.x, speed.y);
        else
            Logger.e(TAG, "[reset] uninitialized!");
    }

    public void reset() {
        if (mInited)
            nativeReset();
        else
            Logger.e(TAG, "[reset] uninitialized!");
    }

    public DashboardReadings getDashboardReadings() {
        if (mInited)
            return nativeGetReadings();
        Logger.e(TAG, "[getDashboardReadings] uninitialized!");
        return null;
    }

    public void addListener(OnListener listener) {
        mListenerList.add(listener);
    }

    public void removeListener(OnListener listener) {
        mListenerList.remove(listener);
    }

    public void cleanup() {
        // The flag is cleared and the listener list is dropped along with the native cleanup, so a
        // second call only logs an error.
        if (mInited) {
            mInited = false;
            nativeCleanup();
            mListenerList = null;
        }else {
            Logger.e(TAG, "[cleanup] uninitialized!");
        }
    }

    private static native void nativeUpdateForDebug(int accelerationx, int accelerationy, int speedx, int speedy);
    private static native void nativeSetListener(OnListener listener);
    private static native void nativeReset();
    private static native DashboardReadings nativeGetReadings();
    private static native void nativeCleanup();
}
