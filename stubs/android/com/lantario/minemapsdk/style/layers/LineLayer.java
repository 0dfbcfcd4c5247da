package com.lantario.minemapsdk.style.layers;

/** Stand-in for the older renderer API's line layer (see {@link Layer}). */
public class LineLayer extends Layer {

    public LineLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
