/*
 * Static factory that turns a CameraPosition into a CameraUpdate by handing its wrapped
 * ImplCameraPosition to the SDK factory.
 */
package com.talrirex.lantario.camera;

import com.lantario.minemapsdk.camera.ImplCameraUpdateFactory;

/**
 * 创建相机变化
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * 移动到给定的相机位置；位置中未设置的值保持不变。
     */
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(ImplCameraUpdateFactory.newCameraPosition(position.getImpl()));
    }
}
