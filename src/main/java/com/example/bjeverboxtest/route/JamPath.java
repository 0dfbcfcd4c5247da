/*
 * Turns a navigation route into drawable traffic segments. convertRouteBaseToJamPath walks each
 * traffic segment of a RouteBase, reads the segment's status code and fine points, and wraps them
 * in a JamPath holding a LatLng list plus that code.
 */
package com.example.bjeverboxtest.route;

import android.graphics.Point;

import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.minenavi.navi.RouteBase;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 用于承载路线带路况显示数据
 */
public class JamPath {


    /**
     * path点集合
     */
    public List<LatLng> paths;
    /**
     * 路况状态，参考TmcStatus.java
     */
    public int tmcStatus;

    public JamPath() {
    }

    /**
     * The given list is stored by reference, so later changes by the caller show up in this
     * object.
     */
    public JamPath(List<LatLng> paths, int tmcStatus) {
        this.paths = paths;
        this.tmcStatus = tmcStatus;
    }

    /**
     * Returns an empty list, never null, when routeBase is null. Otherwise it returns one JamPath
     * per segment, in segment order.
     */
    public static List<JamPath> convertRouteBaseToJamPath(RouteBase routeBase) {
        List<JamPath> jamPaths = new ArrayList<>();
        if (null == routeBase) {
            return jamPaths;
        }

        /**
         * 获取路线上路况条数
         */
        int segmentNum = routeBase.getSegmentNumber();

        for (int i = 0; i < segmentNum; i++) {
            JamPath jamPath = new JamPath();
            List<LatLng> latLngs = new ArrayList<>();
            /**
             * 获取当前一段路况的状态
             */
            int tmcStatus = routeBase.getSegmentTmc(i);
            jamPath.tmcStatus = tmcStatus;

            /**
             * 获取当前一段路况的点集合，坐标为经纬度乘以100000
             */
            Point[] points = routeBase.getSegmentFinePoints(i);
            for (Point point : points) {
                // Fine points hold degrees times 100000, with x as longitude and y as latitude.
                // For example x=11639742, y=3990922 gives LatLng(39.90922, 116.39742). Dividing by
                // 100000.0 keeps the decimals that integer division would drop.
                LatLng latLng = new LatLng(point.y / 100000.0, point.x / 100000.0);
                latLngs.add(latLng);
            }

            jamPath.paths = latLngs;
            jamPaths.add(jamPath);
        }

        return jamPaths;
    }

}
