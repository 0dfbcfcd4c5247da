/*
 * Wraps a native trip recorder that is allocated in the constructor and given one inner listener,
 * mOnListener. That listener fans trip events out to the listeners added with addListener, and it
 * answers native requests for a POI name at a point. release() frees the native object once and
 * drops the inner listener; finalize() calls release() as a fallback.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;

import java.util.ArrayList;

public class TripRecorderV2 {
    /**
     * Codes passed as the event argument of onEvent.
     */
    public class TripRecorderV2Event {
        public static final int unknown = 0;
        public static final int tripBegan = 1;
        public static final int tripEnded = 2;
        public static final int tripCancelled = 3;
    }
    
    public interface OnEventListener {
        // 事件处理
        public void onEvent(int event, Object record);
        // 根据Point获取POI名称
        public String onGetPoiNameByPoint(Point point);
    }
    private long mHandle = 0;
    private static final String TAG = "[TripRecorderV2]";

    private ArrayList<OnEventListener> mListenerList = new ArrayList<OnEventListener>();
    
    private OnEventListener mOnListener = new OnEventListener() {
        @Override
        public void onEvent(int event, Object record) {
            // Iterates over a copy, so a listener may add or remove listeners from inside a
            // callback.
            for(OnEventListener listener: new ArrayList<OnEventListener>(mListenerList)) {
                listener.onEvent(event, record);
            }
        }

        @Override
        public String onGetPoiNameByPoint(Point point) {
            // Only the first registered listener is asked, and its answer is returned even if it
            // is null. With no listeners, the result is null.
            for (OnEventListener listener : mListenerList) {
                return listener.onGetPoiNameByPoint(point);
            }
            return null;
        }
    };

    private native static long nativeAlloc(OnEventListener onListener);
    private native static void nativeRelease(long handle);

    public TripRecorderV2() {
        mHandle = nativeAlloc(mOnListener);
    }

    // 添加事件监听（可以添加多个监听）
    public void addListener(OnEventListener listener) {
        mListenerList.add(listener);
    }

    // 移除事件监听
    public void removeListener(OnEventListener listener) {
        mListenerList.remove(listener);
    }

    // 释放资源
    public void release() {
        if(0 != mHandle) {
            long temp = mHandle;
            // The handle is zeroed before the native release, so repeated calls free it only once.
            mHandle = 0;
            Logger.d(TAG, "[release] handle is " + temp);
            nativeRelease(temp);
            // The inner listener is dropped only after native code has released its reference to
            // it.
            mOnListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }
}
