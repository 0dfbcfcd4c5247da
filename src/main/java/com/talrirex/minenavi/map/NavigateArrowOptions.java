/*
 * Set of options LantaRio.addNavigateArrow reads. The arrow geometry comes from the ArrowInfo, and
 * the other fields set the arrow's size, colours, border, z-level and layer. Fields left unset
 * stay at Java defaults (null, 0 or false).
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.navi.ArrowInfo;

/**
 * What LantaRio.addNavigateArrow builds a turn arrow from: the engine's arrow and its look.
 */
public class NavigateArrowOptions {
    /**
     * Comes from the navigation package; it is drawn as given.
     */
    protected ArrowInfo arrowInfo;
    protected int zLevel;
    /**
     * Decides whether borderWidth and borderColor matter.
     */
    protected boolean enableBorder;
    protected int layer;
    protected float width;
    protected float height;
    /**
     * Colours are ints, as used on Android, like sideColor and borderColor.
     */
    protected int topColor;
    protected float borderWidth;
    protected int borderColor;
    protected int sideColor;

    public ArrowInfo getArrowInfo() {
        return arrowInfo;
    }

    public int getZLevel() {
        return zLevel;
    }

    public boolean isEnableBorder() {
        return enableBorder;
    }

    public int getLayer() {
        return layer;
    }

    public float getHeight() {
        return height;
    }

    public int getTopColor() {
        return topColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getSideColor() {
        return sideColor;
    }
}
