/*
 * Holds one offline reverse-geocoding answer: the administrative area of the queried point, a
 * matched POI with its navigation entry point, type and distance, and a road with its direction
 * and distance.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;

/**
 * The engine's offline reverse-geocoding answer; points in degrees times 100000.
 */
public class ReverseGeocoderDetail {
    public String province;
    public String city;
    public String area;
    public Point pos;
    public String poiName;
    public String poiAddress;
    public String poiCity;
    public String poiArea;
    public String poiDirection;
    public Point naviPos;
    public int distance;
    public int type;
    public String typeName;
    public String roadName;
    public String roadDirection;
    public float roadDistance;
}
