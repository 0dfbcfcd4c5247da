package com.talrirex.minenavi.map;

/**
 * The gesture settings of a MapView; all gestures are on.
 */
public class UiSettings {

    public UiSettings(MapView mapView) {
    }

    public boolean isAllGesturesEnabled() {
        return true;
    }
}
