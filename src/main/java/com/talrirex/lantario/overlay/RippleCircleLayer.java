/*
 * Turns the options' items into point features on a GeoJSON source and styles them with one circle
 * layer whose colors and opacity are read from each feature's properties. init casts and keeps the
 * concrete layer and options before handing them to the base class. getFeatures writes the
 * property keys that getProperties reads back, so both sides must use the same key names. The
 * circle radius is fixed at 0, so only the stroke ring is drawn, and its width comes from the
 * options.
 */
package com.talrirex.lantario.overlay;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.map.LantaRio;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplCircleLayer;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.sources.ImplSource;
import com.lantario.minemapsdk.utils.ImplColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RippleCircleLayer extends FunctionLayer<RippleCircleOptions.RippleCircleItem> {

    private RippleCircleOptions mOptions;
    private ImplCircleLayer mLayer;

    protected RippleCircleLayer(){
        super();
    }

    public RippleCircleLayer(LantaRio lantario, ImplCircleLayer layer, ImplSource source, RippleCircleOptions options) {
        super();
        init(lantario, layer, source, options);
    }

    @Override
    protected void init(LantaRio lantario, ImplLayer layer, ImplSource source, FunctionOptions options) {
        // The casts happen before super.init, so mLayer and mOptions are already assigned when the
        // base setup runs.
        mLayer = (ImplCircleLayer) layer;
        mOptions = (RippleCircleOptions) options;
        super.init(lantario, layer, source, options);
    }

    @Override
    protected void onUpdate() {
        // Filter and source layer are applied only when set; a null value leaves whatever the
        // layer already has.
        if (mOptions.getFilter() != null) {
            mLayer.setFilter(mOptions.getFilter());
        }
        if (mOptions.getSourceLayer() != null) {
            mLayer.setSourceLayer(mOptions.getSourceLayer());
        }
    }

    @Override
    protected ImplPropertyValue[] getProperties() {
        ImplPropertyValue[] values;
        ImplPropertyValue OpacityValue = null;
        // The type picks the opacity rule. For "RIPPLECIRCLE" the stroke opacity is a constant 1.
        // Any other type, such as "HALOCIRCLE", takes circle opacity from each feature's
        // property_alpha.
        if (mOptions.getType().equals(RippleCircleOptions.TYPE_DEFAULT)) {
            OpacityValue = ImplPropertyFactory.circleStrokeOpacity(1f);
        } else {
            OpacityValue = ImplPropertyFactory.circleOpacity(ImplExpression.get("property_alpha"));
        }
        values = new ImplPropertyValue[]{
                ImplPropertyFactory.circleColor(ImplExpression.get("property_color")),
                ImplPropertyFactory.circleStrokeColor(ImplExpression.get("property_outline_color")),
                OpacityValue,
                ImplPropertyFactory.circleRadius(0f),
                ImplPropertyFactory.circleStrokeWidth((float) mOptions.getStrokeWidth())
        };
        return values;
    }

    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        // There are no extra properties for vector sources, so this returns an empty array rather
        // than null.
        return new ImplPropertyValue[0];
    }

    @Override
    protected FeatureCollection getFeatures(){
        ArrayList<RippleCircleOptions.RippleCircleItem> items = (ArrayList<RippleCircleOptions.RippleCircleItem>) mOptions.getItems();
        // A null item list produces an empty FeatureCollection.
        items = items == null ? new ArrayList<RippleCircleOptions.RippleCircleItem>() : items;
        List<Feature> features = new ArrayList<>();
        for (RippleCircleOptions.RippleCircleItem item : items) {
            // Items without a center are skipped, because a point needs coordinates.
            if (item != null && item.getCenter() != null) {
                JsonObject properties = new JsonObject();
                if (item.getRippleCircleInfo() != null) {
                    for (Map.Entry<String, JsonElement> entry : item.getRippleCircleInfo().entrySet()) {
                        properties.add(entry.getKey(), entry.getValue());
                    }
                }
                // These keys are added after the info entries, so an info key with the same name
                // is replaced. Colors are converted to RGBA strings for the color expressions.
                properties.addProperty("property_outline_color", ImplColorUtils.colorToRgbaString(item.getStrokeColor()));
                properties.addProperty("property_color", ImplColorUtils.colorToRgbaString(item.getFillColor()));
                properties.addProperty("property_alpha", item.getAlpha());
                // Point.fromLngLat takes longitude first, so the order is swapped from the usual
                // latitude/longitude.
                Feature feature = Feature.fromGeometry(Point.fromLngLat(item.getCenter().getLongitude(),
                        item.getCenter().getLatitude()), properties);
                features.add(feature);
            }
        }
        return FeatureCollection.fromFeatures(features);
    }
}
