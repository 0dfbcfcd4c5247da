/*
 * Wraps an ImplVisibleRegion holding four corner points (near and far, left and right) plus a
 * LatLngBounds. Each getter wraps the impl's field in a new LatLng or LatLngBounds on every call.
 * equals and toString work through those fresh wrappers, while hashCode and parcel writing go to
 * the impl.
 */
package com.talrirex.lantario.geometry;

import android.os.Parcel;

import com.lantario.minemapsdk.geometry.ImplVisibleRegion;

public class VisibleRegion {

    private ImplVisibleRegion impl;

    /**
     * Each call returns a new wrapper, so two calls are never ==. The wrapper stores the impl's
     * point itself, so setters on it change this region.
     */
    public final LatLng getFarLeft() {
       return new LatLng(impl.farLeft);
    }

    public final LatLng getFarRight() {
        return new LatLng(impl.farRight);
    }

    public final LatLng getNearLeft() {
        return new LatLng(impl.nearLeft);
    }

    public final LatLng getNearRight() {
        return new LatLng(impl.nearRight);
    }

    public final LatLngBounds getLatLngBounds() {
        return new LatLngBounds(impl.implLatLngBounds);
    }

    public VisibleRegion(ImplVisibleRegion impl) {
        this.impl = impl;
    }

    /**
     * A null argument throws NullPointerException when getImpl is called on it.
     */
    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight,
                         LatLngBounds latLngBounds) {
        this.impl = new ImplVisibleRegion(nearLeft.getImpl(),nearRight.getImpl(),farLeft.getImpl(),farRight.getImpl(),
                latLngBounds.getImpl());
    }

    /**
     * The type check runs first, so null returns false. Corners are compared with LatLng.equals,
     * which delegates to the impls. Bounds are compared with LatLngBounds.equals, which checks the
     * four edge values with ==.
     */
    public boolean equals(Object o) {
      if (!(o instanceof VisibleRegion)) {
            return false;
        }

        if (o == this) {
            return true;
        }

        VisibleRegion other = (VisibleRegion) o;

        return getFarLeft().equals(other.getFarLeft())
                && getFarRight().equals(other.getFarRight()) &&
                getNearLeft().equals(other.getNearLeft())
                && getNearRight().equals(other.getNearRight())
                && getLatLngBounds().equals(other.getLatLngBounds());

    }

    public String toString() {
        return "[farLeft [" + getFarLeft() +
                "], farRight [" + getFarRight() +
                "], nearLeft [" + getNearLeft() +
                "], nearRight [" + getNearRight() +
                "], latLngBounds [" + getLatLngBounds() + "]]";
    }

    public int hashCode() {
        return impl.hashCode();
    }

    public int describeContents() {
        return impl.describeContents();
    }

    public void writeToParcel(Parcel dest, int flags) {
        impl.writeToParcel(dest, flags);
    }
}
