package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

/**
 * What LantaRio.addMarker builds a marker from: position, icon (by id, or by file when fileName is
 * set), anchor, layer, callout texts and their style.
 */
public class MarkerOptions {
    protected LatLng position;
    protected int iconId;
    protected String fileName;
    protected float anchorU = 0.5f;
    protected float anchorV = 0.5f;
    protected int zLevel;
    protected String title;
    protected String snippet;
    protected int titleColor;
    protected int snippetColor;
    protected int titleSize;
    protected int snippetSize;
    protected float offsetX;
    protected float offsetY;
    protected boolean visible = true;
    protected boolean enableAutoScale;
    protected boolean infoWindowEnable;
}
