/*
 * Holds a polygon's vertex list and drawing style as a chained builder: each setter stores its
 * value and returns the same instance, and each getter returns the stored value. Instances can
 * travel through an Android Parcel, so writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolygonOptions implements Parcelable {
    /**
     * Starts empty; the add methods append in call order and keep duplicates.
     */
    protected List<LatLng> points = new ArrayList<>();
    /**
     * Fill and stroke both default to opaque black (alpha 255, RGB 0,0,0).
     */
    protected int fillColor = Color.argb(255,0,0,0);
    protected float strokeWidth = 4;
    protected int strokeColor = Color.argb(255,0,0,0);
    protected LantaRioPara.LineJoinType lineJoinType = LantaRioPara.LineJoinType.LineJoinRound;
    protected boolean isVisible = true;
    protected int zLevel = 0;

    public PolygonOptions() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    protected PolygonOptions(Parcel in) {
        // Replaces the list made by the field initializer with a new one built from the parcel.
        points = in.createTypedArrayList(LatLng.CREATOR);
        fillColor = in.readInt();
        strokeWidth = in.readFloat();
        strokeColor = in.readInt();
        // Visibility travels as one byte, and any nonzero value reads back as true.
        isVisible = in.readByte() != 0;
        zLevel = in.readInt();
    }

    public List<LatLng> getPoints() {
        // Returns the live list, not a copy, so a caller's changes to it alter these options.
        return points;
    }

    public PolygonOptions addAll(List<LatLng> points) {
        // A null list makes ArrayList.addAll throw a NullPointerException; an empty list changes
        // nothing.
        this.points.addAll(points);
        return this;
    }

    public PolygonOptions add(LatLng point) {
        this.points.add(point);
        return this;
    }

    public PolygonOptions add(LatLng... latLngs) {
        // Arrays.asList wraps the varargs array so every point is appended in order; a call with
        // no arguments adds nothing.
        this.points.addAll(Arrays.asList(latLngs));
        return this;
    }


    public int getFillColor() {
        return fillColor;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public PolygonOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public PolygonOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public PolygonOptions visible(boolean isVisible) {
        this.isVisible = isVisible;
        return this;
    }

    public int getzLevel() {
        return zLevel;
    }

    public PolygonOptions zLevel(int zLevel) {
        this.zLevel = zLevel;
        return this;
    }

    public LantaRioPara.LineJoinType getLineJoinType() {
        return lineJoinType;
    }

    public PolygonOptions lineJoinType(LantaRioPara.LineJoinType lineJoinType) {
        this.lineJoinType = lineJoinType;
        return this;
    }



    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(points);
        dest.writeInt(fillColor);
        dest.writeFloat(strokeWidth);
        dest.writeInt(strokeColor);
        // Writes 1 for true and 0 for false, to match the read in the Parcel constructor.
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeInt(zLevel);
    }

    public static final Creator<PolygonOptions> CREATOR = new Creator<PolygonOptions>() {
        @Override
        public PolygonOptions createFromParcel(Parcel in) {
            return new PolygonOptions(in);
        }

        @Override
        public PolygonOptions[] newArray(int size) {
            return new PolygonOptions[size];
        }
    };


}
