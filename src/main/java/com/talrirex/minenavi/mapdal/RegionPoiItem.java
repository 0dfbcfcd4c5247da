package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

/**
 * An administrative region found by an offline search, as the engine returns it.
 */
public class RegionPoiItem extends BaseItem {
    public String completeName;
    public String cityName;
    public String adminCode;
    /** Degrees times 100000. */
    public Point center;
}
