/*
 * Turns a list of point items into circle features and styles each circle from values stored on
 * its own feature. getFeatures writes every positioned item's color, opacity and radius under
 * property_color, property_alpha and property_radius, and getProperties reads those same keys
 * back, so the key strings in both methods must match. onUpdate copies the filter and source layer
 * from the options onto the layer.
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

/**
 * 质聚点功能
 */
public class MultiPointLayer extends FunctionLayer<MultiPointOptions.MultiPointItem> {

    private ImplCircleLayer mLayer;

    private MultiPointOptions mOptions;

    /**
     * Leaves the layer and options fields null, so init must run before any other method is used.
     */
    protected MultiPointLayer() {

    }

    /**
     * 初始化
     */
    public MultiPointLayer(LantaRio lantario, ImplCircleLayer mLayer, ImplSource mSource, MultiPointOptions mOptions) {
        init(lantario, mLayer, mSource, mOptions);
    }

    @Override
    protected void init(LantaRio lantario, ImplLayer mLayer, ImplSource mSource, FunctionOptions mOptions) {
        this.mLayer = (ImplCircleLayer) mLayer;
        this.mOptions = (MultiPointOptions) mOptions;
        super.init(lantario, mLayer, mSource, mOptions);
    }

    /**
     * 更新Layer参数
     */
    @Override
    protected void onUpdate() {
        // Each setting is applied only when present, so a null filter or source layer leaves the
        // layer's current value as it is.
        if (mOptions.getFilter() != null) {
            mLayer.setFilter(mOptions.getFilter());
        }
        if (mOptions.getSourceLayer() != null) {
            mLayer.setSourceLayer(mOptions.getSourceLayer());
        }
    }

    /**
     * 获取图层属性参数
     */
    @Override
    protected ImplPropertyValue[] getProperties() {
        // Each value is looked up per feature, so every circle takes the color, opacity and radius
        // that getFeatures stored on it; fill and stroke both read property_color, so the outline
        // matches the fill.
        return new ImplPropertyValue[]{
                ImplPropertyFactory.circleColor(ImplExpression.get("property_color")),
                ImplPropertyFactory.circleStrokeColor(ImplExpression.get("property_color")),
                ImplPropertyFactory.circleOpacity(ImplExpression.get("property_alpha")),
                ImplPropertyFactory.circleRadius(ImplExpression.get("property_radius"))
        };
    }

    @Override
    protected ImplPropertyValue[] getVectorProperties() {

        // Fixed values come from the first non-null item only, so with several differently styled
        // items every circle gets that first item's look; a null list, an empty list or only null
        // entries give null.
        ArrayList<MultiPointOptions.MultiPointItem> items = (ArrayList<MultiPointOptions.MultiPointItem>) mOptions.getItems();
        if (items != null) {
            for (MultiPointOptions.MultiPointItem temp : items) {
                if (temp == null) {
                    continue;
                }

                return new ImplPropertyValue[]{
                        ImplPropertyFactory.circleColor(temp.getFillColor()),
                        ImplPropertyFactory.circleStrokeColor(temp.getFillColor()),
                        ImplPropertyFactory.circleOpacity(temp.getAlpha()),
                        ImplPropertyFactory.circleRadius(temp.getRadius())
                };
            }
        }
        return null;
    }


    /**
     * 计算GeoJson数据
     *
     * @return Feature集合
     */
    @Override
    protected FeatureCollection getFeatures() {

        ArrayList<MultiPointOptions.MultiPointItem> items = (ArrayList<MultiPointOptions.MultiPointItem>) mOptions.getItems();

        // A null item list is treated as empty, which yields an empty feature collection instead
        // of an error.
        if (items == null) {
            items = new ArrayList<MultiPointOptions.MultiPointItem>();
        }

        List<Feature> multiPointFeatureList = new ArrayList<Feature>();

        for (MultiPointOptions.MultiPointItem temp : items) {
            if (temp == null) {
                continue;
            }

            if (temp.getPosition() == null) {
                continue;
            }

            JsonObject tempInfo = new JsonObject();

            // Custom info is copied first so that the three style keys added after it replace any
            // custom keys with the same names.
            if (temp.getMultiPointInfo() != null) {
                for (Map.Entry<String, JsonElement> entry : temp.getMultiPointInfo().entrySet()) {
                    tempInfo.add(entry.getKey(), entry.getValue());
                }
            }

            // The int color becomes an RGBA string for the style expression, while opacity is kept
            // separately under property_alpha.
            tempInfo.addProperty("property_color", ImplColorUtils.colorToRgbaString(temp.getFillColor()));
            tempInfo.addProperty("property_alpha", temp.getAlpha());
            tempInfo.addProperty("property_radius", temp.getRadius());

            multiPointFeatureList.add(Feature.fromGeometry(Point.fromLngLat(temp.getPosition().getLongitude(), temp.getPosition().getLatitude()), tempInfo));
        }

        return FeatureCollection.fromFeatures(multiPointFeatureList);
    }
}
