package com.lantario.minemapsdk.annotations;

import com.lantario.minemapsdk.geometry.ImplLatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the map renderer SDK's polygon annotation: points and colours. */
public class ImplPolygon extends ImplAnnotation {

    private List<ImplLatLng> points = new ArrayList<>();
    private int fillColor = 0xff000000;
    private int strokeColor = 0xff000000;
    float alpha = 1f;

    public List<ImplLatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<ImplLatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }
}
