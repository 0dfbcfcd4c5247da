// Stand-in for a region of the navigation engine's world map (libmapbar_navicore's offline data,
// which can't be had): every region reads as unknown.
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

/**
 * A region of the engine's world map by its id. The region data lives in the engine's offline
 * data, which this build does not have, so every region reads as unknown: no position, no name
 * and no parent (-1).
 */
public class WmrObject {
    private final int mId;
    public Point pos;
    public String chsName;

    public WmrObject(int id) {
        mId = id;
    }

    public int getParentId() {
        return -1;
    }
}
