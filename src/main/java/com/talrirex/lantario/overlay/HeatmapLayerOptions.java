/*
 * Holds the settings a heatmap layer reads: the magnitude range mapped onto weight 0..1 (default 0
 * to 100), the opacity (default 1), an optional custom color ramp of up to 10 colors, and a fixed
 * five-color default ramp used when no custom colors are set. Setters return this for chaining.
 * The nested HeatmapItem is one data point, made of a location, a magnitude that defaults to 100,
 * and optional extra JSON properties.
 */
package com.talrirex.lantario.overlay;

import android.graphics.Color;
import android.util.Log;

import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class HeatmapLayerOptions extends FunctionOptions<HeatmapLayerOptions.HeatmapItem> {
    /**
     * The layer maps this to weight 1 and mMinMag to weight 0.
     */
    private int mMaxMag = 100;
    private int mMinMag = 0;
    private float alpha = 1;
    /**
     * An empty list means there is no custom ramp, which makes the layer use the defaults.
     */
    private List<Integer> mColors = new ArrayList<>();
    /**
     * Filled once by the constructor. Callers only see copies of it through getDefaultColors.
     */
    private List<Integer> mDefaultColors = new ArrayList<>();

    public HeatmapLayerOptions(String id) {
        super(id);
        // Default ramp from low to high density.
        this.mDefaultColors.add(Color.rgb(65, 105, 225));
        this.mDefaultColors.add(Color.rgb(0, 255, 255));
        this.mDefaultColors.add(Color.rgb(0, 255, 0));
        this.mDefaultColors.add(Color.rgb(255, 255, 0));
        this.mDefaultColors.add(Color.rgb(255, 0, 0));
    }

    public HeatmapLayerOptions(String id, String sourceLayer) {
        // Default ramp from low to high density, the same as the single-argument constructor.
        super(id, sourceLayer);
        this.mDefaultColors.add(Color.rgb(65, 105, 225));
        this.mDefaultColors.add(Color.rgb(0, 255, 255));
        this.mDefaultColors.add(Color.rgb(0, 255, 0));
        this.mDefaultColors.add(Color.rgb(255, 255, 0));
        this.mDefaultColors.add(Color.rgb(255, 0, 0));
    }

    /**
     * The maximum heatmap magnitude
     */
    public HeatmapLayerOptions maxMag(int mag) {
        mMaxMag = mag;
        return this;
    }

    public int getMaxMag() {
        return mMaxMag;
    }

    /**
     * The minimum heatmap magnitude
     */
    public HeatmapLayerOptions minMag(int mag) {
        mMinMag = mag;
        return this;
    }

    public int getMinMag() {
        return mMinMag;
    }

    /**
     * custom heatmap gradient colors, the max length is 10
     */
    public HeatmapLayerOptions colors(ArrayList<Integer> colors) {
        // A null list is ignored and the current colors stay as they were.
        if (colors == null) {
            return this;
        }
        // A list of at most 10 is stored as the caller's own list, so later changes to it reach
        // the layer. A longer list is rejected: mColors stays unchanged and the only sign is an
        // error log with a stack trace.
        if (colors.size() <= 10) {
            mColors = colors;
        } else {
            try {
                throw new Exception();
            } catch (Exception e) {
                Log.e("LantaRio Error", "heatmap layer colors max 10");
                e.printStackTrace();
            }
        }
        return this;
    }

    public List<Integer> getColors() {
        return this.mColors;
    }

    public ArrayList<Integer> getDefaultColors() {
        // Returns a new list on each call, so the layer may keep or change it without touching the
        // defaults.
        return new ArrayList<>(this.mDefaultColors);
    }

    /**
     * The opacity at which the heatmap will be drawn.
     */
    public HeatmapLayerOptions setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }
    public float getAlpha() { return this.alpha; }

    public static class HeatmapItem {
        private LatLng mLatLng;
        /**
         * Used when the constructor does not take a mag.
         */
        private int mMag = 100;
        private JsonObject mHeatmapInfo;

        /**
         * Leaves the location null, and the layer skips the item until latLng is set.
         */
        public HeatmapItem(int mag) {
            mMag = mag;
        }

        public HeatmapItem(LatLng latLng) {
            mLatLng = latLng;
        }

        public HeatmapItem(LatLng latLng, int mag) {
            mLatLng = latLng;
            mMag = mag;
        }

        public HeatmapItem latLng(LatLng latLng) {
            mLatLng = latLng;
            return this;
        }
        public LatLng getLatLng() {
            return mLatLng;
        }

        public HeatmapItem mag(int mag) {
            mMag = mag;
            return this;
        }
        public int getMag() {
            return mMag;
        }

        public HeatmapItem heatmapInfo(JsonObject jsonObject) {
            mHeatmapInfo = jsonObject;
            return this;
        }
        public JsonObject getHeatmapInfo() {
            return mHeatmapInfo;
        }
    }
}
