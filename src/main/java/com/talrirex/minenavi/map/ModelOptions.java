package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

/**
 * What LantaRio.addModel builds a 3D model from: the model file, where it stands and how it is
 * turned and scaled.
 */
public class ModelOptions {
    protected String objFile;
    protected LatLng position;
    protected float heading;
    protected int layer;
    protected boolean isVisible = true;
    protected float scaleFactor = 1;
    protected float keepScaleSize;

    public String getObjFile() {
        return objFile;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getHeading() {
        return heading;
    }

    public int getLayer() {
        return layer;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public float getKeepScaleSize() {
        return keepScaleSize;
    }
}
