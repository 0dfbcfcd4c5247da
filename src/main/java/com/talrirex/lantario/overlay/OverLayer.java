package com.talrirex.lantario.overlay;

import androidx.annotation.NonNull;

import com.lantario.minemapsdk.style.layers.ImplLayer;

/**
 * OverLayer描述Mine 地图 GL API virtual图层(虚拟图层)
 */
public class OverLayer {
    /**
     * Thin wrapper: every call forwards to this layer, so the id and zoom limits are held there,
     * not here.
     */
    private ImplLayer impl;

    public OverLayer(@NonNull ImplLayer impl) {
        // Stored as given and never replaced afterwards.
        this.impl = impl;
    }

    public ImplLayer getImpl() {
        return impl;
    }

    /**
     * 该方法返回被实现层的Layer对象ID
     *
     * @return 层id
     */
    public String getId() {
        return impl.getId();
    }

    /***
     * This options must be smaller than maxzoom
     *
     * @param minZoom 缩放层数。
     */
    public void setMinZoom(float minZoom) {
        impl.setMinZoom(minZoom);
    }

    /**
     * @return 层的最小缩放值
     */
    public float getMinZoom() {
        return impl.getMinZoom();
    }

    /***
     * This options must be greater than minzoom
     *
     * @param zoom 地图缩放值
     */
    public void setMaxZoom(float zoom) {
        impl.setMaxZoom(zoom);
    }

    /**
     * @return 层的最大缩放值
     */
    public float getMaxZoom() {
        return impl.getMaxZoom();
    }
}
