package com.lantario.minemapsdk.style.functions;

import com.lantario.minemapsdk.style.functions.stops.Stops;

/** Stand-in for the older renderer API's data-driven function: a feature property and its stops. */
public class Function {

    private final String property;
    private final Stops stops;

    private Function(String property, Stops stops) {
        this.property = property;
        this.stops = stops;
    }

    public static Function property(String property, Stops stops) {
        return new Function(property, stops);
    }

    public String getProperty() {
        return property;
    }

    public Stops getStops() {
        return stops;
    }
}
