/*
 * Groups route objects under one native collection handle. The public constructor has native code
 * allocate a collection from the routes' own handles and registers the instance in a static list
 * of weak references. The private constructor wraps an existing handle and builds RouteBase
 * objects from the first n of the four handles it is given. Both take a read lock from
 * DataUpdateObjectsManager that release gives back, and releaseAll releases every registered
 * collection that is still reachable.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RouteCollection {

    private static final String TAG = "[RouteCollection]";

    /**
     * Slot count for the private constructor; its n must be at most 4, or the loop reads past
     * handles and throws ArrayIndexOutOfBoundsException.
     */
    private static final int MAX_ROUTE_NUMBER = 4;

    /**
     * Weak references let a registered collection that callers drop still be collected; all access
     * synchronizes on the list itself.
     */
    private static final ArrayList<WeakReference<RouteCollection>> mRouteCollections = new ArrayList<>();

    private long mHandle = 0;

    /**
     * 此routeCollection内包含的路线数目
     */
    public int num;

    /**
     * 此routeCollection 内包含的路线数组
     */
    public RouteBase[] routes;

    private RouteCollection(long handle, long routeHandle0, long routeHandle1, long routeHandle2, long routeHandle3, int n) {
        DataUpdateObjectsManager.lockForReading(this, "handle is " + handle);
        mHandle = handle;
        long[] handles = new long[MAX_ROUTE_NUMBER];
        num = n;
        // routes always has four slots, but only the first n are filled and the rest stay null, so
        // loops should run up to num rather than routes.length.
        routes = new RouteBase[MAX_ROUTE_NUMBER];
        handles[0] = routeHandle0;
        handles[1] = routeHandle1;
        handles[2] = routeHandle2;
        handles[3] = routeHandle3;
        for (int i = 0; i < n; ++i) {
            routes[i] = new RouteBase(handles[i]);
        }
    }

    /**
     * The caller's array is stored as given, not copied, so later changes to its elements show
     * through routes; num equals its length.
     */
    public RouteCollection(RouteBase[] routes) {
        long[] handles = new long[routes.length];
        for (int i = 0; i < routes.length; ++i) {
            handles[i] = routes[i].getRouteBase();
        }
        mHandle = nativeAlloc(handles);
        synchronized (mRouteCollections) {
            mRouteCollections.add(new WeakReference<>(this));
        }
        num = routes.length;
        this.routes = routes;
        DataUpdateObjectsManager.lockForReading(this, "[alloc] handle is " + mHandle);
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * 内部使用，减免资源占用
     */
    public void release() {
        synchronized (mRouteCollections) {
            // the list holds weak references, so match on the referent
            for (int i = mRouteCollections.size() - 1; i >= 0; i--) {
                if (mRouteCollections.get(i).get() == this) {
                    mRouteCollections.remove(i);
                }
            }
            // The zero check means a second release only rescans the list, and the read lock is
            // given back exactly once.
            if (mHandle != 0) {
                DataUpdateObjectsManager.unlockForReading(this);
                Logger.d(TAG, "[release] handle is " + mHandle);
                nativeRelease(mHandle);
                mHandle = 0;
            }
        }
    }


    /**
     * 内部使用，释放所有与该路线相关的数据且不可在使用
     */
    public static void releaseAll() {
        ArrayList<WeakReference<RouteCollection>> tempArray;
        synchronized (mRouteCollections) {
            // The list is copied under the lock and each collection is released outside it,
            // because each release takes the same lock again to remove its own entry.
            tempArray = new ArrayList<>(mRouteCollections);
        }
        for (WeakReference<RouteCollection> itemRef : tempArray) {
            RouteCollection item = itemRef.get();
            if (item != null) {
                item.release();
            }
        }
        tempArray.clear();
        synchronized (mRouteCollections) {
            // Also drops references whose collections were already garbage-collected.
            mRouteCollections.clear();
        }
    }

    private static native long nativeAlloc(long[] routes);

    private static native void nativeRelease(long handle);

}
