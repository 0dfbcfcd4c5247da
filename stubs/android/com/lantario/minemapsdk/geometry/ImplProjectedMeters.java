package com.lantario.minemapsdk.geometry;

import android.os.Parcel;

/** Stand-in for the map renderer SDK's projected-metres value type (the renderer can't be had). */
public class ImplProjectedMeters {

    private final double northing;
    private final double easting;

    public ImplProjectedMeters(double northing, double easting) {
        this.northing = northing;
        this.easting = easting;
    }

    public ImplProjectedMeters(ImplProjectedMeters other) {
        this(other.northing, other.easting);
    }

    public double getNorthing() {
        return northing;
    }

    public double getEasting() {
        return easting;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(northing);
        out.writeDouble(easting);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImplProjectedMeters && ((ImplProjectedMeters) o).northing == northing
                && ((ImplProjectedMeters) o).easting == easting;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(easting);
        int result = (int) (bits ^ (bits >>> 32));
        bits = Double.doubleToLongBits(northing);
        return 31 * result + (int) (bits ^ (bits >>> 32));
    }
}
