/*
 * Collects the style settings for a navigation line layer together with its NavigationItem
 * entries, which is the element type the FunctionOptions base is parameterised on. Five
 * string-valued modes (cap, join, progress, animation and icon) are limited to their listed
 * constants by @StringDef annotations. Blur, alpha, width, duration, progress, gradient and an
 * optional bottom color are plain values. Every setter stores its argument unchanged and returns
 * this, so calls can be chained in any order and read back through the matching getters. Each
 * NavigationItem carries its own point list, color and optional JSON info.
 */
package com.talrirex.lantario.overlay;

import android.graphics.Color;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.google.gson.JsonObject;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class NavigationOptions extends FunctionOptions<NavigationOptions.NavigationItem> {
    /**
     * Until a setter replaces them, the defaults give a round-capped, round-joined line with
     * progress mode "lte", single-run animation and arrow icons.
     */
    private @NAVIGATION_CAP String mCapType = NAVIGATION_CAP_ROUND;
    private @NAVIGATION_JOIN String mJoinType = NAVIGATION_JOIN_ROUND;
    private @NAVIGATION_PROGRESS_MODE String mNavigationProgressMode = NAVIGATION_PROGRESS_MODE_LTE;
    private @NAVIGATION_ANIMATION_MODE String mNavigationAnimationMode = NAVIGATION_ANIMATION_MODE_SINGLE;
    private @NAVIGATION_ICON_MODE String mNavigationIconMode = NAVIGATION_ICON_MODE_ARROW;

    public static final String NAVIGATION_CAP_BUTT = "butt";
    public static final String NAVIGATION_CAP_ROUND = "round";
    public static final String NAVIGATION_CAP_SQUARE = "square";

    /**
     * SOURCE retention means the annotation only guides lint and the compiler. At runtime any
     * string reaches the field, so a value outside these three is stored as is; the same holds for
     * the other four mode annotations.
     */
    @StringDef({NAVIGATION_CAP_BUTT, NAVIGATION_CAP_ROUND, NAVIGATION_CAP_SQUARE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NAVIGATION_CAP {
    }

    public static final String NAVIGATION_JOIN_BEVEL = "bevel";
    public static final String NAVIGATION_JOIN_MITER = "miter";
    public static final String NAVIGATION_JOIN_ROUND = "round";

    @StringDef({NAVIGATION_JOIN_BEVEL, NAVIGATION_JOIN_MITER, NAVIGATION_JOIN_ROUND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NAVIGATION_JOIN {
    }

    public static final String NAVIGATION_PROGRESS_MODE_GTE = "gte";
    public static final String NAVIGATION_PROGRESS_MODE_LTE = "lte";

    @StringDef({NAVIGATION_PROGRESS_MODE_GTE, NAVIGATION_PROGRESS_MODE_LTE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NAVIGATION_PROGRESS_MODE {
    }

    public static final String NAVIGATION_ANIMATION_MODE_NONE = "none";
    public static final String NAVIGATION_ANIMATION_MODE_SINGLE = "single";
    public static final String NAVIGATION_ANIMATION_MODE_LOOP = "loop";

    @StringDef({NAVIGATION_ANIMATION_MODE_NONE, NAVIGATION_ANIMATION_MODE_SINGLE, NAVIGATION_ANIMATION_MODE_LOOP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NAVIGATION_ANIMATION_MODE {
    }

    public static final String NAVIGATION_ICON_MODE_NONE = "none";
    public static final String NAVIGATION_ICON_MODE_ARROW = "arrow";
    public static final String NAVIGATION_ICON_MODE_LONGARROW = "long_arrow";

    @StringDef({NAVIGATION_ICON_MODE_NONE, NAVIGATION_ICON_MODE_ARROW, NAVIGATION_ICON_MODE_LONGARROW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NAVIGATION_ICON_MODE {
    }


    /**
     * Blur and alpha start at 1 and width at 8. None of the setters checks a range, so negative or
     * out-of-scale values are kept as given.
     */
    private float mBlur = 1f;
    private float mAlpha = 1;
    // 默认duration为2000ms
    private int mAnimationDuration = 2000;
    private float mWidth = 8f;
    /**
     * This is a boxed Boolean, so setGradientEnabled and setBottomColorEnabled accept null. A
     * caller that unboxes a null result from the getter gets a NullPointerException.
     */
    private Boolean mGradientEnabled = false; //是否渐变
    private float mProgress = 0; // navigation 的进度条，百分比进度
    /**
     * Color.parseColor parses the hex string once for each new instance; a six-digit form like
     * this one yields an ARGB int with full opacity.
     */
    private int mBottomColor = Color.parseColor("#B0C4DE"); // 底色
    private Boolean mBottomColorEnabled = false; //是否有底色


    /**
     * Both constructors only hand the name, and optionally the source layer name, to
     * FunctionOptions, so every style field keeps its declared default.
     */
    public NavigationOptions(@NonNull String name) {
        super(name);
    }

    public NavigationOptions(@NonNull String name, @NonNull String sourceLayer) {
        super(name, sourceLayer);
    }


    /*** 进度条模式 ***/
    public NavigationOptions setProgressMode(@NAVIGATION_PROGRESS_MODE String mode) {
        mNavigationProgressMode = mode;
        return this;
    }

    @NAVIGATION_PROGRESS_MODE
    public String getProgressMode() {
        return mNavigationProgressMode;
    }


    /*** 动画模式 ***/
    public NavigationOptions setAnimationMode(@NAVIGATION_ANIMATION_MODE String mode) {
        mNavigationAnimationMode = mode;
        return this;
    }

    @NAVIGATION_ANIMATION_MODE
    public String getAnimationMode() {
        return mNavigationAnimationMode;
    }

    /*** 线端点 ***/
    public NavigationOptions setCapType(@NAVIGATION_CAP String capType) {
        mCapType = capType;
        return this;
    }

    @NAVIGATION_CAP
    public String getCapType() {
        return mCapType;
    }

    /*** 导航线中间部分图标连接模式 ***/
    public NavigationOptions setNavigationIconMode(@NAVIGATION_ICON_MODE String iconMode) {
        mNavigationIconMode = iconMode;
        return this;
    }

    @NAVIGATION_ICON_MODE
    public String getNavigationIconMode() {
        return mNavigationIconMode;
    }

    /*** 线段连接处 ***/
    public NavigationOptions setJoinType(@NAVIGATION_JOIN String joinType) {
        mJoinType = joinType;
        return this;
    }

    @NAVIGATION_JOIN
    public String getJoinType() {
        return mJoinType;
    }


    /*** 模糊度 ***/
    public NavigationOptions setBlur(float blur) {
        mBlur = blur;
        return this;
    }

    public float getBlur() {
        return mBlur;
    }

    /*** 透明度 ***/
    public NavigationOptions setAlpha(float alpha) {
        mAlpha = alpha;
        return this;
    }

    public float getAlpha() {
        return mAlpha;
    }

    /*** 动画时长 ***/
    public NavigationOptions setAnimationDuration(int duration) {
        mAnimationDuration = duration;
        return this;
    }

    public int getAnimationDuration() {
        return mAnimationDuration;
    }


    /*** 导航线宽度 ***/
    public NavigationOptions setWidth(float width) {
        mWidth = width;
        return this;
    }

    public float getWidth() {
        return mWidth;
    }

    /*** 是否允许渐变 ***/
    public NavigationOptions setGradientEnabled(Boolean gradientEnabled) {
        mGradientEnabled = gradientEnabled;
        return this;
    }

    public Boolean getGradientEnabled() {
        return mGradientEnabled;
    }

    /**
     * Nothing clamps the value, so 1.5 or -0.2 is kept exactly as passed.
     */
    public NavigationOptions setProgress(float progress) {
        mProgress = progress;
        return this;
    }

    // 导航线进度
    public float getProgress() {
        return mProgress;
    }

    // 导航线底色
    public NavigationOptions setBottomColor(@ColorInt int color) {
        mBottomColor = color;
        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
     * "#12345". In that case the exception leaves before the assignment, so the previous color
     * stays.
     */
    public NavigationOptions setBottomColor(@NonNull String color) {
        mBottomColor = Color.parseColor(color);
        return this;
    }

    @ColorInt
    public int getBottomColor() {
        return mBottomColor;
    }

    // 导航线底色是否可用
    public NavigationOptions setBottomColorEnabled(Boolean bottomColorEnabled) {
        mBottomColorEnabled = bottomColorEnabled;
        return this;
    }

    public Boolean getBottomColorEnabled() {
        return mBottomColorEnabled;
    }

    /**
     * One navigation line, made of its points, an ARGB color and an optional JSON info object. The
     * color and the info can be replaced later through chainable setters, but the point list
     * cannot.
     */
    public static class NavigationItem {
        private List<LatLng> mPoints;
        private int mColor;
        private JsonObject mNavigationInfo;

        public NavigationItem(@NonNull List<LatLng> latLngs, @ColorInt int color) {
            // Having fewer than two points is only reported. The exception is thrown and caught at
            // once so that Log.e and printStackTrace record it, and construction then goes on to
            // store the list and color. A one-point or empty list therefore still yields an item.
            if (latLngs.size() < 2) {
                try {
                    throw new Exception();
                } catch (Exception e) {
                    Log.e("Navigation Layer Error", "latlng count min 2");
                    e.printStackTrace();
                }
            }
            // The caller's list is kept by reference, so later changes to that list show up
            // through getLatLngs.
            mPoints = latLngs;
            mColor = color;
        }

        public NavigationItem(@NonNull List<LatLng> latLngs, @NonNull String color) {
            if (latLngs.size() < 2) {
                try {
                    throw new Exception();
                } catch (Exception e) {
                    Log.e("Navigation Layer Error", "latlng count min 2");
                    e.printStackTrace();
                }
            }
            mPoints = latLngs;
            // The color string is parsed only after the point check has run, and an unknown value
            // makes Color.parseColor throw IllegalArgumentException out of the constructor.
            mColor = Color.parseColor(color);
        }

        public NavigationItem setNavigationInfo(JsonObject jsonObject) {
            mNavigationInfo = jsonObject;
            return this;
        }

        public JsonObject getNavigationInfo() {
            return mNavigationInfo;
        }

        public NavigationItem setColor(@ColorInt int color) {
            mColor = color;
            return this;
        }

        public NavigationItem setColor(@NonNull String color) {
            mColor = Color.parseColor(color);
            return this;
        }

        @ColorInt
        public int getColor() {
            return mColor;
        }

        public List<LatLng> getLatLngs() {
            return mPoints;
        }


    }
}
