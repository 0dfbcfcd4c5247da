/*
 * Runs POI detail queries through a native fetcher and fans its events out to listeners registered
 * by callers. The constructor passes this object and an inner relay listener to nativeCreate. The
 * relay forwards each (event, obj) pair, in registration order, to every external listener, so
 * callers never hand their own listeners to native code. updateResult wraps a result handle in a
 * PoiSearchResult only when it differs from the last one, and getSearchResult returns that
 * wrapper, or null before any. Setters and queries do nothing on a zero handle, and destroy zeroes
 * it after freeing, so later calls become no-ops.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.Logger;

import java.util.ArrayList;
import java.util.Iterator;

class PoiDetailFetcher {
    private static final String TAG = "[PoiDetailFetcher]";
    private long mHandle = 0;
    private PoiSearchResult mPoiSearchResult = null;
    private long mPoiSearchResultHandle = 0;
    /**
     * Listeners must not be added or removed from inside a callback: the relay iterates this
     * ArrayList, and its iterator throws ConcurrentModificationException when the list changes
     * during iteration.
     */
    private ArrayList<PoiDetailFetcherListener> mExternalPoiDetailFetcherListeners = new ArrayList<PoiDetailFetcherListener>();
    /**
     * Single listener given to native code; it forwards to whatever the external list holds at the
     * moment each event arrives.
     */
    private PoiDetailFetcherListener mInnerPoiDetailFetcherListener = new PoiDetailFetcherListener() {
        @Override
        public void onPoiDetailFetcher(int event, Object obj) {
            Iterator ite = mExternalPoiDetailFetcherListeners.iterator();
            while (ite.hasNext()) {
                PoiDetailFetcherListener l = (PoiDetailFetcherListener) ite.next();
                l.onPoiDetailFetcher(event, obj);
            }
        }
    };

    protected PoiDetailFetcher() {
        // Both the fetcher itself and the relay are handed over, so native code holds a reference
        // to each.
        mHandle = nativeCreate(this, mInnerPoiDetailFetcherListener);
    }

    protected interface PoiDetailFetcherListener {
        void onPoiDetailFetcher(int event, Object obj);
    }

    /**
     * Event codes numbered 1 to 4; as compile-time constants they are read statically, e.g.
     * Event.querySucceeded.
     */
    protected class Event {
        protected static final int queryStarted = 1;
        protected static final int queryCancelled = 2;
        protected static final int queryFailed = 3;
        protected static final int querySucceeded = 4;
    }

    private void updateResult(long result) {
        // Skips rewrapping the same native result. A change, e.g. from 0 to a new handle, builds a
        // fresh PoiSearchResult and records that handle for the next comparison.
        if (result != mPoiSearchResultHandle) {
            Logger.i(TAG, "");
            mPoiSearchResult = new PoiSearchResult(result);
            mPoiSearchResultHandle = result;
        }
    }

    public PoiSearchResult getSearchResult() {
        return mPoiSearchResult;
    }

    /**
     * 设置数据偏好
     */
    protected void setDataPreference(int preference) {
        if (0 != mHandle) {
            Logger.i(TAG, "[setDataPreference] dataPreference = " + preference);
            nativeSetDataPreference(mHandle, preference);
        }
    }

    /**
     * 获取数据偏好
     */
    protected int getDataPreference() {
        if (0 != mHandle) {
            Logger.i(TAG, "[getDataPreference]");
            return nativeGetDataPreference(mHandle);
        } else {
            // -1 stands for no native fetcher; the native getter is not consulted.
            return -1;
        }
    }

    protected void setUrl(String url) {
        if (0 != mHandle) {
            Logger.i(TAG, "[setUrl] url = " + url);
            nativeSetUrl(mHandle, url);
        }
    }

    protected String getUrl() {
        if (0 != mHandle) {
            Logger.i(TAG, "[getUrl]");
            return nativeGetUrl(mHandle);
        } else {
            // null when the fetcher has been destroyed or was never created.
            return null;
        }
    }

    protected void query(PoiDetailRequest request) {
        if (0 != mHandle) {
            // Only the request's native handle is passed, so request must be non-null; a request
            // whose handle is 0 is still forwarded.
            nativeQuery(mHandle, request.getHandle());
        }
    }

    protected void queryByCompoundId(int compoundId) {
        if (0 != mHandle) {
            Logger.i(TAG, "[queryByCompoundId] compoundId = " + compoundId);
            nativeQueryByCompoundId(mHandle,compoundId);
        }
    }

    protected void queryByMapbarIdAndAdminCode(int mapbarPoiId, int cityCode) {
        if (0 != mHandle) {
            Logger.i(TAG, "[queryByCompoundId] mapbarId = " + mapbarPoiId + "，adminCode = " + cityCode);
            nativeQueryByMapbarIdAndAdminCode(mHandle,mapbarPoiId,cityCode);
        }
    }

    /**
     * Null is ignored. A listener added twice is stored twice and notified twice per event, and
     * one remove call takes out only its first copy.
     */
    protected void addPoiDetailFetcherListener(PoiDetailFetcherListener l) {
        if (null != l) {
            mExternalPoiDetailFetcherListeners.add(l);
        }
    }

    protected void removePoiDetailFetcherListener(PoiDetailFetcherListener l) {
        if (null != l) {
            mExternalPoiDetailFetcherListeners.remove(l);
        }
    }

    protected void destroy() {
        if (mHandle != 0) {
            Logger.i(TAG, "[destroy]");
            nativeDestroy(mHandle);
            // Zeroing after nativeDestroy makes any second destroy, including the one from
            // finalize, skip the native call.
            mHandle = 0;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Runs after super.finalize; if destroy was already called, this does nothing.
        destroy();
    }

    private static native long nativeCreate(PoiDetailFetcher poiDetailFetcher, PoiDetailFetcherListener poiDetailFetcherListener);
    private static native void nativeDestroy(long handle);
    private static native int nativeGetDataPreference(long handle);
    private static native String nativeGetUrl(long handle);
    private static native void nativeQuery(long handle,long requestHandle);
    private static native void nativeQueryByCompoundId(long handle, int compoundId);
    private static native void nativeQueryByMapbarIdAndAdminCode(long handle, int mapbarPoiId, int cityCode);
    private static native void nativeSetDataPreference(long handle, int dataPreference);
    private static native void nativeSetUrl(long handle, String url);
}
