package com.lantario.minemapsdk.maps;

import android.content.Context;

/** Stand-in for the older renderer API's map view (the renderer can't be had). */
public class MapView extends ImplMapView {

    public MapView(Context context) {
        super(context);
    }

    public void setReloadSource(String sourceId) {
    }
}
