package com.talrirex.minenavi.navi;

/**
 * Data collected along a route, as the engine reports it (RoutePointCollector).
 * Filled by the native engine, which is not part of this build.
 */
public class RoutePointCollectorInfo {
}
