package com.lantario.minemapsdk.camera;

/** Stand-in for the map renderer SDK's camera update factory (the renderer can't be had). */
public final class ImplCameraUpdateFactory {

    private ImplCameraUpdateFactory() {
    }

    /** Moves to position; values the position does not give stay as they are. */
    public static ImplCameraUpdate newCameraPosition(final ImplCameraPosition position) {
        return new ImplCameraUpdate() {
            @Override
            public ImplCameraPosition getCameraPosition(ImplCameraPosition current) {
                return position.over(current);
            }
        };
    }
}
