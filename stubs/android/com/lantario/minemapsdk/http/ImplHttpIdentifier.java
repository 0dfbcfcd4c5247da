package com.lantario.minemapsdk.http;

/** Stand-in for the map renderer SDK's HTTP identifier: the application part of the user agent. */
public final class ImplHttpIdentifier {

    private ImplHttpIdentifier() {
    }

    public static String getIdentifier() {
        return "bjeverboxtest";
    }
}
