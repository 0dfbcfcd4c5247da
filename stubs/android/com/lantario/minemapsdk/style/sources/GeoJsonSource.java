package com.lantario.minemapsdk.style.sources;

import com.mapbox.services.commons.geojson.FeatureCollection;

/** Stand-in for the older renderer API's GeoJSON source: keeps the GeoJSON text it is given. */
public class GeoJsonSource extends Source {

    private final String geoJson;

    public GeoJsonSource(String id, String geoJson) {
        super(id);
        this.geoJson = geoJson;
    }

    public GeoJsonSource(String id, FeatureCollection features) {
        this(id, features.toJson());
    }

    public String getGeoJson() {
        return geoJson;
    }
}
