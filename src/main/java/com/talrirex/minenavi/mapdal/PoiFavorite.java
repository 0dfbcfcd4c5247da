/*
 * Groups the fields of one place for route planning. The constructor takes the display and entry
 * coordinates as separate integers and wraps each pair in a new Point, while every other field is
 * stored as given.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

/**
 * A place as route planning takes it: where it shows (displayPos) and where a car enters it
 * (entryPoint), both in degrees times 100000.
 */
public class PoiFavorite {
    public int type;
    public Point displayPos;
    public Point entryPoint;
    public long poiId;
    public int childPoiNum;
    public String name;
    public String address;
    public String phoneNumber;
    public String regionName;
    public String typeName;

    public PoiFavorite(int type, int displayX, int displayY, int entryX, int entryY, long poiId,
            int childPoiNum, String name, String address, String phoneNumber, String regionName,
            String typeName) {
        this.type = type;
        // The x value is the longitude and y the latitude, each in degrees times 100000, e.g. a
        // displayX of 11639750 is 116.3975 degrees.
        this.displayPos = new Point(displayX, displayY);
        this.entryPoint = new Point(entryX, entryY);
        this.poiId = poiId;
        this.childPoiNum = childPoiNum;
        this.name = name;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.regionName = regionName;
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // Only name, the two points and poiId appear here; each Point prints through its own
        // toString as Point(x, y).
        return "PoiFavorite{name='" + name + "', displayPos=" + displayPos + ", entryPoint=" + entryPoint
                + ", poiId=" + poiId + "}";
    }
}
