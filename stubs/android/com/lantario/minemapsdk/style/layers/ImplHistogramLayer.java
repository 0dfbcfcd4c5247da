package com.lantario.minemapsdk.style.layers;

/** Stand-in for the map renderer SDK's histogram style layer: keeps its state (see {@link ImplLayer}). */
public class ImplHistogramLayer extends ImplLayer {

    public ImplHistogramLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
