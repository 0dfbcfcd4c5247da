package com.talrirex.minenavi.map;

/**
 * The gesture settings of a MapView; all gestures are on.
 */
public class UiSettings {
    private final MapView mMapView;

    public UiSettings(MapView mapView) {
        mMapView = mapView;
    }

    public boolean isAllGesturesEnabled() {
        return true;
    }
}
