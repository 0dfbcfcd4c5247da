package com.lantario.minemapsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;

/**
 * Stand-in for the map renderer SDK's GeoJSON source: keeps the GeoJSON it is given. Clustering is
 * the renderer's work, so no cluster (and no cluster leaf) is ever made.
 */
public class ImplGeoJsonSource extends ImplSource {

    private final ImplGeoJsonOptions options;
    private String geoJson;

    public ImplGeoJsonSource(String id) {
        this(id, new ImplGeoJsonOptions());
    }

    public ImplGeoJsonSource(String id, ImplGeoJsonOptions options) {
        super(id);
        this.options = options;
    }

    public ImplGeoJsonSource(String id, String geoJson) {
        this(id);
        this.geoJson = geoJson;
    }

    public void setGeoJson(FeatureCollection features) {
        geoJson = features.toJson();
    }

    public void setGeoJson(String geoJson) {
        this.geoJson = geoJson;
    }

    public String getGeoJson() {
        return geoJson;
    }

    public ImplGeoJsonOptions getOptions() {
        return options;
    }

    public FeatureCollection getClusterLeaves(Feature cluster, int limit, long offset) {
        return FeatureCollection.fromFeatures(new ArrayList<Feature>());
    }
}
