/*
 * Native label layer that shows names for a set of Route overlays, allocated against the map's
 * render handle when the layer is constructed. setRouteOverlays and setNeedsUpdate forward to
 * native code only while the handle is nonzero, and every native call holds NativeEnv.SyncObject.
 * release zeroes the handle before freeing it, so an explicit release followed by finalize frees
 * the native layer once.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * 路径名称标签图层。
 *
 */
public class RouteNameLayer {
    private long mHandle = 0;

    private static final String TAG = "[RouteNameLayer]";

    /**
     * Keeps the Java Route objects strongly reachable for as long as this layer is, while native
     * code receives only their raw handles.
     */
    private Route[] mRoutes;

    public RouteNameLayer(LantaRio map) {
        synchronized (NativeEnv.SyncObject) {
            mHandle = nativeAlloc(map.getMapRenderHandle());
        }
    }

    /**
     * 设置需要显示名称的路径。
     *
     * @param routes
     *            需要显示名称的路径。
     */
    public void setRouteOverlays(Route[] routes) {
        if (mHandle != 0) {

            Logger.d(TAG,"[setRouteOverlays]");

            mRoutes = routes;

            // A null array gives an empty handle array, which clears the routes on the native
            // side; non-null arrays must not contain null elements.
            long[] routeHandles = new long[routes != null ? routes.length : 0];
            for (int i = 0; i < routeHandles.length; i++) {
                routeHandles[i] = routes[i].mHandle;
            }

            synchronized (NativeEnv.SyncObject) {
                nativeSetRouteOverlays(mHandle, routeHandles);
            }
        } else {

            Logger.e(TAG,"[setRouteOverlays] handle is NULL!");

        }
    }

    /**
     * 设置标签图层需要更新。
     */
    public void setNeedsUpdate() {
        if (mHandle != 0) {

            Logger.d(TAG,"[setNeedsUpdate]");

            synchronized (NativeEnv.SyncObject) {
                nativeSetNeedsUpdate(mHandle);
            }
        } else {

            Logger.e(TAG,"[setNeedsUpdate] handle is NULL!");

        }
    }

    protected void release() {
        if (mHandle != 0) {
            // The handle is copied and zeroed before the native release, so a second call finds
            // zero and does nothing.
            long handle = mHandle;
            mHandle = 0;

            Logger.d(TAG,"[release] handle is " + handle);

            synchronized (NativeEnv.SyncObject) {
                nativeRelease(handle);
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Frees the native layer when release was never called explicitly.
        release();
        super.finalize();
    }

    private static native long nativeAlloc(long handle);
    private static native void nativeRelease(long nativePtr);
    private static native void nativeSetRouteOverlays(long nativePtr, long[] routeHandles);
    private static native void nativeSetNeedsUpdate(long nativePtr);
}
