package com.lantario.minemapsdk.annotations;

import com.lantario.minemapsdk.geometry.ImplLatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the map renderer SDK's polyline annotation: points, colour and width. */
public class ImplPolyline extends ImplAnnotation {

    private List<ImplLatLng> points = new ArrayList<>();
    private int color = 0xff000000;
    private float width = 10;
    float alpha = 1f;

    public List<ImplLatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<ImplLatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
