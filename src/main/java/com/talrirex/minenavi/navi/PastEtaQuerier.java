/*
 * Wraps a native historical ETA query object identified by a long handle. The constructor creates
 * the native object and, if that succeeds, registers one inner listener with it. Results arriving
 * there are passed on in order to every listener added with addListener. Day count, interval and
 * base URL are written and read through the handle, and startRequest passes a route's native
 * pointer. Every public call checks the handle first and only logs when it is zero. release,
 * called directly or from finalize, frees the native object once.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 历史ETA查询器
 */
public class PastEtaQuerier {

    private static final String TAG = "[PastEtaQuerier]";

    /**
     * Status_Code
     */
    public static class StatusCode {
        /**
         * 请求成功，正常返回
         */
        public static int Succ = 0;
        /**
         * 请求参数格式错误，会返回具体错误位置 1 指定时间间隔不支持 2 指定查询天数不支持 3 intercept参数有误 4
         * tms参数有误 5 传递的参数中length的数组不能为空或者越界 6 transportation_type参数缺失或错误 7 路线长度过长
         */
        public static final int paramFormatError = 1;
        public static final int intervalNotSupported = 2;
        public static final int countNotSupported = 3;
        public static final int postDataFormatError = 4;
        public static final int routingDataNotSupported = 5;
        public static final int routeLengthLimitExceeded = 6;
        public static final int internalError = 7;
        /**
         * 不支持的出行方式
         */
        public static final int trasportationTypeNotSupported = 101;
        /**
         * 输入有效，但在运行或查询过程中遇到的一些错误，错误信息会有叙述
         */
        public static final int generalError = 102;
        /**
         * 无调用返回错误
         */
        public static final int noResponse = 103;
        /**
         * 返回结果解析错误
         */
        public static final int responseDataError = 104;
    }

    /**
     * Andriod回调接口
     */
    public interface Listener {
        /**
         * 查询成功回调
         *
         * @param closure
         *            回调闭包参数，用于外部查询当前回调的请求参数
         * @param eta
         *            ETA结果数组，秒为单位
         */
        void onPastEtaQuerySucceeded(long closure, int[] eta);

        /**
         * 查询失败回调
         *
         * @param statusCode
         *            回调状态码，参见Status_Code
         * @param message
         *            错误说明
         */
        void onPastEtaQueryFailed(int statusCode, String message);
    }


    /**
     * Zero means there is no native object: either nativeCreate returned 0 or release has already
     * run.
     */
    private long mHandle = 0;

    /**
     * This is the only callback given to native code. It forwards each result to every listener in
     * mListeners at call time, so listeners added after construction still receive results without
     * registering again with native code.
     */
    private Listener mInnerListener = new Listener() {
        @Override
        public void onPastEtaQuerySucceeded(long closure, int[] eta) {

            Iterator<Listener> it = mListeners.iterator();
            while (it.hasNext()) {
                Listener listener = it.next();
                listener.onPastEtaQuerySucceeded(closure, eta);
            }
        }

        @Override
        public void onPastEtaQueryFailed(int statusCode, String message) {

            Iterator<Listener> it = mListeners.iterator();
            while (it.hasNext()) {
                Listener listener = it.next();
                listener.onPastEtaQueryFailed(statusCode, message);
            }
        }

    };

    /**
     * A plain list with no duplicate check, so a listener added twice is called twice for each
     * result.
     */
    private ArrayList<Listener> mListeners = new ArrayList<Listener>();

    /**
     * Field initializers run before the constructor body, so mInnerListener and mListeners already
     * exist when the callback is handed to native code.
     */
    public PastEtaQuerier() {
        Logger.d(TAG, this + "[init]" + " PastEtaQuerier constructor");
        mHandle = nativeCreate();
        // If creation returned 0, no callback is registered and every later call only logs an
        // error.
        if (mHandle != 0) {
            nativeSetCallback(mHandle, mInnerListener);
        }
    }

    /**
     * 添加回调接口
     *
     * @param listener
     *            回调接口
     */
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    /**
     * 设置要查询的天数
     *
     * @param count
     *            查询天数
     */
    public void setDayCount(int count) {
        if (mHandle != 0) {
            Logger.d(TAG, "[setDayCount]" + " count is " + count);
            nativeSetDayCount(mHandle, count);
        } else {
            Logger.e(TAG, "[setDayCount]" + " Handle is null");
        }
    }

    /**
     * 获取当前的查询天数
     *
     * @return 当前设置的查询天数
     */
    public int getDayCount() {
        if (mHandle != 0) {
            Logger.d(TAG, "[getDayCount]");
            return nativeGetDayCount(mHandle);
        } else {
            Logger.e(TAG, "[getDayCount]" + " Handle is null");
            // Without a handle, getters return 0, or null for the URL, instead of calling native
            // code.
            return 0;
        }
    }

    /**
     * 设置查询间隔时间
     *
     * @param interval
     *            查询间隔时间
     */
    public void setInterval(int interval) {
        if (mHandle != 0) {
            Logger.d(TAG, "[setInterval]" + " interval is " + interval);
            nativeSetInterval(mHandle, interval);
        } else {
            Logger.e(TAG, "[setInterval]" + " Handle is null");
        }
    }

    /**
     * 获取当前查询间隔
     *
     * @return 查询间隔
     */
    public int getInterval() {
        if (mHandle != 0) {
            Logger.d(TAG, "[getInterval]");
            return nativeGetInterval(mHandle);
        } else {
            Logger.e(TAG, "[getInterval]" + " Handle is null");
            return 0;
        }
    }

    /**
     * 设置查询URL
     *
     * @param base_url
     *            ETA查询URL
     */
    public void setBaseUrl(String base_url) {
        if (mHandle != 0) {
            Logger.d(TAG, "[setBaseUrl]" + " interval is " + base_url);
            nativeSetBaseUrl(mHandle, base_url);
        } else {
            Logger.e(TAG, "[setBaseUrl]" + " Handle is null");
        }
    }

    /**
     * 获取查询URL
     *
     * @return ETA查询URL
     */
    public String getBaseUrl() {
        if (mHandle != 0) {
            Logger.d(TAG, "[getBaseUrl]");
            return nativeGetBaseUrl(mHandle);
        } else {
            Logger.e(TAG, "[getBaseUrl]" + " Handle is null");
            return null;
        }
    }

    /**
     * 通过一个路线开始查询ETA
     *
     * @param routeBase
     *            要查询ETA的路线
     */
    public void startRequest(RouteBase routeBase) {
        if (mHandle != 0) {
            Logger.d(TAG, "[startRequest]");
            // routeBase must not be null, because its native pointer is read before the native
            // request is made.
            nativeStartRequest(mHandle, routeBase.getRouteBase());
        } else {
            Logger.e(TAG, "[startRequest]" + " Handle is null");
        }
    }

    /**
     * 取消查询
     */
    public void cancelRequest() {
        if (mHandle != 0) {
            Logger.d(TAG, "[cancelRequest]");
            nativeCancelRequest(mHandle);
        } else {
            Logger.e(TAG, "[cancelRequest]" + " Handle is null");
        }
    }

    /**
     * Frees the native object if release was never called. An earlier explicit release leaves the
     * handle at zero, so this call then does nothing.
     */
    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }

    /**
     * 释放所有资源
     */
    public void release() {
        if (mHandle != 0) {
            Logger.i(TAG, "[release]" + " -> handle = " + mHandle);
            // The handle is copied and zeroed before nativeRelease. A second release, or finalize
            // after an explicit release, then sees 0 and skips, so nativeRelease runs at most once
            // per handle.
            long h = mHandle;
            mHandle = 0;
            nativeRelease(h);
        }
    }

    private static native long nativeCreate();

    private static native void nativeRelease(long handle);

    private static native void nativeSetCallback(long handle, Listener l);

    private static native void nativeSetDayCount(long handle, int count);

    private static native int nativeGetDayCount(long handle);

    private static native void nativeSetInterval(long handle, int interval);

    private static native int nativeGetInterval(long handle);

    private static native void nativeSetBaseUrl(long handle, String baseUrl);

    private static native String nativeGetBaseUrl(long handle);

    private static native void nativeStartRequest(long handle, long routeBase);

    private static native void nativeCancelRequest(long handle);
}
