package com.lantario.minemapsdk.annotations;

import com.lantario.minemapsdk.geometry.ImplLatLng;

import java.util.List;

/** Stand-in for the map renderer SDK's polygon options: builds the polygon it describes. */
public class ImplPolygonOptions {

    private final ImplPolygon polygon = new ImplPolygon();

    public ImplPolygonOptions add(ImplLatLng point) {
        List<ImplLatLng> points = polygon.getPoints();
        points.add(point);
        polygon.setPoints(points);
        return this;
    }

    public ImplPolygonOptions setPoints(List<ImplLatLng> points) {
        polygon.setPoints(points);
        return this;
    }

    public List<ImplLatLng> getPoints() {
        return polygon.getPoints();
    }

    public ImplPolygonOptions alpha(float alpha) {
        polygon.alpha = alpha;
        return this;
    }

    public float getAlpha() {
        return polygon.alpha;
    }

    public ImplPolygonOptions fillColor(int color) {
        polygon.setFillColor(color);
        return this;
    }

    public int getFillColor() {
        return polygon.getFillColor();
    }

    public ImplPolygonOptions strokeColor(int color) {
        polygon.setStrokeColor(color);
        return this;
    }

    public int getStrokeColor() {
        return polygon.getStrokeColor();
    }

    public ImplPolygon getImplPolygon() {
        return polygon;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * Float.floatToIntBits(getAlpha()) + getFillColor()) + getStrokeColor() + getPoints().hashCode();
    }
}
