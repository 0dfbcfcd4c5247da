/*
 * A deprecated wrapper that forwards the id, stroke and fill colors and points to an ImplPolygon.
 * It converts between LatLng and ImplLatLng for the point list, and takes its equality and hash
 * code from the wrapped ImplPolygon.
 */
package com.talrirex.lantario.overlay;

import androidx.annotation.ColorInt;

import com.talrirex.lantario.geometry.LatLng;
import com.lantario.minemapsdk.annotations.ImplPolygon;
import com.lantario.minemapsdk.geometry.ImplLatLng;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class Polygon {
    private ImplPolygon impl;

    public Polygon() {
        impl = new ImplPolygon();
    }

    public Polygon(ImplPolygon impl) {
        this.impl = impl;
    }

    public ImplPolygon getImpl() {
        return impl;
    }


    public long getId() {
        return impl.getId();
    }


    public void setStrokeColor(@ColorInt int color) {
        impl.setStrokeColor(color);
    }


    public int getStrokeColor() {
        return impl.getStrokeColor();
    }


    @ColorInt
    public int getFillColor() {
        return impl.getFillColor();
    }

    public void setFillColor(@ColorInt int color) {
        impl.setFillColor(color);
    }

    @Override
    public boolean equals(Object o) {
        // Another Polygon is unwrapped so that two wrappers around equal impls compare equal; any
        // other object is compared with impl directly.
        return impl.equals(o instanceof Polygon ? ((Polygon) o).impl : o);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }


    public List<LatLng> getPoints() {
        // A fresh list is built on each call, so editing the returned list does not change the
        // polygon; only setPoints does.
        List<LatLng> latLngs = new ArrayList<>();

        for (ImplLatLng latLng : impl.getPoints()) {
            latLngs.add(new LatLng(latLng));
        }
        return latLngs;
    }


    public void setPoints(List<LatLng> points) {

        List<ImplLatLng> latLngs = new ArrayList<>();

        // A null list or a null element throws NullPointerException here, before impl is touched.
        for (LatLng latLng : points) {
            latLngs.add(latLng.getImpl());
        }
        impl.setPoints(latLngs);
    }
}
