package com.lantario.minemapsdk.geometry;

/** Stand-in for the older renderer API's lat/lng value type (the renderer can't be had). */
public class LatLng {

    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
