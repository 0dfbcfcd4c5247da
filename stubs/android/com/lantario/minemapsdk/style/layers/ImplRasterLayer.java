package com.lantario.minemapsdk.style.layers;

/** Stand-in for the map renderer SDK's raster style layer: keeps its state (see {@link ImplLayer}). */
public class ImplRasterLayer extends ImplLayer {

    public ImplRasterLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
