/*
 * Bean with a geometry type name and untyped coordinates, so readers must cast coordinates
 * according to type.
 */
package com.lantario.query.bean;

/**
 * GeoJSON 几何对象：类型与坐标。
 */
public class Geometry {
    private String type;
    private Object coordinates;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Object coordinates) {
        this.coordinates = coordinates;
    }
}
