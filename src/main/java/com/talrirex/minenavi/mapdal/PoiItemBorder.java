package com.talrirex.minenavi.mapdal;

/**
 * A border of a POI, as the engine hands it to PoiItem.set.
 * Filled by the native engine, which is not part of this build.
 */
public class PoiItemBorder {
}
