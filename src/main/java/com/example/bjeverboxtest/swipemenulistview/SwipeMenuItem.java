/*
 * Holds one swipe-menu button: its settings, set through setters and read by SwipeMenuListView
 * when it builds an open row.
 */
package com.example.bjeverboxtest.swipemenulistview;

import android.content.Context;

/**
 * One button of a row's swipe menu: background colour resource, width in px, title, its size in
 * sp and its colour.
 */
public class SwipeMenuItem {

    private final Context context;
    /**
     * Zero means no background; SwipeMenuListView then skips setBackgroundResource.
     */
    private int background;
    /**
     * Used as the LayoutParams width as it stands, so 0 gives an invisible button and -1 or -2 act
     * as MATCH_PARENT or WRAP_CONTENT.
     */
    private int width;
    private String title;
    private int titleSize;
    private int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
