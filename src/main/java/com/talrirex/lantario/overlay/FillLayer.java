/*
 * Draws filled polygons from a list of FillItems. Each item becomes a polygon feature whose color,
 * outline color and opacity are written as feature properties. getProperties reads those
 * properties back, so every polygon keeps its own look. getVectorProperties instead gives the
 * whole layer fixed values taken from the first non-null item. onUpdate applies the optional
 * filter and source layer from the options.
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
import com.lantario.minemapsdk.style.layers.ImplFillLayer;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.sources.ImplSource;
import com.lantario.minemapsdk.utils.ImplColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 区域图图层
 */
public class FillLayer extends FunctionLayer<FillLayerOptions.FillItem> {

    private FillLayerOptions mOptions;
    private ImplFillLayer mLayer;

    protected FillLayer() {
    }

    public FillLayer(LantaRio lantaRio, ImplFillLayer fillLayer, ImplSource source, FillLayerOptions options) {
        init(lantaRio, fillLayer, source, options);
    }

    @Override
    protected void init(LantaRio lantaRio, ImplLayer fillLayer, ImplSource source, FunctionOptions options) {
        // The casts throw ClassCastException for a layer that is not an ImplFillLayer or options
        // that are not FillLayerOptions, before super.init runs.
        mLayer = (ImplFillLayer) fillLayer;
        mOptions = (FillLayerOptions) options;
        super.init(lantaRio, fillLayer, source, options);
    }

    @Override
    protected void onUpdate() {
        // The filter and source layer are applied only when set; an unset one leaves the layer's
        // current value in place.
        if (mOptions.getFilter() != null) {
            mLayer.setFilter(mOptions.getFilter());
        }
        if (mOptions.getSourceLayer() != null) {
            mLayer.setSourceLayer(mOptions.getSourceLayer());
        }
    }

    /**
     * 获取图层样式属性值
     *
     * @return 图层样式属性值
     */
    @Override
    protected ImplPropertyValue[] getProperties() {
        // These three property names must stay identical to the keys written in getFeatures.
        ImplPropertyValue[] implPropertyValues = new ImplPropertyValue[]{
                ImplPropertyFactory.fillColor(ImplExpression.get("property_color")),
                ImplPropertyFactory.fillOutlineColor(ImplExpression.get("property_outline_color")),
                ImplPropertyFactory.fillOpacity(ImplExpression.get("property_alpha")),
                ImplPropertyFactory.visibility(mOptions.getVisible())
        };

        return implPropertyValues;
    }

    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        // getItems must return an ArrayList or this cast throws. Only the first non-null item is
        // used, so the colors of later items are ignored. Null is returned when there are no items
        // or all of them are null.
        ArrayList<FillLayerOptions.FillItem> items = (ArrayList<FillLayerOptions.FillItem>) mOptions.getItems();
        if (items != null) {
            for (FillLayerOptions.FillItem fillItem : items) {
                if (fillItem != null) {
                    ImplPropertyValue[] implPropertyValues = new ImplPropertyValue[]{
                            ImplPropertyFactory.fillColor(fillItem.getColor()),
                            ImplPropertyFactory.fillOutlineColor(fillItem.getOutlineColor()),
                            ImplPropertyFactory.fillOpacity(fillItem.getAlpha()),
                            ImplPropertyFactory.visibility(mOptions.getVisible())
                    };
                    return implPropertyValues;
                }
            }
        }
        return null;
    }

    /**
     * 转换Feature集合
     *
     * @return Feature集合
     */
    @Override
    protected FeatureCollection getFeatures() {
        ArrayList<FillLayerOptions.FillItem> items = (ArrayList<FillLayerOptions.FillItem>) mOptions.getItems();
        // A null item list yields an empty FeatureCollection rather than null.
        if (items == null) {
            items = new ArrayList<>();
        }

        List<Feature> featureList = new ArrayList<>();
        for (FillLayerOptions.FillItem fillItem : items) {
            if (fillItem == null || fillItem.getLatLngs() == null) {
                continue;
            }
            JsonObject jsonObject = new JsonObject();
            // Custom info is copied first, so the three style keys added after it replace any info
            // entries with the same name.
            if (fillItem.getFillInfo() != null) {
                Set<Map.Entry<String, JsonElement>> set = fillItem.getFillInfo().entrySet();
                for (Map.Entry<String, JsonElement> entry : set) {
                    jsonObject.add(entry.getKey(), entry.getValue());
                }
            }

            // Colors are stored as strings from ImplColorUtils.colorToRgbaString, and alpha is
            // stored as the float given.
            jsonObject.addProperty("property_color", ImplColorUtils.colorToRgbaString(fillItem.getColor()));
            jsonObject.addProperty("property_outline_color", ImplColorUtils.colorToRgbaString(fillItem.getOutlineColor()));
            jsonObject.addProperty("property_alpha", fillItem.getAlpha());
            List<Point> rings = new ArrayList<>();
            // Points are used as given, and the ring is not closed here. A null point is skipped
            // and the remaining points form the ring.
            for (LatLng latLng : fillItem.getLatLngs()) {
                if (latLng == null) {
                    continue;
                }
                // GeoJSON order is longitude first, then latitude. For example, [A, null, B, C]
                // gives the ring [A, B, C].
                rings.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            }

            List<List<Point>> polygonRings = new ArrayList<>();
            // Each item forms a polygon with one outer ring and no holes.
            polygonRings.add(rings);
            com.mapbox.geojson.Polygon polygon1 = com.mapbox.geojson.Polygon.fromLngLats(polygonRings);
            Feature feature = Feature.fromGeometry(polygon1, jsonObject);
            featureList.add(feature);
        }
        FeatureCollection featureCollection = FeatureCollection.fromFeatures(featureList);
        return featureCollection;
    }
}
