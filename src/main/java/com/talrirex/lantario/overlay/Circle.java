/*
 * Keeps a map polygon shaped as a circle: the center and radius in meters are turned into a ring
 * of points by CircleOptions.polygonCircleForCoordinate, and update hands those points to the
 * wrapped ImplPolygon. Id, colors, equality and hash code all come straight from that polygon. The
 * wmts flag is fixed at construction and picks which ring formula each later setCircle uses.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.geometry.LatLng;
import com.lantario.minemapsdk.annotations.ImplPolygon;
import com.lantario.minemapsdk.geometry.ImplLatLng;

import java.util.ArrayList;
import java.util.List;

public final class Circle {

    /**
     * equals and hashCode compare only this object, so two Circles built with the same center and
     * radius but separate polygons are not equal.
     */
    private ImplPolygon impl;

    private LatLng center;

    private double radius;

    private boolean wmts = false;

    public Circle(LatLng center, double radius) {
        super();
        impl = new ImplPolygon();
        this.center = center;
        this.radius = radius;
        this.update();
    }

    public Circle(LatLng center, double radius, boolean wmts) {
        super();
        impl = new ImplPolygon();
        this.center = center;
        this.radius = radius;
        this.wmts = wmts;
        this.update();
    }

    /**
     * Wraps an existing polygon without calling update, so its points are left as they are until
     * setCircle. wmts stays false here, so that call builds the Turf-based ring.
     */
    public Circle(LatLng center, double radius, ImplPolygon implPolygon) {
        super();
        this.impl = implPolygon;
        this.center = center;
        this.radius = radius;
    }

    public ImplPolygon getImpl() {
        return impl;
    }

    private void update() {
        List<LatLng> points = CircleOptions.polygonCircleForCoordinate(center, radius, wmts);
        List<ImplLatLng> latLngList = new ArrayList<>();
        for (LatLng latLng : points) {
            latLngList.add(latLng.getImpl());
        }
        impl.setPoints(latLngList);
    }

    public long getId() {
        return impl.getId();
    }

    /**
     * 设置Circle (圆）
     *
     * @param center 圆心
     * @param radius 半径（米）
     */
    public void setCircle(LatLng center, double radius) {
        this.center = center;
        this.radius = radius;
        // No check is made on the radius, so zero or negative values go straight into the ring
        // formula.
        this.update();
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    /**
     * 设置Circle 填充颜色
     *
     * @param color int color
     */
    public void setFillColor(int color) {
        impl.setFillColor(color);
    }

    public int getFillColor() {
        return impl.getFillColor();
    }

    public void setStrokeColor(int color) {
        impl.setStrokeColor(color);
    }

    public int getStrokeColor() {
        return impl.getStrokeColor();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Circle)) {
            return false;
        }
        return impl.equals(((Circle) object).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    private void setPoints(List<LatLng> points) {
        List<ImplLatLng> latLngList = new ArrayList<>();
        for (LatLng latLng : points) {
            latLngList.add(latLng.getImpl());
        }
        impl.setPoints(latLngList);
    }
}
