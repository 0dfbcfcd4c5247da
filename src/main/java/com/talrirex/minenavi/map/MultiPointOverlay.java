/*
 * Overlay that draws many icon points, each with an optional title, through a single native
 * object. The native object is created with a capacity, a collision flag, a text size, a minimum
 * level and a zoom range. Points can be set one at a time or as three parallel arrays. remove
 * clears the points but keeps the native object and its handle. Native calls run under
 * NativeEnv.SyncObject after a handle check.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;

public class MultiPointOverlay extends Overlay {
    private static final String TAG = "[MultiPointOverlay]";

    /**
     * Passes -32768 and 32767 as minZoom and maxZoom, widened from int to float, instead of taking
     * a range from the caller.
     */
    protected MultiPointOverlay(int capacity, boolean isCollision, int textSize, int minLevel) {
        super(nativeCreate(capacity, isCollision, textSize, minLevel, -32768, 32767));
        mCreated = true;
    }

    protected MultiPointOverlay(int capacity, boolean isCollision, int textSize, int minLevel, float minZoom, float maxZoom) {
        super(nativeCreate(capacity, isCollision, textSize, minLevel, minZoom, maxZoom));
        mCreated = true;
    }

    /**
     * Enabling is the same as making the overlay visible.
     */
    public void setEnable(boolean enable) {
        setVisible(enable);
    }

    /**
     * The point's integer x and y are passed to native code as given, with no coordinate
     * conversion.
     */
    protected void setPoint(Point point, int iconId, String title) {
        if(mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetPoint(mHandle, point.x, point.y, iconId, title);
            }
        } else {
            Logger.e(TAG, "[SetPoint] Native object is NULL");
        }
    }

    protected void setPoints(Point[] points, String[] titles, int[] iconIds) {

        // Index i of each array describes one point, so all three lengths must match. For example,
        // 3 points with 2 titles logs an error and sends nothing. A null array throws before this
        // check can log.
        if(points.length != titles.length || points.length != iconIds.length) {
            Logger.e(TAG, "[setPoints] three arrays should be equal");
            return;
        }

        // The native call takes primitive arrays, so the Point objects are split into parallel x
        // and y arrays.
        int[] x = new int[points.length];
        int[] y = new int[points.length];
        for(int i = 0; i < points.length; ++i) {
            x[i] = points[i].x;
            y[i] = points[i].y;
        }
        if(mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetPoints(mHandle, x, y, iconIds, titles);
            }
        } else {
            Logger.e(TAG, "[addPoints] Native object is NULL");
        }
    }

    /**
     * Only the points are cleared; the native overlay is not destroyed, and points can be set
     * again afterwards.
     */
    public void remove() {
        if(mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeClearPoints(mHandle);
            }
        } else {
            Logger.e(TAG, "[clearPoints] Native object is NULL");
        }
    }

    private static native long nativeCreate(int capacity, boolean isCollision, int textSize, int minLevel, float minZoom, float maxZoom);

    private static native void nativeSetPoint(long handle, int x, int y, int iconID, String text);

    private static native void nativeSetPoints(long handle, int[] x, int[] y, int[] iconID, String[] text);

    private static native void nativeClearPoints(long handle);
}
