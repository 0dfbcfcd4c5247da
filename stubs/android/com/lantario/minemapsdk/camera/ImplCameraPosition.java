package com.lantario.minemapsdk.camera;

import com.lantario.minemapsdk.geometry.ImplLatLng;

/**
 * Stand-in for the map renderer SDK's camera position value type (the renderer can't be had):
 * target, zoom, tilt and bearing. A value of -1 (or a null target) means "not given": a camera
 * update keeps the map's current value for it.
 */
public final class ImplCameraPosition {

    public final ImplLatLng target;
    public final double zoom;
    public final double tilt;
    public final double bearing;

    public ImplCameraPosition(ImplLatLng target, double zoom, double tilt, double bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    /** This position with every value it does not give taken from current. */
    public ImplCameraPosition over(ImplCameraPosition current) {
        return new ImplCameraPosition(target != null ? target : current.target, zoom != -1 ? zoom : current.zoom,
                tilt != -1 ? tilt : current.tilt, bearing != -1 ? bearing : current.bearing);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImplCameraPosition)) {
            return false;
        }
        ImplCameraPosition other = (ImplCameraPosition) o;
        return (target == null ? other.target == null : target.equals(other.target)) && zoom == other.zoom
                && tilt == other.tilt && bearing == other.bearing;
    }

    @Override
    public int hashCode() {
        return (target == null ? 0 : target.hashCode()) * 31 + Double.valueOf(zoom + 7 * tilt + 13 * bearing).hashCode();
    }

    @Override
    public String toString() {
        return "Target: " + target + ", Zoom:" + zoom + ", Bearing:" + bearing + ", Tilt:" + tilt;
    }
}
