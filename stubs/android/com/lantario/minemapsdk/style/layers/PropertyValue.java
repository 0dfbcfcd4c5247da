package com.lantario.minemapsdk.style.layers;

/** Stand-in for the older renderer API's layer property: a style property name and its value. */
public class PropertyValue<T> {

    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
