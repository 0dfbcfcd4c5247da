/*
 * Holds the settings for ClusterLayer: the marker layer id and source from MarkerLayerOptions,
 * plus a second layer id, text style and icon thresholds for clusters. It also holds the filter,
 * source layer and properties used when the source is external. Clustering is switched on only by
 * the varargs constructors. The zoom, radius, icon and text setters return this for chaining.
 */
package com.talrirex.lantario.overlay;

import android.graphics.Color;

import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;

import java.util.HashMap;
import java.util.Map;

public class ClusterLayerOptions extends MarkerLayerOptions {

    /**
     * Stays false unless a varargs constructor enables it. ClusterLayer reads it to decide whether
     * any cluster-layer work is done at all.
     */
    private Boolean mIsCluster = false;
    private int mClusterMaxZoom = 15;
    private int mClusterRadius = 120;
    private Map<Integer, String> mClusterIcons;
    private float mClusterTextFontSize = 14;
    private int mClusterTextColor = Color.WHITE;
    private String mClusterSourceLayerId = null;
    private ImplPropertyValue[] mClusterPropertys = null;
    private ImplExpression mClusterFilter = null;
    private String mClusterLayerId;

    public ClusterLayerOptions(String layerId) {
        super(layerId);
    }

    public ClusterLayerOptions(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    /**
     * The first id names the marker layer. Clustering is enabled only when isCluster is true, a
     * second id exists and that id differs from the first, compared null-aware. So (true, "m",
     * "c") gives cluster layer "c", while (true, "m", "m") or (true, "m") leaves clustering off.
     * Passing no ids throws ArrayIndexOutOfBoundsException, and a null isCluster fails when
     * unboxed.
     */
    public ClusterLayerOptions(Boolean isCluster, String... LayerId) {
        super(LayerId[0]);
        if (isCluster && LayerId.length > 1
                && (LayerId[0] == null ? LayerId[1] != null : !LayerId[0].equals(LayerId[1]))) {
            mClusterLayerId = LayerId[1];
            mIsCluster = true;
        }
    }

    /**
     * Follows the same rules as the constructor above and also passes the source id on.
     */
    public ClusterLayerOptions(String sourceId, Boolean isCluster, String... LayerId) {
        super(LayerId[0], sourceId);
        if (isCluster && LayerId.length > 1
                && (LayerId[0] == null ? LayerId[1] != null : !LayerId[0].equals(LayerId[1]))) {
            mClusterLayerId = LayerId[1];
            mIsCluster = true;
        }
    }

    public Boolean getIsCluster() {
        return mIsCluster;
    }

    public String getClusterLayerId() {
        return mClusterLayerId;
    }

    public ClusterLayerOptions setClusterMaxZoom(int zoom) {
        mClusterMaxZoom = zoom;
        return this;
    }

    public int getClusterMaxZoom() {
        return mClusterMaxZoom;
    }

    public ClusterLayerOptions setClusterRadius(int radius) {
        mClusterRadius = radius;
        return this;
    }

    public int getClusterRadius() {
        return mClusterRadius;
    }

    public ClusterLayerOptions setIcons(Map<Integer, String> icons) {
        // The map is copied, so later changes to the caller's map have no effect, and a null
        // argument throws NullPointerException. Key order does not matter because ClusterLayer
        // sorts the keys.
        mClusterIcons = new HashMap<>(icons);
        return this;
    }

    public Map<Integer, String> getIcons() {
        return mClusterIcons;
    }

    public ClusterLayerOptions setClusterTextFontSize(float size) {
        mClusterTextFontSize = size;
        return this;
    }

    public float getClusterTextFontSize() {
        return mClusterTextFontSize;
    }

    public ClusterLayerOptions setClusterTextColor(int color) {
        mClusterTextColor = color;
        return this;
    }

    public int getClusterTextColor() {
        return mClusterTextColor;
    }

    public void setClusterSourceLayerId(String layerId) {
        this.mClusterSourceLayerId = layerId;
    }

    public String getClusterSourceLayerId() {
        return mClusterSourceLayerId;
    }

    /**
     * Stored as given. ClusterLayer uses it only for an external source, as it does the filter and
     * the source layer id.
     */
    public void setClusterPropertys(ImplPropertyValue<?>... property) {
        mClusterPropertys = property;
    }

    public ImplPropertyValue[] getClusterPropertys() {
        return mClusterPropertys;
    }

    public void setClusterFilter(ImplExpression filter) {
        mClusterFilter = filter;
    }

    public ImplExpression getClusterFilter() {
        return mClusterFilter;
    }
}
