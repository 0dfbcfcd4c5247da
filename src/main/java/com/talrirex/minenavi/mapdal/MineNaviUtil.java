package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

/**
 * Geometry on the engine's integer points (degrees times 100000, x longitude and y latitude).
 */
public final class MineNaviUtil {
    private static final double EARTH_RADIUS = 6378137.0;
    /** Metres of one degree along the equator. */
    private static final double METERS_PER_DEGREE = 2 * Math.PI * EARTH_RADIUS / 360.0;
    private static final double GCJ_A = 6378245.0;
    private static final double GCJ_EE = 0.00669342162296594323;

    private MineNaviUtil() {
    }

    /**
     * Great-circle distance in whole metres.
     */
    public static int distance(Point from, Point to) {
        double lat1 = Math.toRadians(from.y / 100000.0);
        double lat2 = Math.toRadians(to.y / 100000.0);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians((to.x - from.x) / 100000.0);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) Math.round(2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /**
     * A length in metres as NDS units, measured along the equator.
     */
    public static float len2NdsLen(float meters) {
        return (float) (meters / METERS_PER_DEGREE * NdsPoint.UNITS_PER_DEGREE);
    }

    /**
     * The state of the engine's base data; 0 while none is installed, which is so in this build.
     */
    public static int getBaseDataState() {
        return 0;
    }

    /**
     * Shifts a WGS84 point into GCJ02. Points outside China are returned unchanged.
     */
    public static Point encryptPoint(Point point) {
        double lon = point.x / 100000.0;
        double lat = point.y / 100000.0;
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new Point(point);
        }
        double x = lon - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = Math.toRadians(lat);
        double magic = 1 - GCJ_EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((GCJ_A * (1 - GCJ_EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (GCJ_A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new Point((int) Math.round((lon + dLon) * 100000), (int) Math.round((lat + dLat) * 100000));
    }
}
