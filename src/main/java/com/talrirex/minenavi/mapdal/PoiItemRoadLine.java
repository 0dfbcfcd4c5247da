/*
 * PoiItemRoadLine holds one road line as an array of Points; the constructor keeps the caller's
 * array itself, and toString prints every point.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

import java.util.Arrays;

public class PoiItemRoadLine{

    /**
     * 该道路上所有点的坐标
     */
    public Point[] points;


    public PoiItemRoadLine(Point[] ptPoints) {

        this.points = ptPoints;


    }

    @Override
    public String toString() {
        return "PoiItemRoadLines{" +
                "points=" + Arrays.toString(points) +
                '}';
    }
}
