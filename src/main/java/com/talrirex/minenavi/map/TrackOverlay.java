/*
 * Exposes the outline color and the outline width of a track overlay whose native object sits
 * behind the handle held by Overlay. Each setter and getter checks the handle first: when it is
 * zero, a setter only logs an error and a getter returns 0. Otherwise the native call runs while
 * holding NativeEnv.SyncObject, so it is serialized with other code that locks the same object.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * @deprecated 轨迹覆盖物
 */
@Deprecated
public class TrackOverlay extends Overlay {
    private static final String TAG = "[TrackOverlay]";

    /**
     * Wraps a handle that already exists and leaves mCreated untouched, unlike the public
     * constructor.
     */
    private TrackOverlay(long handle) {
        super(handle);
    }

    public TrackOverlay(String url) {
        super(nativeCreate(url));
        // Set only here, after native creation from the path, to mark that this instance made its
        // own native object.
        mCreated = true;
    }

    /**
     * 设置描边颜色
     *
     * @param color [Color] 高8位Alpha值，后24位RGB值
     */
    public void setOutlineColor(int color) {
        Logger.i(2, TAG, "[setOutlineColor] -> color = " + color);
        // A zero handle means creation gave no object, so nothing reaches native code.
        if (mHandle != 0L) {
            synchronized (NativeEnv.SyncObject) {
                // Per the color layout above, 0xFF0000FF is opaque blue, with alpha in the top
                // byte and RGB in the low 24 bits.
                nativeSetOutlineColor(mHandle, color);
            }
        } else {
            Logger.e(TAG, "[setOutlineColor] Native Object is NULL");
        }
    }

    /**
     * 获取描边颜色
     *
     * @return [Color] 高8位Alpha值，后24位RGB值
     */
    public int getOutlineColor() {
        int color = 0;
        if (mHandle != 0L) {
            synchronized (NativeEnv.SyncObject) {
                color = nativeGetOutlineColor(mHandle);
            }
        } else {
            Logger.e(TAG, "[getOutlineColor] Native Object is NULL");
        }
        // Logged outside the lock, so a zero handle logs and returns color 0.
        Logger.i(2, TAG, "[getOutlineColor] -> color = " + color);
        return color;
    }

    /**
     * 设置导航轨迹覆盖物的描边外边界宽度
     *
     * @param width [float] 为实际视觉宽度，单位为像素
     */
    public void setWidth(float width) {
        Logger.i(2, TAG, "[setWidth] -> width = " + width);
        if (mHandle != 0L) {
            synchronized (NativeEnv.SyncObject) {
                // Width is passed through as is, in on-screen pixels, with no density scaling
                // here.
                nativeSetWidth(mHandle, width);
            }
        } else {
            Logger.e(TAG, "[setWidth] Native Object is NULL");
        }
    }

    /**
     * 获取导航轨迹覆盖物的描边外边界宽度
     *
     * @return [float] 为实际视觉宽度，单位为像素
     */
    public float getWidth() {
        float width = 0;
        if (mHandle != 0L) {
            synchronized (NativeEnv.SyncObject) {
                width = nativeGetWidth(mHandle);
            }
        } else {
            Logger.e(TAG, "[getWidth] Native Object is NULL");
        }
        // With a zero handle this logs and returns 0.0.
        Logger.i(2, TAG, "[getWidth] -> width = " + width);
        return width;
    }

    private static native long nativeCreate(String url);

    private static native void nativeSetOutlineColor(long handle, int color);

    private static native int nativeGetOutlineColor(long handle);

    private static native void nativeSetWidth(long handle, float width);

    private static native float nativeGetWidth(long handle);
}
