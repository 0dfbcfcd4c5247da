package com.talrirex.minenavi.mapdal;

/**
 * A world point in degrees: x is the longitude and y the latitude.
 */
public class PointD {
    public double x;
    public double y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
