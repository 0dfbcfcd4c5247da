/*
 * Exposes one process-wide native route explorer that tracks a set of routes and can refresh them.
 * The singleton is built on the first getInstance call. Its constructor creates the native object
 * with an internal listener, which turns native route-change callbacks from raw handles into
 * RouteBase arrays and forwards them, together with refresh-status changes, to every listener
 * added through addListener. The other methods check the handle and pass straight to native code
 * for enabling, refreshing, reading and accepting routes. After cleanup zeroes the handle, they
 * only log a warning and return a fallback value.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;

import java.util.ArrayList;

public class RouteExplorer {
    private final String TAG = "RouteExplorer";
    /**
     * Zero means there is no native object, either because nativeCreate returned zero or because
     * cleanup has run; the field is public, so code outside this class can read and assign it.
     */
    public long mHandle = 0;
    /**
     * Dispatch walks a copy of this list, so listeners may add or remove listeners from inside a
     * callback.
     */
    private ArrayList<RouteExplorerListener> mOutListeners;

    private RouteExplorer() {
        mOutListeners = new ArrayList<RouteExplorerListener>();
        // Field initializers run before the constructor body, so mInnerListener is already set
        // when it is passed here.
        mHandle = nativeCreate(mInnerListener);
    }

    private static class Singleton {
        /**
         * Holder idiom: the JVM initializes this nested class, and so builds the explorer, only
         * when getInstance first reads instance, and class initialization runs once even when
         * several threads make that first call at the same time.
         */
        public static final RouteExplorer instance = new RouteExplorer();
    }


    /**
     * 获取 RouteExplorer Instance
     *
     * @return RouteExplorer instance
     */
    public static RouteExplorer getInstance() {
        return Singleton.instance;
    }

    /**
     * 清除
     */
    public void cleanup() {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[release]");
            // The field is cleared before destroying, and no code in this class assigns a new
            // handle afterwards, so after cleanup the singleton stays inert unless something
            // outside assigns mHandle.
            long handle = mHandle;
            mHandle = 0;
            nativeDestroy(handle);
        } else {
            Logger.w(TAG, "[release] RouteExplorer Handle = NULL");
        }
    }

    /**
     * 设置是否有效
     *
     * @param enabled 设置是否有效
     */
    public void enable(boolean enabled) {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[enable] enable = " + enabled);
            nativeEnable(mHandle, enabled);
        } else {
            Logger.w(TAG, "[enable] RouteExplorer Handle = NULL");
        }
    }

    /**
     * 判断是否有效
     *
     * @return 是否有效
     */
    public boolean isEnable() {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[isEnable]");
            return nativeIsEnable(mHandle);
        }
        Logger.w(TAG, "[isEnable] RouteExplorer Handle = NULL");
        return false;
    }

    /**
     * 获取路线集合
     *
     * @return 路线数组
     */
    public RouteBase[] getRoutes() {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[getRoutes]");
            long[] handles = nativeGetRoutes(mHandle);
            // Each call builds new RouteBase wrappers, so two calls give distinct objects for the
            // same routes.
            RouteBase[] routes = new RouteBase[handles.length];
            for (int i = 0; i < handles.length; ++i) {
                routes[i] = new RouteBase(handles[i]);
            }
            return routes;
        } else {
            Logger.w(TAG, "[getRoutes] RouteExplorer Handle = NULL");
        }
        // When the handle is zero this returns an empty array, not null.
        return new RouteBase[0];
    }

    /**
     * 获取路线集合
     *
     * @return RouteCollection
     */
    public RouteCollection getRouteCollection() {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[getRouteCollection]");
            // The native side returns a plain Object; null passes through the cast, and any type
            // other than RouteCollection throws ClassCastException.
            return (RouteCollection) nativeGetRouteCollection(mHandle);
        } else {
            Logger.w(TAG, "[getRouteCollection] handle NULL");
        }
        return null;
    }

    /**
     * 获取RouteExplorer 里路线的状态
     *
     * @param route 请求的路线
     * @return RouteStatus
     */
    public RouteStatus getStatusByRoute(RouteBase route) {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[getStatusByRoute]");
            // A null route throws NullPointerException here, before native code is reached.
            return nativeGetStatusByRoute(mHandle, route.getRouteBase());
        }
        Logger.w(TAG, "[getStatusByRoute] RouteExplorer Handle = NULL");
        return null;
    }

    /**
     * 添加Route Explorer listener
     *
     * @param explorerListener explorerListener
     */
    public void addListener(RouteExplorerListener explorerListener) {
        mOutListeners.add(explorerListener);
    }

    /**
     * 移除Route Explorer listener
     *
     * @param explorerListener explorerListener
     */
    public void removeListener(RouteExplorerListener explorerListener) {
        mOutListeners.remove(explorerListener);
    }

    /**
     * 清除所有的路线
     */
    public void removeRoutes() {
        if (mHandle != 0) {
            Logger.i(TAG, "[removeRoutes]");
            nativeRemoveRoutes(mHandle);
        } else {
            Logger.w(TAG, "[removeRoutes] RouteExplorer Handle = NULL");
        }
    }

    /**
     * 设置自动刷新路线是否有效
     *
     * @param enabled 是否自动刷新
     */
    public void enableAutoRefresh(boolean enabled) {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[enableAutoRefresh] enable = " + enabled);
            nativeEnableAutoRefresh(mHandle, enabled);
        } else {
            Logger.w(TAG, "[enableAutoRefresh] RouteExplorer Handle = NULL");
        }
    }

    /**
     * 查询自动刷新状态
     *
     * @return 是否自动刷新
     */
    public boolean isAutoRefreshEnable() {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[isAutoRefreshEnable]");
            return nativeIsAutoRefreshEnable(mHandle);
        }
        Logger.w(TAG, "[isAutoRefreshEnable] RouteExplorer Handle = NULL");
        return false;
    }

    /**
     * 刷新路线规划规划路线
     */
    public void startRefresh() {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[startRefresh]");
            nativeStartRefresh(mHandle);
        } else {
            Logger.w(TAG, "[startRefresh] RouteExplorer Handle = NULL");
        }
    }

    /**
     * 取消刷新路线规划规划路线
     */
    public void cancelRefresh() {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[cancelRefresh]");
            nativeCancelRefresh(mHandle);
        } else {
            Logger.w(TAG, "[cancelRefresh] RouteExplorer Handle = NULL");
        }
    }

    /**
     * 自动接收新Route
     *
     * @param enabled 是否自动接收
     */
    public void enableAutoAcceptRoutes(boolean enabled) {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[enableAutoAcceptRoutes] enableAutoAcceptRoutes = " + enabled);
            nativeEnableAutoAcceptRoutes(mHandle, enabled);
        } else {
            Logger.w(TAG, "[enableAutoAcceptRoutes] RouteExplorer Handle = NULL");
        }
    }

    /**
     * 获取自动接收路径是否有效
     *
     * @return 是否自动接收，未初始化时为true
     */
    public boolean isAutoAcceptRoutesEnabled() {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[isAutoAcceptRoutesEnabled]");
            return nativeIsAutoAcceptRoutesEnabled(mHandle);
        }
        Logger.w(TAG, "[isAutoAcceptRoutesEnabled] RouteExplorer Handle = NULL");

        // Unlike the other boolean getters, which fall back to false, this one reports true when
        // the handle is zero.
        return true;
    }

    /**
     * 接收新路线
     *
     * @param collection 新的路线集合
     */
    public void acceptRoutes(RouteCollection collection) {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[acceptRoutes]");
            // Only the collection's native handle is passed on, so a collection that has already
            // been released passes 0.
            nativeAcceptRoutes(mHandle, collection.getHandle());
        } else {
            Logger.w(TAG, "[acceptRoutes] RouteExplorer Handle = NULL");
        }
    }

    /**
     * 获取刷新状态
     *
     * @return RouteExplorerRefreshStatus
     */
    public RouteExplorerRefreshStatus getRefreshStatus() {
        if (mHandle != 0) {
            Logger.i(4, TAG, "[getRefreshStatus]");
            return nativeGetRefreshStatus(mHandle);
        }
        Logger.w(TAG, "[getRefreshStatus] RouteExplorer Handle = NULL");

        return null;
    }

    /**
     * RouteExplorerEvent
     */
    public static class RouteExplorerEvent {
        /**
         * none 0
         */
        public static final int none = 0;

        /**
         * 路线Added
         */
        public static final int routeAdded = 1;

        /**
         * 路线Removed
         */
        public static final int routeRemoved = 2;

        /**
         * 路线Switched
         */
        public static final int routeSwitched = 3;

        /**
         * 刷新开始
         */
        public static final int refreshStarted = 5;

        /**
         * 刷新结束
         */
        public static final int refreshEnded = 6;

        /**
         * getString By RouteEventType
         *
         * @param event routeEvent
         * @return 事件名称
         */
        public static String toString(int event) {
            // The array position equals the event value: for example, 6 gives refreshEnded, and 4,
            // which has no named constant, gives "empty". Any value below 0 or above 6 throws
            // ArrayIndexOutOfBoundsException.
            String[] s = {
                    "none",
                    "routeAdded",
                    "routeRemoved",
                    "routeSwitched",
                    "empty",
                    "refreshStarted",
                    "refreshEnded"
            };

            return s[event];
        }
    }

    /**
     * Native callbacks arrive through this private interface as raw handles; mInnerListener
     * converts them into the RouteBase form of the public listener.
     */
    private interface RouteExplorerInnerListener {
        void onRouteChanged(int eventType, long[] handles);

        void onRefreshStatusChanged(int status, Object data);
    }

    /**
     * Route Explorer Listener
     */
    public interface RouteExplorerListener {
        /**
         * 路线状态改变
         *
         * @param eventType eventType
         * @param routes    routes
         */
        void onRouteChanged(int eventType, RouteBase[] routes);

        /**
         * 刷新状态改变
         *
         * @param refreshStatus refreshStatus
         * @param ref           ref
         */
        void onRefreshStatusChanged(int refreshStatus, Object ref);
    }

    private RouteExplorerInnerListener mInnerListener = new RouteExplorerInnerListener() {
        @Override
        public void onRouteChanged(int eventType, long[] handles) {
            // toString runs before dispatch, so an event code outside 0 to 6 throws here and no
            // listener is notified.
            Logger.d(TAG, "[onRouteChanged] event is " + RouteExplorerEvent.toString(eventType));
            for (RouteExplorerListener listener : new ArrayList<RouteExplorerListener>(mOutListeners)) {
                // The routes are rebuilt for each listener, so listeners never share RouteBase
                // instances for the same event.
                RouteBase[] routes = null;
                switch (eventType) {
                    // Added and removed events pass one route, built from handles[0]; an empty
                    // handles array throws ArrayIndexOutOfBoundsException.
                    case RouteExplorerEvent.routeAdded:
                    case RouteExplorerEvent.routeRemoved:
                        routes = new RouteBase[1];
                        routes[0] = new RouteBase(handles[0]);
                        break;
                    // A switch passes every handle, in the order native code gave them.
                    case RouteExplorerEvent.routeSwitched:
                        routes = new RouteBase[handles.length];
                        for (int i = 0; i < handles.length; ++i) {
                            routes[i] = new RouteBase(handles[i]);
                        }
                        break;
                    // For none, refreshStarted, refreshEnded and code 4, listeners receive null
                    // routes.
                    default:
                        break;
                }
                listener.onRouteChanged(eventType, routes);
            }
        }

        @Override
        public void onRefreshStatusChanged(int refreshStatus, Object ref) {
            for (RouteExplorerListener listener : new ArrayList<RouteExplorerListener>(mOutListeners)) {
                // The refresh status and its data object reach each listener unchanged.
                listener.onRefreshStatusChanged(refreshStatus, ref);
            }
        }
    };


    private static native long nativeCreate(RouteExplorerInnerListener listener);

    private static native void nativeDestroy(long handle);

    private static native void nativeEnable(long handle, boolean enable);

    private static native boolean nativeIsEnable(long handle);

    private static native long[] nativeGetRoutes(long handle);

    private static native Object nativeGetRouteCollection(long handle);

    private static native RouteStatus nativeGetStatusByRoute(long handle, long route);

    private static native void nativeRemoveRoutes(long handle);

    private static native void nativeEnableAutoRefresh(long handle, boolean enable);

    private static native boolean nativeIsAutoRefreshEnable(long handle);

    private static native void nativeStartRefresh(long handle);

    private static native void nativeCancelRefresh(long handle);

    private static native void nativeEnableAutoAcceptRoutes(long handle, boolean enable);

    private static native boolean nativeIsAutoAcceptRoutesEnabled(long handle);

    private static native void nativeAcceptRoutes(long handle, long routeCollection);

    private static native RouteExplorerRefreshStatus nativeGetRefreshStatus(long handle);

}
