/*
 * Plain holder of a distance as two strings, value and unit; nothing here parses or converts them.
 */
package com.lantario.query.bean;

/**
 * 距离：数值与单位（如 "1200"、"m"）。
 */
public class Distance {
    private String distance;
    private String unit;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
