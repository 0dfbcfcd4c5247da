package com.lantario.minemapsdk.maps;

import com.lantario.minemapsdk.style.layers.Layer;
import com.lantario.minemapsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the older renderer API's map object (the renderer can't be had): keeps the layers in
 * drawing order and the sources it is given.
 */
public class LantaRio {

    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();

    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    public void addLayer(Layer layer) {
        layers.add(layer);
    }

    public void addLayerBelow(Layer layer, String below) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(below)) {
                layers.add(i, layer);
                return;
            }
        }
        layers.add(layer);
    }

    public void removeLayer(String id) {
        for (Layer layer : getLayers()) {
            if (layer.getId().equals(id)) {
                layers.remove(layer);
            }
        }
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    public void addSource(Source source) {
        sources.put(source.getId(), source);
    }

    public void removeSource(String id) {
        sources.remove(id);
    }

    public void removeSource(Source source) {
        sources.remove(source.getId());
    }
}
