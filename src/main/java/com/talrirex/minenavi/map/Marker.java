/*
 * Wraps one native map marker, which the handle field from the superclass refers to. The marker is
 * either created from a MarkerOptions, which this object then owns, or adopted from an existing
 * handle, which it does not own. Each native setter and getter first checks that the handle is
 * non-zero. It then makes the call while holding NativeEnv.SyncObject, so the call is serialized
 * with any other code that locks that object. A zero handle only logs an error, and getters return
 * a fallback value. mCreated records ownership: freeNativeMemory, which the finalizer also calls,
 * destroys the native marker only when it is owned.
 */
package com.talrirex.minenavi.map;

import android.graphics.Rect;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.Tools;

public class Marker extends InfoWindow {
    private static final String TAG = "[Marker]";
    /**
     * Kept only on the Java side; no native call in this class receives it.
     */
    private boolean isDraggable = false;
    /**
     * The options the marker was created from; it stays null for a marker built around an existing
     * handle unless setMarkerOptions is called.
     */
    protected MarkerOptions options;

    /**
     * Codes returned by hitTest to say which part of the marker a rectangle touched; none (0) is
     * also returned when there is no native object.
     */
    public class Area {
        public static final int none = 0;
        public static final int icon = 1;
        public static final int leftButton = 2;
        public static final int middleButton = 3;
        public static final int rightButton = 4;
    }

    // Create Marker
    protected Marker(MarkerOptions markerOptions) {
        // Native creation takes integer NDS coordinates, so the latitude/longitude position is
        // converted first.
        NdsPoint point = Tools.latLngToNdsPoint(markerOptions.position);
        int iconId = markerOptions.iconId;
        int zIndex = markerOptions.zLevel;
        Vector2DF vpos = new Vector2DF(markerOptions.anchorU, markerOptions.anchorV);
        String filePath = markerOptions.fileName;
        // A null or empty fileName uses the numeric iconId; otherwise the icon is loaded from the
        // file and iconId is ignored. Only the icon-ID path passes true for the bTextureRetain
        // parameter.
        if(TextUtils.isEmpty(filePath)) {
            mHandle = nativeCreate(zIndex, point.x, point.y, iconId, vpos.getX(), vpos.getY(), true);
        } else {
            mHandle = nativeCreateWithFile(zIndex, point.x, point.y, filePath, vpos.getX(), vpos.getY());
        }
        // Marks the native marker as owned, so freeNativeMemory will call nativeDestroy on it.
        mCreated = true;
        options = markerOptions;
    }

    /**
     * Adopts a native marker without owning it: with mCreated false, freeNativeMemory only clears
     * the handle and never destroys the marker, and options stays null.
     */
    Marker(long handle) {
        mHandle = handle;
        mCreated = false;
    }

    /**
     * Returns the raw native handle, which is 0 once freeNativeMemory has run.
     */
    long getMarker() {
        return mHandle;
    }

    public boolean isDraggable() {
        return isDraggable;
    }

    /**
     * 设置Marker是否可以拖动
     * @param draggable 是否可以拖动
     */
    public void setDraggable(boolean draggable) {
        isDraggable = draggable;
    }

    /**
     * 设置图标
     * @param iconId 要设置的图标
     * @param vpos 图标锚点
     */
    public void setIcon(int iconId, Vector2DF vpos) {
        // vpos is read for the log before the native call, so a null vpos throws a
        // NullPointerException even though the handle is valid.
        if(mHandle != 0) {
            Logger.i(2, TAG, "[setIcon] -> iconId = " + iconId +
                ", vpos is " + vpos.toString());
            synchronized (NativeEnv.SyncObject) {
                nativeSetIcon(mHandle, iconId, vpos.getX(), vpos.getY());
            }
        } else {
            Logger.e(TAG, "[setIcon] -> Native Object is NULL!");
        }
    }

    /**
     * 设置图标
     * @param filePath 图标地址
     * @param vpos 图标锚点
     */
    public void setIconWithFile(String filePath, Vector2DF vpos) {
        if(mHandle != 0) {
            Logger.i(2, TAG, "[setIconWithFile] -> fileName = " + filePath +
                    ", vpos is " + vpos.toString());
            synchronized (NativeEnv.SyncObject) {
                nativeSetIconWithFile(mHandle, filePath, vpos.getX(), vpos.getY());
            }
        } else {
            Logger.e(TAG, "[setIconWithFile] -> Native Object is NULL!");
        }
    }

    /**
     * 设置Z轴高度
     * @param nZLevel Z轴
     */
    public void setZLevel(int nZLevel) {
        if(mHandle != 0) {
            Logger.i(2, TAG, "[setZIndex] -> zIndex = " + nZLevel);
            synchronized (NativeEnv.SyncObject) {
                nativeSetZLevel(mHandle, nZLevel);
            }
        } else {
            Logger.e(TAG, "[setZIndex] -> Native Object is NULL!");
        }
    }

    /**
     * 获取Z轴高度
     * @return Z轴
     */
    public int getZLevel() {
        // Returns 0 when there is no native object, which callers cannot tell apart from a real
        // z-level of 0.
        if(mHandle != 0) {
            int zIndex;
            synchronized (NativeEnv.SyncObject) {
                zIndex = nativeGetZLevel(mHandle);
            }
            Logger.i(2, TAG, "[getZLevel] -> zLevel = " + zIndex);
            return zIndex;
        }
        Logger.e(TAG, "[getZLevel] -> Native Object is NULL!");
        return 0;
    }

    /**
     * 设置文字
     * @param title 要设置的文字
     * @param color 字的颜色
     * @param outLineColor 字体描边颜色
     * @param insertVector 文字插入点相对于图标的偏移量
     */
    public void setTitle(String title, int color, int outLineColor, Vector2DF insertVector) {
        // insertVector is dereferenced inside the lock, so it must not be null; unlike the other
        // setters, this method does not log the value it sets.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetIconText(mHandle, title, color, outLineColor, insertVector.getX(), insertVector.getY());
            }
        } else {
            Logger.e(TAG, "[setIconText] -> Native Object is NULL!");
        }
    }

    /**
     * 获取文字
     * @return 当前设置的文字
     */
    @Override
    public String getTitle() {
        String iconText;
        // With no native object the title falls back to an empty string instead of null.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                iconText = nativeGetIconText(mHandle);
            }
            Logger.i(2, TAG, "[getIconText] -> icon text = " + iconText);
        } else {
            Logger.e(TAG, "[setIconText] -> Native Object is NULL!");
            iconText = "";
        }
        return iconText;
    }

    /**
     * 获取Options
     */
    public MarkerOptions getOptions() {
        return options;
    }

    /**
     * set Options
     */
    public void setMarkerOptions(MarkerOptions options) {
        // Replaces only the Java copy; nothing is pushed to the native marker, so the icon,
        // position and z-level stay as they were created.
        this.options = options;
    }

    /**
     * 设置文字大小
     * @param size 文字大小
     */
    public void setSize(int size) {
        if (mHandle != 0) {
            Logger.i(2, TAG, "[setIconTextSize] -> size = " + size);
            synchronized (NativeEnv.SyncObject) {
                nativeSetIconTextSize(mHandle, size);
            }
        } else {
            Logger.e(TAG, "[setIconTextSize] -> Native Object is NULL!");
        }
    }

    /**
     * The rectangle's four edges are passed as left, top, right, bottom. The result is one of the
     * Area codes, as computed by the native side. Returning from inside the synchronized block
     * still releases the lock.
     */
    protected int hitTest(Rect rect) {
        if (mHandle != 0) {
            Logger.i(2, TAG, "[hitTest] -> clickArea is " + rect.toString());
            synchronized (NativeEnv.SyncObject) {
                return nativeHitTest(mHandle, rect.left, rect.top, rect.right, rect.bottom);
            }
        } else {
            Logger.e(TAG, "[setIconTextSize] -> Native Object is NULL!");
            return Area.none;
        }
    }

    /**
     * Select the icon according to the needs
     * @param selected Whether to check it out
     */
    protected void setSelected(boolean selected){
        if (mHandle != 0) {
            Logger.i(2, TAG, "[setSelected] -> selected = " + selected);
            synchronized (NativeEnv.SyncObject) {
                nativeSetSelected(mHandle, selected);
            }
        } else {
            Logger.e(TAG, "[setSelected] -> Native Object is NULL!");
        }
    }

    /**
     * 设置显示时是否自动缩放
     * @param enable 是否启用自动缩放
     */
    public void enableAutoScale(boolean enable){
        if (mHandle != 0) {
            Logger.i(2, TAG, "[enableAutoScale] -> enable = " + enable);
            synchronized (NativeEnv.SyncObject) {
                nativeEnableAutoScale(mHandle, enable);
            }
        } else {
            Logger.e(TAG, "[enableAutoScale] -> Native Object is NULL!");
        }
    }

    // Free native memory
    protected void freeNativeMemory() {
        // Safe to call more than once: the first call zeroes the handle, so later calls, including
        // the one from finalize, do nothing. The handle is zeroed even when the marker is not
        // owned, which turns every later setter into a logged no-op.
        if(mHandle != 0) {
            if(mCreated) {
                Logger.i(2, TAG, "[freeNativeMemory]");
                nativeDestroy(mHandle);
                mCreated = false;
            }
            mHandle = 0;
        }
    }

    /**
     * Last-resort cleanup; super.finalize runs in the finally block, so it still runs if freeing
     * throws.
     */
    @Override
    protected void finalize() throws Throwable {
        Logger.d(TAG, "[finalize]");
        try {
            freeNativeMemory();
        } finally {
            super.finalize();
        }
    }

    // Create Marker
    private static native long nativeCreate(int iZLevel, int nNdsX, int nNdsY, int nIconID, float fAnchorU,
            float fAnchorV, boolean bTextureRetain);

    private static native long nativeCreateWithFile(int iZLevel, int nNdsX, int nNdsY, String fileName, float fAnchorU, float fAnchorV);

    // Set Marker's Icon
    private static native void nativeSetIcon(long lHandle, int nIconID, float fAnchorU, float fAnchorV);

    private static native void nativeSetIconWithFile(long lHandle, String fileName, float fAnchorU, float fAnchorV);

    // Set&Get Marker's ZLevel
    private static native void nativeSetZLevel(long handle, int nZLevel);
    private static native int nativeGetZLevel(long handle);

    // Set Marker's Text
    private static native void nativeSetIconText(long lHandle, String text, int nColor, int outLineColor, float fAnchorU, float fAnchorV);

    // Get Marker's Text
    private static native String nativeGetIconText(long lHandle);

    // Set Marker's Text Size
    private static native void nativeSetIconTextSize(long lHandle, int nLevel);

    // Marker hit test
    private static native int nativeHitTest(long lHandle, int rectLeft, int rectTop,  int rectRight, int rectBottom);

    // Set Marker selected
    private static native void nativeSetSelected(long lHandle, boolean bSelected);

    // Enable Auto Scale
    private static native void nativeEnableAutoScale(long handle, boolean bEnable);

    // Destroy Marker
    private static native void nativeDestroy(long lHandle);
}
