/*
 * Turns a PolyLineLayerOptions into what the FunctionLayer base needs to draw lines: a
 * FeatureCollection with one LineString per usable item, plus arrays of line properties. Each
 * feature stores its item's color as an RGBA string under "property_color", which getProperties
 * reads back with a get expression so that every line keeps its own color. getVectorProperties
 * instead takes the color of the first non-null item as one constant for the whole layer. onUpdate
 * copies the optional filter and source-layer name onto the native line layer.
 */
package com.talrirex.lantario.overlay;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.map.LantaRio;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplLineLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.sources.ImplSource;
import com.lantario.minemapsdk.utils.ImplColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PolyLineLayer extends FunctionLayer<PolyLineLayerOptions.PolylineItem> {
    private ImplLineLayer mLayer;
    private PolyLineLayerOptions mOptions;

    protected PolyLineLayer() {
        super();
    }

    public PolyLineLayer(@NonNull LantaRio map, @NonNull ImplLineLayer layer, @NonNull ImplSource source, @NonNull PolyLineLayerOptions options) {
        init(map, layer, source, options);
    }

    @Override
    protected void init(LantaRio map, ImplLayer layer, ImplSource source, FunctionOptions options) {
        // The typed fields are set before super.init, so any override of this class that is
        // reached from the base initialisation already sees them. The casts require an
        // ImplLineLayer and a PolyLineLayerOptions and throw ClassCastException for anything else.
        mLayer = (ImplLineLayer) layer;
        mOptions = (PolyLineLayerOptions) options;
        super.init(map, layer, source, options);
    }

    @Override
    protected void onUpdate() {
        // A null filter or a null source layer leaves whatever the native layer already has.
        if (mOptions.getFilter() != null) {
            mLayer.setFilter(mOptions.getFilter());
        }
        if (null != mOptions.getSourceLayer()) {
            mLayer.setSourceLayer(mOptions.getSourceLayer());
        }
    }

    @Override
    protected ImplPropertyValue<?>[] getProperties() {
        // A null dash array is sent as an empty Float array.
        return new ImplPropertyValue[]{
                ImplPropertyFactory.lineDasharray(null == mOptions.getDashArray() ? new Float[ 0] : mOptions.getDashArray()),
                ImplPropertyFactory.lineCap(mOptions.getLineCapType()),
                ImplPropertyFactory.lineJoin(mOptions.getLineJoinType()),
                ImplPropertyFactory.lineWidth(mOptions.getLineWidth()),
                ImplPropertyFactory.lineOpacity(mOptions.getAlpha()),
                ImplPropertyFactory.lineColor(ImplExpression.get("property_color")),
                ImplPropertyFactory.visibility(mOptions.getVisible())
        };
    }

    @Override
    protected ImplPropertyValue<?>[] getVectorProperties() {
        // The cast requires getItems to return an ArrayList, and any other List type throws
        // ClassCastException. The loop stops at the first non-null item, whose color is used for
        // the whole layer. With no items, or only null ones, the method returns null.
        ArrayList<PolyLineLayerOptions.PolylineItem> items = (ArrayList<PolyLineLayerOptions.PolylineItem>) mOptions.getItems();
        if (items != null) {
            for (PolyLineLayerOptions.PolylineItem item : items) {
                if (item != null) {
                    return new ImplPropertyValue[]{
                            ImplPropertyFactory.lineDasharray(null == mOptions.getDashArray() ? new Float[0] : mOptions.getDashArray()),
                            ImplPropertyFactory.lineCap(mOptions.getLineCapType()),
                            ImplPropertyFactory.lineJoin(mOptions.getLineJoinType()),
                            ImplPropertyFactory.lineWidth(mOptions.getLineWidth()),
                            ImplPropertyFactory.lineOpacity(mOptions.getAlpha()),
                            ImplPropertyFactory.lineColor(item.getLineColor()),
                            ImplPropertyFactory.visibility(mOptions.getVisible())
                    };
                }

            }

        }
        return null;
    }

    @Override
    protected FeatureCollection getFeatures() {
        ArrayList<PolyLineLayerOptions.PolylineItem> items = (ArrayList<PolyLineLayerOptions.PolylineItem>) mOptions.getItems();
        // A null item list gives an empty FeatureCollection. Null items and items whose points are
        // null are skipped without adding a feature.
        if (items == null) {
            items = new ArrayList<>();
        }
        List<Feature> features = new ArrayList<>();
        for (PolyLineLayerOptions.PolylineItem item : items) {
            if (item == null) {
                continue;
            }
            List<LatLng> linePoints = item.getLinePoints();
            if (linePoints == null) {
                continue;
            }
            // The info entries are copied first and the color is added last, so an info key named
            // "property_color" is overwritten by the item's own color.
            JsonObject jsonObject = new JsonObject();
            if (item.getPolylineInfo() != null) {
                for (Map.Entry<String, JsonElement> iterator : item.getPolylineInfo().entrySet()) {
                    jsonObject.add(iterator.getKey(), iterator.getValue());
                }
            }

            int lineColor = item.getLineColor();
            jsonObject.addProperty("property_color", ImplColorUtils.colorToRgbaString(lineColor));
            List<Point> pointList = new ArrayList<>();

            for (LatLng latLng : linePoints) {
                // A null point is skipped and the remaining points form the line.
                if (latLng == null) {
                    continue;
                }
                // Point.fromLngLat takes longitude first, so latitude 39.9 with longitude 116.4
                // becomes Point.fromLngLat(116.4, 39.9).
                pointList.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            }
            features.add(Feature.fromGeometry(LineString.fromLngLats(pointList), jsonObject));
        }
        return FeatureCollection.fromFeatures(features);
    }

}
