package com.talrirex.minenavi.map;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * The camera of a map: centre (degrees times 100000), heading, zoom, elevation, viewport and
 * vertical view shift.
 */
public class MapState {
    public Point worldCenter;
    public float heading;
    public float zoomLevel;
    public float elevation;
    public Rect viewport;
    public float viewShift;

    @Override
    public String toString() {
        return "MapState [worldCenter=" + worldCenter + ", heading=" + heading + ", zoomLevel=" + zoomLevel
                + ", elevation=" + elevation + ", viewport=" + viewport + ", viewShift=" + viewShift + "]";
    }
}
