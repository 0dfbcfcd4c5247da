/*
 * Forwards route, navigation and vehicle-position events to the native 3D data layer through one
 * shared instance. Real3d.init calls init once the 3D engine is up, and until then every public
 * method logs and returns without touching native code. The driver remembers the handle of the
 * route last set by newRouteTakenWithBase, so tiUpdated forwards only updates that belong to that
 * route; routeRemoved clears it.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.PointD;
import com.talrirex.minenavi.navi.Real3dRoute;
import com.talrirex.minenavi.navi.RouteBase;

/**
 * 真三维数据驱动
 */
public class Real3dDataDriver {

    private static final String TAG = "[Real3dDataDriver]";

    /**
     * Handle from the last newRouteTakenWithBase; it is 0 before any route and after routeRemoved,
     * and only tiUpdated reads it.
     */
    private long mRouteBase = 0;

    /**
     * Set once by init and never reset in this class, so nativeInit runs at most once for the
     * singleton.
     */
    private boolean mIsInited = false;

    /**
     * Private so that the holder class supplies the only instance.
     */
    private Real3dDataDriver() { }

    /**
     * Holder取得单例对象
     *
     * @return Real3dDataDriver
     */
    public static Real3dDataDriver getInstance() {
        // The holder class is loaded on the first call, and its initialisation creates the
        // instance; the JVM runs that initialisation only once.
        return SingletonHolder.instance;
    }

    /**
     * 数据驱动初始化
     */
    protected void init() {
        // Repeat calls, for example after Real3d.cleanup and a fresh Real3d.init, only log because
        // the flag stays true.
        if (!mIsInited) {
            // 初始化Native环境
            nativeInit();
            mIsInited = true;
        } else {
            Logger.d(TAG, "[init] Real3dDataDriver has Inited");
        }


    }

    /**
     * 设置线路
     * @param route 线路数据
     */
    public void newRouteTakenWithNaviInfo(Real3dRoute route) {
        // Every event method starts with this guard, so events sent before Real3d.init are
        // dropped, not queued.
        if (!mIsInited) {
            Logger.w(TAG, "[newRouteTakenWithNaviInfo] UNINITAILIZED");
            return;
        }
        Logger.i(TAG, "[newRouteTakenWithNaviInfo]");
        // Unpacks the route into its point count, its per-link arrays and its shape-point
        // coordinates, so native code receives plain arrays. mRouteBase is left as it was, so
        // tiUpdated still compares against the route last set through newRouteTakenWithBase.
        nativeNewRouteTakenWithNaviData(route.getTotalPointNum(),
                route.getLinkIds(),
                route.getLinkDirs(),
                route.getLinkLengths(),
                route.getLinkShapePointNums(),
                route.getPointX(),
                route.getPointY(),
                route.getVersionCode(),
                route.getIsOnline());
    }


    /**
     * 设置线路
     * @param route 线路
     */
    public void newRouteTakenWithBase(RouteBase route) {
        if (!mIsInited) {
            Logger.d(TAG, "[newRouteTakenWithBase] UNINITAILIZED");
            return;
        }
        Logger.i(2, TAG, "[newRouteTakenWithBase] routeBase:" + route);
        // Stored before the native call so that a later tiUpdated can recognise this route.
        mRouteBase = route.getRouteBase();
        nativeNewRouteTakenWithBase(route.getRouteBase());
    }

    /**
     * 导航开始
     */
    public void naviBegan() {
        if (!mIsInited) {
            Logger.d(TAG, "[naviBegan] UNINITAILIZED");
            return;
        }
        Logger.i(2, TAG, "[naviBegan]");
        nativeNaviBegan();
    }

    /**
     *导航结束
     */
    public void naviEnded() {
        if (!mIsInited) {
            Logger.d(TAG, "[naviEnded] UNINITAILIZED");
            return;
        }
        Logger.i(2, TAG, "[naviEnded]");
        nativeNaviEnded();
    }

    /**
     * 移除线路
     */
    public void routeRemoved() {
        if (!mIsInited) {
            Logger.d(TAG, "[routeRemoved] UNINITAILIZED");
            return;
        }
        Logger.i(2, TAG, "[routeRemoved]");
        // Cleared so that a tiUpdated call naming the removed route is no longer forwarded.
        mRouteBase = 0;
        nativeRouteRemoved();
    }

    /**
     * 模拟导航暂停
     */
    public void simNaviPaused() {
        if (!mIsInited) {
            Logger.d(TAG, "[simNaviPaused] UNINITAILIZED");
            return;
        }
        Logger.i(2, TAG, "[simNaviPaused]");
        nativeSimNaviPaused();
    }

    /**
     * 模拟导航重置
     */
    public void simNaviReset() {
        if (!mIsInited) {
            Logger.d(TAG, "[simNaviReset] UNINITAILIZED");
            return;
        }
        Logger.i(2, TAG, "[simNaviReset]");
        nativeSimNaviReset();
    }


    /**
     * 即将开始重路径
     */
    public void rerouteWillBegin() {
        if (!mIsInited) {
            Logger.d(TAG, "[rerouteWillBegin] UNINITAILIZED");
            return;
        }
        Logger.i(2, TAG, "[rerouteWillBegin]");
        nativeRerouteWillBegin();
    }


    /**
     * TI更新，仅对当前线路生效
     */
    public void tiUpdated(RouteBase route) {
        if (!mIsInited) {
            Logger.d(TAG, "[tiUpdated] UNINITAILIZED");
            return;
        }
        Logger.i(2, TAG, "[tiUpdated]");
        // Forwards only when the given route is the current one; for example, with mRouteBase 5,
        // an update for a route whose handle is 7 is ignored. A null route throws here.
        if(mRouteBase == route.getRouteBase()) {
            nativeTiUpdated();
        }
    }


    public void carPositionChanged(NdsPoint position , float angle, int kSatelliteNum) {
        if (!mIsInited) {
            Logger.d(TAG, "[carPositionChanged] UNINITAILIZED");
            return;
        }
        Logger.i(2, TAG, "[carPositionChanged]");
        // Passes the NDS x and y of the position, the heading angle and the satellite count
        // straight to native code.
        nativeCarPositionChanged(position.x,
                position.y,
                angle,
                kSatelliteNum);
    }

    public void carPositionChanged(PointD position , float angle, int kSatelliteNum) {
        if (!mIsInited) {
            Logger.d(TAG, "[carPositionChanged] UNINITAILIZED");
            return;
        }
        Logger.i(2, TAG, "[carPositionChanged]");
        // Converts the PointD with the NdsPoint constructor, then sends the same values as the
        // NdsPoint overload.
        NdsPoint ndsPoint = new NdsPoint(position);
        nativeCarPositionChanged(ndsPoint.x,
                ndsPoint.y,
                angle,
                kSatelliteNum);
    }

    //---------------native方法------------------------

    /**
     * 真三维数据驱动初始化
     */
    private static native void nativeInit();


    /**
     * 新的导航数据
     *
     * @param totalPointNum   总点数
     * @param linkIds         LinkId集合
     * @param linkDirs        Link方向
     * @param linkLengths     Link长度
     * @param linkShapeNums   Link点数
     * @param linksPointX     x
     * @param linksPointY     y
     * @param versionCode     版本号
     * @param isOnline        是否在线
     */
    private static native void nativeNewRouteTakenWithNaviData(int totalPointNum, long[] linkIds,
                                                               boolean[] linkDirs, int[] linkLengths,
                                                               int[] linkShapeNums,
                                                               int[] linksPointX,
                                                               int[] linksPointY,
                                                               String versionCode,
                                                               boolean isOnline);
    /**
     * 新的导航数据
     *
     * @param hRouteBase      线路句柄
     */
    private static native void nativeNewRouteTakenWithBase(long hRouteBase);

    /**
     * 导航开始
     */
    private static native void nativeNaviBegan();

    /**
     * 导航结束
     */
    private static native void nativeNaviEnded();

    /**
     * 移除已经存在的线路
     */
    private static native void nativeRouteRemoved();

    /**
     * 模拟导航暂停
     */
    private static native void nativeSimNaviPaused();

    /**
     * 模拟导航重置
     */
    private static native void nativeSimNaviReset();

    /**
     * 开始重路径
     */
    private static native void nativeRerouteWillBegin();

    /**
     * TI已更新
     */
    private static native void nativeTiUpdated();


    /**
     * 位置更新
     *
     * @param nodeID      NDS x坐标
     * @param offsetLevel NDS y坐标
     * @param direction   方向
     * @param sateNum     卫星数
     */
    private static native void nativeCarPositionChanged(int nodeID, int offsetLevel, float direction, int sateNum);

    /**
     * Holder
     */
    private static class SingletonHolder {
        public static Real3dDataDriver instance = new Real3dDataDriver();
    }
}
