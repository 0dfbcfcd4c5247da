/*
 * Turns each building item into an extruded polygon feature on a fill-extrusion layer, or styles
 * the layer with constant values taken from the first item. getFeatures writes each item's color,
 * base height and height into reserved feature properties, and getProperties reads them back per
 * feature, so every building can differ. Opacity and visibility come from the layer options and
 * apply to all buildings alike. getVectorProperties takes its values from a single item instead.
 * The constructor calls init, which sets the layer and options fields that every other hook reads.
 */
package com.talrirex.lantario.overlay;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.map.LantaRio;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplFillExtrusionLayer;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.sources.ImplSource;
import com.lantario.minemapsdk.utils.ImplColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuildingLayer extends FunctionLayer<BuildingLayerOptions.BuildingItem> {

    /**
     * The Default fill-extrusion render layer
     */
    private ImplFillExtrusionLayer mLayer;

    /**
     * The Options of building
     */
    private BuildingLayerOptions mOptions;

    /**
     * Instantiates a new building layer.
     */
    protected BuildingLayer() {
    }

    /**
     * Instantiates a new building layer.
     *
     * @param lantario            The mine map
     * @param layer              The default fill-extrusion layer
     * @param implSource         The vector source
     * @param buildingLayerOptions The building layer option
     */
    public BuildingLayer(LantaRio lantario, ImplFillExtrusionLayer layer, ImplSource implSource, BuildingLayerOptions buildingLayerOptions) {
        init(lantario, layer, implSource, buildingLayerOptions);
    }

    @Override
    protected void init(LantaRio lantaRio, ImplLayer implLayer, ImplSource implSource, FunctionOptions markerLayerOptions) {
        // The casts require an ImplFillExtrusionLayer and a BuildingLayerOptions; any other type
        // throws ClassCastException. Both fields are assigned before super.init runs.
        this.mLayer = (ImplFillExtrusionLayer) implLayer;
        this.mOptions = (BuildingLayerOptions) markerLayerOptions;
        super.init(lantaRio, implLayer, implSource, markerLayerOptions);
    }

    /**
     * Only a non-null filter and source layer are applied; otherwise the layer keeps its current
     * ones.
     */
    @Override
    protected void onUpdate() {
        /** Update defined layer properties **/
        if (mOptions.getFilter() != null) {
            mLayer.setFilter(mOptions.getFilter());
        }
        if (mOptions.getSourceLayer() != null) {
            mLayer.setSourceLayer(mOptions.getSourceLayer());
        }
    }

    @Override
    protected ImplPropertyValue[] getProperties() {
        // Color, base and height are expressions over the feature properties written in
        // getFeatures, so each polygon is extruded using its own item's values.
        return new ImplPropertyValue[]{
                ImplPropertyFactory.fillExtrusionColor(ImplExpression.get("property_color")),
                ImplPropertyFactory.fillExtrusionBase(ImplExpression.get("property_baseheight")),
                ImplPropertyFactory.fillExtrusionHeight(ImplExpression.get("property_height")),
                ImplPropertyFactory.fillExtrusionOpacity(mOptions.getAlpha()),
                ImplPropertyFactory.visibility(mOptions.getVisible())
        };
    }

    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        // Items after the first non-null one do not affect these values. A null list, an empty
        // list or a list of only nulls returns null.
        ArrayList<BuildingLayerOptions.BuildingItem> items = (ArrayList) mOptions.getItems();
        if (items != null) {
            // the first non-null item styles the whole vector layer
            for (BuildingLayerOptions.BuildingItem item : items) {
                if(item == null) continue;
                return new ImplPropertyValue[]{
                        ImplPropertyFactory.fillExtrusionColor(item.getColor()),
                        ImplPropertyFactory.fillExtrusionBase(item.getBaseHeight()),
                        ImplPropertyFactory.fillExtrusionHeight(item.getHeight()),
                        ImplPropertyFactory.fillExtrusionOpacity(mOptions.getAlpha()),
                        ImplPropertyFactory.visibility(mOptions.getVisible())
                };
            }
        }
        return null;
    }

    @Override
    protected FeatureCollection getFeatures() {
        // A null item list produces an empty collection.
        ArrayList<BuildingLayerOptions.BuildingItem> items = (ArrayList) mOptions.getItems();
        if (items == null) {
            items = new ArrayList<>();
        }
        List<Feature> features = new ArrayList<>();
        for (BuildingLayerOptions.BuildingItem item : items) {
            // Items without a vertex list are skipped. An empty vertex list still yields a polygon
            // with an empty ring.
            if (item == null || item.getLatLngs() == null) continue;

            JsonObject addited = new JsonObject();
            if (item.getBuildingInfo() != null) {
                for (Map.Entry<String, JsonElement> entrys : item.getBuildingInfo().entrySet()) {
                    addited.add(entrys.getKey(), entrys.getValue());
                }
            }
            // The color goes in as an RGBA string via ImplColorUtils, while the heights stay
            // numeric. These writes follow the user info, so they override same-named keys in it.
            addited.addProperty("property_color", ImplColorUtils.colorToRgbaString(item.getColor()));
            addited.addProperty("property_baseheight", item.getBaseHeight());
            addited.addProperty("property_height", item.getHeight());

            List<Point> pointList = new ArrayList<>();
            for (LatLng latLng : item.getLatLngs()) {
                // A null vertex is skipped and the remaining vertices form the ring.
                if (latLng == null) {
                    continue;
                }
                pointList.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            }


            // The polygon has one outer ring and no holes.
            List<List<Point>> points = new ArrayList<>();
            points.add(pointList);

            Feature feature;
            feature = Feature.fromGeometry(Polygon.fromLngLats(points), addited);

            features.add(feature);
        }
        return FeatureCollection.fromFeatures(features);

    }

}
