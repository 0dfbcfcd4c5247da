// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): how the my-location dot is drawn; kept as given.
package com.amap.api.maps.model;

public class MyLocationStyle {
    /**
     * Only the LOCATE type is defined here; the real class also has show-only, follow and rotate
     * types.
     */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int myLocationType = LOCATION_TYPE_LOCATE;
    private long interval = 1000;
    private int strokeColor;
    private int radiusFillColor;
    private boolean showMyLocation = true;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }
}
