/*
 * Wraps a native navigation arrow overlay whose geometry is fixed at construction. The geometry
 * comes either from an ArrowInfo's point data or from screen points split into x and y arrays. The
 * constructors are protected, so instances come from subclasses or this package. After creation
 * only styling can change: width, height, border on or off, border width and colors. Each styling
 * call is forwarded to native while holding NativeEnv.SyncObject and is skipped with an error log
 * when the handle is 0.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.navi.ArrowInfo;

public class NavigateArrow extends Overlay {

    private static final String TAG = "[NavigateArrow]";

    /**
     * Takes the point data as a long value from ArrowInfo plus a count, passed through without
     * conversion.
     */
    private static native long nativeCreate(long points, int pointNumber);

    private static native long nativeCreateWithPoints(int[] xs, int[] ys, boolean flag);

    private static native void nativeEnableBorder(long handle, boolean border);

    private static native void nativeSetWidth(long handle, float width);

    private static native float nativeGetWidth(long handle);

    private static native float nativeGetHeight(long handle);

    private static native void nativeSetHeight(long handle, float height);

    private static native void nativeSetSideFaceColor(long handle, int color);

    private static native void nativeSetBorderColor(long handle, int color);

    private static native void nativeSetBorderWidth(long handle, float width);

    protected NavigateArrow(ArrowInfo arrowInfo) {
        // arrowInfo must be non-null; its point value and point count go to native as they are.
        super(nativeCreate(arrowInfo.getPoints(), arrowInfo.getPointNumber()));
        this.mCreated = true;
    }

    protected NavigateArrow(Point[] points) {
        // Behaves the same as passing false for the flag.
        super(create(points, false));
        this.mCreated = true;
    }

    protected NavigateArrow(Point[] points, boolean flag) {
        super(create(points, flag));
        this.mCreated = true;
    }

    // Splits the points into separate x and y arrays for the native side
    private static long create(Point[] points, boolean flag) {
        // points must be non-null with no null elements, and an empty array yields two empty
        // arrays. For points (10,20) and (30,40), xs becomes {10,30} and ys becomes {20,40}, so
        // index i of both arrays describes the same point.
        int[] xs = new int[points.length];
        int[] ys = new int[points.length];

        for(int i = 0; i < points.length; ++i) {
            xs[i] = points[i].x;
            ys[i] = points[i].y;
        }

        return nativeCreateWithPoints(xs, ys, flag);
    }

    /**
     * 设置箭头的宽度
     *
     * @param width 宽，单位为像素
     */
    public void setWidth(float width) {
        Logger.i(2, TAG, "[setWidth] -> width = " + width);
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetWidth(this.mHandle, width);
            }
        } else {
            Logger.e(TAG, "[setWidth] Native Object is NULL");
        }

    }

    /**
     * 获取箭头的宽度
     *
     * @return 箭头的宽（单位/像素）
     */
    public float getWidth() {
        // Starts at 0.0 and is returned as such when the handle is 0, so a zero width can also
        // mean there is no native object.
        float width = 0.0F;
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                width = nativeGetWidth(this.mHandle);
            }
        } else {
            Logger.e(TAG, "[getWidth] Native Object is NULL");
        }

        Logger.i(2, TAG, "[getWidth] -> width = " + width);
        return width;
    }

    public void enableBorder(boolean border) {
        Logger.i(2, TAG, "[enableBorder] -> enableBorder = " + border);
        // Only toggles the border. Border width and color are separate native calls made through
        // setBorderWidth and setBorderColor, whether or not the border is enabled.
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeEnableBorder(this.mHandle, border);
            }
        } else {
            Logger.e(TAG, "[enableBorder] Native Object is NULL");
        }

    }

    /**
     * 设置箭头的高
     *
     * @param height 高（单位/像素）
     */
    public void setHeight(float height) {
        Logger.i(2, TAG, "[setHeight] height: " + height);
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetHeight(this.mHandle, height);
            }
        } else {
            Logger.e(TAG, "[setHeight] Native Object is NULL");
        }

    }

    /**
     * 获取箭头的高
     *
     * @return 箭头的高（单位/像素）
     */
    public float getHeight() {
        float height = 0.0F;
        // Unlike getWidth, this logs before the query and does not show the result. The result is
        // 0.0 when the handle is 0.
        Logger.i(2, TAG, "[getHeight]");
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                height = nativeGetHeight(this.mHandle);
            }
        } else {
            Logger.e(TAG, "[getHeight] Native Object is NULL");
        }

        return height;
    }

    /**
     * 设置箭头的边框颜色
     *
     * @param borderColor 颜色值，0xAARRGGBB
     */
    public void setBorderColor(int borderColor) {
        // borderColor is logged as a signed decimal int, so opaque black 0xFF000000 appears as
        // -16777216.
        Logger.i(2, TAG, "[setBorderColor] borderColor = " + borderColor);
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetBorderColor(this.mHandle, borderColor);
            }
        } else {
            Logger.e(TAG, "[setBorderColor] Native Object is NULL");
        }

    }

    /**
     * 设置箭头的侧边颜色
     *
     * @param sideColor 颜色值，0xAARRGGBB
     */
    public void setSideColor(int sideColor) {
        Logger.i(2, TAG, "[setSideColor] sideColor = " + sideColor);
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                // The int is forwarded unchanged as the side-face color, so in the documented
                // AARRGGBB form 0xFF00FF00 is opaque green.
                nativeSetSideFaceColor(this.mHandle, sideColor);
            }
        } else {
            Logger.e(TAG, "[setSideColor] Native Object is NULL");
        }

    }

    /**
     * 设置箭头边界的宽度
     *
     * @param borderWidth 边界宽度
     */
    public void setBorderWidth(float borderWidth) {
        Logger.i(2, TAG, "[setBorderWidth] borderWidth = " + borderWidth);
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetBorderWidth(this.mHandle, borderWidth);
            }
        } else {
            Logger.e(TAG, "[setBorderWidth] Native Object is NULL");
        }

    }
}
