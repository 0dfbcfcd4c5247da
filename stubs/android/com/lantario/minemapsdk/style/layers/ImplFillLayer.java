package com.lantario.minemapsdk.style.layers;

/** Stand-in for the map renderer SDK's fill style layer: keeps its state (see {@link ImplLayer}). */
public class ImplFillLayer extends ImplLayer {

    public ImplFillLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
