package com.lantario.minemapsdk.geometry;

import android.os.Parcel;

/** Stand-in for the map renderer SDK's lat/lng span value type (the renderer can't be had). */
public class ImplLatLngSpan {

    private double latitudeSpan;
    private double longitudeSpan;

    public ImplLatLngSpan(double latitudeSpan, double longitudeSpan) {
        this.latitudeSpan = latitudeSpan;
        this.longitudeSpan = longitudeSpan;
    }

    public double getLatitudeSpan() {
        return latitudeSpan;
    }

    public void setLatitudeSpan(double latitudeSpan) {
        this.latitudeSpan = latitudeSpan;
    }

    public double getLongitudeSpan() {
        return longitudeSpan;
    }

    public void setLongitudeSpan(double longitudeSpan) {
        this.longitudeSpan = longitudeSpan;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitudeSpan);
        out.writeDouble(longitudeSpan);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImplLatLngSpan && ((ImplLatLngSpan) o).latitudeSpan == latitudeSpan
                && ((ImplLatLngSpan) o).longitudeSpan == longitudeSpan;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(latitudeSpan);
        int result = (int) (bits ^ (bits >>> 32));
        bits = Double.doubleToLongBits(longitudeSpan);
        return 31 * result + (int) (bits ^ (bits >>> 32));
    }
}
