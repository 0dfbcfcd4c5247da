/*
 * Smooth scroller for a RecyclerView that brings the target item's start edge to the list's start
 * edge, both vertically and horizontally.
 */
package com.example.bjeverboxtest.util;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {
    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        //将item滚动到Recyclerview顶部
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        //将item滚动到Recyclerview起始位置
        return SNAP_TO_START;
    }
}
