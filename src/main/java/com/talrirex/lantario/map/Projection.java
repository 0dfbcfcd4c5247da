/*
 * Converts between geographic coordinates, projected meters and screen pixels for the current map
 * view. Each call is handed to the wrapped ImplProjection, and the result is wrapped in this
 * package's LatLng, ProjectedMeters or VisibleRegion type.
 */
package com.talrirex.lantario.map;

import android.graphics.PointF;

import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.geometry.ProjectedMeters;
import com.talrirex.lantario.geometry.VisibleRegion;
import com.lantario.minemapsdk.maps.ImplProjection;

/*
 * 底图与屏幕映射关系设置类
 */
public class Projection
{
    //底图与屏幕combine
    private ImplProjection impl;

    /**
     * Package-private, so only code in this package creates a Projection around an impl.
     */
    Projection(ImplProjection impl)
    {
        this.impl = impl;
    }

    //经纬度转为墨卡托
    public ProjectedMeters getProjectedMetersForLatLng(LatLng latLng)
    {
        return new ProjectedMeters(impl.getProjectedMetersForLatLng(latLng.getImpl()));
    }

    // 墨卡托转化为经纬度
    public LatLng getLatLngForProjectedMeters(ProjectedMeters projectedMeters)
    {
        return new LatLng(impl.getLatLngForProjectedMeters(projectedMeters.getImpl()));
    }

    // 获取当前地图在某个纬度上的像素精度
    public double getMetersPerPixelAtLatitude(double lat)
    {
        return impl.getMetersPerPixelAtLatitude(lat);
    }

    // 根据像素获取对应的经纬度坐标
    public LatLng fromScreenLocation(PointF point)
    {
        // A null point returns null before impl is called.
        if (point == null)
        {
            return null;
        }
        return new LatLng(impl.fromScreenLocation(point));
    }

    //根据经纬度获取当前像素
    public PointF toScreenLocation(LatLng latLng)
    {
        // Null input yields null instead of reaching impl.
        if (latLng == null)
        {
            return null;
        }
        // The PointF from impl is returned as is, with no wrapping.
        return impl.toScreenLocation(latLng.getImpl());
    }

    //获取当前显示区域边界
    public VisibleRegion getVisibleRegion()
    {
        return new VisibleRegion(impl.getVisibleRegion());
    }
}
