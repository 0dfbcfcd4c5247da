package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

/**
 * A world point in NDS units: 2^32 units go round the earth, so one degree is 2^32 / 360 units.
 * The engine's other integer form, android.graphics.Point, holds degrees times 100000.
 */
public class NdsPoint {
    static final double UNITS_PER_DEGREE = 4294967296.0 / 360.0;

    public int x;
    public int y;

    public NdsPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * From a point of degrees times 100000, e.g. (11639750, 3990870).
     */
    public NdsPoint(Point point) {
        this(fromDegrees(point.x / 100000.0), fromDegrees(point.y / 100000.0));
    }

    /**
     * From a point of degrees, x longitude and y latitude.
     */
    public NdsPoint(PointD point) {
        this(fromDegrees(point.x), fromDegrees(point.y));
    }

    static int fromDegrees(double degrees) {
        return (int) Math.round(degrees * UNITS_PER_DEGREE);
    }

    @Override
    public String toString() {
        return "NdsPoint(" + x + ", " + y + ")";
    }
}
