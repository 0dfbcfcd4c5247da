package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Like PolylineOptions, with a colour per segment: segColorIndices picks for each segment a colour
 * of pallette, and mergeMode tells the engine how to join segments of one colour.
 */
public class ColorfulPolylineOptions {
    protected List<LatLng> points = new ArrayList<>();
    protected byte[] segColorIndices;
    protected int[] pallette;
    protected int mergeMode;
    protected boolean isClosed;
    protected boolean isDottedLine;
    protected int type = PolylineOptions.DOTTEDLINE_TYPE_SQUARE;
    protected PolylineOptions.LineCapType lineCapType = PolylineOptions.LineCapType.LineCapRound;
    protected float width = 4;
    protected int zLevel;
    protected int outlineColor;
    protected boolean isVisible = true;
}
