/*
 * Holds the fill layer id, an optional source id and the list of FillItems that FillLayer turns
 * into polygons. Each FillItem carries a point list, a fill color, an outline color, an opacity
 * and optional JSON info that is copied into its feature's properties. The FillItem setters return
 * the item for chaining.
 */
package com.talrirex.lantario.overlay;

import android.graphics.Color;

import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

import java.util.List;

/**
 * 区域面图层参数
 */
public class FillLayerOptions extends FunctionOptions<FillLayerOptions.FillItem> {

    /**
     * 区域面参数类，定义区域面图形属性
     */
    public static class FillItem {
        /**
         * Its entries become feature properties in FillLayer.getFeatures, but any keys named
         * property_color, property_outline_color or property_alpha are overwritten there.
         */
        private JsonObject mFillInfo;
        /**
         * Kept by reference, not copied. A null list makes FillLayer skip this item.
         */
        private List<LatLng> mLatLngs;
        /**
         * Opacity, default 1.0, is written to the feature as property_alpha.
         */
        private float mAlpha = 1.0f;
        private int mColor = Color.GRAY;
        private int mOutlineColor = 0xFF888888;

        public FillItem() {

        }

        public FillItem(List<LatLng> latLngs) {
            this.mLatLngs = latLngs;
        }

        public FillItem(List<LatLng> latLngs, int color) {
            this.mLatLngs = latLngs;
            this.mColor = color;
        }

        public FillItem setFillInfo(JsonObject fillInfo) {
            this.mFillInfo = fillInfo;
            return this;
        }

        public JsonObject getFillInfo() {
            return this.mFillInfo;
        }

        public FillItem setLatLngs(List<LatLng> latLngs) {
            this.mLatLngs = latLngs;
            return this;
        }

        public List<LatLng> getLatLngs() {
            return this.mLatLngs;
        }

        public FillItem setAlpha(float alpha) {
            this.mAlpha = alpha;
            return this;
        }

        public float getAlpha() {
            return this.mAlpha;
        }

        public FillItem setColor(int color) {
            this.mColor = color;
            return this;
        }

        public int getColor() {
            return this.mColor;
        }

        public FillItem setOutlineColor(int outlineColor) {
            this.mOutlineColor = outlineColor;
            return this;
        }

        public int getOutlineColor() {
            return this.mOutlineColor;
        }
    }

    public FillLayerOptions(String fillId) {
        super(fillId);
    }

    public FillLayerOptions(String fillId, String sourceId) {
        super(fillId, sourceId);
    }

    public FillLayerOptions(String fillId, List<FillItem> items) {
        super(fillId);
        this.addAll(items);
    }
}
