/*
 * Wraps a native enroute POI search request held by a long handle, where 0 means there is no
 * native object. An instance either creates its own native object or adopts a given handle. The
 * keyword and maximum POI count accessors forward to native code only while the handle is
 * non-zero; otherwise they log and do nothing or return null or 0. release frees the native object
 * and zeroes the handle, and finalize calls release, so a request that was never released is freed
 * when collected.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.Logger;

class EnroutePoiSearchRequest {
    private static final String TAG = "[EnroutePoiSearchRequest]";
    protected long mHandle = 0;

    protected EnroutePoiSearchRequest() {
        mHandle = nativeCreate();
    }

    /**
     * Adopts an existing handle; release and finalize free it just like one made by nativeCreate.
     */
    public EnroutePoiSearchRequest(long handle) {
        Logger.d(TAG, this + "[init] EnroutePoiSearchRequest constructor");
        mHandle = handle;
    }

    protected long getHandle() {
        return mHandle;
    }

    protected void setKeyword(String keyword) {
        if (0 != mHandle) {
            Logger.i(8, TAG, "[setKeyword] keyword = " + keyword);
            nativeSetKeyword(mHandle, keyword);
        } else {
            Logger.i(8, TAG, "[setKeyword] handle = NULL");
        }
    }

    protected String getKeyword() {
        if (0 != mHandle) {
            Logger.i(8, TAG, "[getKeyword]");
            return nativeGetKeyword(mHandle);
        } else {
            Logger.i(8, TAG, "[getKeyword] handle = NULL");
        }
        // Reached only when the handle is 0.
        return null;
    }

    protected void setMaxPoiCount(int maxPoiCount) {
        if (0 != mHandle) {
            Logger.i(8, TAG, "[setMaxPoiCount] maxPoiCount = " + maxPoiCount);
            nativeSetMaxPoiCount(mHandle, maxPoiCount);
        } else {
            Logger.i(8, TAG, "[setMaxPoiCount] handle = NULL");
        }
    }

    protected int getMaxPoiCount() {
        if (0 != mHandle) {
            Logger.i(8, TAG, "[getMaxPoiCount]");
            return nativeGetMaxPoiCount(mHandle);
        } else {
            Logger.i(8, TAG, "[getMaxPoiCount] handle = NULL");
        }
        return 0;
    }

    /**
     * Zeroing the handle makes any later call, including the one from finalize, only log a warning
     * instead of freeing the object again.
     */
    protected void release() {
        if (0 != mHandle) {
            Logger.d(TAG, "[release] handle is " + mHandle);
            nativeRelease(mHandle);
            mHandle = 0;
        } else {
            Logger.w(TAG, "[release] invalid handle!");
        }
    }

    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }

    private static native long nativeCreate();

    private static native String nativeGetKeyword(long handle);

    private static native void nativeSetKeyword(long handle, String keyword);

    private static native int nativeGetMaxPoiCount(long handle);

    private static native void nativeSetMaxPoiCount(long handle, int maxPoiCount);

    private static native void nativeRelease(long handle);

    /**
     * These static methods take the handle as an argument rather than reading mHandle, so callers
     * pass getHandle() themselves and must not pass a released handle.
     */
    protected static native void nativeSetRoute(long handle, long routeHandle);

    protected static native void nativeEnableEnrouteSearchCompensation(long handle, boolean enable);

    protected static native void nativeSetCarPosition(long handle, int index, int offset);

    protected static native void nativeSetSearchRadius(long handle, int radius);

    protected static native int nativeGetSearchRadius(long handle);

    protected static native void nativeSetStartDistance(long handle, int startDistance);

    protected static native int nativeGetStartDistance(long handle);

    protected static native boolean nativeEnrouteSearchCompensationEnabled(long handle);

    protected static native void nativeSetEnrouteSearchWidth(long handle, int width);

    protected static native int nativeGetEnrouteSearchWidth(long handle);

    protected static native void nativeSetEnrouteSearchDistance(long handle, int width);

    protected static native int nativeGetEnrouteSearchDistance(long handle);

    protected static native void nativeSetRouteLinks(long handle, int[] links);

    protected static native void nativeSetRouteLinksWithRouteBase(long handle, long routeBase);
}
