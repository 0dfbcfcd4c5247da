package com.lantario.minemapsdk.style.layers;

/** Stand-in for the map renderer SDK's line style layer: keeps its state (see {@link ImplLayer}). */
public class ImplLineLayer extends ImplLayer {

    public ImplLineLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public ImplPropertyValue<String> getLineColor() {
        return getProperty("line-color");
    }

    public ImplPropertyValue<String> getLineBorderColor() {
        return getProperty("line-border-color");
    }
}
