package com.talrirex.minenavi.mapdal;

import android.graphics.Rect;

/**
 * A world rectangle in NDS units (see NdsPoint).
 */
public class NdsRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    /**
     * Takes each edge of a world rectangle in degrees times 100000 into NDS units and returns this.
     */
    public NdsRect convertFromRect(Rect rect) {
        left = NdsPoint.fromDegrees(rect.left / 100000.0);
        top = NdsPoint.fromDegrees(rect.top / 100000.0);
        right = NdsPoint.fromDegrees(rect.right / 100000.0);
        bottom = NdsPoint.fromDegrees(rect.bottom / 100000.0);
        return this;
    }

    public String toShortString() {
        return "[" + left + "," + top + "][" + right + "," + bottom + "]";
    }

    @Override
    public String toString() {
        return "NdsRect(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
