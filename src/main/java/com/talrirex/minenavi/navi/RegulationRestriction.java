package com.talrirex.minenavi.navi;

/**
 * A city's traffic restriction, as the engine returns it (CityRegulationBrowser).
 * Filled by the native engine, which is not part of this build.
 */
public class RegulationRestriction {
}
