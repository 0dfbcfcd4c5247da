package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviUtil;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;

public class Circle extends Overlay {
    private static final String TAG = "[Circle]";

    /**
     * style for circle:
     *    areaOnly: only area without border
     *    borderOnly: only border without area
     *    both area and border
     */
    public class Style {
        public static final int areaOnly = 1;
        public static final int borderOnly = 2;
        public static final int both = 3;
    }

    /**
     * set circle's style
     * @param style
     */
    public void setStyle(int style) {
        Logger.i(2, "[Circle]", "[setStyle] -> style = " +  style);
        if (mHandle != 0) {
            if (style != mStyle) {
                synchronized (NativeEnv.SyncObject) {
                    nativeSetStyle(mHandle, style); // native api
                }
                mStyle = style;
            }
        } else {
            Logger.e(TAG, "[setStyle] Native Object is NULL");
        }
    }

    /**
     * get circle's style
     * @return the style of circle
     */
    public int getStyle() {
        Logger.i(2, "[Circle]", "[getStyle] -> style = " + mStyle);
        return mStyle;
    }

    /**
     * set circle's border color
     * @param color: color of circle's border
     */
    public void setBorderColor(int color) {
        Logger.i(2, "[Circle]", "[setBorderColor] -> color = " + color);
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetBorderColor(mHandle, color);
            }
        } else {
            Logger.e(TAG, "[setBorderColor] Native Object is NULL");
        }
    }

    /**
     * get circle's border color
     * @return the border color of circle
     */
    public int getBorderColor() {
        int color = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                color = nativeGetBorderColor(mHandle);
            }
        } else {
            Logger.e(TAG, "[getBorderColor] Native Object is NULL");
        }
        Logger.i(2, "[Circle]", "[getBorderColor] -> color = " + color);
        return color;
    }

    /**
     * set circle's border width
     * @param widthInPixel unit: pixel
     */
    public void setBorderWidth(float widthInPixel) {
        Logger.i(2, "[Circle]", "[setBorderWidth] -> widthInPixel = " +  widthInPixel);
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetBorderWidth(mHandle, widthInPixel);
            }
        } else {
            Logger.e(TAG, "[setBorderWidth] Native Object is NULL");
        }
    }

    /**
     * get circle's border width
     * @return the width of circle
     */
    public float getBorderWidth() {
        float borderWidth = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                borderWidth = nativeGetBorderWidth(mHandle);
            }
        } else {
            Logger.e(TAG, "[getBorderWidth] Native Object is NULL");
        }
        Logger.i(2, "[Circle]", "[getBorderWidth] -> width = " + borderWidth);
        return borderWidth;
    }

    /**
     * set circle's radius
     * @param radiusInMeter unit: meter
     */
    public void setRadius(float radiusInMeter) {
        Logger.i(2, "[Circle]", "[setRadius] -> radius = " + radiusInMeter);
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetRadius(mHandle, radiusInMeter, false);
            }
        } else {
            Logger.e(TAG, "[setRadius] Native Object is NULL");
        }
    }

    /**
     * get circle's radius
     * @return the radius in LantaRioPara.MapDisplayMatrix.MapCoordinateSys
     */
    public float getRadius() {
        float radius = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                radius = nativeGetRadius(mHandle, false);
            }
        } else {
            Logger.e(TAG, "[getRadius] Native Object is NULL");
        }
        Logger.i(2, "[Circle]", "[getRadius] -> radius = " + radius);
        return radius;
    }

    /**
     * set circle's radius
     * @param radiusInNDS unit : nds coordinate
     */
    public void setRadiusNds(float radiusInNDS) {
        Logger.i(2, "[Circle]", "[setRadiusNds] -> ndsRadius = " + radiusInNDS);
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetRadius(mHandle, radiusInNDS, true);
            }
        } else {
            Logger.e(TAG, "[setRadiusNds] Native Object is NULL");
        }
    }

    /**
     * get circle's radius
     * @return the radius in nds coordinate
     */
    public float getRadiusNds() {
        float radius = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                radius = nativeGetRadius(mHandle, true);
            }
        } else {
            Logger.e(TAG, "[getRadiusNds] Native Object is NULL");
        }
        Logger.i(2, "[Circle]", "[getRadiusNds] -> radius = " + radius);
        return radius;
    }

    /**
     * set circle's center
     * @param center set center in LantaRioPara.MapDisplayMatrix.MapCoordinateSy
     */
    public void setCenter(Point center) {
        Logger.i(2, "[Circle]", "[setCenter] -> center is " + center.toString());
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetCenter(mHandle, center.x, center.y, false);
            }
        } else {
            Logger.e(TAG, "[setCenter] Native Object is NULL");
        }
    }

    /**
     * get circle's center
     * @return the center of circle in LantaRioPara.MapDisplayMatrix.MapCoordinateSy
     */
    public Point getCenter() {
        Point center = null;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                center = (Point) nativeGetCenter(mHandle, false);
            }
        } else {
            Logger.e(TAG, "[getCenter] Native Object is NULL");
        }
        Logger.i(2, "[Circle]", "[getCenter] -> center is " + center);
        return center;
    }

    /**
     * set circle's center
     * @param center set center in nds coordinate
     */
    public void setCenterNds(NdsPoint center) {
        Logger.i(2, "[Circle]", "[setCenterNds] -> center is " + center.toString());
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetCenter(mHandle, center.x, center.y, true);
            }
        } else {
            Logger.e(TAG, "[setCenterNds] Native Object is NULL");
        }
    }

    /**
     * get circle's center
     * @return the center of circle in nds coordinate
     */
    public NdsPoint getCenterNds() {
        NdsPoint center = null;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                center = (NdsPoint) nativeGetCenter(mHandle, true);
            }
         } else {
            Logger.e(TAG, "[getCenterNds] Native Object is NULL");
        }
        Logger.i(2, "[Circle]", "[getCenterNds] -> center is " + center);
        return center;
    }

    /**
     *
     * @param style: DottedLineType
     */
    public void setBorderStyle(int style) {
        Logger.i(2, "[Circle]", "[setBorderStyle] -> style = " + style);
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetBorderStyle(mHandle, style);
            }
        } else {
            Logger.e(TAG, "[setBorderStyle] Native Object is NULL");
        }
    }

    public int getBorderStyle() {
        int style = 12;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                style = nativeGetBorderStyle(mHandle);
            }
        } else {
            Logger.e(TAG, "[getBorderStyle] Native Object is NULL");
        }
        Logger.i(2, "[Circle]", "[setBorderStyle] -> style = " + style);
        return style;
    }

    /**
     * native routines backing this class
     */
    private static native long nativeCreate(int x, int y, float radius, boolean isNds);

    private static native void nativeSetStyle(long handle, int style);
    private static native void nativeSetBorderColor(long handle, int color);
    private static native int nativeGetBorderColor(long handle);
    private static native void nativeSetBorderWidth(long handle, float width);
    private static native float nativeGetBorderWidth(long handle);
    private static native void nativeSetRadius(long handle, float radius, boolean isNds);
    private static native float nativeGetRadius(long handle, boolean isNds);
    private static native void nativeSetCenter(long handle, int x, int y, boolean isNds);
    private static native Object nativeGetCenter(long handle, boolean isNds);
    private static native void nativeSetBorderStyle(long handle, int style);
    private static native int nativeGetBorderStyle(long handle);

    private Circle(long handle) {
        super(handle);
    }

    /**
     * Create a Circle object in LantaRioPara.MapDisplayMatrix.MapCoordinateSys.
     * @param center: center of circle
     * @param radius: radius of circle, unit: meter
     */
    public Circle(Point center, float radius) {
        super(nativeCreate(center.x, center.y, radius, false));
        setLayer(0);
        mCreated = true;
        mStyle = Style.both;
    }


    /**
     * Create a Circle object using Nds coordinate system.
     * @param center: center of circle
     * @param radius: radius of circle, converted to an nds length.
     */
    public Circle(NdsPoint center, float radius) {
        super(nativeCreate(center.x, center.y, MineNaviUtil.len2NdsLen(radius), true));
        setLayer(0);
        mCreated = true;
        mStyle = Style.both;
    }

    private int mStyle;
}
