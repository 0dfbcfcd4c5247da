/*
 * Wraps the SDK's ImplCameraUpdate; the package-private constructor means only code in this
 * package, such as CameraUpdateFactory, creates one.
 */
package com.talrirex.lantario.camera;

import com.lantario.minemapsdk.camera.ImplCameraUpdate;

/**
 * 相机变化，用于 LantaRio 的 moveCamera、easeCamera 与 animateCamera。
 */
public final class CameraUpdate {

    private final ImplCameraUpdate impl;

    CameraUpdate(ImplCameraUpdate impl) {
        this.impl = impl;
    }

    public ImplCameraUpdate getImplCameraUpdate() {
        return impl;
    }
}
