package com.lantario.minemapsdk.style.layers;

/** Stand-in for the map renderer SDK's symbol style layer: keeps its state (see {@link ImplLayer}). */
public class ImplSymbolLayer extends ImplLayer {

    public ImplSymbolLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
