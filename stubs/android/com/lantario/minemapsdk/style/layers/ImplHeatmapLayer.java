package com.lantario.minemapsdk.style.layers;

/** Stand-in for the map renderer SDK's heatmap style layer: keeps its state (see {@link ImplLayer}). */
public class ImplHeatmapLayer extends ImplLayer {

    public ImplHeatmapLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
