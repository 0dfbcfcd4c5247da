package com.lantario.minemapsdk.style.layers;

/** Stand-in for the map renderer SDK's airline style layer: keeps its state (see {@link ImplLayer}). */
public class ImplAirlineLayer extends ImplLayer {

    public ImplAirlineLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
