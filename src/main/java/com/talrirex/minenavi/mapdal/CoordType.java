package com.talrirex.minenavi.mapdal;

/**
 * The coordinate system of the points the SDK takes and gives.
 */
public enum CoordType {
    WGS84,
    GCJ02
}
