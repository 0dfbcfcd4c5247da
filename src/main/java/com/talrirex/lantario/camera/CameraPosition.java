/*
 * Wraps the SDK's ImplCameraPosition: the getters read its fields, and the Builder fills a new one
 * with a target and a bearing, passing -1 for the zoom and tilt it has no setters for.
 */
package com.talrirex.lantario.camera;

import com.lantario.minemapsdk.camera.ImplCameraPosition;
import com.talrirex.lantario.geometry.LatLng;

/**
 * 地图相机位置：中心点、缩放级别、倾斜角与旋转角。用 Builder 构建时未设置的值保持地图当前的值。
 */
public final class CameraPosition {

    private final ImplCameraPosition impl;

    public CameraPosition(ImplCameraPosition impl) {
        this.impl = impl;
    }

    public ImplCameraPosition getImpl() {
        return impl;
    }

    public LatLng getTarget() {
        // A missing target gives null instead of a LatLng built around null.
        return impl.target == null ? null : new LatLng(impl.target);
    }

    public double getZoom() {
        return impl.zoom;
    }

    /**
     * 构建相机位置
     */
    public static final class Builder {

        private LatLng target;
        /**
         * Starts at -1, the same value build passes for the values the Builder cannot set, so an
         * unset bearing is passed the same way.
         */
        private double bearing = -1;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder bearing(double bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            // A null target is passed on as null, so getImpl is only called on a target that was
            // set.
            return new CameraPosition(new ImplCameraPosition(target == null ? null : target.getImpl(), -1, -1, bearing));
        }
    }
}
