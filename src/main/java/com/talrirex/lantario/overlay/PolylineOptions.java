package com.talrirex.lantario.overlay;

import android.os.Parcel;

import com.talrirex.lantario.geometry.LatLng;
import com.lantario.minemapsdk.annotations.ImplPolylineOptions;
import com.lantario.minemapsdk.geometry.ImplLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Final, deprecated wrapper over ImplPolylineOptions. All setters forward to it and return this
 * for chaining.
 */
@Deprecated
public final class PolylineOptions {

    private ImplPolylineOptions impl;

    public PolylineOptions() {
        impl = new ImplPolylineOptions();
    }

    /**
     * Get the polyline options impl.
     *
     * @return the polyline option impl.
     */
    public ImplPolylineOptions getImpl() {
        return impl;
    }

    /**
     * Get the polyline
     */
    public Polyline getPolyline() {
        // Wraps the impl's ImplPolyline in a new Polyline on every call.
        return new Polyline(impl.getImplPolyline());
    }

    /**
     * Add a vertex to the polyline being constructed. The path starts out empty and vertices are
     * added in the order given.
     *
     * @param point A {@link LatLng} vertex for the polyline to be constructed.
     */
    public PolylineOptions add(LatLng point) {
        impl.add(point.getImpl());
        return this;
    }

    /**
     * The varargs are copied into a list and routed through addAll, so every vertex passes through
     * add(LatLng). Zero arguments add nothing.
     */
    public PolylineOptions add(LatLng... points) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < points.length; i++) {
            latLngs.add(points[i]);
        }
        addAll(latLngs);
        return this;
    }

    /**
     * Add some vertices to the polyline being constructed. The path starts out empty and vertices are
     * added in the order given.
     *
     * @param points Iterable containing the {@link LatLng} vertices of the polyline.
     */
    public PolylineOptions addAll(Iterable<LatLng> points) {
        // Appends to the existing path rather than replacing it.
        for (LatLng point : points) {
            add(point);
        }
        return this;
    }

    /**
     * Sets the opacity of the polyline on the range 0 to 1.
     *
     * @param alpha A floating parameter defining the polyline opacity on the range 0 to 1.
     */
    public PolylineOptions alpha(float alpha) {
        impl.alpha(alpha);
        return this;
    }

    /**
     * Return the alpha value currently assigned to the polyline.
     */
    public float getAlpha() {
        return impl.getAlpha();
    }

    /**
     * Sets the ARGB color value of the polyline.
     */
    public PolylineOptions color(int color) {
        impl.color(color);
        return this;
    }

    /**
     * Return the ARGB color currently assigned to the polyline.
     */
    public int getColor() {
        return impl.getColor();
    }

    /**
     * Sets the width of the polyline in pixels.
     *
     * @param width The width of the polyline in pixels.
     */
    public PolylineOptions width(float width) {
        impl.width(width);
        return this;
    }

    /**
     * Return the width of the polyline in pixels.
     */
    public float getWidth() {
        return impl.getWidth();
    }

    /**
     * Get the list of the polyline's vertices. Note that modifying the returned list does not affect
     * the geometry of the polyline. Instead, use {@link PolylineOptions#add(LatLng)} or
     * {@link PolylineOptions#addAll(Iterable)}.
     */
    public List<LatLng> getPoints() {
        List<LatLng> latLngs = new ArrayList<>();
        for (ImplLatLng latLng : impl.getPoints()) {
            // Each ImplLatLng is rewrapped in a new LatLng.
            latLngs.add(new LatLng(latLng));
        }
        return latLngs;
    }

    /**
     * This class does not implement Parcelable. These two methods only forward, so what gets
     * written is the impl's state.
     */
    public int describeContents() {
        return impl.describeContents();
    }

    public void writeToParcel(Parcel out, int flags) {
        impl.writeToParcel(out, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PolylineOptions that = (PolylineOptions) o;

        // Float.compare is used so NaN matches NaN and 0.0 differs from -0.0.
        if (Float.compare(that.getAlpha(), getAlpha()) != 0) {
            return false;
        }
        if (getColor() != that.getColor()) {
            return false;
        }
        if (Float.compare(that.getWidth(), getWidth()) != 0) {
            return false;
        }
        // getPoints never returns null, so points are compared element by element.
        return getPoints() != null ? getPoints().equals(that.getPoints()) : that.getPoints() == null;
    }

    @Override
    public int hashCode() {
        // The hash is delegated to the impl rather than built from the compared fields.
        return impl.hashCode();
    }
}
