package com.lantario.minemapsdk.annotations;

import android.os.Parcel;

import com.lantario.minemapsdk.geometry.ImplLatLng;

import java.util.List;

/** Stand-in for the map renderer SDK's polyline options: builds the polyline it describes. */
public class ImplPolylineOptions {

    private final ImplPolyline polyline = new ImplPolyline();

    public ImplPolylineOptions add(ImplLatLng point) {
        List<ImplLatLng> points = polyline.getPoints();
        points.add(point);
        polyline.setPoints(points);
        return this;
    }

    public List<ImplLatLng> getPoints() {
        return polyline.getPoints();
    }

    public ImplPolylineOptions alpha(float alpha) {
        polyline.alpha = alpha;
        return this;
    }

    public float getAlpha() {
        return polyline.alpha;
    }

    public ImplPolylineOptions color(int color) {
        polyline.setColor(color);
        return this;
    }

    public int getColor() {
        return polyline.getColor();
    }

    public ImplPolylineOptions width(float width) {
        polyline.setWidth(width);
        return this;
    }

    public float getWidth() {
        return polyline.getWidth();
    }

    public ImplPolyline getImplPolyline() {
        return polyline;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(getPoints().size());
        for (ImplLatLng point : getPoints()) {
            point.writeToParcel(out, flags);
        }
        out.writeInt(getColor());
        out.writeFloat(getAlpha());
        out.writeFloat(getWidth());
    }

    @Override
    public int hashCode() {
        return 31 * (31 * Float.floatToIntBits(getAlpha()) + getColor()) + Float.floatToIntBits(getWidth()) + getPoints().hashCode();
    }
}
