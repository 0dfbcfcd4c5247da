/*
 * Draws one filled polygon on the map from a list of coordinates. DrawSurface converts the points
 * to GeoJSON positions, wraps them in a single-feature collection and adds a GeoJsonSource and a
 * FillLayer that both use the caller's name as their id.
 */
package com.selnolin.surface;

import android.content.Context;
import android.widget.Toast;

import com.mapbox.services.commons.geojson.Feature;
import com.mapbox.services.commons.geojson.FeatureCollection;
import com.mapbox.services.commons.geojson.Polygon;
import com.mapbox.services.commons.models.Position;
import com.lantario.minemapsdk.geometry.LatLng;
import com.lantario.minemapsdk.maps.LantaRio;
import com.lantario.minemapsdk.style.layers.FillLayer;
import com.lantario.minemapsdk.style.layers.PropertyFactory;
import com.lantario.minemapsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

public class SurfaceDraw {
    private LantaRio mLantaRio;
    private Context mContext;


    public SurfaceDraw(LantaRio mLantaRio, Context context) {
        this.mLantaRio = mLantaRio;
        // Only the application context is kept, and it is used for the Toast shown on bad input.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Name is used as the source id, the layer id, the source-layer and the feature's "name"
     * property. The points form the only ring in the order given, and this method does not append
     * the first point to close it. The colours are passed to the fill properties unchanged.
     */
    public void DrawSurface(ArrayList<LatLng> list, String Name, String srcollor, String stockcollor, float alph) {
        if (list != null && list.size() > 0) {
            List<Position> posiList = pointToPosi(list);
            List<List<Position>> latLngsList = new ArrayList<>();
            latLngsList.add(posiList);
            Feature feature = Feature.fromGeometry(Polygon.fromCoordinates(latLngsList), GridGeoJson.featureProperties(Name, 1));
            Feature[] featurearry = new Feature[]{feature};
            FeatureCollection featureCollection = FeatureCollection.fromFeatures(featurearry);
            GeoJsonSource geoJsonSource = new GeoJsonSource(Name, featureCollection);
            mLantaRio.addSource(geoJsonSource);
            FillLayer fillLayer = new FillLayer(Name, Name);
            fillLayer.setSourceLayer(Name);
            fillLayer.setProperties(PropertyFactory.fillOpacity(alph), PropertyFactory.fillOutlineColor(stockcollor), PropertyFactory.fillColor(srcollor));
            mLantaRio.addLayer(fillLayer);
        } else {
            // Reached when the list is null or empty, and in that case nothing is added to the
            // map.
            Toast.makeText(mContext, "经纬度有误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Swaps from LatLng's latitude/longitude order to Position's longitude-first order, keeping
     * the points in the same sequence.
     */
    private List<Position> pointToPosi(ArrayList<LatLng> list) {
        List<Position> positionsList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LatLng point = list.get(i);
            Position position = Position.fromCoordinates(point.getLongitude(), point.getLatitude());
            positionsList.add(position);
        }
        return positionsList;
    }
}
