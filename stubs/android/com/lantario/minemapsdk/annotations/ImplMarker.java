/*
 * Marker built from ImplMarkerOptions' position, title, snippet and icon; showInfoWindow creates
 * one ImplInfoWindow on the first call and reuses it, and hideInfoWindow only clears the shown
 * flag when none exists.
 */
package com.lantario.minemapsdk.annotations;

import com.lantario.minemapsdk.geometry.ImplLatLng;
import com.lantario.minemapsdk.maps.ImplLantaRio;
import com.lantario.minemapsdk.maps.ImplMapView;

/** Stand-in for the map renderer SDK's marker: keeps its position, texts, icon and info window. */
public class ImplMarker extends ImplAnnotation {

    private ImplLatLng position;
    private String title;
    private String snippet;
    private String info;
    private ImplIcon icon;
    private ImplInfoWindow infoWindow;
    private boolean infoWindowShown;

    public ImplMarker(ImplMarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    public ImplLatLng getPosition() {
        return position;
    }

    public void setPosition(ImplLatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ImplIcon getImplIcon() {
        return icon;
    }

    public void setImplIcon(ImplIcon icon) {
        this.icon = icon;
    }

    public ImplInfoWindow getImplInfoWindow() {
        return infoWindow;
    }

    public ImplInfoWindow showInfoWindow(ImplLantaRio map, ImplMapView mapView) {
        if (infoWindow == null) {
            infoWindow = new ImplInfoWindow(mapView, 0, map);
        }
        infoWindow.open(mapView, this, position, 0, 0);
        infoWindowShown = true;
        return infoWindow;
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            infoWindow.close();
        }
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
