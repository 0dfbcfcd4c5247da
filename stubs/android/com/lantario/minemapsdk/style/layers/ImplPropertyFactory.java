package com.lantario.minemapsdk.style.layers;

import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.utils.ImplColorUtils;

/**
 * Stand-in for the map renderer SDK's layer property factory (the renderer can't be had): each
 * method names a style property (its style-specification key) and wraps the value given; colour
 * ints are kept as rgba strings.
 */
public final class ImplPropertyFactory {

    private ImplPropertyFactory() {
    }

    public static ImplPropertyValue<Float> airlineBlur(float value) {
        return new ImplPropertyValue<>("airline-blur", value);
    }

    public static ImplPropertyValue<ImplExpression> airlineColor(ImplExpression value) {
        return new ImplPropertyValue<>("airline-color", value);
    }

    public static ImplPropertyValue<Float> airlineOpacity(float value) {
        return new ImplPropertyValue<>("airline-opacity", value);
    }

    public static ImplPropertyValue<Float> airlineSegGroup(float value) {
        return new ImplPropertyValue<>("airline-seg-group", value);
    }

    public static ImplPropertyValue<Float> airlineSpeed(float value) {
        return new ImplPropertyValue<>("airline-speed", value);
    }

    public static ImplPropertyValue<String> airlineType(String value) {
        return new ImplPropertyValue<>("airline-type", value);
    }

    public static ImplPropertyValue<ImplExpression> airlineWidth(ImplExpression value) {
        return new ImplPropertyValue<>("airline-width", value);
    }

    public static ImplPropertyValue<ImplExpression> circleColor(ImplExpression value) {
        return new ImplPropertyValue<>("circle-color", value);
    }

    public static ImplPropertyValue<String> circleColor(int value) {
        return new ImplPropertyValue<>("circle-color", ImplColorUtils.colorToRgbaString(value));
    }

    public static ImplPropertyValue<ImplExpression> circleOpacity(ImplExpression value) {
        return new ImplPropertyValue<>("circle-opacity", value);
    }

    public static ImplPropertyValue<Float> circleOpacity(float value) {
        return new ImplPropertyValue<>("circle-opacity", value);
    }

    public static ImplPropertyValue<ImplExpression> circleRadius(ImplExpression value) {
        return new ImplPropertyValue<>("circle-radius", value);
    }

    public static ImplPropertyValue<Float> circleRadius(float value) {
        return new ImplPropertyValue<>("circle-radius", value);
    }

    public static ImplPropertyValue<ImplExpression> circleStrokeColor(ImplExpression value) {
        return new ImplPropertyValue<>("circle-stroke-color", value);
    }

    public static ImplPropertyValue<String> circleStrokeColor(int value) {
        return new ImplPropertyValue<>("circle-stroke-color", ImplColorUtils.colorToRgbaString(value));
    }

    public static ImplPropertyValue<Float> circleStrokeOpacity(float value) {
        return new ImplPropertyValue<>("circle-stroke-opacity", value);
    }

    public static ImplPropertyValue<Float> circleStrokeWidth(float value) {
        return new ImplPropertyValue<>("circle-stroke-width", value);
    }

    public static ImplPropertyValue<ImplExpression> fillColor(ImplExpression value) {
        return new ImplPropertyValue<>("fill-color", value);
    }

    public static ImplPropertyValue<String> fillColor(int value) {
        return new ImplPropertyValue<>("fill-color", ImplColorUtils.colorToRgbaString(value));
    }

    public static ImplPropertyValue<ImplExpression> fillExtrusionBase(ImplExpression value) {
        return new ImplPropertyValue<>("fill-extrusion-base", value);
    }

    public static ImplPropertyValue<Float> fillExtrusionBase(float value) {
        return new ImplPropertyValue<>("fill-extrusion-base", value);
    }

    public static ImplPropertyValue<ImplExpression> fillExtrusionColor(ImplExpression value) {
        return new ImplPropertyValue<>("fill-extrusion-color", value);
    }

    public static ImplPropertyValue<String> fillExtrusionColor(int value) {
        return new ImplPropertyValue<>("fill-extrusion-color", ImplColorUtils.colorToRgbaString(value));
    }

    public static ImplPropertyValue<ImplExpression> fillExtrusionHeight(ImplExpression value) {
        return new ImplPropertyValue<>("fill-extrusion-height", value);
    }

    public static ImplPropertyValue<Float> fillExtrusionHeight(float value) {
        return new ImplPropertyValue<>("fill-extrusion-height", value);
    }

    public static ImplPropertyValue<Float> fillExtrusionOpacity(float value) {
        return new ImplPropertyValue<>("fill-extrusion-opacity", value);
    }

    public static ImplPropertyValue<ImplExpression> fillOpacity(ImplExpression value) {
        return new ImplPropertyValue<>("fill-opacity", value);
    }

    public static ImplPropertyValue<Float> fillOpacity(float value) {
        return new ImplPropertyValue<>("fill-opacity", value);
    }

    public static ImplPropertyValue<ImplExpression> fillOutlineColor(ImplExpression value) {
        return new ImplPropertyValue<>("fill-outline-color", value);
    }

    public static ImplPropertyValue<String> fillOutlineColor(int value) {
        return new ImplPropertyValue<>("fill-outline-color", ImplColorUtils.colorToRgbaString(value));
    }

    public static ImplPropertyValue<ImplExpression> heatmapColor(ImplExpression value) {
        return new ImplPropertyValue<>("heatmap-color", value);
    }

    public static ImplPropertyValue<Float> heatmapIntensity(float value) {
        return new ImplPropertyValue<>("heatmap-intensity", value);
    }

    public static ImplPropertyValue<Float> heatmapOpacity(float value) {
        return new ImplPropertyValue<>("heatmap-opacity", value);
    }

    public static ImplPropertyValue<ImplExpression> heatmapWeight(ImplExpression value) {
        return new ImplPropertyValue<>("heatmap-weight", value);
    }

    public static ImplPropertyValue<ImplExpression> histogramBase(ImplExpression value) {
        return new ImplPropertyValue<>("histogram-base", value);
    }

    public static ImplPropertyValue<Float> histogramBase(float value) {
        return new ImplPropertyValue<>("histogram-base", value);
    }

    public static ImplPropertyValue<ImplExpression> histogramColor(ImplExpression value) {
        return new ImplPropertyValue<>("histogram-color", value);
    }

    public static ImplPropertyValue<String> histogramColor(int value) {
        return new ImplPropertyValue<>("histogram-color", ImplColorUtils.colorToRgbaString(value));
    }

    public static ImplPropertyValue<Boolean> histogramColorRender(boolean value) {
        return new ImplPropertyValue<>("histogram-color-render", value);
    }

    public static ImplPropertyValue<Boolean> histogramDepthChange(boolean value) {
        return new ImplPropertyValue<>("histogram-depth-change", value);
    }

    public static ImplPropertyValue<ImplExpression> histogramHeight(ImplExpression value) {
        return new ImplPropertyValue<>("histogram-height", value);
    }

    public static ImplPropertyValue<Float> histogramHeight(float value) {
        return new ImplPropertyValue<>("histogram-height", value);
    }

    public static ImplPropertyValue<Float> histogramOpacity(float value) {
        return new ImplPropertyValue<>("histogram-opacity", value);
    }

    public static ImplPropertyValue<Boolean> iconAllowOverlap(boolean value) {
        return new ImplPropertyValue<>("icon-allow-overlap", value);
    }

    public static ImplPropertyValue<String> iconAnchor(String value) {
        return new ImplPropertyValue<>("icon-anchor", value);
    }

    public static ImplPropertyValue<String> iconColor(int value) {
        return new ImplPropertyValue<>("icon-color", ImplColorUtils.colorToRgbaString(value));
    }

    public static ImplPropertyValue<Float> iconHaloBlur(float value) {
        return new ImplPropertyValue<>("icon-halo-blur", value);
    }

    public static ImplPropertyValue<String> iconHaloColor(int value) {
        return new ImplPropertyValue<>("icon-halo-color", ImplColorUtils.colorToRgbaString(value));
    }

    public static ImplPropertyValue<Float> iconHaloWidth(float value) {
        return new ImplPropertyValue<>("icon-halo-width", value);
    }

    public static ImplPropertyValue<Boolean> iconIgnorePlacement(boolean value) {
        return new ImplPropertyValue<>("icon-ignore-placement", value);
    }

    public static ImplPropertyValue<ImplExpression> iconImage(ImplExpression value) {
        return new ImplPropertyValue<>("icon-image", value);
    }

    public static ImplPropertyValue<String> iconImage(String value) {
        return new ImplPropertyValue<>("icon-image", value);
    }

    public static ImplPropertyValue<Float[]> iconOffset(Float[] value) {
        return new ImplPropertyValue<>("icon-offset", value);
    }

    public static ImplPropertyValue<String> iconPitchAlignment(String value) {
        return new ImplPropertyValue<>("icon-pitch-alignment", value);
    }

    public static ImplPropertyValue<ImplExpression> iconRotate(ImplExpression value) {
        return new ImplPropertyValue<>("icon-rotate", value);
    }

    public static ImplPropertyValue<Float> iconRotate(float value) {
        return new ImplPropertyValue<>("icon-rotate", value);
    }

    public static ImplPropertyValue<String> iconRotationAlignment(String value) {
        return new ImplPropertyValue<>("icon-rotation-alignment", value);
    }

    public static ImplPropertyValue<String> iconTextFit(String value) {
        return new ImplPropertyValue<>("icon-text-fit", value);
    }

    public static ImplPropertyValue<Float[]> iconTextFitPadding(Float[] value) {
        return new ImplPropertyValue<>("icon-text-fit-padding", value);
    }

    public static ImplPropertyValue<Float[]> iconTranslate(Float[] value) {
        return new ImplPropertyValue<>("icon-translate", value);
    }

    public static ImplPropertyValue<ImplExpression> lineBorderColor(ImplExpression value) {
        return new ImplPropertyValue<>("line-border-color", value);
    }

    public static ImplPropertyValue<String> lineBorderColor(String value) {
        return new ImplPropertyValue<>("line-border-color", value);
    }

    public static ImplPropertyValue<String> lineBorderColor(int value) {
        return new ImplPropertyValue<>("line-border-color", ImplColorUtils.colorToRgbaString(value));
    }

    public static ImplPropertyValue<String> lineCap(String value) {
        return new ImplPropertyValue<>("line-cap", value);
    }

    public static ImplPropertyValue<ImplExpression> lineColor(ImplExpression value) {
        return new ImplPropertyValue<>("line-color", value);
    }

    public static ImplPropertyValue<String> lineColor(String value) {
        return new ImplPropertyValue<>("line-color", value);
    }

    public static ImplPropertyValue<String> lineColor(int value) {
        return new ImplPropertyValue<>("line-color", ImplColorUtils.colorToRgbaString(value));
    }

    public static ImplPropertyValue<Float[]> lineDasharray(Float[] value) {
        return new ImplPropertyValue<>("line-dasharray", value);
    }

    public static ImplPropertyValue<String> lineJoin(String value) {
        return new ImplPropertyValue<>("line-join", value);
    }

    public static ImplPropertyValue<ImplExpression> lineOpacity(ImplExpression value) {
        return new ImplPropertyValue<>("line-opacity", value);
    }

    public static ImplPropertyValue<Float> lineOpacity(float value) {
        return new ImplPropertyValue<>("line-opacity", value);
    }

    public static ImplPropertyValue<ImplExpression> lineWidth(ImplExpression value) {
        return new ImplPropertyValue<>("line-width", value);
    }

    public static ImplPropertyValue<Float> lineWidth(float value) {
        return new ImplPropertyValue<>("line-width", value);
    }

    public static ImplPropertyValue<Integer> routeAnimationDuration(int value) {
        return new ImplPropertyValue<>("route-animation-duration", value);
    }

    public static ImplPropertyValue<String> routeAnimationMode(String value) {
        return new ImplPropertyValue<>("route-animation-mode", value);
    }

    public static ImplPropertyValue<Float> routeBlur(float value) {
        return new ImplPropertyValue<>("route-blur", value);
    }

    public static ImplPropertyValue<String> routeBottomColor(int value) {
        return new ImplPropertyValue<>("route-bottom-color", ImplColorUtils.colorToRgbaString(value));
    }

    public static ImplPropertyValue<Boolean> routeBottomColorOptional(Boolean value) {
        return new ImplPropertyValue<>("route-bottom-color-optional", value);
    }

    public static ImplPropertyValue<String> routeCap(String value) {
        return new ImplPropertyValue<>("route-cap", value);
    }

    public static ImplPropertyValue<ImplExpression> routeColor(ImplExpression value) {
        return new ImplPropertyValue<>("route-color", value);
    }

    public static ImplPropertyValue<String> routeColor(String value) {
        return new ImplPropertyValue<>("route-color", value);
    }

    public static ImplPropertyValue<ImplExpression> routeGradient(ImplExpression value) {
        return new ImplPropertyValue<>("route-gradient", value);
    }

    public static ImplPropertyValue<String> routeGradient(String value) {
        return new ImplPropertyValue<>("route-gradient", value);
    }

    public static ImplPropertyValue<String> routeJoin(String value) {
        return new ImplPropertyValue<>("route-join", value);
    }

    public static ImplPropertyValue<Float> routeOpacity(float value) {
        return new ImplPropertyValue<>("route-opacity", value);
    }

    public static ImplPropertyValue<String> routePattern(String value) {
        return new ImplPropertyValue<>("route-pattern", value);
    }

    public static ImplPropertyValue<ImplExpression> routePatternOptional(ImplExpression value) {
        return new ImplPropertyValue<>("route-pattern-optional", value);
    }

    public static ImplPropertyValue<Float> routeProgress(float value) {
        return new ImplPropertyValue<>("route-progress", value);
    }

    public static ImplPropertyValue<String> routeProgressMode(String value) {
        return new ImplPropertyValue<>("route-progress-mode", value);
    }

    public static ImplPropertyValue<Float> routeWidth(float value) {
        return new ImplPropertyValue<>("route-width", value);
    }

    public static ImplPropertyValue<Boolean> textAllowOverlap(boolean value) {
        return new ImplPropertyValue<>("text-allow-overlap", value);
    }

    public static ImplPropertyValue<String> textAnchor(String value) {
        return new ImplPropertyValue<>("text-anchor", value);
    }

    public static ImplPropertyValue<ImplExpression> textColor(ImplExpression value) {
        return new ImplPropertyValue<>("text-color", value);
    }

    public static ImplPropertyValue<String> textColor(int value) {
        return new ImplPropertyValue<>("text-color", ImplColorUtils.colorToRgbaString(value));
    }

    public static ImplPropertyValue<ImplExpression> textField(ImplExpression value) {
        return new ImplPropertyValue<>("text-field", value);
    }

    public static ImplPropertyValue<String> textField(String value) {
        return new ImplPropertyValue<>("text-field", value);
    }

    public static ImplPropertyValue<Float> textHaloBlur(float value) {
        return new ImplPropertyValue<>("text-halo-blur", value);
    }

    public static ImplPropertyValue<ImplExpression> textHaloColor(ImplExpression value) {
        return new ImplPropertyValue<>("text-halo-color", value);
    }

    public static ImplPropertyValue<String> textHaloColor(int value) {
        return new ImplPropertyValue<>("text-halo-color", ImplColorUtils.colorToRgbaString(value));
    }

    public static ImplPropertyValue<Float> textHaloWidth(float value) {
        return new ImplPropertyValue<>("text-halo-width", value);
    }

    public static ImplPropertyValue<Boolean> textIgnorePlacement(boolean value) {
        return new ImplPropertyValue<>("text-ignore-placement", value);
    }

    public static ImplPropertyValue<Float[]> textOffset(Float[] value) {
        return new ImplPropertyValue<>("text-offset", value);
    }

    public static ImplPropertyValue<String> textPitchAlignment(String value) {
        return new ImplPropertyValue<>("text-pitch-alignment", value);
    }

    public static ImplPropertyValue<ImplExpression> textRotate(ImplExpression value) {
        return new ImplPropertyValue<>("text-rotate", value);
    }

    public static ImplPropertyValue<Float> textRotate(float value) {
        return new ImplPropertyValue<>("text-rotate", value);
    }

    public static ImplPropertyValue<String> textRotationAlignment(String value) {
        return new ImplPropertyValue<>("text-rotation-alignment", value);
    }

    public static ImplPropertyValue<Float> textSize(float value) {
        return new ImplPropertyValue<>("text-size", value);
    }

    public static ImplPropertyValue<Float[]> textTranslate(Float[] value) {
        return new ImplPropertyValue<>("text-translate", value);
    }

    public static ImplPropertyValue<String> visibility(String value) {
        return new ImplPropertyValue<>("visibility", value);
    }
}
