/*
 * Passes layer and source ids to the base options and defines the per-point item that
 * MultiPointLayer turns into features; item setters return the item so calls can be chained.
 */
package com.talrirex.lantario.overlay;

import android.graphics.Color;

import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

/**
 * 质聚点配置项
 */
public class MultiPointOptions extends FunctionOptions<MultiPointOptions.MultiPointItem> {

    public MultiPointOptions(String layerID) {
        super(layerID);
    }

    public MultiPointOptions(String layerID, String sourceID) {
        super(layerID, sourceID);
    }

    /**
     * Defaults give a black, fully opaque point of radius 2 with no position; an item that never
     * gets a position is skipped when features are built.
     */
    public static class MultiPointItem {
        /**
         * 填充色
         */
        private int fillColor = Color.BLACK;

        /**
         * 不透明度
         */

        private float alpha = 1.0f;

        /**
         * 半径
         */
        private float radius = 2.0f;

        /**
         * 标注点位置
         */
        private LatLng position = null;

        /**
         * 标注点信息，单条数据自定义信息
         */
        private JsonObject multiPointInfo = null;


        /**
         * The object itself is stored, not copied; its entries are copied into the feature later,
         * and the layer's style keys replace any entries with the same names.
         */
        public MultiPointItem setMultiPointInfo(JsonObject multiPointInfo) {
            this.multiPointInfo = multiPointInfo;
            return this;
        }

        public JsonObject getMultiPointInfo() {
            return multiPointInfo;
        }

        public MultiPointItem setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        public LatLng getPosition() {
            return position;
        }

        public MultiPointItem setFillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public int getFillColor() {
            return fillColor;
        }

        /**
         * Written to each feature as property_alpha and used as circle opacity; nothing here
         * limits the range.
         */
        public MultiPointItem setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public float getAlpha() {
            return alpha;
        }

        public MultiPointItem setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public float getRadius() {
            return radius;
        }
    }
}
