/*
 * Wraps a raster layer whose picture comes from the URL set in ImageOptions. It has no GeoJSON
 * features and no style properties of its own, so getFeatures returns an empty collection and both
 * property methods return empty arrays. onUpdate only pushes a non-null source layer onto the
 * underlying raster layer.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.map.LantaRio;
import com.mapbox.geojson.FeatureCollection;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.layers.ImplRasterLayer;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.ArrayList;

public class ImageLayer extends FunctionLayer<ImageOptions> {

    private ImplRasterLayer mLayer;
    private ImageOptions mOptions;

    protected ImageLayer() {}

    public ImageLayer(LantaRio lantaRio, ImplRasterLayer layer, ImplSource source, ImageOptions options) {
        this.init(lantaRio, layer, source, options);
    }

    @Override
    protected void init(LantaRio lantaRio, ImplLayer layer, ImplSource source, FunctionOptions options) {
        // The fields are set before super.init, so they are ready if super.init reaches an
        // overridden method.
        this.mLayer = (ImplRasterLayer) layer;
        this.mOptions = (ImageOptions) options;
        super.init(lantaRio, layer, source, options);
    }

    @Override
    protected void onUpdate() {
        if (this.mOptions.getSourceLayer() != null) {
            this.mLayer.setSourceLayer(this.mOptions.getSourceLayer());
        }
    }

    @Override
    protected FeatureCollection getFeatures() {
        return FeatureCollection.fromFeatures(new ArrayList());
    }

    @Override
    protected ImplPropertyValue[] getProperties() {
        // Returns an empty array, not null, so there is nothing to apply.
        return new ImplPropertyValue[0];
    }

    @Override
    protected ImplPropertyValue[] getVectorProperties() {
        return new ImplPropertyValue[0];
    }


}
