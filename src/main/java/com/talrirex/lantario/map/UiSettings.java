/*
 * Exposes the map's UI options by forwarding every setter and getter to the wrapped
 * ImplUiSettings. The options cover the logo, attribution, compass and navigation compass, marker,
 * scale bar and gesture switches. No value is kept here, so each getter reads straight from impl,
 * and changes made on impl through another reference show up here too. Only setAllGesturesEnabled
 * combines calls: it runs five gesture setters in a fixed order with one flag.
 */
package com.talrirex.lantario.map;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.lantario.minemapsdk.maps.ImplUiSettings;

/*
 * 用于设置UI元素
 */

public class UiSettings
{
    //UI元素设置combine
    private ImplUiSettings impl;

    /**
     * No method checks impl, so a null impl fails with a NullPointerException on the first call.
     */
    public UiSettings(final ImplUiSettings impl)
    {
        this.impl = impl;
    }

    // 是否显示Logo
    public void setLogoEnabled(boolean enabled)
    {
        impl.setLogoEnabled(enabled);
    }

    // 是否显示Logo
    public boolean isLogoEnabled()
    {
        return impl.isLogoEnabled();
    }

    // 是否显示注记
    public void setAttributionEnabled(boolean enabled)
    {
        impl.setAttributionEnabled(enabled);
    }

    // 是否显示注记
    public boolean isAttributionEnabled()
    {
        return impl.isAttributionEnabled();
    }

    // 是否显示指南针
    public void setCompassEnabled(boolean enabled)
    {
        impl.setCompassEnabled(enabled);
    }

    // 获取指南针状态
    public boolean isCompassEnabled()
    {
        return impl.isCompassEnabled();
    }

    /**
     * The compass image is a Drawable, while the ring and direction images below are Bitmaps.
     */
    public void setCompassImage(Drawable drawable)
    {
        impl.setCompassImage(drawable);
    }

    /**
     * Margins go in left, top, right, bottom order and are passed on unchanged. This class has no
     * getter for the compass margins, unlike the navigation compass.
     */
    public void setCompassMargins(int left, int top, int right, int bottom)
    {
        impl.setCompassMargins(left, top, right, bottom);
    }

    public Drawable getCompassImage()
    {
        return impl.getCompassImage();
    }

    // 设置指南针位置
    public void setCompassGravity(int gravity)
    {
        // The gravity int is handed over as is, with no range check here.
        impl.setCompassGravity(gravity);
    }

    // 是否显示导航指南针
    public void setNaviCompassEnabled(boolean enabled)
    {
        impl.setNaviCompassEnabled(enabled);
    }

    // 获取导航指南针状态
    public boolean isNaviCompassEnabled()
    {
        return impl.isNaviCompassEnabled();
    }

    /**
     * The ring and the four direction images are set one at a time, and each setter forwards only
     * its own bitmap.
     */
    public void setCompassRingImage(Bitmap bitmap)
    {
        impl.setCompassRingImage(bitmap);
    }

    public void setCompassNorthImage(Bitmap bitmap)
    {
        impl.setCompassNorthImage(bitmap);
    }

    public void setCompassSouthImage(Bitmap bitmap)
    {
        impl.setCompassSouthImage(bitmap);
    }

    public void setCompassWestImage(Bitmap bitmap)
    {
        impl.setCompassWestImage(bitmap);
    }

    public void setCompassEastImage(Bitmap bitmap)
    {
        impl.setCompassEastImage(bitmap);
    }

    /**
     * Uses the same left, top, right, bottom order as the compass margins. Each side is read back
     * on its own through the getNaviCompassMargin getters below.
     */
    public void setNaviCompassMargins(int left, int top, int right, int bottom)
    {
        impl.setNaviCompassMargins(left, top, right, bottom);
    }

    public Bitmap getCompassRingImage()
    {
        return impl.getCompassRingImage();
    }

    public Bitmap getCompassNorthImage()
    {
        return impl.getCompassNorthImage();
    }

    public Bitmap getCompassSouthImage()
    {
        return impl.getCompassSouthImage();
    }

    public Bitmap getCompassWestImage()
    {
        return impl.getCompassWestImage();
    }

    public Bitmap getCompassEastImage()
    {
        return impl.getCompassEastImage();
    }

    /**
     * Pairs with getNaviCompassGravity; the value is not checked or stored here.
     */
    public void setNaviCompassGravity(int gravity)
    {
        impl.setNaviCompassGravity(gravity);
    }

    // 设置导航指南针位置
    public void setNaviCompassPosition(PointF position)
    {
        // The navigation compass can be placed by gravity with margins or by an explicit position.
        // This class does not resolve which one wins; that choice stays with impl.
        impl.setNaviCompassPosition(position);
    }

    // 获取导航指南针位置
    public PointF getNaviCompassPosition()
    {
        return impl.getNaviCompassPosition();
    }

    /**
     * Each margin side has its own getter, so reading all four takes four calls to impl.
     */
    public int getNaviCompassMarginLeft()
    {
        return impl.getNaviCompassMarginLeft();
    }

    public int getNaviCompassMarginTop()
    {
        return impl.getNaviCompassMarginTop();
    }

    public int getNaviCompassMarginRight()
    {
        return impl.getNaviCompassMarginRight();
    }

    public int getNaviCompassMarginBottom()
    {
        return impl.getNaviCompassMarginBottom();
    }

    public int getNaviCompassGravity()
    {
        return impl.getNaviCompassGravity();
    }

    // 设置是否显示图标
    public void setMarkerEnabled(boolean enabled)
    {
        impl.setMarkerEnabled(enabled);
    }

    // 获取是否显示图标
    public boolean isMarkerEnabled()
    {
        return impl.isMarkerEnabled();
    }

    // 设置图标图片
    public void setMarkerImage(Bitmap bitmap)
    {
        // Pairs with getMarkerImage, which reads the bitmap back from impl.
        impl.setMarkerImage(bitmap);
    }

    public Bitmap getMarkerImage()
    {
        return impl.getMarkerImage();
    }

    // 设置图标角度
    public void setMarkerRotation(double rotation)
    {
        // Rotation is a double passed on without any normalisation here.
        impl.setMarkerRotation(rotation);
    }

    public double getMarkerRotation()
    {
        return impl.getMarkerRotation();
    }

    // 设置图标距离左右下边的Margin大小（pixel）
    public void setMarkerMargins(int left, int top, int right, int bottom)
    {
        impl.setMarkerMargins(left, top, right, bottom);
    }

    /**
     * These four getters read the margins back in the same left, top, right, bottom split used by
     * setMarkerMargins.
     */
    public int getMarkerMarginLeft()
    {
        return impl.getMarkerMarginLeft();
    }

    public int getMarkerMarginTop()
    {
        return impl.getMarkerMarginTop();
    }

    public int getMarkerMarginRight()
    {
        return impl.getMarkerMarginRight();
    }

    public int getMarkerMarginBottom()
    {
        return impl.getMarkerMarginBottom();
    }

    // 设置图标位置
    public void setMarkerGravity(int gravity)
    {
        // Gravity and setMarkerPosition are two separate ways to place the marker, and both are
        // forwarded without any check between them.
        impl.setMarkerGravity(gravity);
    }

    // 获取图标位置
    public int getMarkerGravity()
    {
        return impl.getMarkerGravity();
    }

    // 设置图标的位置
    public void setMarkerPosition(PointF position)
    {
        impl.setMarkerPosition(position);
    }

    // 获得图标的位置
    public PointF getMarkerPosition()
    {
        return impl.getMarkerPosition();
    }

    // 是否显示比例尺
    public void setScaleEnabled(boolean enabled)
    {
        impl.setScaleEnabled(enabled);
    }

    // 获得比例尺是否显示
    public boolean isScaleEnabled()
    {
        return impl.isScaleEnabled();
    }

    // 设比例尺距离左右下边的Margin大小（pixel）
    public void setScaleMargins(int left, int top, int right, int bottom)
    {
        // The scale bar has setters for margins and gravity but no matching getters in this class.
        impl.setScaleMargins(left, top, right, bottom);
    }

    // 设置比例尺位置
    public void setScaleGravity(int gravity)
    {
        impl.setScaleGravity(gravity);
    }

    // 是否开启地图旋转手势操作
    public void setRotateGesturesEnabled(boolean enabled)
    {
        impl.setRotateGesturesEnabled(enabled);
    }

    // 获取地图旋转手势操作是否开启
    public boolean isRotateGesturesEnabled()
    {
        return impl.isRotateGesturesEnabled();
    }

    // 是否开启地图倾斜手势操作
    public void setTiltGesturesEnabled(boolean enabled)
    {
        impl.setTiltGesturesEnabled(enabled);
    }

    // 获取地图倾斜手势操作是否开启
    public boolean isTiltGesturesEnabled()
    {
        return impl.isTiltGesturesEnabled();
    }

    // 是否开启地图缩放手势操作
    public void setZoomGesturesEnabled(boolean enabled)
    {
        impl.setZoomGesturesEnabled(enabled);
    }

    // 获取地图缩放手势操作是否开启
    public boolean isZoomGesturesEnabled()
    {
        return impl.isZoomGesturesEnabled();
    }

    // 设置是否开启缩放控制按钮
    public void setZoomControlsEnabled(boolean enabled)
    {
        // Zoom controls are buttons, separate from the zoom gesture, and setAllGesturesEnabled
        // leaves them unchanged.
        impl.setZoomControlsEnabled(enabled);
    }

    public boolean isZoomControlsEnabled()
    {
        return impl.isZoomControlsEnabled();
    }

    // 设置双击地图手势操作是否开启
    public void setDoubleTapGesturesEnabled(boolean enabled)
    {
        impl.setDoubleTapGesturesEnabled(enabled);
    }

    // 获取双击地图手势操作是否开启
    public boolean isDoubleTapGesturesEnabled()
    {
        return impl.isDoubleTapGesturesEnabled();
    }

    // 是否开启地图滚动手势操作
    public void setScrollGesturesEnabled(boolean enabled)
    {
        impl.setScrollGesturesEnabled(enabled);
    }

    // 获取地图滚动手势操作是否开启
    public boolean isScrollGesturesEnabled()
    {
        return impl.isScrollGesturesEnabled();
    }

    // 设置所有手势是否启用/禁用。
    public void setAllGesturesEnabled(boolean enabled)
    {
        // Runs scroll, rotate, tilt, zoom and double-tap in that order through this class's own
        // setters. Zoom controls and the other UI elements are not touched.
        setScrollGesturesEnabled(enabled);
        setRotateGesturesEnabled(enabled);
        setTiltGesturesEnabled(enabled);
        setZoomGesturesEnabled(enabled);
        setDoubleTapGesturesEnabled(enabled);
    }

    /**
     * Height and width are read from impl as floats, and this class has no setters for them.
     */
    public float getHeight()
    {
        return impl.getHeight();
    }

    public float getWidth()
    {
        return impl.getWidth();
    }
}
