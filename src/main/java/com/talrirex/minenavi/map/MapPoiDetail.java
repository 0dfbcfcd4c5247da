package com.talrirex.minenavi.map;

import android.graphics.Point;

/**
 * A POI label of the map that was clicked or hit; poiLabelType 0 means no POI label.
 */
public class MapPoiDetail {
    public int poiLabelType;
    public String name;
    public Point position;
    public Point naviPosition;

    public MapPoiDetail(int poiLabelType, String name, int x, int y, int naviX, int naviY) {
        this.poiLabelType = poiLabelType;
        this.name = name;
        this.position = new Point(x, y);
        this.naviPosition = new Point(naviX, naviY);
    }
}
