/*
 * A FrameLayout that adds nothing of its own; its only constructor passes the XML attributes
 * straight through.
 */
package com.example.bjeverboxtest.UI.rightSlip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 横向拖动加载更多的容器（积分明细页只声明了它，尚未使用）。
 */
public class HorizontalDragMoreView extends FrameLayout {

    public HorizontalDragMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
