package com.talrirex.minenavi.map;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.minenavi.mapdal.LatLng;

public class CircleOptions implements Parcelable {
    protected LatLng center;
    protected float radius;
    protected int fillColor = Color.argb(255, 0, 0, 0);
    protected int strokeDottedLineType = LantaRioPara.DOTTEDLINE_TYPE_DEFAULT;
    protected float strokeWidth = 4;
    protected int strokeColor = Color.argb(255, 0, 0, 0);
    protected boolean isVisible = true;
    protected int zLevel = 0;

    public CircleOptions() {
    }

    protected CircleOptions(Parcel in) {
        center = in.readParcelable(LatLng.class.getClassLoader());
        radius = in.readFloat();
        fillColor = in.readInt();
        strokeDottedLineType = in.readInt();
        strokeWidth = in.readFloat();
        strokeColor = in.readInt();
        isVisible = in.readByte() != 0;
        zLevel = in.readInt();
    }

    public static final Creator<CircleOptions> CREATOR = new Creator<CircleOptions>() {
        @Override
        public CircleOptions createFromParcel(Parcel in) {
            return new CircleOptions(in);
        }

        @Override
        public CircleOptions[] newArray(int size) {
            return new CircleOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(center, flags);
        dest.writeFloat(radius);
        dest.writeInt(fillColor);
        dest.writeInt(strokeDottedLineType);
        dest.writeFloat(strokeWidth);
        dest.writeInt(strokeColor);
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeInt(zLevel);
    }

    /**
     * Returns this circle's center value
     * @return The center location of the circle
     * @see #center(LatLng)
     */
    public LatLng getCenter() {
        return center;
    }

    /**
     * Set the center coordinates for the circle.
     * @param center The center location of the circle.
     */
    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /**
     * Returns this circle's radius
     * @return The radius of the circle, in meters.
     * @see #radius(float)
     */
    public double getRadius() {
        return radius;
    }

    /**
     * Sets this circle's radius, in meters.
     * @param radius The radius in meters.
     */
    public CircleOptions radius(float radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Returns this circle's dotted line type
     * @return dotted line type
     */
    public int getStrokeDottedLineType() {
        return strokeDottedLineType;
    }

    public CircleOptions setStrokeDottedLineType(int value) {
        strokeDottedLineType = value;
        return this;
    }

    /**
     * Returns this circle's fill color.
     * @return The fill color, as a 32-bit ARGB color, default black {@link Color#argb(int, int, int, int)}
     */

    public int getFillColor() {
        return fillColor;
    }

    /**
     * Sets the fill color for the circle.
     * @param color the fill color for the circle, as a 32-bit ARGB color, {@link Color#argb(int, int, int, int)}
     */
    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    /**
     * Returns the stroke width for the Circle outline, in screen pixels.
     * The default width is 4 pixels.
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Sets the stroke width for the circle, in screen pixels.
     * @param width the stroke width in screen pixels
     */
    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    /**
     * Returns this circle's stroke color, as a 32-bit ARGB color.
     * The default is black (0xff000000 in ARGB).
     * @see #strokeColor(int)
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * Sets the stroke color for the circle, as a 32-bit ARGB color.
     * @param color The stroke color, as a 32-bit ARGB color.
     */
    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    /**
     * Returns the visibility for the circle.
     * @see #visible(boolean)
     */
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Sets the visibility for this circle.
     * @param visible true to make this circle visible or false to make it invisible.
     */
    public CircleOptions visible(boolean visible) {
        this.isVisible = visible;
        return this;
    }

    /**
     * Returns the z level for the circle.
     * @return z level
     */
    public int getzLevel() {
        return zLevel;
    }

    /** Sets the z level for the circle. */
    public CircleOptions zLevel(int zLevel) {
        this.zLevel = zLevel;
        return this;
    }
}
