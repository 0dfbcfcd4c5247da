package com.talrirex.minenavi.navi;

/**
 * One item of a route's turn-by-turn detail, as the engine returns it.
 * Filled by the native engine, which is not part of this build.
 */
public class RouteDetailItem {
}
