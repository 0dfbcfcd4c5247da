/*
 * Plain holder of a longitude/latitude box. toString yields the order left, bottom, right, top,
 * which is west, south, east, north when left < right and bottom < top.
 */
package com.lantario.base;

/**
 * 经纬度矩形范围：left/right 为经度，bottom/top 为纬度。
 */
public class Rect {

    public double left;
    public double top;
    public double right;
    public double bottom;

    public Rect(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return left + "," + bottom + "," + right + "," + top;
    }
}
