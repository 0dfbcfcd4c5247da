/*
 * Holds the four corners of a quadrilateral, in the order top-left, top-right, bottom-right,
 * bottom-left, in an ImplLatLngQuad built from each LatLng's impl. The getters return impl points,
 * not LatLng wrappers.
 */
package com.talrirex.lantario.geometry;

import com.lantario.minemapsdk.geometry.ImplLatLng;
import com.lantario.minemapsdk.geometry.ImplLatLngQuad;

/**
 * <p>图像可以通过指定四个角的位置变形的边界。</p>
 */
public class LatLngQuad {
    private ImplLatLngQuad impl;

    /**
     * A null corner throws NullPointerException when getImpl is called on it.
     */
    public LatLngQuad(LatLng topLeft, LatLng topRight, LatLng bottomRight,
                      LatLng bottomLeft) {
        impl = new ImplLatLngQuad(topLeft.getImpl(), topRight.getImpl(), bottomRight.getImpl(), bottomLeft.getImpl());
    }

    public ImplLatLng getTopLeft() {
        return impl.getTopLeft();
    }

    public ImplLatLng getTopRight() {
        return impl.getTopRight();
    }

    public ImplLatLng getBottomRight() {
        return impl.getBottomRight();
    }

    public ImplLatLng getBottomLeft() {
        return impl.getBottomLeft();
    }

    public int hashCode() {
        return impl.hashCode();
    }
}
