package com.lantario.minemapsdk.style.sources;

/** Stand-in for the map renderer SDK's GeoJSON source options: clustering and line metrics switches. */
public class ImplGeoJsonOptions {

    boolean cluster;
    int clusterMaxZoom = 14;
    int clusterRadius = 50;
    boolean lineMetrics;

    public ImplGeoJsonOptions withCluster(boolean cluster) {
        this.cluster = cluster;
        return this;
    }

    public ImplGeoJsonOptions withClusterMaxZoom(int zoom) {
        this.clusterMaxZoom = zoom;
        return this;
    }

    public ImplGeoJsonOptions withClusterRadius(int radius) {
        this.clusterRadius = radius;
        return this;
    }

    public ImplGeoJsonOptions withLineMetrics(boolean lineMetrics) {
        this.lineMetrics = lineMetrics;
        return this;
    }
}
