/*
 * Records a sequence of user POI actions (new session, search, route-to, select and clear) into a
 * native log allocated at construction, and pushes them out on flush. Every method checks the
 * native handle first and, when it is zero, only logs a debug line, so calls after release() have
 * no native effect. release() copies the handle, zeroes the field and only then frees the copy, so
 * a second release finds zero and frees nothing. deleteAll empties the log but keeps it usable,
 * whereas release ends its use.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.PoiItem;

class PoiActionLog {
    private static final String TAG = "[PoiActionLog]";
    /**
     * volatile so that a handle zeroed by release() on one thread is seen by the
     * others.
     */
    private volatile long mHandle = 0;

    protected PoiActionLog() {
        mHandle = nativeAlloc();
    }

    protected void release() {
        if (0 != mHandle) {
            // Zeroing the field before nativeFree means a repeated release, or any later call,
            // reads 0 rather than the freed handle.
            long handle = mHandle;
            mHandle = 0;
            nativeFree(handle);
        } else {
            Logger.d(TAG, "[release] handle is NULL!");
        }
    }

    protected void deleteAll() {
        if (0 != mHandle) {
            // Clears the logged actions; the native log stays open for later add and flush calls.
            nativeDeleteAll(mHandle);
        } else {
            Logger.d(TAG, "b[deleteAll] handle is NULL!");
        }
    }

    protected void addActionNewSession() {
        if (0 != mHandle) {
            nativeAddActionNewSession(mHandle);
        } else {
            Logger.d(TAG, "[addActionNewSession] handle is NULL!");
        }
    }

    protected void addActionSearch(String keyword, Point point, PoiSearchResult poiSearchResult){
        if (0 != mHandle) {
            // point.x goes in as longitude and point.y as latitude, matching the native parameter
            // names; only the result's native handle is recorded. point and poiSearchResult must
            // be non-null.
            nativeAddActionSearch(mHandle,keyword,point.x,point.y,poiSearchResult.getHandle());
        } else {
            Logger.d(TAG, "[addActionSearch] handle is NULL!");
        }
    }

    protected void addActionRouteTo(PoiItem poiItem){
        if (0 != mHandle) {
            // Only the item's native handle is logged, so poiItem must be non-null.
            nativeAddActionRouteTo(mHandle,poiItem.getHandle());
        } else {
            Logger.d(TAG, "[addActionRouteTo] handle is NULL!");
        }
    }

    protected void addActionSelect(PoiItem poiItem) {
        if (0 != mHandle) {
            nativeAddActionSelect(mHandle,poiItem.getHandle());
        } else {
            Logger.d(TAG, "[addActionSelect] handle is NULL!");
        }
    }

    protected void addActionClear() {
        if (0 != mHandle) {
            nativeAddActionClear(mHandle);
        } else {
            Logger.d(TAG, "[addActionClear] handle is NULL!");
        }
    }

    protected void flush() {
        if (0 != mHandle) {
            nativeFlush(mHandle);
        } else {
            Logger.d(TAG, "[flush] handle is NULL!");
        }
    }

    /**
     * Each native method after nativeAlloc takes the handle returned by nativeAlloc as its first
     * argument.
     */
    private static native long nativeAlloc();
    private static native void nativeDeleteAll(long handler);
    private static native void nativeFree(long handler);
    private static native void nativeAddActionNewSession(long handler);
    private static native void nativeAddActionSearch(long handler, String keyword, int longitude, int latitude, long getPoiSearchResultHandle);
    private static native void nativeAddActionRouteTo(long handler, long getPoiItemHandle);
    private static native void nativeAddActionSelect(long handler, long getPoiItemHandle);
    private static native void nativeAddActionClear(long handler);
    private static native void nativeFlush(long handler);
}
