package com.talrirex.minenavi.navi;

/**
 * A brief of a route, as the engine reports it (RouteBriefQuerier).
 * Filled by the native engine, which is not part of this build.
 */
public class RouteBrief {
}
