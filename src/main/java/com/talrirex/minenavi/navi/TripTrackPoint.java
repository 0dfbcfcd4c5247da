package com.talrirex.minenavi.navi;

import android.graphics.Point;

/**
 * A point of a recorded trip, in degrees times 100000.
 */
public class TripTrackPoint {
    public Point point;
}
