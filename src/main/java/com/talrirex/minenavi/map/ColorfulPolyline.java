/*
 * Extends Polyline with a color palette and per-segment color indices, both held by a native
 * object. Construction copies the path into parallel x and y arrays. It passes them to the native
 * create call along with the options' segment color indices, palette and merge mode, the closed
 * flag, and whether coordinates are NDS. The resulting handle goes to the Polyline constructor.
 * Every native call is made while holding NativeEnv.SyncObject, and the palette accessors only log
 * when the handle is 0.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;

/// ColorfulPolyline (with multiple colors)
/// Derived from Polyline, with additional colors on user-defined segments
public class ColorfulPolyline extends Polyline {
    private static final String TAG = "[ColorfulPolyline]";

    /**
     * set colors of a colorfulPolyline
     * @param colors user-defined colors
     */
    public void setPallette(int[] colors) {
        // colors must not be null, because its length is read before the handle check.
        Logger.i(2, TAG, "[setPallette] -> pallette size is " + colors.length);
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetPallette(mHandle, colors);
            }
        } else {
            Logger.e(TAG, "[setPallette] Native Object is NULL");
        }
    }

    public int[] getPallette() {
        // This stays null when there is no native object, so callers must handle a null result.
        int[] pallette = null;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                pallette = nativeGetPallette(mHandle);
            }
        } else {
            Logger.e(TAG, "[getPallette] Native Object is NULL");
        }
        Logger.i(2, TAG, "[getPallette] -> pallette size is " + (pallette != null ? pallette.length : 0));
        return pallette;
    }

    /**
     * friendly routines for java class construction
     */
    private static long create(Point[] path, ColorfulPolylineOptions options, boolean bClosed) {
        // xx[i] and yy[i] together form point i; an empty path yields two empty arrays.
        int numPoint = path.length;
        int[] xx = new int[numPoint];
        int[] yy = new int[numPoint];

        for (int i = 0; i < numPoint; ++i) {
            xx[i] = path[i].x;
            yy[i] = path[i].y;
        }

        synchronized (NativeEnv.SyncObject) {
            // isNds is false because these are map Points; the NdsPoint overload passes true.
            return nativeCreate(xx, yy, options.segColorIndices, options.pallette, options.mergeMode, bClosed, false);
        }
    }

    private static long create(NdsPoint[] path, ColorfulPolylineOptions options, boolean bClosed) {
        int numPoint = path.length;
        int[] xx = new int[numPoint];
        int[] yy = new int[numPoint];

        for (int i = 0; i < numPoint; ++i) {
            xx[i] = path[i].x;
            yy[i] = path[i].y;
        }

        synchronized (NativeEnv.SyncObject) {
            return nativeCreate(xx, yy, options.segColorIndices, options.pallette, options.mergeMode, bClosed, true);
        }
    }

    public ColorfulPolyline(Point[] path, ColorfulPolylineOptions options, boolean bClosed) {
        // create must run before the superclass constructor, so it is a static helper whose native
        // handle is handed to Polyline.
        super(create(path, options, bClosed));
        mCreated = true;
    }
    public ColorfulPolyline(NdsPoint[] path, ColorfulPolylineOptions options, boolean bClosed) {
        super(create(path, options, bClosed));
        mCreated = true;
    }

    private static native long nativeCreate(int []xx, int []yy, byte[] segColorIndicies, int []pallette, int mergeMode, boolean bClosed, boolean isNds);

    private static native int[] nativeGetPallette(long mHandle);
    private static native void nativeSetPallette(long mHandle, int[] pallette);
}
