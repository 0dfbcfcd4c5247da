package com.talrirex.minenavi.mapdal;

/**
 * Thrown when a part of the SDK is used before what it needs has been initialised.
 */
public class InitializationException extends Exception {
    public InitializationException(String message) {
        super(message);
    }
}
