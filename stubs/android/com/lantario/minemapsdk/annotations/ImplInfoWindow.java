package com.lantario.minemapsdk.annotations;

import android.view.LayoutInflater;
import android.view.View;

import com.lantario.minemapsdk.geometry.ImplLatLng;
import com.lantario.minemapsdk.maps.ImplLantaRio;
import com.lantario.minemapsdk.maps.ImplMapView;

/** Stand-in for the map renderer SDK's info window: a view bound to a marker, shown or not. */
public class ImplInfoWindow {

    private final View view;
    private final ImplLantaRio map;
    private ImplMarker boundMarker;
    private boolean visible;

    public ImplInfoWindow(ImplMapView mapView, int layoutResId, ImplLantaRio map) {
        this(layoutResId == 0 ? new View(mapView.getContext())
                : LayoutInflater.from(mapView.getContext()).inflate(layoutResId, mapView, false), map);
    }

    public ImplInfoWindow(View view, ImplLantaRio map) {
        this.view = view;
        this.map = map;
    }

    /**
     * This stub ignores the map view, position and offsets, and only records the marker and
     * visibility; the SDK's info window is shown on the map.
     */
    public ImplInfoWindow open(ImplMapView mapView, ImplMarker marker, ImplLatLng position, int offsetX, int offsetY) {
        boundMarker = marker;
        visible = true;
        return this;
    }

    public ImplInfoWindow close() {
        visible = false;
        return this;
    }

    public void adaptDefaultMarker(ImplMarker marker, ImplLantaRio map, ImplMapView mapView) {
        boundMarker = marker;
    }

    public void setBoundMarker(ImplMarker marker) {
        boundMarker = marker;
    }

    public ImplMarker getBoundMarker() {
        return boundMarker;
    }

    public boolean isVisible() {
        return visible;
    }

    public void update() {
    }

    public View getView() {
        return view;
    }
}
