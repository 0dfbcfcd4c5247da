package com.lantario.minemapsdk.style.layers;

import com.lantario.minemapsdk.style.functions.Function;
import com.lantario.minemapsdk.utils.ImplColorUtils;

/** Stand-in for the older renderer API's property factory: names the style property of each value. */
public final class PropertyFactory {

    private PropertyFactory() {
    }

    public static PropertyValue<String> fillColor(String value) {
        return new PropertyValue<>("fill-color", value);
    }

    public static PropertyValue<Float> fillOpacity(float value) {
        return new PropertyValue<>("fill-opacity", value);
    }

    public static PropertyValue<String> fillOutlineColor(String value) {
        return new PropertyValue<>("fill-outline-color", value);
    }

    public static PropertyValue<String> lineCap(String value) {
        return new PropertyValue<>("line-cap", value);
    }

    public static PropertyValue<String> lineJoin(String value) {
        return new PropertyValue<>("line-join", value);
    }

    public static PropertyValue<String> lineColor(int value) {
        return new PropertyValue<>("line-color", ImplColorUtils.colorToRgbaString(value));
    }

    public static PropertyValue<Function> lineColor(Function value) {
        return new PropertyValue<>("line-color", value);
    }

    public static PropertyValue<Float> lineWidth(float value) {
        return new PropertyValue<>("line-width", value);
    }

    public static PropertyValue<String> visibility(String value) {
        return new PropertyValue<>("visibility", value);
    }
}
