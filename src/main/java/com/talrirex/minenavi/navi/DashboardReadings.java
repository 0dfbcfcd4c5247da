package com.talrirex.minenavi.navi;

/**
 * The engine's dashboard readings (Dashboard.getDashboardReadings).
 * Filled by the native engine, which is not part of this build.
 */
public class DashboardReadings {
}
