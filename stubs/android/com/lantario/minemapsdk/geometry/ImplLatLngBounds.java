package com.lantario.minemapsdk.geometry;

/**
 * Stand-in for the map renderer SDK's lat/lng bounds value type (the renderer can't be had): north,
 * east, south and west edges, with centre and spans computed for real.
 */
public class ImplLatLngBounds {

    private final double latitudeNorth;
    private final double longitudeEast;
    private final double latitudeSouth;
    private final double longitudeWest;

    ImplLatLngBounds(double northLatitude, double eastLongitude, double southLatitude, double westLongitude) {
        this.latitudeNorth = northLatitude;
        this.longitudeEast = eastLongitude;
        this.latitudeSouth = southLatitude;
        this.longitudeWest = westLongitude;
    }

    public static ImplLatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
        if (Double.isNaN(latNorth) || Double.isNaN(latSouth) || Double.isNaN(lonEast) || Double.isNaN(lonWest)) {
            throw new IllegalArgumentException("bounds must not contain NaN");
        }
        if (latNorth > 90 || latNorth < -90 || latSouth > 90 || latSouth < -90) {
            throw new IllegalArgumentException("latitude must be between -90 and 90");
        }
        if (latNorth < latSouth) {
            throw new IllegalArgumentException("latNorth cannot be less than latSouth");
        }
        return new ImplLatLngBounds(latNorth, lonEast, latSouth, lonWest);
    }

    public ImplLatLng getCenter() {
        double lon = (longitudeEast + longitudeWest) / 2;
        if (longitudeEast < longitudeWest) {
            lon = ImplLatLng.wrap(lon + 180, -180, 180);
        }
        return new ImplLatLng((latitudeNorth + latitudeSouth) / 2, lon);
    }

    public double getLatNorth() {
        return latitudeNorth;
    }

    public double getLatSouth() {
        return latitudeSouth;
    }

    public double getLonEast() {
        return longitudeEast;
    }

    public double getLonWest() {
        return longitudeWest;
    }

    public double getLatitudeSpan() {
        return Math.abs(latitudeNorth - latitudeSouth);
    }

    public double getLongitudeSpan() {
        double span = Math.abs(longitudeEast - longitudeWest);
        return longitudeEast >= longitudeWest ? span : 360 - span;
    }

    public boolean isEmptySpan() {
        return getLongitudeSpan() == 0.0 || getLatitudeSpan() == 0.0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImplLatLngBounds)) {
            return false;
        }
        ImplLatLngBounds other = (ImplLatLngBounds) o;
        return latitudeNorth == other.latitudeNorth && latitudeSouth == other.latitudeSouth
                && longitudeEast == other.longitudeEast && longitudeWest == other.longitudeWest;
    }

    @Override
    public int hashCode() {
        return (int) ((latitudeNorth + 90) + ((latitudeSouth + 90) * 1000) + ((longitudeEast + 180) * 1000000)
                + ((longitudeWest + 180) * 1000000000));
    }
}
