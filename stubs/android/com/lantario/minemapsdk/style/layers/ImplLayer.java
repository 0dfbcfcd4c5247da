package com.lantario.minemapsdk.style.layers;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lantario.minemapsdk.style.expressions.ImplExpression;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the map renderer SDK's style layer base (the renderer and its native library can't be
 * had): the layer's state (id, source, source layer, filter, zoom range, properties) is kept in
 * Java instead of native code.
 */
public abstract class ImplLayer {

    private static long nextPtr = 1;

    private final long nativePtr;
    private String id;
    private String sourceId;
    private String sourceLayer;
    private Object[] filter;
    private float minZoom = 0;
    private float maxZoom = 24;
    private final Map<String, ImplPropertyValue<?>> properties = new LinkedHashMap<>();

    protected ImplLayer(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    protected ImplLayer() {
        this(nextPtr++);
    }

    protected ImplLayer(String id, String sourceId) {
        this();
        this.id = id;
        this.sourceId = sourceId;
    }

    protected void checkThread() {
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return nativeGetSourceId();
    }

    public String getSourceLayer() {
        return nativeGetSourceLayer();
    }

    public void setSourceLayer(String sourceLayer) {
        nativeSetSourceLayer(sourceLayer);
    }

    public void setFilter(ImplExpression filter) {
        nativeSetFilter(filter.toArray());
    }

    public ImplExpression getFilter() {
        JsonElement element = nativeGetFilter();
        return element == null ? null : ImplExpression.Converter.convert(element);
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(float zoom) {
        minZoom = zoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float zoom) {
        maxZoom = zoom;
    }

    public void setProperties(ImplPropertyValue<?>... values) {
        for (ImplPropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    /** The property set under name, or an empty value. */
    @SuppressWarnings("unchecked")
    public <T> ImplPropertyValue<T> getProperty(String name) {
        ImplPropertyValue<?> value = properties.get(name);
        return value != null ? (ImplPropertyValue<T>) value : new ImplPropertyValue<T>(name, null);
    }

    protected String nativeGetSourceId() {
        return sourceId;
    }

    protected String nativeGetSourceLayer() {
        return sourceLayer;
    }

    protected void nativeSetSourceLayer(String sourceLayer) {
        this.sourceLayer = sourceLayer;
    }

    protected void nativeSetFilter(Object[] filter) {
        this.filter = filter;
    }

    protected JsonElement nativeGetFilter() {
        return filter == null ? null : JsonParser.parseString(new com.google.gson.Gson().toJson(filter));
    }
}
