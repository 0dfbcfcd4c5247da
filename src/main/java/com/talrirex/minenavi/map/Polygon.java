/*
 * Builds a closed polygon overlay from an array of Point or NdsPoint vertices and adds a
 * point-in-polygon test plus area and border styling. Each public constructor splits the vertices
 * into parallel x and y int arrays for nativeCreate, flagged by coordinate kind. It then puts the
 * overlay on Layer.aboveBase and marks it as created so Overlay.release destroys it. The Java
 * vertex array is kept as given and is what isIn or isInNds tests against. The style and border
 * accessors forward to native code under NativeEnv.SyncObject.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;

/**
 * 多边形覆盖物。
 * 由坐标点连成的封闭多边形，用以在地图上画多边形图形。
 * 点坐标使用Point或NdsPoint
 */
public class Polygon extends Overlay
{
    private static final String TAG = "[Polygon]";
    /**
     * Only the Point constructor sets this, and only the NdsPoint constructor sets mNdsPoints;
     * isIn reads the former and isInNds the latter.
     */
    private Point[] mPoints = null;
    private NdsPoint[] mNdsPoints = null;

    public class Style 
    {
        public static final int areaOnly = 1;
        public static final int borderOnly = 2;
        public static final int both = 3;
    }

    /**
     * Wraps an existing handle without setting mCreated, so release zeroes the handle but does not
     * destroy that native object.
     */
    private Polygon(long handle)
    {
        super(handle);
    }

    public Polygon(Point[] points)
    {
        // create runs before Overlay stores the handle, so setLayer already reaches the native
        // object. The caller's array is stored by reference: later edits to it change what isIn
        // tests, but not the int coordinates already passed to nativeCreate.
        super(create(points));
        mPoints = points;
        setLayer(Layer.aboveBase);
        mCreated = true;
    }

    public Polygon(NdsPoint[] ndspoints)
    {
        super(create(ndspoints));
        mNdsPoints = ndspoints;
        setLayer(Layer.aboveBase);
        mCreated = true;
    }

    private static long create(Point[] points)
    {
        // Copies coordinates into two int arrays of equal length, vertex i going to x[i] and y[i];
        // an empty array yields empty arrays.
        int[] x = new int[points.length];
        int[] y = new int[points.length];
        for (int i = 0; i < points.length; i++)
        {
            x[i] = points[i].x;
            y[i] = points[i].y;
        }

        return nativeCreate(x, y, false);
    }

    private static long create(NdsPoint[] ndspoints)
    {
        int[] x = new int[ndspoints.length];
        int[] y = new int[ndspoints.length];
        for (int i = 0; i < ndspoints.length; i++)
        {
            x[i] = ndspoints[i].x;
            y[i] = ndspoints[i].y;
        }

        return nativeCreate(x, y, true);
    }

    /**
     * 判断点是否在多边形内
     *
     * @param point
     *            待判断的点
     * @return 点在多边形内返回true,否则返回false
     */
    public boolean isIn(Point point)
    {
        // Even-odd ray casting. For each edge from vertex j to vertex i, the code checks whether
        // the edge crosses the horizontal line through the point. If it does, the x of the
        // crossing is computed, and a crossing left of the point flips the inside flag. An odd
        // number of flips means inside.
        int i, j;
        boolean c = false;
        int nvert = mPoints.length;

        // Fewer than three vertices cannot enclose an area, so the result is false.
        if (nvert < 3)
        {
            return false;
        }

        for (i = 0, j = nvert - 1; i < nvert; j = i++)
        {
            // Requiring one end's y to be at most point.y and the other's greater counts a vertex
            // on the line once. It also ensures the two y values differ, so the division is never
            // by zero, and the float cast keeps the fraction. Example: square
            // (0,0),(10,0),(10,10),(0,10) and point (5,5). Edge (0,10)->(0,0) crosses at x=0<5 and
            // flips the flag to true; edge (10,0)->(10,10) crosses at x=10, not less than 5, so
            // the result stays true.
            if ((((mPoints[j].y <= point.y) && (mPoints[i].y > point.y))
                    || ((mPoints[j].y > point.y) && (mPoints[i].y <= point.y)))
                    && (mPoints[i].x + (float) (point.y - mPoints[i].y)
                    / (mPoints[j].y - mPoints[i].y)
                    * (mPoints[j].x - mPoints[i].x) < point.x))
            {
                c = !c;
            }
        }

        return c;
    }

    public boolean isInNds(NdsPoint ndspoint)
    {
        int i, j;
        boolean c = false;
        int nvert = mNdsPoints.length;

        if (nvert < 3)
        {
            return false;
        }

        for (i = 0, j = nvert - 1; i < nvert; j = i++)
        {
            // Same even-odd test as isIn, run on mNdsPoints.
            if ((((mNdsPoints[j].y <= ndspoint.y) && (mNdsPoints[i].y > ndspoint.y))
                    || ((mNdsPoints[j].y > ndspoint.y) && (mNdsPoints[i].y <= ndspoint.y)))
                    && (mNdsPoints[i].x + (float) (ndspoint.y - mNdsPoints[i].y)
                    / (mNdsPoints[j].y - mNdsPoints[i].y)
                    * (mNdsPoints[j].x - mNdsPoints[i].x) < ndspoint.x))
            {
                c = !c;
            }
        }

        return c;
    }

    /**
     * 设置多边形的风格
     */
    public void setStyle(int style)
    {
        Logger.i(2,TAG, "[setStyle] -> style = "+style);

        if (mHandle != 0)
        {
            synchronized(NativeEnv.SyncObject)
            {
                nativeSetStyle(mHandle, style);
            }
        }
        else
        {
            Logger.e(TAG, "[setStyle] Native Object is NULL");
        }
    }

    /**
     * 获取多边形的绘制风格
     */
    public int getStyle()
    {
        // Stays 0 without a native object, a value matching none of the Style constants; the log
        // line is written in either case.
        int style = 0;
        if (mHandle != 0)
        {
            synchronized(NativeEnv.SyncObject)
            {
                style = nativeGetStyle(mHandle);
            }
        }
        else
        {
            Logger.e(TAG, "[getStyle] Native Object is NULL");
        }
        Logger.i(2,TAG, "[getStyle] -> style = "+style);

        return style;
    }

    public void setBorderColor(int color)
    {
        Logger.i(2,TAG, "[setBorderColor] -> color = "+color);

        if (mHandle != 0)
        {
            synchronized(NativeEnv.SyncObject)
            {
                nativeSetBorderColor(mHandle, color);
            }
        }
        else
        {
            Logger.e(TAG, "[setBorderColor] Native Object is NULL");
        }
    }

    public int getBorderColor()
    {
        int color = 0;
        if (mHandle != 0)
        {
            synchronized(NativeEnv.SyncObject)
            {
                color = nativeGetBorderColor(mHandle);
            }
        }
        else
        {
            Logger.e(TAG, "[getBorderColor] Native Object is NULL");
        }
        Logger.i(2,TAG, "[getBorderColor] -> color = "+color);

        return color;
    }

    public void setBorderWidth(float widthInPixel)
    {
        Logger.i(2,TAG, "[setBorderWidth] -> widthInPixel = "+widthInPixel);

        if (mHandle != 0)
        {
            synchronized(NativeEnv.SyncObject)
            {
                nativeSetBorderWidth(mHandle, widthInPixel);
            }
        }
        else
        {
            Logger.e(TAG, "[setBorderWidth] Native Object is NULL");
        }
    }

    public float getBorderWidth()
    {
        // As in the other getters here, 0 is returned and still logged when there is no native
        // object.
        float widthInPixel = 0;
        if (mHandle != 0)
        {
            synchronized(NativeEnv.SyncObject)
            {
                widthInPixel = nativeGetBorderWidth(mHandle);
            }
        }
        else
        {
            Logger.e(TAG, "[getBorderWidth] Native Object is NULL");
        }
        Logger.i(2,TAG, "[getBorderWidth] -> widthInPixel = "+widthInPixel);

        return widthInPixel;
    }

    public void setBorderStyle(int style)
    {
        Logger.i(2,TAG, "[setBorderStyle] -> style = "+style);

        if (mHandle != 0)
        {
            synchronized(NativeEnv.SyncObject)
            {
                nativeSetBorderStyle(mHandle, style);
            }
        }
        else
        {
            Logger.e(TAG, "[setBorderStyle] Native Object is NULL");
        }
    }

    public int getBorderStyle()
    {
        int style = 0;
        if (mHandle != 0)
        {
            synchronized(NativeEnv.SyncObject)
            {
                style = nativeGetBorderStyle(mHandle);
            }
        }
        else
        {
            Logger.e(TAG, "[getBorderStyle] Native Object is NULL");
        }
        Logger.i(2,TAG, "[getBorderStyle] -> style = "+style);

        return style;
    }

    /**
     * isNds is true only when create was given NdsPoint values.
     */
    private static native long nativeCreate(int[] x, int[] y, boolean isNds);
    private static native void nativeSetStyle(long handle, int style);
    private static native int nativeGetStyle(long handle);
    private static native void nativeSetBorderColor(long handle, int color);
    private static native int nativeGetBorderColor(long handle);
    private static native void nativeSetBorderWidth(long handle, float widthInPixel);
    private static native float nativeGetBorderWidth(long handle);
    private static native void nativeSetBorderStyle(long handle, int style);
    private static native int nativeGetBorderStyle(long handle);
}
