/*
 * Draws point data as a heatmap on a LantaRio map. Each HeatmapItem with a location becomes a
 * GeoJSON point feature that carries its magnitude under property_mag. getProperties builds a
 * style whose weight reads that property and maps the options' minMag..maxMag range onto 0..1,
 * with the color ramp spread evenly over heatmap density. getVectorProperties builds the same
 * style but uses a fixed weight taken from the first non-null item. onUpdate pushes the filter and
 * source layer from the options onto the underlying layer, and every setting is read from the
 * HeatmapLayerOptions given at construction.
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
import com.lantario.minemapsdk.style.layers.ImplHeatmapLayer;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HeatmapLayer extends FunctionLayer<HeatmapLayerOptions.HeatmapItem> {
    /**
     * The same object as the layer passed to init, kept with its heatmap type so the filter and
     * source layer can be set without another cast.
     */
    private ImplHeatmapLayer mLayer;
    private HeatmapLayerOptions mOptions;

    /**
     * Delegates to init, so the typed fields are set the same way as for any FunctionLayer.
     */
    public HeatmapLayer(LantaRio lantaRio, ImplHeatmapLayer layer, ImplSource source, HeatmapLayerOptions options) {
        this.init(lantaRio, layer, source, options);
    }

    @Override
    protected void init(LantaRio lantaRio, ImplLayer layer, ImplSource source, FunctionOptions options) {
        // The typed fields are assigned before super.init, so they are already set if super.init
        // reaches an overridden method of this class. The casts throw ClassCastException if the
        // layer or the options are of another type.
        this.mLayer = (ImplHeatmapLayer) layer;
        this.mOptions = (HeatmapLayerOptions) options;
        super.init(lantaRio, layer, source, options);
    }

    @Override
    protected void onUpdate() {
        // Only non-null settings are applied, so a filter or source layer already on the layer
        // stays in place when the options hold null.
        if (this.mOptions.getFilter() != null) {
            this.mLayer.setFilter(this.mOptions.getFilter());
        }
        if (this.mOptions.getSourceLayer() != null) {
            this.mLayer.setSourceLayer(this.mOptions.getSourceLayer());
        }
    }

    @Override
    protected ImplPropertyValue[] getProperties() {
        ArrayList<Integer> colors;
        // A null or empty custom list falls back to a copy of the five default colors. A custom
        // list is copied, so the expressions are built from a snapshot.
        if (this.mOptions.getColors() == null || this.mOptions.getColors().size() == 0) {
            colors = mOptions.getDefaultColors();
        } else {
            colors = new ArrayList<>(mOptions.getColors());
        }
        int num = colors.size();
        // heatmap color property
        ImplExpression[] colorPropExps = new ImplExpression[2 + num * 2];
        colorPropExps[0] = ImplExpression.literal(0);
        colorPropExps[1] = ImplExpression.rgba(0,0,0,0);
        for (int i = 1; i <= num; i++) {
            colorPropExps[i * 2] = ImplExpression.literal(i / (float)num);
            colorPropExps[i * 2 + 1] = ImplExpression.color(colors.get(i - 1));
        }
        // Colors are interpolated linearly over heatmap density. The weight reads each feature's
        // property_mag, which getFeatures writes, and maps minMag to 0 and maxMag to 1. With the
        // defaults 0 and 100, a mag of 50 gives weight 0.5. Intensity is fixed at 1 and opacity
        // comes from the options' alpha.
        ImplPropertyValue heatmapColor = ImplPropertyFactory.heatmapColor(
                ImplExpression.interpolate(
                        ImplExpression.linear(),
                        ImplExpression.heatmapDensity(),
                        colorPropExps
                ));
        // heatmap weight property
        ImplPropertyValue heatmapWeight = ImplPropertyFactory.heatmapWeight(
                ImplExpression.interpolate(
                        ImplExpression.linear(),
                        ImplExpression.get("property_mag"),
                        ImplExpression.stop(this.mOptions.getMinMag(), 0),
                        ImplExpression.stop(this.mOptions.getMaxMag(), 1)
                ));
        // heatmap intensity property
        ImplPropertyValue heatmapIntensity = ImplPropertyFactory.heatmapIntensity(1f);
        // heatmap opacity property
        ImplPropertyValue heatmapOpacity = ImplPropertyFactory.heatmapOpacity(
                this.mOptions.getAlpha()
        );
        // The order is color, weight, intensity, opacity, the same as the array built in
        // getVectorProperties.
        return new ImplPropertyValue[]{heatmapColor, heatmapWeight, heatmapIntensity, heatmapOpacity};
    }

    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        ArrayList<Integer> colors;
        // Uses the same color fallback and density ramp as getProperties.
        if (this.mOptions.getColors() == null || this.mOptions.getColors().size() == 0) {
            colors = mOptions.getDefaultColors();
        } else {
            colors = new ArrayList<>(mOptions.getColors());
        }
        int num = colors.size();
        // heatmap color property, 热力颜色
        ImplExpression[] colorPropExps = new ImplExpression[2 + num * 2];
        colorPropExps[0] = ImplExpression.literal(0);
        colorPropExps[1] = ImplExpression.rgba(0,0,0,0);
        for (int i = 1; i <= num; i++) {
            colorPropExps[i * 2] = ImplExpression.literal(i / (float)num);
            colorPropExps[i * 2 + 1] = ImplExpression.color(colors.get(i - 1));
        }
        // heatmap weight property, 热力权重
        ImplExpression weight = null;
        // Only the first non-null item counts. Its mag becomes a constant weight input, so every
        // feature gets the same weight instead of reading property_mag per feature.
        ArrayList<HeatmapLayerOptions.HeatmapItem> items = (ArrayList<HeatmapLayerOptions.HeatmapItem>)this.getItems();
        if (items != null) {
            for (HeatmapLayerOptions.HeatmapItem item : items) {
                if (item != null) {
                    weight = ImplExpression.literal(item.getMag());
                    break;
                }
            }
        }
        // no usable item, no properties
        if (weight == null) {
            // Returns null, not an empty array, when the item list is null, empty or holds only
            // null items.
            return null;
        }

        // Matches getProperties except for the constant weight input. For example, a first item
        // with mag 80 and the range 0..100 gives every feature weight 0.8.
        ImplPropertyValue heatmapColor = ImplPropertyFactory.heatmapColor(
                ImplExpression.interpolate(
                        ImplExpression.linear(),
                        ImplExpression.heatmapDensity(),
                        colorPropExps
                ));
        // heatmap weight property
        ImplPropertyValue heatmapWeight = ImplPropertyFactory.heatmapWeight(
                ImplExpression.interpolate(
                        ImplExpression.linear(),
                        weight,
                        ImplExpression.stop(this.mOptions.getMinMag(), 0),
                        ImplExpression.stop(this.mOptions.getMaxMag(), 1)
                ));
        // heatmap intensity property
        ImplPropertyValue heatmapIntensity = ImplPropertyFactory.heatmapIntensity(1f);
        // heatmap opacity property
        ImplPropertyValue heatmapOpacity = ImplPropertyFactory.heatmapOpacity(
                this.mOptions.getAlpha()
        );
        return new ImplPropertyValue[]{heatmapColor, heatmapWeight, heatmapIntensity, heatmapOpacity};
    }

    @Override
    protected FeatureCollection getFeatures() {
        // A null item list is treated as empty, which gives an empty collection.
        ArrayList<HeatmapLayerOptions.HeatmapItem> items = (ArrayList<HeatmapLayerOptions.HeatmapItem>)this.getItems();
        if (items == null) {
            items = new ArrayList<>();
        }
        List<Feature> features = new ArrayList<>();
        for (HeatmapLayerOptions.HeatmapItem item : items) {
            // Items without a location are skipped, so an item built only from a magnitude
            // produces no feature.
            if (item == null || item.getLatLng() == null) {
                continue;
            }
            JsonObject jsonObject = new JsonObject();
            // add heatmap info
            if (item.getHeatmapInfo() != null) {
                // Entries from the item's info object are copied first, so property_mag, added
                // afterwards, replaces any info key of that name.
                for (Map.Entry<String, JsonElement> entry : item.getHeatmapInfo().entrySet()) {
                    jsonObject.add(entry.getKey(), entry.getValue());
                }
            }
            // default property mag
            jsonObject.addProperty("property_mag", item.getMag());
            // GeoJSON points take longitude first, so the LatLng is put into lng, lat order.
            Feature feature = Feature.fromGeometry(
                    Point.fromLngLat(item.getLatLng().getLongitude(), item.getLatLng().getLatitude()),
                    jsonObject
            );
            features.add(feature);
        }
        return FeatureCollection.fromFeatures(features);
    }
}
