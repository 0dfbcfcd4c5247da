/*
 * Wraps an ImplLatLngSpan holding a latitude span and a longitude span. Getters, setters, parcel
 * writing and hashCode all forward to the impl.
 */
package com.talrirex.lantario.geometry;

import android.os.Parcel;

import com.lantario.minemapsdk.geometry.ImplLatLngSpan;

public class LatLngSpan {

    private ImplLatLngSpan impl;

    public LatLngSpan(double latitudeSpan, double longitudeSpan) {
        this.impl=new ImplLatLngSpan(latitudeSpan,longitudeSpan);
    }

    public double getLatitudeSpan() {
        return impl.getLatitudeSpan();
    }

    public void setLatitudeSpan(double latitudeSpan) {
        impl.setLatitudeSpan(latitudeSpan);
    }

    public double getLongitudeSpan() {
        return impl.getLongitudeSpan();
    }

    public void setLongitudeSpan(double longitudeSpan) {
        impl.setLongitudeSpan(longitudeSpan);
    }

    /**
     * Compares both spans with ==, so values must match exactly: NaN spans are never equal, and
     * 0.0 equals -0.0.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof LatLngSpan) {
            LatLngSpan that = (LatLngSpan) object;
            return ((this.getLongitudeSpan() == that.getLongitudeSpan()) && (this.getLatitudeSpan() == that.getLatitudeSpan()));
        }
        return false;
    }

    public void writeToParcel(Parcel out, int flags) {
        impl.writeToParcel(out,flags);
    }

    /**
     * Always reports no special contents, without asking the impl.
     */
    public int describeContents() {
        return 0;
    }

    public int hashCode() {
        return impl.hashCode();
    }

}
