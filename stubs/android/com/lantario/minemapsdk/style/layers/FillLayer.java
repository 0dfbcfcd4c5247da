package com.lantario.minemapsdk.style.layers;

/** Stand-in for the older renderer API's fill layer (see {@link Layer}). */
public class FillLayer extends Layer {

    public FillLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
