package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * What LantaRio.addPolyline builds a line from: its points and how it is drawn.
 */
public class PolylineOptions {
    /** 方形虚线 */
    public static final int DOTTEDLINE_TYPE_SQUARE = 0;
    /** 圆形虚线 */
    public static final int DOTTEDLINE_TYPE_CIRCLE = 1;

    /** 线端样式 */
    public enum LineCapType {
        LineCapRound,
        LineCapButt
    }

    protected List<LatLng> points = new ArrayList<>();
    protected boolean isClosed;
    protected boolean isDottedLine;
    protected int type = DOTTEDLINE_TYPE_SQUARE;
    protected LineCapType lineCapType = LineCapType.LineCapRound;
    protected float width = 4;
    protected int zLevel;
    protected int color;
    protected int outlineColor;
    protected boolean isVisible = true;
}
