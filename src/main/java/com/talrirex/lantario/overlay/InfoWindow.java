package com.talrirex.lantario.overlay;

import android.view.View;

import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.map.MapView;
import com.talrirex.lantario.map.LantaRio;
import com.lantario.minemapsdk.annotations.ImplInfoWindow;

/**
 * InfoWindow是一个模拟系统气泡的Android View对象，它可以被添加显示到MapView中，并指向一个给定的标注Marker。
 * */
@Deprecated
public class InfoWindow {

    /**
     * Thin wrapper. Its constructors and most methods are package-private, so only this package
     * creates and opens windows.
     */
    private ImplInfoWindow impl;

    /**
     * 创建InfoWindow对象
     * @param mapView MapView对象
     * @param resId  布局文件ID
     * @param lantaRio MineMap对象
     */
    InfoWindow(MapView mapView, int resId, LantaRio lantaRio) {
        // lantaRio must be non-null; its impl is read here.
        this.impl = new ImplInfoWindow(mapView, resId, lantaRio.getImpl());
    }

    /**
     * 创建InfoWindow对象
     * @param view InfoWindow的View
     * @param lantaRio MineMap对象
     */
    InfoWindow(View view, LantaRio lantaRio) {
        this.impl = new ImplInfoWindow(view, lantaRio.getImpl());
    }

    InfoWindow(ImplInfoWindow impl) {
        this.impl = impl;
    }

    ImplInfoWindow getImpl() {
        return impl;
    }

    /**
     * 将InfoWindow对象添加到地图上,并关联到给定的Marker对象，偏移量是相对于Marker而言的。<br>
     *
     * @param mapView 地图操作MapView
     * @param marker 基于的Marker标注对象
     * @param markerOffset 偏移量，可设置 InfoWindow的 Anchor 的位置
     * @return 该InfoWindow 对象
     */
    InfoWindow open(MapView mapView, Marker marker, LatLng latLng, int markerOffset, int ifoWindowHeight) {
        // marker and latLng must be non-null. markerOffset and ifoWindowHeight pass through
        // unchanged.
        this.impl.open(mapView, marker.getImpl(), latLng.getImpl(), markerOffset, ifoWindowHeight);
        return this;
    }

    /**
     * 关闭InfoWindow对象
     * @return 该InfoWindow 对象
     */
    InfoWindow close() {
        this.impl.close();
        return this;
    }

    /**
     * 设置默认InfoWindow的背景，并于默认marker绑定
     * @param marker 默认的marker对象
     * @param lantaRio MineMap对象
     * @param mapView Mapview对象
     */
    void adaptDefaultMarker(Marker marker, LantaRio lantaRio, MapView mapView) {
        this.impl.adaptDefaultMarker(marker.getImpl(), lantaRio.getImpl(), mapView);
    }

    /**
     * 为InfoWindow设置要关联的Marker标注
     * @param marker 与该InfoWindow关联的Marker标注
     * @return 该InfoWindow 对象
     */
    InfoWindow setBoundMarker(Marker marker) {
        this.impl.setBoundMarker(marker.getImpl());
        return this;
    }

    /**
     * 返回与该InfoWindow关联的 标注
     * @return 与该InfoWindow关联的 Marker 标注对象
     */
    Marker getBoundMarker() {
        // Each call wraps a new Marker, so two calls never return the same object.
        return  new Marker(this.impl.getBoundMarker());
    }

    /**
     * 更新所用的InfoWindow对象，通常在地图状态发生改变，或者需要重绘某个Marker所关联的InfoWindow的时候被用到。
     */
    public void update() { impl.update(); }

    public View getView() {
        return impl.getView();
    }
}
