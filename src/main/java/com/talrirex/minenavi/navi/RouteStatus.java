package com.talrirex.minenavi.navi;

/**
 * The status of a route in the route explorer, as the engine returns it.
 * Filled by the native engine, which is not part of this build.
 */
public class RouteStatus {
}
