package com.lantario.minemapsdk.maps;

import android.graphics.PointF;

import com.lantario.minemapsdk.camera.ImplCameraPosition;
import com.lantario.minemapsdk.geometry.ImplLatLng;
import com.lantario.minemapsdk.geometry.ImplLatLngBounds;
import com.lantario.minemapsdk.geometry.ImplProjectedMeters;
import com.lantario.minemapsdk.geometry.ImplVisibleRegion;

/**
 * Stand-in for the map renderer SDK's projection (the renderer can't be had): spherical Web
 * Mercator maths for real, screen points from the map's camera (target, zoom, bearing; no tilt)
 * and view size, 512-pixel world tiles.
 */
public class ImplProjection {

    /** Earth radius of the Web Mercator projection, in metres. */
    public static final double EARTH_RADIUS = 6378137.0;
    public static final double TILE_SIZE = 512.0;
    private static final double MAX_LATITUDE = 85.0511287798;

    private final ImplLantaRio map;

    ImplProjection(ImplLantaRio map) {
        this.map = map;
    }

    public ImplProjectedMeters getProjectedMetersForLatLng(ImplLatLng latLng) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latLng.getLatitude()));
        double northing = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
        double easting = EARTH_RADIUS * Math.toRadians(latLng.getLongitude());
        return new ImplProjectedMeters(northing, easting);
    }

    public ImplLatLng getLatLngForProjectedMeters(ImplProjectedMeters meters) {
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(meters.getNorthing() / EARTH_RADIUS)) - Math.PI / 2);
        double lng = Math.toDegrees(meters.getEasting() / EARTH_RADIUS);
        return new ImplLatLng(lat, lng);
    }

    public double getMetersPerPixelAtLatitude(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        return Math.cos(Math.toRadians(lat)) * 2 * Math.PI * EARTH_RADIUS / worldSize(map.getCameraPosition().zoom);
    }

    public PointF toScreenLocation(ImplLatLng latLng) {
        ImplCameraPosition camera = map.getCameraPosition();
        double ws = worldSize(camera.zoom);
        double dx = worldX(latLng.getLongitude(), ws) - worldX(camera.target.getLongitude(), ws);
        double dy = worldY(latLng.getLatitude(), ws) - worldY(camera.target.getLatitude(), ws);
        double angle = Math.toRadians(-camera.bearing);
        double x = dx * Math.cos(angle) - dy * Math.sin(angle);
        double y = dx * Math.sin(angle) + dy * Math.cos(angle);
        return new PointF((float) (map.getWidth() / 2 + x), (float) (map.getHeight() / 2 + y));
    }

    public ImplLatLng fromScreenLocation(PointF point) {
        ImplCameraPosition camera = map.getCameraPosition();
        double ws = worldSize(camera.zoom);
        double x = point.x - map.getWidth() / 2;
        double y = point.y - map.getHeight() / 2;
        double angle = Math.toRadians(camera.bearing);
        double dx = x * Math.cos(angle) - y * Math.sin(angle);
        double dy = x * Math.sin(angle) + y * Math.cos(angle);
        double wx = worldX(camera.target.getLongitude(), ws) + dx;
        double wy = worldY(camera.target.getLatitude(), ws) + dy;
        double lng = wx / ws * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / ws))));
        return new ImplLatLng(lat, lng);
    }

    public ImplVisibleRegion getVisibleRegion() {
        float w = map.getWidth();
        float h = map.getHeight();
        ImplLatLng topLeft = fromScreenLocation(new PointF(0, 0));
        ImplLatLng topRight = fromScreenLocation(new PointF(w, 0));
        ImplLatLng bottomRight = fromScreenLocation(new PointF(w, h));
        ImplLatLng bottomLeft = fromScreenLocation(new PointF(0, h));
        double north = Math.max(Math.max(topLeft.getLatitude(), topRight.getLatitude()),
                Math.max(bottomLeft.getLatitude(), bottomRight.getLatitude()));
        double south = Math.min(Math.min(topLeft.getLatitude(), topRight.getLatitude()),
                Math.min(bottomLeft.getLatitude(), bottomRight.getLatitude()));
        double east = Math.max(Math.max(topLeft.getLongitude(), topRight.getLongitude()),
                Math.max(bottomLeft.getLongitude(), bottomRight.getLongitude()));
        double west = Math.min(Math.min(topLeft.getLongitude(), topRight.getLongitude()),
                Math.min(bottomLeft.getLongitude(), bottomRight.getLongitude()));
        return new ImplVisibleRegion(bottomLeft, bottomRight, topLeft, topRight,
                ImplLatLngBounds.from(north, east, south, west));
    }

    static double worldSize(double zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    static double worldX(double lng, double worldSize) {
        return (lng + 180) / 360 * worldSize;
    }

    static double worldY(double lat, double worldSize) {
        double clamped = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat));
        double sin = Math.sin(Math.toRadians(clamped));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
