package com.talrirex.minenavi.navi;

/**
 * The refresh status of the route explorer, as the engine returns it.
 * Filled by the native engine, which is not part of this build.
 */
public class RouteExplorerRefreshStatus {
}
