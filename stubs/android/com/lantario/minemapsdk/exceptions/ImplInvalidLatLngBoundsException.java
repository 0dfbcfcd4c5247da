package com.lantario.minemapsdk.exceptions;

/** Stand-in for the map renderer SDK's exception for bounds built from too few points. */
public class ImplInvalidLatLngBoundsException extends RuntimeException {

    public ImplInvalidLatLngBoundsException(int latLngsListSize) {
        super("Cannot create a LatLngBounds from " + latLngsListSize + " items");
    }
}
