package com.talrirex.minenavi.map;

import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.NdsPoint;

/**
 * The camera of a map like MapState, with the centre in NDS units.
 */
public class MapStateNds {
    public NdsPoint worldCenter;
    public float heading;
    public float zoomLevel;
    public float elevation;
    public Rect viewport;
    public float viewShift;

    @Override
    public String toString() {
        return "MapStateNds [worldCenter=" + worldCenter + ", heading=" + heading + ", zoomLevel=" + zoomLevel
                + ", elevation=" + elevation + ", viewport=" + viewport + ", viewShift=" + viewShift + "]";
    }
}
