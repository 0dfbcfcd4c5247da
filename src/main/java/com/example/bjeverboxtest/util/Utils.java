/*
 * Keeps one shared route search set up with fixed RouteParams and turns its outcomes into a
 * callback or a toast. start builds Points, longitude first, from the two coordinates and runs the
 * search. Route later calls onRoute or onError on this object. setRoteDuration must be called
 * before a success arrives, because onRoute calls the listener without a check.
 */
package com.example.bjeverboxtest.util;

import com.example.baselibrary.util.ToastUtils;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.map.LantaRio;
import com.lantario.base.Point;
import com.lantario.query.Route;
import com.lantario.query.RouteParams;
import com.lantario.query.bean.RouteItem;

/**
 * Route planning over the LantaRio route search; reports the first route's duration through
 * RoteCallDuration.
 */
public class Utils implements Route.Listener {

    public RoteCallDuration roteCallDuration;

    private LantaRio mLantaRio;

    private Route mRoute;

    /**
     * Shared instance, created on the first getInstant call.
     */
    private static Utils utils;

    private Utils(LantaRio lantaRio) {
        mLantaRio = lantaRio;
        initSearch();
    }



    /**
     * Later calls return the first instance and ignore their lantaRio argument.
     */
    public static Utils getInstant(LantaRio lantaRio){
        if (utils == null) {
            utils = new Utils(lantaRio);
        }
        return utils;
    }

    /**
     * The numeric settings go to RouteParams as they are; Route receives this object as its
     * listener, so outcomes come back to onRoute and onError.
     */
    private void initSearch() {
        RouteParams params = new RouteParams();
        params.shpFlag = 10487;
        params.costModel = 16;
        params.vehicleSpeed = 80;
        params.numAlt = 1;
        params.criteria = 0;
        params.source = 1;
        params.traffic = 1;
        mRoute = new Route(this, params, null);
    }

    /**
     * 开始路径规划
     */
    public void start(LatLng wayPoint, LatLng endPoint) {
        // The first argument becomes the search's first Point and the second argument its second;
        // Point takes longitude before latitude.
        Point NewendPoint = new Point(wayPoint.getLongitude(), wayPoint.getLatitude());
        Point wayPoin = new Point(endPoint.getLongitude(), endPoint.getLatitude());
        // If the Route holds no params, initSearch builds a fresh Route before starting.
        if (mRoute.getmRouteParams() != null) {
            mRoute.start(NewendPoint, wayPoin);
        } else {
            initSearch();
            mRoute.start(NewendPoint, wayPoin);
        }
    }

    public void clearLine() {
        mRoute.cleanUp();
    }

    /**
     * Starts with ready Points and skips the params check done by the LatLng overload.
     */
    public void start(Point NewendPoint, Point wayPoin) {
        mRoute.start(NewendPoint, wayPoin);
    }

    @Override
    public void onRoute(int i, Object result) {
        switch (i) {
            case 1:
                // Only outcome 1 with at least one route reports anything; other codes, or zero
                // routes, are ignored.
                if (mRoute.getRouteNum() > 0) {
                    RouteItem.Duration duration = mRoute.getRouteByIndex(0).getDuration();
                    roteCallDuration.callDuration(duration.getDuration());
                }
                break;
        }
    }

    @Override
    public void onError(int i, Object result) {
        // Codes other than 1, 2, 4 and 5 show nothing; code 4 shows the Route's own error text.
        switch (i) {
            case 1:
                ToastUtils.custom("无搜索结果！");
                break;
            case 2:
                ToastUtils.custom("网络错误！");
                break;
            case 4:
                ToastUtils.custom(mRoute.getErrorMsg());
                break;
            case 5:
                ToastUtils.custom("其它错误！");
                break;
        }
    }

    public void setRoteDuration(RoteCallDuration roteDuration) {
        roteCallDuration = roteDuration;
    }

    public interface RoteCallDuration {
         void callDuration(String s);
    }
}
