/*
 * Immutable latitude and longitude pair in degrees with value equality, so it can serve as a hash
 * key.
 */
package com.talrirex.minenavi.poiquery;

/**
 * 经纬度点：纬度和经度，单位为度。
 */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLonPoint)) {
            return false;
        }
        LatLonPoint other = (LatLonPoint) o;
        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
        // which matches Double.hashCode and keeps equal points hashing alike.
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Latitude is weighted by 31, so swapped coordinates generally hash differently.
        return 31 * Double.valueOf(latitude).hashCode() + Double.valueOf(longitude).hashCode();
    }

    @Override
    public String toString() {
        // Prints as "lat,lon" with no space and no rounding; for example, 39.9 and 116.4 give
        // "39.9,116.4".
        return latitude + "," + longitude;
    }
}
