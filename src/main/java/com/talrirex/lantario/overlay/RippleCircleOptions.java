/*
 * Holds the settings for ripple and halo circle layers, plus the items that are drawn as points.
 * Both constructors put the type in front of the ids given to the base class. The same id with
 * different types therefore gives distinct layer and source ids. The second and third layer and
 * source ids are built by appending a suffix to those base ids. RippleCircleItem carries the
 * per-point center, colors, alpha and extra JSON properties.
 */
package com.talrirex.lantario.overlay;

import android.graphics.Color;

import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RippleCircleOptions extends FunctionOptions<RippleCircleOptions.RippleCircleItem> {

    public static final int WIDTH_THIN = 1;
    public static final int WIDTH_NORMAL = 2;
    public static final int WIDTH_THICK = 3;

    public static final String TYPE_DEFAULT = "RIPPLECIRCLE";
    public static final String TYPE_HALOCIRCLE = "HALOCIRCLE";

    /**
     * The layer passes this value to the circle stroke width as a float.
     */
    private int strokeWidth = WIDTH_NORMAL;
    private long refreshInterval = 200;
    private long duration = 0;
    /**
     * This field is static, so every instance shares it and the last constructor call sets it.
     * getType reads the per-instance layerType instead.
     */
    public static String type = "";
    private String layerType = "";

    /**
     * With source retention and no members, this annotation only marks parameters and is dropped
     * at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RIPPLECIRCLE_WIDTH {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RIPPLECIRCLE_TYPE {
    }
    public RippleCircleOptions(String id, String type) {
        // The type goes first: id "a" with type "HALOCIRCLE" passes "HALOCIRCLEa".
        super(type + id);
        this.type = type;
        this.layerType = type;
    }

    public RippleCircleOptions(String id, String sourceID, String type) {
        // The source id gets the same type prefix as the layer id.
        super(type + id, type + sourceID);
        this.type = type;
        this.layerType = type;
    }

    public String getType(){
        return layerType;
    }

    public RippleCircleOptions setStrokeWidth(@RIPPLECIRCLE_WIDTH int width) {
        strokeWidth = width;
        return this;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public RippleCircleOptions setRefreshInterval(long interval) {
        refreshInterval = interval;
        return this;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public RippleCircleOptions setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public String getSecondLayerId() {
        // If getID() returns "HALOCIRCLEa", this gives "HALOCIRCLEaSECOND".
        return getID() + "SECOND";
    }

    public String getThirdLayerId() {
        return getID() + "THIRD";
    }

    public String getSecondSourceId() {
        return getSourceId() + "SECOND";
    }

    public String getThirdSourceId() {
        return getSourceId() + "THIRD";
    }


    public static class RippleCircleItem {
        private int strokeColor = Color.BLACK;
        private int fillColor = Color.BLACK;
        /**
         * This is written to property_alpha. It only affects the drawing when the type is not
         * "RIPPLECIRCLE".
         */
        private float alpha = 1;
        /**
         * The layer skips items whose center is still null.
         */
        private LatLng center = null;
        /**
         * When this stays null, no extra properties are copied onto the feature.
         */
        private JsonObject rippleCircleInfo = null;

        public RippleCircleItem setRippleCircleInfo(JsonObject info) {
            rippleCircleInfo = info;
            return this;
        }

        public JsonObject getRippleCircleInfo() {
            return rippleCircleInfo;
        }

        public RippleCircleItem setCenter(LatLng center) {
            this.center = center;
            return this;
        }

        public LatLng getCenter() {
            return center;
        }

        public RippleCircleItem setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public int getStrokeColor() {
            return strokeColor;
        }

        public RippleCircleItem setFillColor(int color) {
            fillColor = color;
            return this;
        }

        public int getFillColor() {
            return fillColor;
        }

        public RippleCircleItem setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public float getAlpha() {
            return alpha;
        }
    }
}
