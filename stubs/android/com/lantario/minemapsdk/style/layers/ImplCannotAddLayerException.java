package com.lantario.minemapsdk.style.layers;

/** Stand-in for the map renderer SDK's exception for a layer that can't be added. */
public class ImplCannotAddLayerException extends RuntimeException {

    public ImplCannotAddLayerException(String message) {
        super(message);
    }
}
