package com.lantario.minemapsdk.annotations;

/** Stand-in for the map renderer SDK's marker options base: builds the marker it describes. */
public abstract class ImplBaseMarkerOptions {

    public abstract ImplMarker getMarker();
}
