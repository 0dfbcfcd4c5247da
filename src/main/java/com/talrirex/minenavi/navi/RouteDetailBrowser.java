/*
 * Pages through the detail items of one route using a native browser built from that route's
 * handle. loadMore asks native code for more items; when they arrive, the internal listener passes
 * the start index, the count and whether more remain to every external listener, and callers then
 * read items with getDetailItemAtIndex up to getLoadedDetailItemNumber. Each instance takes a read
 * lock from DataUpdateObjectsManager and stays in a static list until release, which returns the
 * lock and destroys the native object; releaseAll does this for every browser in the list.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.Logger;

import java.util.ArrayList;

public class RouteDetailBrowser {
    private final String TAG = "RouteDetailBrowser";

    private long mHandle = 0;

    private ArrayList<RouteDetailBrowserLoadedListener> mExternalRouteDetailBrowserLoadedListeners;

    /**
     * Holds strong references, so a browser stays reachable, and its finalizer cannot run, until
     * release or releaseAll takes it out.
     */
    private static final ArrayList<RouteDetailBrowser> mDetailBrowsers = new ArrayList<>();


    /*
    *  构造方法
    * */
    public RouteDetailBrowser(RouteBase route) {
        mExternalRouteDetailBrowserLoadedListeners = new ArrayList<>();
        // The inner listener field is initialized before this constructor body runs, so native
        // code receives a non-null listener.
        mHandle = nativeCreate(route.getRouteBase(), mInnerrouteDetailBrowserLoadedListener);
        synchronized (mDetailBrowsers) {
            mDetailBrowsers.add(this);
        }
        DataUpdateObjectsManager.lockForReading(this, "handle is " + mHandle + ", routeBase is " + route);
    }

    /**
     * 获取已加载的Detail的个数
     *
     * @return 已加载的detail item 个数
     */
    public int getLoadedDetailItemNumber() {
        if (mHandle != 0) {
            Logger.i(TAG, "[getLoadedDetailItemNumber]");
            return nativeGetLoadedDetailItemNumber(mHandle);
        }
        // -1 marks a released browser, keeping it apart from a live browser that has not loaded
        // any items yet.
        return -1;
    }

    /**
     * 获取指定index的detail item
     *
     * @param index index
     * @return RouteDetailItem
     */
    public RouteDetailItem getDetailItemAtIndex(int index) {
        if (mHandle != 0) {
            Logger.i(TAG, "[getDetailItemAtIndex] index = " + index);
            return nativeGetDetailItemAtIndex(mHandle, index);
        }
        // Null here means the browser was released; what comes back for an index outside the
        // loaded range is decided by the native call.
        return null;
    }

    /**
     * 加载子项
     *
     * @param index 加载的数目
     */
    public void loadMore(int index) {
        // On a released browser this does nothing and logs nothing.
        if (mHandle != 0) {
            Logger.i(TAG, "[loadMore] num = " + index);
            nativeLoadMore(mHandle, index);
        }
    }

    /**
     * 是否正在加载中
     *
     * @return true loading
     * false finished
     */
    public boolean isLoading() {
        if (mHandle != 0) {
            Logger.i(TAG, "[isLoading]");
            return nativeIsLoading(mHandle);
        }
        return false;
    }

    /**
     * 是否有item没有加载
     *
     * @return true   有item没有加载
     * false  全部加载完毕
     */
    public boolean hasMore() {
        if (mHandle != 0) {
            Logger.i(TAG, "[hasMore]");
            return nativeHasMore(mHandle);
        }
        // A released browser reports that nothing more remains, so paging loops that test hasMore
        // stop.
        return false;
    }

    /**
     * 添加加载更多item 数目的监听
     *
     * @param listener 监听器
     */
    public void addRouteDetailBrowserLoadedListener(RouteDetailBrowserLoadedListener listener) {
        mExternalRouteDetailBrowserLoadedListeners.add(listener);
    }

    /**
     * 移除加载更多item 数目的监听
     *
     * @param listener 监听器
     */
    public void removeRouteDetailBrowserLoadedListener(RouteDetailBrowserLoadedListener listener) {
        mExternalRouteDetailBrowserLoadedListeners.remove(listener);
    }

    /**
     * 内部使用,释放所有与该路线相关的数据,注意不可再使用
     */
    public void release() {
        // Removal from the list and native destruction happen under the same lock, and the zero
        // check means a repeated call skips the native step and the unlock.
        synchronized (mDetailBrowsers) {
            mDetailBrowsers.remove(this);
            if (mHandle != 0) {
                DataUpdateObjectsManager.unlockForReading(this);
                Logger.i(TAG, "[release]");
                nativeDestroy(mHandle);
                mHandle = 0;
            }
        }
    }

    /**
     * 内部使用,释放所有与该路线相关的数据,注意不可再使用
     */
    public static void releaseAll() {
        ArrayList<RouteDetailBrowser> tmp;
        synchronized (mDetailBrowsers) {
            // The copy is taken under the lock; each release then takes the lock itself, so the
            // loop does not hold it across every native destroy.
            tmp = new ArrayList<RouteDetailBrowser>(mDetailBrowsers);
        }
        for (RouteDetailBrowser browser : tmp) {
            browser.release();
        }
        synchronized (mDetailBrowsers) {
            mDetailBrowsers.clear();
        }
    }

    @SuppressWarnings({"EmptyMethod", "Finalize"})
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Because the static list holds strong references, this normally runs only for a browser
        // already taken out by release, which leaves a zero handle, so the native step is skipped.
        release();
    }

    /**
     * 路段加载监听器
     */
    public interface RouteDetailBrowserLoadedListener {
        /**
         * 加载更多路段成功
         *
         * @param startIndex 开始的Index
         * @param number     新加载了多少个
         * @param hasMore    还有更多路段没有解析
         */
        void onRouteDetailBrowserLoaded(int startIndex, int number, boolean hasMore);
    }

    private RouteDetailBrowserLoadedListener mInnerrouteDetailBrowserLoadedListener = new RouteDetailBrowserLoadedListener() {

        @Override
        public void onRouteDetailBrowserLoaded(int startIndex, int number, boolean hasMore) {
            // Iterates a snapshot, so a listener may add or remove listeners inside the callback.
            for (RouteDetailBrowserLoadedListener listener : new ArrayList<>(mExternalRouteDetailBrowserLoadedListeners)) {
                listener.onRouteDetailBrowserLoaded(startIndex, number, hasMore);
            }
        }
    };

    private static native long nativeCreate(long handle, RouteDetailBrowserLoadedListener listener);

    private static native void nativeDestroy(long handle);

    private static native int nativeGetLoadedDetailItemNumber(long handle);

    private static native RouteDetailItem nativeGetDetailItemAtIndex(long handle, int index);

    private static native void nativeLoadMore(long handle, int num);

    private static native boolean nativeIsLoading(long handle);

    private static native boolean nativeHasMore(long handle);
}
