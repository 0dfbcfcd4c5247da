/*
 * Chainable builder for the settings of a multi-point overlay: icon anchor, text size level,
 * collision, text and outline colours, zoom range and a list of point items. Each setter stores
 * one value and returns this. add and addAll append items. The defaults are a 0,0 anchor, text
 * size level 16, no collision, opaque black text and outline, and zoom 3 to 17.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MultiPointOverlayOptions {
    protected float u;
    protected float v;
    protected int textSizeLevel = 16;
    protected boolean isCollision = false;
    /**
     * Alpha 255 with zero red, green and blue is opaque black; the outline colour below uses the
     * same default.
     */
    protected int color = Color.argb(255, 0, 0, 0);
    protected int outlineColor = Color.argb(255, 0, 0, 0);
    protected float minZoom = 3.0f;
    protected float maxZoom = 17.0f;
    /**
     * Starts empty; add and addAll recreate the list if it has been set to null.
     */
    protected List<MultiPointItem> items = new ArrayList<>();

    /**
     * One point: latLng is null unless it is passed in or set, the title defaults to an empty
     * string and iconId defaults to 0.
     */
    public static class MultiPointItem {
        protected LatLng latLng;
        protected String title ="";
        protected int iconId;

        public MultiPointItem(){}
        public MultiPointItem(LatLng latLng) {
            this.latLng = latLng;
        }
        public LatLng getLatLng() {
            return latLng;
        }
        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public int getIconId() {
            return iconId;
        }
        public void setIconId(int iconId) {
            this.iconId = iconId;
        }
    }

    /**
     * @param anchorU 图标的锚点U
     * @param anchorV 图标的锚点V
     * @return {@link MultiPointOverlayOptions}
     */
    public MultiPointOverlayOptions anchor(float anchorU, float anchorV) {
        this.u = anchorU;
        this.v = anchorV;
        return this;
    }

    /**
     * @param textSizeLevel 设置标注文字大小等级
     * @return {@link MultiPointOverlayOptions}
     */
    public MultiPointOverlayOptions textSizeLevel(int textSizeLevel) {
        this.textSizeLevel = textSizeLevel;
        return this;
    }

    /**
     * @param collision 设置标注避让
     * @return {@link MultiPointOverlayOptions}
     */
    public MultiPointOverlayOptions collision(boolean collision) {
        isCollision = collision;
        return this;
    }

    /**
     * @param color 设置文字颜色
     * @return {@link MultiPointOverlayOptions}
     */
    public MultiPointOverlayOptions color(int color) {
        this.color = color;
        return this;
    }

    /**
     * @param outlineColor 设置文字描边颜色
     * @return {@link MultiPointOverlayOptions}
     */
    public MultiPointOverlayOptions outlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
        return this;
    }

    /**
     * @param minZoom 设置图层级别显示的最小地图等级
     * @return {@link MultiPointOverlayOptions}
     */
    public MultiPointOverlayOptions minZoom(float minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    /**
     * @param maxZoom 设置地图图层显示的最大地图等级
     * @return {@link MultiPointOverlayOptions}
     */
    public MultiPointOverlayOptions maxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    /**
     *
     * @param item 单个标注显示信息
     */
    public void add(MultiPointItem item) {
        if(equals(item)) return;
        if(items == null) items = new ArrayList<>();
        // The list does not filter duplicates, so adding the same item twice stores it twice.
        items.add(item);
    }

    /**
     *
     * @param items 多个标注显示信息列表
     */
    public void addAll(List<MultiPointItem> items) {
        // Elements are copied in order into this options' own list, so later changes to the
        // argument list are not reflected. A null argument throws a NullPointerException.
        if(this.items == null) this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    /**
     * @return 返回图层级别显示的最小地图等级
     */
    public float getMinZoom() {
        return minZoom;
    }

    /**
     * @return 返回地图图层显示的最大地图等级
     */
    public float getMaxZoom() {
        return maxZoom;
    }

    /**
     * @return 返回文字颜色
     */
    public int getColor() {
        return color;
    }

    /**
     * @return 返回文字描边颜色
     */
    public int getOutlineColor() {
        return outlineColor;
    }

    /**
     * @return 返回图标的锚点U
     */
    public float getAnchorU() {
        return u;
    }

    /**
     * @return 返回图标的锚点V
     */
    public float getAnchorV() {
        return v;
    }

    /**
     * @return 返回设置标注文字大小等级
     */
    public int getTextSizeLevel() {
        return textSizeLevel;
    }

    /**
     * 获取标注避让策略
     * @return true：标注避让；false 标注不避让
     */
    public boolean isCollision() {
        return isCollision;
    }
}
