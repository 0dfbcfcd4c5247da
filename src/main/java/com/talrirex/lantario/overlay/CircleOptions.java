/*
 * Builds polygon options for a circle by sampling points around a center at a given radius in
 * meters and passing them to PolygonOptions.setPoints. The ring is recomputed whenever center and
 * radius are set, either through a constructor or through setCircle. The constructors that take no
 * radius leave the points unset. The color methods are overridden only so they return
 * CircleOptions for chaining.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.geometry.LatLng;
import com.mapbox.geojson.Point;
import com.mapbox.turf.TurfMeasurement;

import java.util.ArrayList;

public final class CircleOptions extends PolygonOptions {
    private LatLng center;

    private double radius;

    /**
     * A null stored here fails with NullPointerException when it is unboxed for
     * polygonCircleForCoordinate.
     */
    private Boolean wmts = false;

    public CircleOptions() {
        super();
    }

    public CircleOptions(Boolean wmts) {
        super();
        this.wmts = wmts;
    }

    public CircleOptions(LatLng center, double radius) {
        super();
        this.center = center;
        this.radius = radius;
        setPoints(polygonCircleForCoordinate(center, radius, wmts));
    }

    public CircleOptions(LatLng center, double radius, Boolean wmts) {
        super();
        this.center = center;
        this.radius = radius;
        this.wmts = wmts;
        setPoints(polygonCircleForCoordinate(center, radius, wmts));
    }

    /**
     * Returns 361 points, and the last one closes the ring. When wmts is false, Turf's destination
     * finds the point radiusInMeters away at each whole bearing from 0 to 359, and the first point
     * is then appended again. When wmts is true, the offsets are computed in degrees around the
     * center instead.
     */
    static ArrayList<LatLng> polygonCircleForCoordinate(LatLng coordinate, double radiusInMeters, boolean wmts) {
        final int degreesBetweenPoints = 1;
        final int numberOfPoints = 360 / degreesBetweenPoints;
        ArrayList<LatLng> coords = new ArrayList<>();
        if (!wmts) {
            for (int i = 0; i < numberOfPoints; i++) {
                double degrees = i * degreesBetweenPoints;
                Point point = TurfMeasurement.destination(
                        Point.fromLngLat(coordinate.getLongitude(), coordinate.getLatitude()), radiusInMeters, degrees, "meters");
                LatLng latLng = new LatLng(point.latitude(), point.longitude());
                coords.add(latLng);
            }
            if (coords.size() > 0) {
                coords.add(coords.get(0));
            }
        } else {
            //  计算每个经度的近似距离（米）
            double meterPerLongitude = 111194.92664455873;

            // 根据半径调整经度范围
            double lngRadius = radiusInMeters / (meterPerLongitude * Math.cos(coordinate.getLatitude() * Math.PI / 180));

            // Both offsets use the same degree radius, so the ring is a circle in degree units. At
            // latitude 60 the cosine is 0.5, so a 1000 m radius gives 1000 / 55597 ≈ 0.018
            // degrees. Near a pole the cosine approaches zero and this radius grows without bound.
            // Letting i reach 360 brings the last point back to the start angle.
            for (int i = 0; i <= 360; i++) {
                double angle = i * Math.PI / 180.0;
                double lng = lngRadius * Math.cos(angle);
                double lat = lngRadius * Math.sin(angle);
                coords.add(new LatLng(coordinate.getLatitude() + lat, coordinate.getLongitude() + lng));
            }
        }
        return coords;
    }

    /**
     * 设置Circle (圆）
     *
     * @param center 圆心
     * @param radius 半径（米）
     */
    public CircleOptions setCircle(LatLng center, double radius) {
        this.center = center;
        this.radius = radius;
        setPoints(polygonCircleForCoordinate(center, radius, wmts));
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    @Override
    public CircleOptions fillColor(int color) {
        super.fillColor(color);
        return this;
    }

    @Override
    public int getFillColor() {
        return super.getFillColor();
    }

    @Override
    public CircleOptions strokeColor(int color) {
        super.strokeColor(color);
        return this;
    }

    @Override
    public int getStrokeColor() {
        return super.getStrokeColor();
    }
}
