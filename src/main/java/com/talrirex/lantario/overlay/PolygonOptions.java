package com.talrirex.lantario.overlay;

import com.talrirex.lantario.geometry.LatLng;
import com.lantario.minemapsdk.annotations.ImplPolygonOptions;
import com.lantario.minemapsdk.geometry.ImplLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Deprecated wrapper whose state lives entirely in an ImplPolygonOptions. Every setter forwards to
 * it and returns this, so calls can be chained.
 */
@Deprecated
public class PolygonOptions {

    /**
     * This is the only state. Getters read back from it, so this class never holds its own copy of
     * points or colors.
     */
    private ImplPolygonOptions impl;

    public PolygonOptions() {
        impl = new ImplPolygonOptions();
    }

    /**
     * Get the polygon options impl.
     *
     * @return the polygon option impl.
     */
    public ImplPolygonOptions getImpl() {
        return impl;
    }

    /**
     * Specifies a list of points to construct the polygon with.
     *
     * @param points The list  of {@link LatLng} used to connect in order the edges of the
     *               constructed polygon.
     */
    public PolygonOptions setPoints(List<LatLng> points) {
        // Each LatLng is unwrapped to its impl before the list is handed over. A null element
        // throws at getImpl, before impl is changed.
        List<ImplLatLng> implLatLngs = new ArrayList<>();
        for (LatLng latLng : points) {
            implLatLngs.add(latLng.getImpl());
        }
        impl.setPoints(implLatLngs);
        return this;
    }

    /**
     * Add a vertex to the polygon being constructed. The path starts out empty and vertices are
     * added in the order given.
     *
     * @param point A {@link LatLng} vertex for the polygon to be constructed.
     */
    public PolygonOptions add(LatLng point) {
        impl.add(point.getImpl());
        return this;
    }

    /**
     * Add some vertices to the polygon being constructed. The path starts out empty and vertices are
     * added in the order given.
     *
     * @param points Vertices for the polygon to be constructed.
     */
    public PolygonOptions add(LatLng... points) {
        // The varargs are copied into a list and sent through addAll, so each vertex still goes
        // through add(LatLng). An empty call adds nothing.
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < points.length; i++) {
            latLngs.add(points[i]);
        }
        addAll(latLngs);
        return this;
    }

    /**
     * Add some vertices to the polygon being constructed. The path starts out empty and vertices are
     * added in the order given.
     *
     * @param points Iterable containing the {@link LatLng} vertices of the polygon.
     */
    public PolygonOptions addAll(Iterable<LatLng> points) {
        // Appends after any points already set. It never clears the existing path.
        for (LatLng point : points) {
            add(point);
        }
        return this;
    }

    /**
     * Sets the opacity of the polygon on the range 0 to 1.
     *
     * @param alpha A floating parameter defining the polygon opacity on the range 0 to 1.
     */
    public PolygonOptions alpha(float alpha) {
        impl.alpha(alpha);
        return this;
    }

    /**
     * Returns the alpha value currently assigned to the polygon.
     */
    public float getAlpha() {
        return impl.getAlpha();
    }

    /**
     * Sets the ARGB color value of the polygon.
     *
     * @param color The ARGB color value of the polygon to be set.
     */
    public PolygonOptions fillColor(int color) {
        impl.fillColor(color);
        return this;
    }

    /**
     * Returns the ARGB color currently assigned to the polygon's fill.
     */
    public int getFillColor() {
        return impl.getFillColor();
    }

    /**
     * Get the polygon
     */
    public Polygon getPolygon() {
        // Each call makes a new Polygon around whatever ImplPolygon the impl returns, so two calls
        // give two distinct wrappers.
        return new Polygon(impl.getImplPolygon());
    }

    /**
     * Sets the ARGB color value of the polygon outline
     */
    public PolygonOptions strokeColor(int color) {
        impl.strokeColor(color);
        return this;
    }

    /**
     * Returns the ARGB color currently assigned to the polygon's stroke.
     */
    public int getStrokeColor() {
        return impl.getStrokeColor();
    }

    /**
     * Get the list of the polygon's vertices.
     */
    public List<LatLng> getPoints() {
        // Builds a new list of fresh LatLng wrappers on every call. Editing it does not change the
        // impl's points.
        List<ImplLatLng> implLatLngs = impl.getPoints();
        List<LatLng> latLngs = new ArrayList<>();
        for (ImplLatLng latLng : implLatLngs) {
            latLngs.add(new LatLng(latLng));
        }
        return latLngs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PolygonOptions that = (PolygonOptions) o;

        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(that.getAlpha(), getAlpha()) != 0) {
            return false;
        }
        if (getFillColor() != that.getFillColor()) {
            return false;
        }
        if (getStrokeColor() != that.getStrokeColor()) {
            return false;
        }
        // getPoints always returns a new list, never null, so the comparison runs element by
        // element through LatLng.equals.
        return getPoints() != null ? getPoints().equals(that.getPoints()) : that.getPoints() == null;
    }

    @Override
    public int hashCode() {
        // The hash comes from the impl, not from the fields compared in equals.
        return impl.hashCode();
    }
}
