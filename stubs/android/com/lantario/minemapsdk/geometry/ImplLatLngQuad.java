package com.lantario.minemapsdk.geometry;

/** Stand-in for the map renderer SDK's four-corner value type (the renderer can't be had). */
public class ImplLatLngQuad {

    private final ImplLatLng topLeft;
    private final ImplLatLng topRight;
    private final ImplLatLng bottomRight;
    private final ImplLatLng bottomLeft;

    public ImplLatLngQuad(ImplLatLng topLeft, ImplLatLng topRight, ImplLatLng bottomRight, ImplLatLng bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    public ImplLatLng getTopLeft() {
        return topLeft;
    }

    public ImplLatLng getTopRight() {
        return topRight;
    }

    public ImplLatLng getBottomRight() {
        return bottomRight;
    }

    public ImplLatLng getBottomLeft() {
        return bottomLeft;
    }

    @Override
    public int hashCode() {
        int code = topLeft.hashCode();
        code = 31 * code + topRight.hashCode();
        code = 31 * code + bottomRight.hashCode();
        return 31 * code + bottomLeft.hashCode();
    }
}
