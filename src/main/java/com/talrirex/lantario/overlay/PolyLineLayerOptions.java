/*
 * Holds the shared style of a polyline layer (cap, join, opacity, width and dash pattern) and
 * defines PolylineItem, the element type kept by the FunctionOptions base. PolyLineLayer reads
 * these getters when it builds its properties, and reads each item's points, color and info when
 * it builds features. The setters store values unchanged and return this for chaining.
 */
package com.talrirex.lantario.overlay;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class PolyLineLayerOptions extends FunctionOptions<PolyLineLayerOptions.PolylineItem> {

    public static final String LINE_CAP_BUTT = "butt";
    public static final String LINE_CAP_ROUND = "round";
    public static final String LINE_CAP_SQUARE = "square";

    /**
     * With SOURCE retention only lint checks these values. At runtime any string is accepted and
     * passed on to PolyLineLayer; the same holds for LINE_JOIN.
     */
    @StringDef({LINE_CAP_BUTT, LINE_CAP_ROUND, LINE_CAP_SQUARE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LINE_CAP {
    }

    public static final String LINE_JOIN_BEVEL = "bevel";
    public static final String LINE_JOIN_MITER = "miter";
    public static final String LINE_JOIN_ROUND = "round";

    @StringDef({LINE_JOIN_BEVEL, LINE_JOIN_MITER, LINE_JOIN_ROUND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LINE_JOIN {
    }

    /**
     * The defaults are round caps, round joins, opacity 1 and width 6. dashArray starts null,
     * which PolyLineLayer replaces with an empty array.
     */
    private @LINE_CAP
    String lineCapType = LINE_CAP_ROUND;
    private @LINE_JOIN
    String lineJoinType = LINE_JOIN_ROUND;
    private float alpha = 1;
    private float lineWidth = 6;
    private Float[] dashArray;

    public PolyLineLayerOptions(@NonNull String name) {
        super(name);
    }

    public PolyLineLayerOptions(@NonNull String name, @NonNull String sourceLayer) {
        super(name, sourceLayer);
    }

    public PolyLineLayerOptions lineCapType(@LINE_CAP String capType) {
        lineCapType = capType;
        return this;
    }

    @LINE_CAP
    public String getLineCapType() {
        return lineCapType;
    }

    public PolyLineLayerOptions lineJoinType(@NonNull @LINE_JOIN String join) {
        lineJoinType = join;
        return this;
    }

    @LINE_JOIN
    public String getLineJoinType() {
        return lineJoinType;
    }

    public PolyLineLayerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public float getAlpha() {
        return alpha;
    }

    public PolyLineLayerOptions lineWidth(float width) {
        lineWidth = width;
        return this;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * This property value is an array of numbers, where the first number is the length of the dash section,
     * and the second number is the length of the gap. Specify larger numbers for longer dashes.
     * Units in pixels.
     * Example: To create a line with dash segments that are 5 pixels long, separated by 2 pixels.
     * [5,2]
     */
    public PolyLineLayerOptions dashArray(@NonNull Float[] dashArray) {
        // The array is kept by reference, so changing its elements later changes what getDashArray
        // returns.
        this.dashArray = dashArray;
        return this;
    }

    public Float[] getDashArray() {
        return dashArray;
    }

    /**
     * One line, made of its points, an ARGB color and optional JSON info. PolyLineLayer copies the
     * info entries into the line's feature properties.
     */
    public static class PolylineItem {
        private List<LatLng> linePoints;
        private int lineColor;
        private JsonObject mPolylineInfo;

        /**
         * The color-only constructors leave linePoints null, and no setter here fills it in.
         * PolyLineLayer skips items with null points, so such an item produces no feature.
         */
        public PolylineItem(@ColorInt int color) {
            this.lineColor = color;
        }

        public PolylineItem(String color) {
            // Color.parseColor throws IllegalArgumentException for an unparseable string, so a bad
            // color makes construction fail.
            this.lineColor = Color.parseColor(color);
        }

        public PolylineItem(@Nullable List<LatLng> linePoints, @ColorInt int lineColor) {
            this.lineColor = lineColor;
            this.linePoints = linePoints;
        }

        public PolylineItem(@Nullable List<LatLng> linePoints, @NonNull String color) {
            this.lineColor = Color.parseColor(color);
            this.linePoints = linePoints;
        }

        public PolylineItem setPolylineInfo(JsonObject jsonObject) {
            mPolylineInfo = jsonObject;
            return this;
        }

        public JsonObject getPolylineInfo() {
            return mPolylineInfo;
        }

        public @ColorInt
        int getLineColor() {
            return lineColor;
        }

        public List<LatLng> getLinePoints() {
            return linePoints;
        }
    }
}
