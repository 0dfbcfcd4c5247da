package com.talrirex.lantario.overlay;

import com.talrirex.lantario.geometry.LatLng;
import com.lantario.minemapsdk.annotations.ImplPolyline;
import com.lantario.minemapsdk.geometry.ImplLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Deprecated wrapper around an ImplPolyline. Every getter and setter forwards to it.
 */
@Deprecated
public class Polyline {
    private ImplPolyline impl;

    /**
     * Package-private. It creates a fresh impl, while the public constructor adopts an existing
     * one, as PolylineOptions.getPolyline does.
     */
    Polyline() {
        impl = new ImplPolyline();
    }

    public Polyline(ImplPolyline mImpl) {
        impl = mImpl;
    }

    /**
     * Get the polyline impl.
     *
     * @return the polyline impl.
     */
    public ImplPolyline getImpl() {
        return impl;
    }

    public long getId() {
        return impl.getId();
    }

    public int getColor() {
        return impl.getColor();
    }

    /**
     * Sets the width of the polyline in pixels.
     *
     * @param width The width of the polyline in pixels.
     */
    public void setWidth(float width) {
        impl.setWidth(width);
    }

    /**
     * Returns the width of the polyline in screen pixels.
     *
     * @return The width of the polyline in screen pixels.
     */
    public float getWidth() {
        return impl.getWidth();
    }

    /**
     * Sets the ARGB color value of the polyline.
     */
    public void setColor(int color) {
        impl.setColor(color);
    }

    @Override
    public boolean equals(Object o) {
        return impl.equals(o instanceof Polyline ? ((Polyline) o).impl : o);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    /**
     * Sets a list of {@link LatLng} to define the Polyline geometry.
     *
     * @param points List of points defining the line geometry.
     */
    public void setPoints(List<LatLng> points) {
        // Replaces the whole geometry with the converted list. A null element throws before the
        // impl is touched.
        List<ImplLatLng> implLatLngs = new ArrayList<>();
        for (LatLng latLng : points) {
            implLatLngs.add(latLng.getImpl());
        }
        impl.setPoints(implLatLngs);
    }

    /**
     * Get the list of the polyline's vertices.
     */
    public List<LatLng> getPoints() {
        // Returns a new list each call, so changes to it never reach the impl.
        List<LatLng> latLngs = new ArrayList<>();
        for (ImplLatLng latLng : impl.getPoints()) {
            latLngs.add(new LatLng(latLng));
        }
        return latLngs;
    }
}
