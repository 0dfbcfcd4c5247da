package com.lantario.minemapsdk.style.layers;

import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.utils.ImplColorUtils;

/** Stand-in for the map renderer SDK's layer property: a style property name and its value or expression. */
public class ImplPropertyValue<T> {

    public final String name;
    public final T value;

    /** The value may be a plain value or an expression, so it is taken as an Object. */
    @SuppressWarnings("unchecked")
    public ImplPropertyValue(String name, Object value) {
        this.name = name;
        this.value = (T) value;
    }

    public T getValue() {
        return value;
    }

    /** True when the value is a plain value, not an expression. */
    public boolean isValue() {
        return value != null && !(value instanceof ImplExpression) && !(value instanceof Object[]);
    }

    public boolean isExpression() {
        return value instanceof ImplExpression || value instanceof Object[];
    }

    /** The colour value as a colour int, or null when it is not a colour string. */
    public Integer getColorInt() {
        if (!isValue() || !(value instanceof String)) {
            return null;
        }
        return ImplColorUtils.rgbaToColor((String) value);
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
