package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;

import java.util.ArrayList;

/**
 * The native recorder is created in the constructor and freed only in finalize. No explicit
 * release is shown.
 */
public class TripRecorder {
    private ArrayList<TripEventHandler> mEventHandlers = new ArrayList<TripEventHandler>();
    private long mTripRecorderPtr = 0;
    private static final String TAG = "[TripRecorder]";
    /**
     * Sole listener given to native code. It forwards each TripEvent value to every handler in the
     * order they were added, over a copy, so the list may change during a callback.
     */
    private TripEventHandler mInnerListener = new TripEventHandler() {
        @Override
        public void onTripEvent(int event, Object record) {
            for (TripEventHandler handler : new ArrayList<TripEventHandler>(mEventHandlers)) {
                handler.onTripEvent(event, record);
            }
        }
    };
    
    public class TripEvent {
        public static final int begin = 0;
        public static final int end = 1;
        public static final int cancel = 2;
    }


    public TripRecorder() {
        Logger.e(TAG, "[nativeCreate]");
        mTripRecorderPtr = nativeCreate(mInnerListener);
    }

    public void addEventHandler(TripEventHandler handler) {
        mEventHandlers.add(handler);
    }

    public void removeEventHandler(TripEventHandler handler) {
        mEventHandlers.remove(handler);
    }

    @Override
    protected void finalize() throws Throwable {
        // Handlers are dropped before the native object is destroyed.
        mEventHandlers.clear();
        nativeDestory(mTripRecorderPtr);
        super.finalize();
    }

    public interface TripEventHandler {
        /**
         * 处理记录行程整个过程中发生的事件
         *
         * @param event  事件类型
         * @param record 事件数据
         */
        public void onTripEvent(int event, Object record);
    }

    private static native long nativeCreate(TripEventHandler listener);
    private static native void nativeDestory(long ptr);
}
