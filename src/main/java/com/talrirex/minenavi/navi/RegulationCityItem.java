package com.talrirex.minenavi.navi;

/**
 * A city with traffic regulations, as the engine returns it.
 * Filled by the native engine, which is not part of this build.
 */
public class RegulationCityItem {
}
