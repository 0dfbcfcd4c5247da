package com.lantario.base;

/**
 * 坐标点：x 为经度，y 为纬度。toString 给出查询接口使用的 "经度,纬度" 文本。
 */
public class Point {

    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return x + "," + y;
    }
}
