package com.lantario.minemapsdk.geometry;

import android.location.Location;
import android.os.Parcel;

/**
 * Stand-in for the map renderer SDK's lat/lng value type (the renderer can't be had): a plain value
 * that computes for real (wrapping, great-circle distance).
 */
public class ImplLatLng {

    /** Mean earth radius in metres used for distances. */
    public static final double EARTH_RADIUS = 6371008.8;

    private double latitude;
    private double longitude;
    private double altitude;

    public ImplLatLng() {
    }

    public ImplLatLng(double latitude, double longitude) {
        this(latitude, longitude, 0.0);
    }

    public ImplLatLng(double latitude, double longitude, double altitude) {
        setLatitude(latitude);
        setLongitude(longitude);
        this.altitude = altitude;
    }

    public ImplLatLng(Location location) {
        this(location.getLatitude(), location.getLongitude(), location.getAltitude());
    }

    /** Wraps value into the range [min, max). */
    public static double wrap(double value, double min, double max) {
        double delta = max - min;
        if (Double.isInfinite(delta)) {
            return value;
        }
        double firstMod = (value - min) % delta;
        double secondMod = (firstMod + delta) % delta;
        return secondMod + min;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        if (Double.isNaN(latitude) || latitude > 90.0 || latitude < -90.0) {
            throw new IllegalArgumentException("latitude must be between -90 and 90");
        }
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        if (Double.isNaN(longitude) || Double.isInfinite(longitude)) {
            throw new IllegalArgumentException("longitude must not be NaN or infinite");
        }
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    /** Great-circle distance in metres (haversine). */
    public double distanceTo(ImplLatLng other) {
        if (latitude == other.latitude && longitude == other.longitude) {
            return 0;
        }
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(other.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(other.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeDouble(altitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImplLatLng)) {
            return false;
        }
        ImplLatLng other = (ImplLatLng) o;
        return Double.compare(other.altitude, altitude) == 0 && Double.compare(other.latitude, latitude) == 0
                && Double.compare(other.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(latitude);
        int result = (int) (bits ^ (bits >>> 32));
        bits = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (bits ^ (bits >>> 32));
        bits = Double.doubleToLongBits(altitude);
        return 31 * result + (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "LatLng [latitude=" + latitude + ", longitude=" + longitude + ", altitude=" + altitude + "]";
    }
}
