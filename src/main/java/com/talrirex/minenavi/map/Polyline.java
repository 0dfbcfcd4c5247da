/*
 * Wraps a native polyline overlay. Each public constructor first builds the native object through
 * one of the static create helpers, passes the returned handle to Overlay, then sets layer 0 and
 * marks the object as created. The style setters and getters forward to JNI calls on that handle
 * while holding NativeEnv.SyncObject. When the handle is 0 they log an error and skip the call,
 * and the getters then return 0.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;

public class Polyline extends Overlay{
    private static final String TAG = "[Polyline]";

    /**
     * 根据屏幕坐标创建Polyline对象
     * @param pts -> 屏幕坐标列表
     * @param bIsCrossDateLine -> 是否跨180度经线
     * @return native Polyline对象句柄
     */
    private static long create(Point[] pts, boolean bIsCrossDateLine){
        // Splits the points into two parallel arrays of equal length because the JNI call takes x
        // and y separately; an empty array gives two empty arrays, and a null array throws at
        // pts.length.
        int[] ptsx = new int[pts.length];
        int[] ptsy = new int[pts.length];

        for(int i = 0; i < pts.length; i++){
            ptsx[i] = pts[i].x;
            ptsy[i] = pts[i].y;
        }

        // The final false tells nativeCreate that the values are screen coordinates.
        return nativeCreate(ptsx, ptsy, bIsCrossDateLine, false);
    }

    /**
     * 根据NDS坐标创建Polyline对象
     * @param pts -> NDS坐标列表
     * @param bIsCrossDateLine -> 是否跨180度经线
     * @return native Polyline对象句柄
     */
    private static long create(NdsPoint[] pts, boolean bIsCrossDateLine){
        int[] ptsx = new int[pts.length];
        int[] ptsy = new int[pts.length];

        for(int i = 0; i < pts.length; i++){
            ptsx[i] = pts[i].x;
            ptsy[i] = pts[i].y;
        }

        // Same conversion as the screen-point overload, but the final true marks the values as NDS
        // coordinates.
        return nativeCreate(ptsx, ptsy, bIsCrossDateLine, true);
    }

    /**
     * 根据segmentInfo的handle创建Polyline对象。
     * @param nativeHandle -> segmentInfo句柄
     * @param bIsCrossDateLine -> 是否跨180度经线
     * @return native Polyline对象句柄
     */
    private static long create(long nativeHandle, boolean bIsCrossDateLine){
        // The segment-info handle is passed through unchanged; only the new polyline handle that
        // comes back reaches Overlay.
        return nativeCreateWithSegmentInfo(nativeHandle, bIsCrossDateLine);
    }

    /**
     * Native Polyline对象句柄转换为Java Polyline对象时，使用该构造函数
     * @param nativeHandle -> native Polyline对象句柄
     */
    protected Polyline(long nativeHandle){
        // Wraps an existing native handle without creating a native object, setting the layer or
        // setting mCreated.
        super(nativeHandle);
    }

    /**
     * 使用屏幕坐标创建Polyline对象，并将图层设置为0
     * @param pts -> 屏幕坐标列表
     * @param bIsCrossDateLine -> 是否跨180度经线
     */
    public Polyline(Point[] pts, boolean bIsCrossDateLine) {
        // create runs before the Overlay constructor because it is evaluated as the super
        // argument, so the handle already exists when Overlay receives it.
        super(create(pts, bIsCrossDateLine));
        setLayer(0);
        mCreated = true;
    }

    /**
     * 使用NDS坐标创建Polyline对象，并将图层设置为0
     * @param pts -> NDS坐标列表
     * @param bIsCrossDateLine -> 是否跨180度经线
     */
    public Polyline(NdsPoint[] pts, boolean bIsCrossDateLine) {
        super(create(pts, bIsCrossDateLine));
        setLayer(0);
        mCreated = true;
    }

    /**
     * 使用SegmentInfo创建Polyline对象，并将图层设置为0
     * @param nativeHandle -> segmentInfo句柄
     * @param bIsCrossDateLine -> 是否跨180度经线
     */
    public Polyline(long nativeHandle, boolean bIsCrossDateLine) {
        // Unlike the protected one-argument constructor, this one treats the long as a
        // segment-info handle and creates a new native polyline from it.
        super(create(nativeHandle, bIsCrossDateLine));
        setLayer(0);
        mCreated = true;
    }

    /**
     * 参考：设置MineInfoStrokeStyle
     * @param style 样式
     */
    public void setStrokeStyle(int style) {
        Logger.i(2, TAG, "[setStrokeStyle] -> style = " + style);
        // A zero handle means there is no native object, so the call is skipped and only an error
        // is logged.
        if(mHandle != 0) {
            // Serialises the JNI call with every other native map call that locks
            // NativeEnv.SyncObject.
            synchronized (NativeEnv.SyncObject) {
                nativeSetStrokeStyle(mHandle, style);
            }
        }else{
            Logger.e(TAG,"[setStrokeStyle] Native Object is NULL");
        }
    }

    /**
     * @return 参考：MineInfoStrokeStyle
     */
    public int getStrokeStyle() {
        // Stays 0 when there is no native object, so a caller cannot tell a missing object from
        // style 0.
        int style = 0;
        if(mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                style = nativeGetStrokeStyle(mHandle);
            }
        }else{
            Logger.e(TAG,"[getStrokeStyle] Native Object is NULL");
        }
        Logger.i(2, TAG, "[getStrokeStyle] -> style = " + style);
        return style;
    }

    /**
     * 设置外轮廓线颜色
     *
     * @param outlineColor 外轮廓线颜色（32位，ARGB）
     */
    public void setOutlineColor(int outlineColor) {
        Logger.i(2, TAG, "[setOutlineColor] -> color = " + outlineColor);

        if(mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetOutlineColor(mHandle, outlineColor);
            }
        }else{
            Logger.e(TAG, "[setOutlineColor] Native Object is NULL");
        }
    }

    /**
     * 获取外轮廓线颜色
     *
     * @return 外轮廓线颜色
     */
    public int getOutlineColor() {
        // Returns 0 when there is no native object, and 0 as an ARGB value is also fully
        // transparent black, so the two cases look the same.
        int color = 0;
        if(mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                color = nativeGetOutlineColor(mHandle);
            }
        }else{
            Logger.e(TAG,"[getOutlineColor] Native Object is NULL");
        }
        Logger.i(2, TAG, "[getOutlineColor] -> color = " + color);
        return color;
    }

    /**
     * 设置内轮廓线宽度
     *
     * @param width 内轮廓线宽度
     */
    public void setWidth(float width) {
        Logger.i(2, TAG, "[setWidth] -> width = " + width);

        if(mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetWidth(mHandle, width);
            }
        }else{
            Logger.e(TAG, "[setWidth] Native Object is NULL");
        }
    }

    /**
     * 获取内轮廓线宽度
     *
     * @return 内轮廓线宽度
     */
    public float getWidth() {
        // Falls back to 0 when the handle is 0.
        float width = 0;
        if(mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
               width = nativeGetWidth(mHandle);
            }
        }else{
            Logger.e(TAG,"[getWidth] Native Object is NULL");
        }
        Logger.i(2, TAG, "[getWidth] -> width = " + width);
        return width;
    }

    // JNI接口
    private static native long nativeCreate(int[] pts_x, int[] pts_y, boolean bIsCrossDateLine,
                                            boolean bByNdsPoint);
    /**
     * Builds a polyline from a segment-info handle and returns the new polyline's handle.
     */
    private static native long nativeCreateWithSegmentInfo(long nativeHandle, boolean bIsCrossDateLine);
    private static native void nativeSetStrokeStyle(long nativeHandle, int style);
    private static native int  nativeGetStrokeStyle(long nativeHandle);
    private static native void nativeSetOutlineColor(long nativeHandle, int outlineColor);
    private static native int  nativeGetOutlineColor(long nativeHandle);
    private static native void nativeSetWidth(long nativeHandle, float width);
    private static native float nativeGetWidth(long nativeHandle);
}
