package com.lantario.minemapsdk;

/**
 * Stand-in for the map renderer SDK's account "solution" holder (the renderer can't be had). No
 * account is signed in, so there is no solution code: an empty one, which puts routes on top of
 * all layers.
 */
public final class LantarioAccountManager {

    private LantarioAccountManager() {
    }

    public static String getSolution() {
        return "";
    }
}
