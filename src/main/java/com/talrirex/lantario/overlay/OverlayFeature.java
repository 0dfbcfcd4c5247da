/*
 * Wraps a GeoJSON Feature from the Mapbox geojson library and exposes it through the app's LatLng
 * and LatLngBounds types. Property lookups, id, type and JSON serialisation pass straight through
 * to the wrapped feature. bbox either converts the box stored in the feature or derives one from
 * every coordinate of its geometry.
 */
package com.talrirex.lantario.overlay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.geometry.LatLngBounds;
import com.mapbox.geojson.BoundingBox;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

public class OverlayFeature {
    /**
     * This field is package-private, so classes in this package can read or replace the wrapped
     * feature directly.
     */
    Feature implFeature;

    public OverlayFeature(@NonNull Feature feature) {
        implFeature = feature;
    }

    @NonNull
    public String type() {
        return implFeature.type();
    }

    // Without a stored bbox, the bounds are computed from the geometry's coordinates
    public LatLngBounds bbox() {
        // Feature.bbox returns only a box stored in the feature itself, and null means none was
        // stored.
        BoundingBox bbox = implFeature.bbox();
        if (bbox == null) {
            List<LatLng> latLngs = new ArrayList<>();
            // The type checks are independent, and at most one of them can match because a
            // geometry has a single class. A null geometry, a GeometryCollection or any other type
            // matches none, which leaves the list empty and ends in a null result. Each point's
            // latitude and longitude are reordered into LatLng order.
            if (implFeature.geometry() instanceof com.mapbox.geojson.Point) {
                com.mapbox.geojson.Point point = (com.mapbox.geojson.Point) implFeature.geometry();
                latLngs.add(new LatLng(point.latitude(), point.longitude()));
            }
            if (implFeature.geometry() instanceof com.mapbox.geojson.LineString) {
                com.mapbox.geojson.LineString lineString = (com.mapbox.geojson.LineString) implFeature.geometry();
                for (Point point : lineString.coordinates()) {
                    latLngs.add(new LatLng(point.latitude(), point.longitude()));
                }
            }
            if (implFeature.geometry() instanceof com.mapbox.geojson.MultiPoint) {
                com.mapbox.geojson.MultiPoint multiPoint = (com.mapbox.geojson.MultiPoint) implFeature.geometry();
                for (Point point : multiPoint.coordinates()) {
                    latLngs.add(new LatLng(point.latitude(), point.longitude()));
                }
            }
            if (implFeature.geometry() instanceof com.mapbox.geojson.Polygon) {
                com.mapbox.geojson.Polygon polygon = (com.mapbox.geojson.Polygon) implFeature.geometry();
                // Every ring is added, including inner rings (holes), not just the outer boundary.
                for (List<Point> linearRings : polygon.coordinates()) {
                    for (Point point : linearRings) {
                        latLngs.add(new LatLng(point.latitude(), point.longitude()));
                    }
                }
            }
            if (implFeature.geometry() instanceof com.mapbox.geojson.MultiLineString) {
                com.mapbox.geojson.MultiLineString multiLineString = (com.mapbox.geojson.MultiLineString) implFeature.geometry();
                multiLineString.coordinates();
                for (List<Point> points : multiLineString.coordinates()) {
                    for (Point point : points) {
                        latLngs.add(new LatLng(point.latitude(), point.longitude()));
                    }

                }

            }
            if (implFeature.geometry() instanceof com.mapbox.geojson.MultiPolygon) {
                com.mapbox.geojson.MultiPolygon multiPolygon = (com.mapbox.geojson.MultiPolygon) implFeature.geometry();
                // The loops walk polygons, then rings, then points, so a MultiPolygon made of two
                // separate squares contributes the corners of both.
                for (List<List<Point>> lists : multiPolygon.coordinates()) {
                    for (List<Point> points : lists) {
                        for (Point point : points) {
                            latLngs.add(new LatLng(point.latitude(), point.longitude()));
                        }
                    }
                }
            }

            // At least two coordinates are needed. A single Point
            // returns null instead of bounds.
            if (latLngs.size() > 1) {
                LatLngBounds latLngBounds = new LatLngBounds.Builder()
                        .includes(latLngs)
                        .build();
                return latLngBounds;
            }
            return null;
        }

        // A stored box is converted by passing its north, east, south and west edges in that
        // order. For example, a box from west 2, south 1 to east 5, north 3 becomes new
        // LatLngBounds(3, 5, 1, 2).
        return new LatLngBounds(bbox.north(), bbox.east(), bbox.south(), bbox.west());
    }

    @Nullable
    public String id() {
        // The id and the properties may be null when the GeoJSON carried none.
        return implFeature.id();
    }

    @Nullable
    public JsonObject properties() {
        return implFeature.properties();
    }

    @NonNull
    public String toJson() {
        return implFeature.toJson();
    }

    @Nullable
    public String getStringProperty(@NonNull String name) {
        // Each typed getter delegates to Feature and returns null when the key is absent.
        return implFeature.getStringProperty(name);
    }

    @Nullable
    public Number getNumberProperty(@NonNull String name) {
        return implFeature.getNumberProperty(name);
    }

    @Nullable
    public Boolean getBooleanProperty(@NonNull String name) {
        return implFeature.getBooleanProperty(name);
    }

    @Nullable
    public Character getCharacterProperty(@NonNull String name) {
        return implFeature.getCharacterProperty(name);
    }

    @Nullable
    public JsonElement getProperty(@NonNull String name) {
        return implFeature.getProperty(name);
    }

    @Nullable
    public JsonElement removeProperty(@NonNull String name) {
        return implFeature.removeProperty(name);
    }

    /**
     * hasProperty is true for a key that holds JSON null, while hasNonNullValueForProperty is
     * false for that same key.
     */
    public boolean hasProperty(String name) {
        return implFeature.hasProperty(name);
    }

    public boolean hasNonNullValueForProperty(@NonNull String name) {
        return implFeature.hasNonNullValueForProperty(name);
    }
}
