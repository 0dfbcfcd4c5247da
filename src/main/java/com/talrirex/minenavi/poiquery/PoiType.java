package com.talrirex.minenavi.poiquery;

/**
 * A POI type of the engine's type table (PoiTypeManager).
 * Filled by the native engine, which is not part of this build.
 */
public class PoiType {
}
