package com.example.baselibrary.UI;

import android.content.Context;

/**
 * The pull-up footer of the school news list, loading the next page.
 */
public class TmallFooterLayout extends TmallHeaderLayout {

    public TmallFooterLayout(Context context) {
        super(context, "上拉加载更多", "松开加载更多", "正在加载...");
    }
}
