/*
 * Wraps a native route overlay built from a RouteBase's native handle. Each setter first checks
 * that mHandle is nonzero, then logs and calls its native counterpart while holding
 * NativeEnv.SyncObject; a zero handle only logs an error. The public constructor registers every
 * new Route in a static list of weak references, which releaseAll walks to release the routes
 * still alive before emptying the list. The constructor also registers the route with
 * DataUpdateObjectsManager under a read lock.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.Range;
import com.talrirex.minenavi.navi.RouteBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 *
 * 地图上的路线Overlay。
 *
 */
public class Route extends Overlay {
    private static final String TAG = "[Route]";
    /**
     * The RouteBase this overlay was built from, returned by getRouteBase and shown in toString;
     * holding it keeps that RouteBase reachable for as long as the Route is.
     */
    private RouteBase mRouteBase;

    /**
     * 路径线颜色。
     */
    public static class RouteColorType {
        /**
         * 无策略。
         */
        public static final int none = 0;

        /**
         * TI策略。
         */
        public static final int enrouteTi = 1;

        /**
         * HD策略。
         */
        public static final int enrouteHad = 2;

        /**
         * 策略的数量。
         */
        public static final int max = 3;
    };

    /**
     * Wraps an existing native handle without adding the route to the release list or taking the
     * read lock that the public constructor takes.
     */
    private Route(long handle) {
        super(handle);
    }

    /**
     * 选择绘制路径的样式class。
     *
     * @param styleClass
     *            路径的样式。
     * @return 返回是否成功。
     */
    public boolean selectStyleClass(final String styleClass) {
        // Stays false when the handle is zero, so callers get false without any native call being
        // made.
        boolean ret = false;
        if (mHandle != 0) {

            Logger.i(2, TAG, "[selectStyleClass] -> styleClass = " + styleClass);

            synchronized (NativeEnv.SyncObject) {
                ret = nativeSelectStyleClass(mHandle, styleClass);
            }
        } else {

            Logger.e(TAG,"[selectStyleClass] -> Native object is NULL!");

        }

        return ret;
    }

    /**
     * 设置限制区段。
     *
     * @param ranges
     *            限制区段。
     */
    public void setRestrictionRanges(final Range[] ranges) {
        // ranges must not be null here, and neither may any of its elements; an empty array sends
        // two empty arrays to native code.
        if (mHandle != 0) {

            // Splits the Range objects into two parallel arrays, where index i of each belongs to
            // the same range; for example {10,20} and {35,40} become [10,35] and [20,40].
            int[] lowerRanges = new int[ranges.length];
            int[] upperRanges = new int[ranges.length];

            for (int i = 0; i < ranges.length; i++) {
                lowerRanges[i] = ranges[i].lower;
                upperRanges[i] = ranges[i].upper;
            }

            synchronized (NativeEnv.SyncObject) {
                nativeSetRestrictionRanges(mHandle, lowerRanges, upperRanges);
            }
        }else {

            Logger.e(TAG,"[setRestrictionRanges] -> Native object is NULL!");

        }
    }

    public void setStyleLoader(RouteOverlayStyleLoader loader){
        // loader must not be null, because getHandle is called before the check; if either handle
        // is zero, an error is only logged.
        if(loader.getHandle() != 0 && mHandle !=0){

            Logger.i(2, TAG, "[setStyleLoader] " + mHandle);

            synchronized (NativeEnv.SyncObject) {
                nativeSetStyleLoader(mHandle, loader.getHandle());
            }
        }else {

            Logger.e(TAG,"[setStyleLoader] -> Route or StyleLoader is NULL!");

        }
    }

    /**
     * Weak references let a registered Route still be garbage-collected; releaseAll only reaches
     * routes that are still alive. Cleared references are pruned whenever a route is registered.
     */
    private static ArrayList<WeakReference<Route>> mNeedReleasedRouteOverlays = new ArrayList<>();

    public Route(RouteBase routeBase) {
        // The native overlay is created from the RouteBase's handle before any field is set, so
        // routeBase must not be null.
        super(nativeCreate(routeBase.getRouteBase()));
        mRouteBase = routeBase;
        mCreated = true;

        // Removing through the iterator avoids the ConcurrentModificationException that a remove
        // inside a for-each loop would throw.
        Iterator<WeakReference<Route>> staleIt = mNeedReleasedRouteOverlays.iterator();
        while (staleIt.hasNext()) {
            if (staleIt.next().get() == null) {
                staleIt.remove();
            }
        }
        mNeedReleasedRouteOverlays.add(new WeakReference<>(this));

        // Takes a read lock through DataUpdateObjectsManager, with a label built from the native
        // handle and the RouteBase.
        DataUpdateObjectsManager.lockForReading(this, "handle is " + mHandle + ", routeBase is " + routeBase);
    }

    /**
     * Releases each route that is still reachable, then empties the list, so a released route is
     * no longer tracked and routes created later start a new list.
     */
    public static void releaseAll(){
        for(WeakReference<Route> obj : mNeedReleasedRouteOverlays){
            if(obj != null && obj.get() != null){
                obj.get().release();
            }
        }

        mNeedReleasedRouteOverlays.clear();
    }

    /**
     * 选择路径线的TI或者HD策略。
     *
     * @param routeColorType
     *            路径线使用哪种策略。
     *
     * @see RouteColorType RouteColorType类定义了所有可用的策略。
     *
     * @return 返回是否成功。
     */
    public boolean setColorType(final int routeColorType) {
        boolean ret = false;
        if (mHandle != 0) {

            Logger.i(2, TAG, "[setColorType] -> routeColorType = " + routeColorType);
            synchronized (NativeEnv.SyncObject) {
                // The value is passed through unchecked; the RouteColorType values 0 to 2 name the
                // strategies, while max (3) is only their count.
                ret = nativeSetColorType(mHandle, routeColorType);
            }
        } else {

            Logger.e(TAG,"[setColorType] -> Native object is NULL!");
        }

        return ret;
    }

    /**
     * 获取当前绑定到RouteOverlay上的route。
     */
    public RouteBase getRouteBase() {
        return mRouteBase;
    }

    @Override
    public String toString() {
        return super.toString() + "(route is " + mRouteBase + ")";
    }

    private static native long nativeCreate(long routeHandle);
    private static native boolean nativeSelectStyleClass(long nativePtr, String styleClass);
    private static native void nativeSetRestrictionRanges(long nativePtr, int[] lowerRanges, int[] upperRanges);
    private static native void nativeSetStyleLoader(long nativePtr,long styleLoader);
    private static native boolean nativeSetColorType(long nativePtr, int routeColorType);
}
