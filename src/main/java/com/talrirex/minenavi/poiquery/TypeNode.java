package com.talrirex.minenavi.poiquery;

/**
 * A node of the engine's POI type tree (PoiSearch.getTypeTree).
 * Filled by the native engine, which is not part of this build.
 */
public class TypeNode {
}
