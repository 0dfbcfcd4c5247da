package com.lantario.minemapsdk.style.sources;

/** Stand-in for the map renderer SDK's exception for a source that can't be added. */
public class ImplCannotAddSourceException extends RuntimeException {

    public ImplCannotAddSourceException(String message) {
        super(message);
    }
}
