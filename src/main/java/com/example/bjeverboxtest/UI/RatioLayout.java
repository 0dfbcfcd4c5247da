/*
 * A frame layout whose height is forced to its measured width times a ratio. The ratio is read
 * from index 0 of the RatioLayout styleable attributes and defaults to 0.56.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.example.bjeverboxtest.R;

/**
 * RatioLayout自定义帧布局，可以给出布局的宽高比，从而达到屏幕适配效果
 */
public class RatioLayout extends FrameLayout {
    private final float ratio;

    public RatioLayout(Context context) {
        this(context,null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout, defStyleAttr, 0);
        ratio=a.getFloat(0,0.56f);
        a.recycle();
    }
    /**
     * 按宽高比强制设置高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize=MeasureSpec.getSize(widthMeasureSpec);

        // Example: width 1000 with the default 0.56 gives height 560. The cast truncates, so 333 ×
        // 0.56 = 186.48 becomes 186. The EXACTLY spec replaces whatever height the parent offered.
        float heightFloat=((float)widthSize)*ratio;

        int height = (int)heightFloat;
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
