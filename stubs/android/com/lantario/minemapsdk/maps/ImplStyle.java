package com.lantario.minemapsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the map renderer SDK's style (the renderer can't be had): keeps the layers in
 * drawing order, the sources and the images it is given.
 */
public class ImplStyle {

    private final List<ImplLayer> layers = new ArrayList<>();
    private final Map<String, ImplSource> sources = new LinkedHashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    public List<ImplLayer> getLayers() {
        return new ArrayList<>(layers);
    }

    public ImplLayer getLayer(String id) {
        for (ImplLayer layer : layers) {
            if (layer.getId().equals(id)) {
                return layer;
            }
        }
        return null;
    }

    public ImplLayer getLayerBySourceLayer(String sourceLayer) {
        for (ImplLayer layer : layers) {
            if (sourceLayer.equals(layer.getSourceLayer())) {
                return layer;
            }
        }
        return null;
    }

    public void addLayer(ImplLayer layer) {
        layers.remove(layer);
        layers.add(layer);
    }

    public void addLayerBelow(ImplLayer layer, String below) {
        insert(layer, below, 0);
    }

    public void addLayerAbove(ImplLayer layer, String above) {
        insert(layer, above, 1);
    }

    /** Moves (or adds) layer below the layer with id below. */
    public void setLayerBelow(ImplLayer layer, String below) {
        insert(layer, below, 0);
    }

    public void setLayerAbove(ImplLayer layer, String above) {
        insert(layer, above, 1);
    }

    private void insert(ImplLayer layer, String otherId, int offset) {
        layers.remove(layer);
        ImplLayer other = otherId == null ? null : getLayer(otherId);
        if (other == null) {
            layers.add(layer);
        } else {
            layers.add(layers.indexOf(other) + offset, layer);
        }
    }

    public boolean removeLayer(String id) {
        ImplLayer layer = getLayer(id);
        return layer != null && layers.remove(layer);
    }

    public boolean removeLayer(ImplLayer layer) {
        return layers.remove(layer);
    }

    public List<ImplSource> getSources() {
        return new ArrayList<>(sources.values());
    }

    public ImplSource getSource(String id) {
        return sources.get(id);
    }

    public void addSource(ImplSource source) {
        if (sources.containsKey(source.getId())) {
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public boolean removeSource(String id) {
        return sources.remove(id) != null;
    }

    public boolean removeSource(ImplSource source) {
        return sources.remove(source.getId()) != null;
    }

    public void addImage(String name, Bitmap bitmap) {
        images.put(name, bitmap);
    }

    public void addImage(String name, Drawable drawable) {
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        images.put(name, bitmap);
    }

    public void addImages(HashMap<String, Bitmap> newImages) {
        images.putAll(newImages);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }

    public void removeImage(String name) {
        images.remove(name);
    }

    public void removeImages(List<String> names) {
        for (String name : names) {
            images.remove(name);
        }
    }
}
