/*
 * Holds histogram layer settings: opacity, which defaults to 1, and a depth-change flag, which
 * defaults to true. HistogramItem describes one column by its vertex list, color, height, base
 * height and extra JSON properties. Builder makes a circular column by passing a center, a radius
 * in meters and a vertex count to fromLatLng, which places points on a sphere around the center
 * with a destination-point formula. Setters return this for chaining.
 */
package com.talrirex.lantario.overlay;

import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class HistogramLayerOptions extends FunctionOptions<HistogramLayerOptions.HistogramItem> {
    private float alpha = 1;
    private boolean depthChange = true;

    public HistogramLayerOptions(String id) {
        super(id);
    }

    public HistogramLayerOptions(String id, String sourceLayer) {
        super(id, sourceLayer);
    }

    /**
     * The opacity at which the histogram will be drawn.
     */
    public HistogramLayerOptions setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }
    public float getAlpha() { return this.alpha; }

    /**
     * Whether to view the histogram from a bird's-eye view
     */
    public HistogramLayerOptions setDepthChange(boolean depthChange) {
        this.depthChange = depthChange;
        return this;
    }
    public boolean isDepthChange() { return this.depthChange; }

    public static class HistogramItem {
        private List<LatLng> mLatLngs;
        /**
         * An ARGB int, opaque white by default. Height 1000 and base 0 are used unless set.
         */
        private int mColor = 0xffffffff;
        private float mHeight = 1000;
        private float mBaseHeight = 0;
        private JsonObject mHistogramInfo;

        public HistogramItem() {}

        /**
         * Keeps the given list itself, while latLngs() stores a copy.
         */
        public HistogramItem(List<LatLng> latLngs) {
            mLatLngs = latLngs;
        }

        public HistogramItem latLngs(List<LatLng> latLngs) {
            mLatLngs = new ArrayList<>(latLngs);
            return this;
        }
        public List<LatLng> getLatLngs() {
            return mLatLngs;
        }
        /**
         * More than one vertex gives the center of their bounding box, one vertex gives that
         * vertex, and an empty list gives null. The list must not be null, because size() is
         * called on it.
         */
        public LatLng getCenter() {
            if (mLatLngs.size() > 1) {
                return new LatLngBounds.Builder().includes(mLatLngs).build().getCenter();
            } else if (mLatLngs.size() == 1) {
                return mLatLngs.get(0);
            }
            return null;
        }

        public HistogramItem color(int color) {
            mColor = color;
            return this;
        }
        public int getColor() {
            return mColor;
        }

        public HistogramItem height(float height) {
            mHeight = height;
            return this;
        }
        public float getHeight() {
            return mHeight;
        }

        public HistogramItem baseHeight(float baseHeight) {
            mBaseHeight = baseHeight;
            return this;
        }
        public float getBaseHeight() {
            return mBaseHeight;
        }

        public HistogramItem hstogramInfo(JsonObject jsonObject) {
            mHistogramInfo = jsonObject;
            return this;
        }
        public JsonObject getHistogramInfo() {
            return mHistogramInfo;
        }

        /**
         * Private, but Builder can call it because both are nested in HistogramLayerOptions.
         */
        private static HistogramItem fromLatLng(LatLng center, float radiusMeters, int vertices) {
            List<LatLng> latLngs = new ArrayList<>();
            // A zero radius gives an item with an empty vertex list.
            if (radiusMeters == 0) {
                return new HistogramItem(latLngs);
            }

            // This also covers Builder's default count of 0.
            if (vertices <= 2) {
                // Default to 90 points on the circle
                vertices = 90;
            }

            // The angle between successive points in degrees, for example 4 for 90 vertices.
            double interval = 360.0 / vertices;
            // The radius divided by a mean Earth radius of 6371000 m. For example, 1000 m gives
            // about 0.000157 rad.
            double distR = radiusMeters / 6371000.0; // distR is the angular distance in radians
            double centerLatRad = Math.PI * center.getLatitude() / 180.0;
            double centerLngRad = Math.PI * center.getLongitude() / 180.0;

            // The gap between latitude and longitude of a given distance is not fixed.
            // Use distance offset to calculate successive points on a circle
            for (int index = 0; index < vertices; index++) {
                // The bearing of point index, measured clockwise from north. Index 0 is due north:
                // the lat formula gives centerLat + distR and the atan2 term is 0, so a 1000 m
                // radius moves the point about 0.009 degrees north with longitude unchanged.
                double currentRad = interval * index * Math.PI / 180.0;
                double aLat = Math.asin(Math.sin(centerLatRad) * Math.cos(distR) + Math.cos(centerLatRad) * Math.sin(distR) * Math.cos(currentRad));
                double aLng = centerLngRad + Math.atan2(Math.sin(currentRad) * Math.sin(distR) * Math.cos(centerLatRad), Math.cos(distR) - Math.sin(centerLatRad) * Math.sin(aLat));
                double finalLat = aLat * 180.0 / Math.PI;
                double finalLng = aLng * 180.0 / Math.PI;
                LatLng latLng = new LatLng(finalLat, finalLng);
                latLngs.add(latLng);
            }

            // close the polygon with its start latLng, except for 3 vertices
            if (vertices != 3) {
                latLngs.add(latLngs.get(0));
            }

            return new HistogramItem(latLngs);
        }
    }

    public static final class Builder {
        private LatLng mLatLng;
        private int mCount = 0;
        /**
         * Defaults are a 1000 m radius and a count of 0, which fromLatLng turns into 90 vertices.
         */
        private float mRadius = 1000;

        public Builder(LatLng latLng) {
            mLatLng = latLng;
        }

        /**
         * Each call builds a new item from the current center, radius and count.
         */
        public HistogramItem build() {
            return HistogramLayerOptions.HistogramItem.fromLatLng(mLatLng, mRadius, mCount);
        }

        public Builder latLng(LatLng latLng) {
            mLatLng = latLng;
            return this;
        }
        public LatLng getLatLng() {
            return mLatLng;
        }

        public Builder count(int count) {
            mCount = count;
            return this;
        }
        public int getCount() {
            return mCount;
        }

        public Builder radius(float radius) {
            mRadius = radius;
            return this;
        }
        public float getRadius() {
            return mRadius;
        }
    }
}
