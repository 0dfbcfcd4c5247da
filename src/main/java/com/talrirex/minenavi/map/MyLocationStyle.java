/*
 * Configures how the current-location marker is drawn on the map, as an Overlay backed by a native
 * object whose handle comes from one of the constructors. Drawing properties such as image, scale,
 * screen position, orientation, anchor, display area and animation are pushed to the native object
 * at once. Each such call holds NativeEnv.SyncObject and is skipped with an error log when the
 * handle is 0. Visibility, location type and interval are kept in Java fields, and type and
 * interval are only stored and read back here. Setters return this so calls can be chained.
 */
package com.talrirex.minenavi.map;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsRect;

public class MyLocationStyle extends Overlay {

    private static final String TAG = "[MyLocationStyle]";

    // 定位一次
    public static final int LOCATION_TYPE_LOCATE = 2;

    // 根据设备方向转动地图
    public static final int LOCATION_TYPE_MAP_ROTATE = 4;
    public static final int LOCATION_TYPE_MAP_ROTATE_NO_CENTER = 8;

    // 不回到中心点并且不跟随
    public static final int LOCATION_TYPE_SHOW = 1;

    // 定位点依照设备方向旋转
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 5;
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 6;

    // 定位并跟随设备移动
    public static final int LOCATION_TYPE_FOLLOW = 3;
    public static final int LOCATION_TYPE_FOLLOW_NO_CENTER = 7;

    // 外部定位
    public static final int LOCATION_TYPE_EXTERNAL = 0;

    /**
     * Holds the last value passed to showMyLocation and is what isMyLocationShowing reports; it
     * starts true.
     */
    private boolean myLocationVisible = true;
    // 设置 MyLocation 的类型，默认是LOCATION_TYPE_LOCATION_ROTATE
    private int type = LOCATION_TYPE_LOCATION_ROTATE;
    /**
     * Stored for getInterval only; nothing else in this class reads it. The default is 1000, and
     * no unit is fixed here.
     */
    private long interval = 1000;
    /**
     * Holds the last path accepted by myLocationIcon. It stays empty after construction even
     * though the constructors pass their own image, bitmap or icon id to native, so
     * getMyLocationIcon never reports the constructor's image.
     */
    private String imageFile = "";
    /**
     * Cached by anchor so the getters need no native call; both start at 0.0 until anchor succeeds
     * with a non-zero handle.
     */
    private float anchorU;
    private float anchorV;

    /**
     * Each create call returns a native handle that a constructor hands to Overlay; the boolean is
     * passed through unchanged.
     */
    private static native long nativeCreate(String imagePath, boolean flag);

    private static native long nativeCreateWithIconId(int iconId, boolean flag);

    private static native long nativeCreateWithBitmap(Bitmap bitmap, boolean flag);

    /**
     * 初始化 MyLocationStyle 对象
     */
    public MyLocationStyle() {
        // Uses a fixed built-in image path. Like the other public constructors it sets mCreated,
        // which the handle constructor leaves alone.
        super(nativeCreate("res/icons/1408.png", true));
        this.mCreated = true;
    }

    public MyLocationStyle(String imagePath, boolean flag) {
        super(nativeCreate(imagePath, flag));
        this.mCreated = true;
    }

    public MyLocationStyle(Bitmap bitmap, boolean flag) {
        super(nativeCreateWithBitmap(bitmap, flag));
        this.mCreated = true;
    }

    public MyLocationStyle(int iconId, boolean flag) {
        super(nativeCreateWithIconId(iconId, flag));
        this.mCreated = true;
    }

    /**
     * Wraps a handle made elsewhere, so mCreated is not set here.
     */
    protected MyLocationStyle(long handle) {
        super(handle);
    }

    /**
     * 设置是否显示定位点，默认是显示的。
     */
    public MyLocationStyle showMyLocation(boolean visible) {
        this.myLocationVisible = visible;
        // The field is stored before forwarding to Overlay.setVisible, so isMyLocationShowing
        // reports the requested value whatever setVisible does.
        this.setVisible(visible);
        return this;
    }

    /**
     * 定位蓝点是否显示
     *
     * @return 是否显示
     */
    public boolean isMyLocationShowing() {
        return myLocationVisible;
    }

    /**
     * 设置 MyLocation 类型 {@link MyLocationStyle#LOCATION_TYPE_LOCATE} or
     * {@link MyLocationStyle#LOCATION_TYPE_FOLLOW} or
     * {@link MyLocationStyle#LOCATION_TYPE_LOCATION_ROTATE} or
     * {@link MyLocationStyle#LOCATION_TYPE_MAP_ROTATE} or
     * {@link MyLocationStyle#LOCATION_TYPE_EXTERNAL}
     */
    public MyLocationStyle myLocationType(int type) {
        // There is no check against the LOCATION_TYPE constants; any int is stored and returned by
        // getMyLocationType unchanged.
        this.type = type;
        return this;
    }

    /**
     * 获取当前 MyLocation Type
     */
    public int getMyLocationType() {
        return type;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    /**
     * 设置定位图标的图片
     *
     * @param imageFile 图片资源文件
     * @return MyLocationStyle
     */
    public MyLocationStyle myLocationIcon(String imageFile) {
        Logger.i(2, TAG, "[setImage] -> imageFile path = " + imageFile);
        // The field is updated inside the lock and only when the handle is non-zero, so with a
        // zero handle getMyLocationIcon keeps returning the previous path.
        if (this.mHandle != 0L) {
            synchronized (NativeEnv.SyncObject) {
                this.imageFile = imageFile;
                nativeSetImage(mHandle, imageFile);
            }
        } else {
            Logger.e(TAG, "[setImage] Native Object is NULL");
        }

        return this;
    }

    /**
     * 获取 MyLocation 显示的 Icon 路径
     */
    public String getMyLocationIcon() {
        return imageFile;
    }

    /**
     * 获取时间间隔
     */
    public long getInterval() {
        return interval;
    }

    /**
     * 将 overlay 设置成动画组件
     *
     * @param subimageNumber 水平子图像的数量
     * @param flashPattern   显示图像闪烁的模式
     */
    public MyLocationStyle animated(int subimageNumber, String flashPattern) {
        Logger.i(2, TAG, "[markAsAnimated] -> subimageNumber = " + subimageNumber + " flashPattern = " + flashPattern);
        // subimageNumber and flashPattern go to native unchanged; nothing here checks the count or
        // the pattern string.
        if (this.mHandle != 0L) {
            synchronized (NativeEnv.SyncObject) {
                nativeMarkAsAnimated(mHandle, subimageNumber, flashPattern);
            }
        } else {
            Logger.e(TAG, "[markAsAnimated] Native Object is NULL");
        }

        return this;
    }

    /**
     * 设置图符的缩放比例，大于1会执行放大操作，小于1则执行缩小操作 只影响显示，不影响实际图符大小
     *
     * @param scale 缩放比例
     * @return MyLocationStyle
     */
    public MyLocationStyle scaleFactor(float scale) {
        Logger.i(2, TAG, "[setScaleFactor] -> scale = " + scale);
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetScaleFactor(mHandle, scale);
            }
        } else {
            Logger.e(TAG, "[setScaleFactor] Native Object is NULL");
        }

        return this;
    }

    /**
     * 成员变量值为一数值，放大倍率。
     */
    public float getScaleFactor() {
        // Returned as 0.0 when the handle is 0, which callers cannot tell apart from a native
        // scale of 0.
        float scale = 0.0F;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                scale = nativeGetScaleFactor(mHandle);
            }
        } else {
            Logger.e(TAG, "[getScaleFactor] Native Object is NULL");
        }

        Logger.i(2, TAG, "[getScaleFactor] -> scale = " + scale);
        return scale;
    }

    /**
     * 设置在屏幕上的位置
     *
     * @param position 屏幕坐标，像素
     */
    @Override
    public void setPosition(Point position) {
        // position must be non-null. It is dereferenced for the log before the handle check, so a
        // null throws NullPointerException even when the handle is zero.
        Logger.i(2, TAG, "[setPosition] -> " + position.toString());
        if (mHandle != 0L) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetPosition(mHandle, position.x, position.y);
            }
        } else {
            Logger.e(TAG, "[setPosition] Native Object is NULL");
        }

    }

    /**
     * 获取当前的屏幕位置
     *
     * @return 屏幕坐标，以像素为单位
     */
    @Override
    public Point getPosition() {
        // Stays null when the handle is 0, so callers must handle a null return.
        Point point = null;
        if (mHandle != 0L) {
            synchronized (NativeEnv.SyncObject) {
                point = nativeGetPosition(this.mHandle);
            }
        } else {
            Logger.e(TAG, "[getPosition] Native Object is NULL");
        }

        Logger.i(2, TAG, "[getPosition] -> " + point);
        return point;
    }

    /**
     * 设置方向角
     *
     * @param oriAngle 方向角
     */
    public MyLocationStyle orientAngle(float oriAngle) {
        Logger.i(2, TAG, "[setOrientAngle] -> oriAngle = " + oriAngle);
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetOrientAngle(mHandle, oriAngle);
            }
        } else {
            Logger.e(TAG, "[setOrientAngle] Native Object is NULL");
        }

        return this;
    }

    /**
     * 获取方向角
     */
    public float getOrientAngle() {
        // Returned as 0.0 when the handle is 0, the same as a real angle of 0.
        float angle = 0.0F;
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                angle = nativeGetOrientAngle(this.mHandle);
            }
        } else {
            Logger.e(TAG, "[getOrientAngle] Native Object is NULL");
        }

        Logger.i(2, TAG, "[getOrientAngle] -> oriAngle = " + angle);
        return angle;
    }

    /**
     * 设置图片的锚点 (U,V)
     *
     * @return MyLocationStyle
     */
    public MyLocationStyle anchor(float anchorU, float anchorV) {
        // Unlike the other setters, this one logs inside the lock. The cached anchor fields change
        // only on this path, so after a call with a zero handle getAnchorU and getAnchorV still
        // report the earlier values.
        if (this.mHandle != 0L) {
            synchronized (NativeEnv.SyncObject) {
                Logger.i(2, TAG, "[anchor] U = " + anchorU + "，V = " + anchorV);
                this.anchorU = anchorU;
                this.anchorV = anchorV;
                nativeSetPivot(this.mHandle, anchorU, anchorV);
            }
        } else {
            Logger.e(TAG, "[anchor] Native Object is NULL");
        }

        return this;
    }

    /**
     * 获得锚点的 u 值
     */
    public float getAnchorU() {
        return anchorU;
    }

    /**
     * 获得锚点的 v 值
     */
    public float getAnchorV() {
        return anchorV;
    }

    /**
     * 设置该图片在屏幕上显示的位置与区域
     *
     * @param displayArea 矩形（像素单位）
     */
    public MyLocationStyle displayArea(NdsRect displayArea) {
        // displayArea must be non-null when the handle is non-zero, since it is dereferenced for
        // the log. Its four int edges are passed to native in left, top, right, bottom order.
        if (this.mHandle != 0L) {
            synchronized (NativeEnv.SyncObject) {
                Logger.i(2, TAG, "[setDisplayArea] displayArea = " + displayArea.toString());
                nativeSetDisplayArea(this.mHandle, displayArea.left, displayArea.top, displayArea.right, displayArea.bottom);
            }
        } else {
            Logger.e(TAG, "[setDisplayArea] Native Object is NULL");
        }

        return this;
    }

    private static native void nativeSetDisplayArea(long handle, int left, int top, int right, int bottom);

    private static native void nativeSetPivot(long handle, float anchorU, float anchorV);

    private static native void nativeSetImage(long handle, String imageFile);

    private static native float nativeGetScaleFactor(long handle);

    private static native void nativeMarkAsAnimated(long handle, int subimageNumber, String flashPattern);

    private static native void nativeSetScaleFactor(long handle, float scale);

    private static native void nativeSetPosition(long handle, int x, int y);

    private static native Point nativeGetPosition(long handle);

    private static native float nativeGetOrientAngle(long handle);

    private static native void nativeSetOrientAngle(long handle, float angle);
}
