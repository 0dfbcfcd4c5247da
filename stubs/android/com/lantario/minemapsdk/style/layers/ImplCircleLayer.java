package com.lantario.minemapsdk.style.layers;

/** Stand-in for the map renderer SDK's circle style layer: keeps its state (see {@link ImplLayer}). */
public class ImplCircleLayer extends ImplLayer {

    public ImplCircleLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
