package com.lantario.minemapsdk.style.layers;

/** Stand-in for the map renderer SDK's fill-extrusion style layer: keeps its state (see {@link ImplLayer}). */
public class ImplFillExtrusionLayer extends ImplLayer {

    public ImplFillExtrusionLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
