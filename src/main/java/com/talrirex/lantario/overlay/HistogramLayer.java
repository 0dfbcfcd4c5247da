/*
 * Draws polygons as extruded columns on a LantaRio map. getFeatures turns each HistogramItem that
 * has a vertex list into a single-ring GeoJSON polygon carrying its color, height and base height
 * as feature properties. getProperties builds a style that reads those three properties per
 * feature, so items can differ, while getVectorProperties builds constant values from the first
 * non-null item. Both property sets also carry the options' depth-change flag, alpha and
 * visibility. onUpdate pushes the filter and source layer onto the underlying layer.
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
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplHistogramLayer;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.sources.ImplSource;
import com.lantario.minemapsdk.utils.ImplColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HistogramLayer extends FunctionLayer<HistogramLayerOptions.HistogramItem> {
    private ImplHistogramLayer mLayer;
    private HistogramLayerOptions mOptions;

    /**
     * With this constructor both fields stay null until init runs.
     */
    protected HistogramLayer() {}

    public HistogramLayer(LantaRio lantaRio, ImplHistogramLayer layer, ImplSource source, HistogramLayerOptions options) {
        this.init(lantaRio, layer, source, options);
    }

    @Override
    protected void init(LantaRio lantaRio, ImplLayer layer, ImplSource source, FunctionOptions options) {
        // The fields are set before super.init, so they are ready if super.init reaches an
        // overridden method. The casts throw ClassCastException for other types.
        this.mLayer = (ImplHistogramLayer) layer;
        this.mOptions = (HistogramLayerOptions) options;
        super.init(lantaRio, layer, source, options);
    }

    @Override
    protected void onUpdate() {
        // Null settings are not applied, so whatever the layer already has stays.
        if (this.mOptions.getFilter() != null) {
            this.mLayer.setFilter(this.mOptions.getFilter());
        }
        if (this.mOptions.getSourceLayer() != null) {
            this.mLayer.setSourceLayer(this.mOptions.getSourceLayer());
        }
    }

    @Override
    protected ImplPropertyValue[] getProperties() {
        // depthChange
        ImplPropertyValue histogramDepthChange = ImplPropertyFactory.histogramDepthChange(this.mOptions.isDepthChange());
        // Color rendering is always on here. Base, height and color read property_baseheight,
        // property_height and property_color from each feature; these names must match the ones
        // written in getFeatures.
        ImplPropertyValue histogramColorRender = ImplPropertyFactory.histogramColorRender(true);
        // base height
        ImplPropertyValue histogramBase = ImplPropertyFactory.histogramBase(
                ImplExpression.get("property_baseheight")
        );
        // height
        ImplPropertyValue histogramHeight = ImplPropertyFactory.histogramHeight(
                ImplExpression.get("property_height")
        );
        // color
        ImplPropertyValue histogramColor = ImplPropertyFactory.histogramColor(
                ImplExpression.get("property_color")
        );
        // opacity
        ImplPropertyValue histogramOpacity = ImplPropertyFactory.histogramOpacity(
                this.mOptions.getAlpha()
        );
        // visible
        ImplPropertyValue histogramVisible = ImplPropertyFactory.visibility(this.mOptions.getVisible());
        // Seven values in a fixed order, the same order that getVectorProperties returns.
        return new ImplPropertyValue[]{histogramDepthChange, histogramColorRender, histogramBase, histogramHeight, histogramColor, histogramOpacity, histogramVisible};
    }

    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        ArrayList<HistogramLayerOptions.HistogramItem> items = (ArrayList<HistogramLayerOptions.HistogramItem>)this.mOptions.getItems();
        if (items != null) {
            // The loop returns on the first non-null item, so only that item's base height, height
            // and color are used, as constants for every feature.
            for (HistogramLayerOptions.HistogramItem item : items) {
                if (item == null) {
                    continue;
                }
                // depthChange
                ImplPropertyValue histogramDepthChange = ImplPropertyFactory.histogramDepthChange(this.mOptions.isDepthChange());
                ImplPropertyValue histogramColorRender = ImplPropertyFactory.histogramColorRender(true);
                // base height
                ImplPropertyValue histogramBase = ImplPropertyFactory.histogramBase(
                        item.getBaseHeight()
                );
                // height
                ImplPropertyValue histogramHeight = ImplPropertyFactory.histogramHeight(
                        item.getHeight()
                );
                // color
                ImplPropertyValue histogramColor = ImplPropertyFactory.histogramColor(
                        item.getColor()
                );
                // opacity
                ImplPropertyValue histogramOpacity = ImplPropertyFactory.histogramOpacity(
                        this.mOptions.getAlpha()
                );
                // visible
                ImplPropertyValue histogramVisible = ImplPropertyFactory.visibility(this.mOptions.getVisible());
                return new ImplPropertyValue[]{histogramDepthChange, histogramColorRender, histogramBase, histogramHeight, histogramColor, histogramOpacity, histogramVisible};
            }
        }
        // Reached when the list is null, empty or holds only null items.
        return null;
    }

    @Override
    protected FeatureCollection getFeatures() {
        // A null list is treated as empty, which gives an empty collection.
        ArrayList<HistogramLayerOptions.HistogramItem> items = (ArrayList<HistogramLayerOptions.HistogramItem>)this.mOptions.getItems();
        if (items == null) {
            items = new ArrayList<>();
        }
        List<Feature> features = new ArrayList<>();
        for (HistogramLayerOptions.HistogramItem item : items) {
            // Items with no vertex list are skipped. A list that exists but is empty still yields
            // a polygon with an empty ring.
            if (item == null || item.getLatLngs() == null) {
                continue;
            }
            JsonObject jsonObject = new JsonObject();
            // add histogram info
            if (item.getHistogramInfo() != null) {
                // Info entries are copied first, so the three fixed properties written next
                // replace info keys with the same names. The color int is stored as a string
                // through ImplColorUtils.
                for (Map.Entry<String, JsonElement> entry : item.getHistogramInfo().entrySet()) {
                    jsonObject.add(entry.getKey(), entry.getValue());
                }
            }
            // color
            jsonObject.addProperty("property_color", ImplColorUtils.colorToRgbaString(item.getColor()));
            // height
            jsonObject.addProperty("property_height", item.getHeight());
            // base height
            jsonObject.addProperty("property_baseheight", item.getBaseHeight());

            // A polygon takes a list of rings. Only the outer ring is built here, and points are
            // added to it after it is already in the outer list.
            List<List<Point>> coordinates = new ArrayList<>();
            List<Point> singleCoordinates = new ArrayList<>();
            coordinates.add(singleCoordinates);
            for (LatLng latLng : item.getLatLngs()) {
                // Null vertices are dropped, so the ring can have fewer points than the item's
                // list.
                if (latLng == null) {
                    continue;
                }
                // Longitude comes first, as GeoJSON expects.
                Point point = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
                singleCoordinates.add(point);
            }
            // The ring is used as given and is not closed here. A closed ring therefore depends on
            // the item's list repeating its first point, as fromLatLng does.
            com.mapbox.geojson.Polygon polygon = com.mapbox.geojson.Polygon.fromLngLats(coordinates);
            Feature feature = Feature.fromGeometry(polygon, jsonObject);
            features.add(feature);
        }
        return FeatureCollection.fromFeatures(features);
    }
}
