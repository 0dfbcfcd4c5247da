/*
 * Wraps a native route-brief query object behind a handle that the constructor creates and that
 * release or finalization destroys. Callers set the start and end points, choose which extras to
 * ask for (ETA, traffic light count, TiBar and its length) and the URL, then call startRequest,
 * and cancel stops a request in progress. Results come back from native code through one internal
 * listener, which passes them on to the listeners added here. Every call checks the handle first,
 * and once release has zeroed it the calls only log an error, with getUrl returning null.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;

import java.util.ArrayList;

public class RouteBriefQuerier {
    private static final String TAG = "[RouteBriefQuerier]";

    /**
     * Native handle from nativeCreate; zero means no native object exists, either because creation
     * returned zero or because release has run, and every method tests it before touching native
     * code.
     */
    private long mHandle = 0;

    /**
     * External listeners, called in the order they were added; duplicates are allowed, so a
     * listener added twice is called twice per event.
     */
    private ArrayList<RouteBriefRequestListener> mRouteBriefRequestListeners;

    public RouteBriefQuerier() {
        mRouteBriefRequestListeners = new ArrayList<>();
        // Field initializers run before the constructor body whatever their place in the source,
        // so the inner listener is already set when it is handed to native code here.
        mHandle = nativeCreate(mInnerRouteBriefRequestListener);
    }

    /**
     * 启动RouteBrief请求
     */
    public void startRequest() {
        // Pattern shared by each setter and action: a zero handle skips the native call and logs
        // an error instead of throwing.
        if (mHandle != 0) {
            Logger.i(4, TAG, "[startRequest]");
            nativeStartRequest(mHandle);
        }
        else {
            Logger.e(TAG, "[startRequest] -> Uninitialized!");
        }
    }

    /**
     * 取消RouteBrief 请求
     */
    public void cancel() {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[cancel]");
            nativeCancel(mHandle);
        }
        else {
            Logger.e(TAG, "[cancel] -> Uninitialized!");
        }
    }

    /**
     * 设置RouteBrief请求的起点
     *
     * @param startPosition 起点
     */
    public void setStartPosition(Point startPosition) {
        if (mHandle != 0) {
            // The Point is dereferenced only while the handle is live; a null start point throws
            // NullPointerException here, but on a released querier it is never touched.
            Logger.i(4, TAG, "[setStartPosition] setStartPosition = " + startPosition.toString());
            nativeSetStartPosition(mHandle, startPosition.x, startPosition.y);
        }
        else {
            Logger.e(TAG, "[setStartPosition] -> Uninitialized!");
        }
    }

    /**
     * 设置RouteBrief 请求的参数的终点
     *
     * @param endPosition 终点
     */
    public void setEndPosition(Point endPosition) {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[setEndPosition] endPosition = " + endPosition.toString());
            nativeSetEndPosition(mHandle, endPosition.x, endPosition.y);
        }
        else {
            Logger.e(TAG, "[setEndPosition] -> Uninitialized!");
        }
    }

    /**
     * 设置是否获取ETA
     *
     * @param required 是否获取 ETA
     */
    public void enableEtaRequired(boolean required) {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[enableEtaRequired] enable = " + required);
            nativeEnableEtaRequired(mHandle, required);
        }
        else {
            Logger.e(TAG, "[enableEtaRequired] -> Uninitialized!");
        }
    }

    /**
     * 设置是否获取Traffic light count
     *
     * @param required 是否获取Traffic Light Count
     */
    public void enableTrafficLightCountRequired(boolean required) {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[enableTrafficLightCountRequired] enable = " + required);
            nativeEnableTrafficLightCountRequired(mHandle, required);
        }
        else {
            Logger.e(TAG, "[enableTrafficLightCountRequired] -> Uninitialized!");
        }
    }

    /**
     * 设置是否获取tibar
     *
     * @param required enableTiBarRequired
     */
    public void enableTiBarRequired(boolean required) {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[enableTiBarRequired] enableTiBarRequired = " + required);
            nativeEnableTiBarRequired(mHandle, required);
        }
        else {
            Logger.e(TAG, "[enableTiBarRequired] -> Uninitialized!");
        }
    }

    /**
     * 设置tibar Length
     *
     * @param length tibar Length
     */
    public void setTiBarLength(int length) {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[setTiBarLength] tiBarLength = " + length);
            nativeSetTiBarLength(mHandle, length);
        }
        else {
            Logger.e(TAG, "[setTiBarLength] -> Uninitialized!");
        }
    }

    /**
     * 设置RouteBriefQuerier 的URL
     *
     * @param url url
     */
    public void setUrl(String url) {
        if (mHandle != 0) {
            // Unlike the other methods, this logs through the Logger.i overload without the
            // leading level argument.
            Logger.i(TAG, "[setUrl] url = " + url);
            nativeSetUrl(mHandle, url);
        }
        else {
            Logger.e(TAG, "[setUrl] -> Uninitialized!");
        }
    }

    /**
     * 获取RouteBriefQuerier 的URL
     *
     * @return url
     */
    public String getUrl() {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[getUrl]");
            return nativeGetUrl(mHandle);
        }
        Logger.e(TAG, "[getUrl] -> Uninitialized!");
        // This null tells a released querier apart from whatever the native side reports as the
        // URL.
        return null;
    }

    /**
     * 添加RouteBrief 获取监听
     *
     * @param requestListener RouteBriefRequestListener
     */
    public void addRouteBriefRequestListener(RouteBriefRequestListener requestListener) {
        // Dispatch walks a copy of this list, so a listener added from inside a callback is first
        // called on the next event.
        mRouteBriefRequestListeners.add(requestListener);
    }

    /**
     * 移除RouteBrief 获取监听
     *
     * @param requestListener RouteBriefRequestListener
     */
    public void removeRouteBriefRequestListener(RouteBriefRequestListener requestListener) {
        // ArrayList.remove drops only the first entry equal to the argument, so a listener added
        // twice must be removed twice; removing one never added does nothing.
        mRouteBriefRequestListeners.remove(requestListener);
    }

    /**
     * 内部使用，释放内存资源
     */
    public void release() {
        if (mHandle != 0) {
            Logger.i(TAG, "[release] handle is " + mHandle);
            // The handle is copied and the field zeroed before nativeDestroy, so any later call,
            // including a second release, sees an uninitialized querier rather than a destroyed
            // handle.
            long tempHandle = mHandle;
            mHandle = 0;
            nativeDestroy(tempHandle);
        }
        else {
            Logger.e(TAG, "[release] -> Uninitialized!");
        }
    }

    /**
     * finalize
     *
     * @throws Throwable Throwable
     */
    @SuppressWarnings("Finalize")
    @Override
    protected void finalize() throws Throwable {
        // If release was already called explicitly, this call reaches the else branch and logs the
        // uninitialized error again; otherwise this is where the native object is freed.
        release();
        super.finalize();
    }

    /**
     * RouteBrief 获取错误码
     */
    public static class RouteBriefError {
        /**
         * none 0
         */
        public static final int none = 0;

        /**
         * 路线规划失败
         */
        public static final int routingFailed = 1;

        /**
         * URL格式错误
         */
        public static final int malformedUrl = 2;

        /**
         * TiBar Length无效
         */
        public static final int invalidTiBarLength = 3;

        /**
         * 请求失败
         */
        public static final int requestFailed = 4;

        /**
         * 格式error
         */
        public static final int formatError = 5;
    }

    /**
     * RouteBrief 请求 回调监听器
     */
    public interface RouteBriefRequestListener {
        /**
         * 获取RouteBrief成功
         *
         * @param routeBrief routeBrief information
         */
        void onRouteBriefRequestSucceeded(RouteBrief routeBrief);

        /**
         * 获取RouteBrief失败
         *
         * @param error   error code
         * @param message message
         */
        void onRouteBriefRequestFailed(int error, String message);

        /**
         * 取消获取RouteBrief
         */
        void onRouteBriefRequestCancelled();
    }

    /**
     * Forwards each native callback to every registered listener in the order they were added.
     * Each walks a copy, so a listener may be added or removed from inside a callback.
     */
    private RouteBriefRequestListener mInnerRouteBriefRequestListener = new RouteBriefRequestListener() {
        @Override
        public void onRouteBriefRequestSucceeded(RouteBrief routeBrief) {
            for (RouteBriefRequestListener listener : new ArrayList<RouteBriefRequestListener>(mRouteBriefRequestListeners)) {
                listener.onRouteBriefRequestSucceeded(routeBrief);
            }
        }

        @Override
        public void onRouteBriefRequestFailed(int error, String message) {
            for (RouteBriefRequestListener listener : new ArrayList<RouteBriefRequestListener>(mRouteBriefRequestListeners)) {
                listener.onRouteBriefRequestFailed(error, message);
            }
        }

        @Override
        public void onRouteBriefRequestCancelled() {
            for (RouteBriefRequestListener listener : new ArrayList<RouteBriefRequestListener>(mRouteBriefRequestListeners)) {
                listener.onRouteBriefRequestCancelled();
            }
        }
    };

    /**
     * The listener passed here is the only path by which native results reach Java; the returned
     * value becomes mHandle.
     */
    private static native long nativeCreate(RouteBriefRequestListener listener);

    private static native void nativeDestroy(long handle);

    private static native void nativeStartRequest(long handle);

    private static native void nativeCancel(long handle);

    private static native void nativeSetStartPosition(long handle, int x, int y);

    private static native void nativeSetEndPosition(long handle, int x, int y);

    private static native void nativeEnableEtaRequired(long handle, boolean required);

    private static native void nativeEnableTrafficLightCountRequired(long handle, boolean required);

    private static native void nativeEnableTiBarRequired(long handle, boolean required);

    private static native void nativeSetTiBarLength(long handle, int length);

    private static native void nativeSetUrl(long handle, String url);

    private static native String nativeGetUrl(long handle);
}
