// Stand-in for the AMap 3D map SDK (com.amap.api.maps): a camera change (only zoom is used).
package com.amap.api.maps;

public class CameraUpdate {
    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
