/*
 * A radio group that places its children left to right and wraps them onto a new row when the next
 * one would not fit the width. onMeasure and onLayout apply the same wrapping rule to each child's
 * measured size plus margins. Measuring adds up row heights and keeps the widest row, and layout
 * then places each child at running row offsets. Both passes cast child layout params to
 * MarginLayoutParams.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 自定义radio group控件，适应子控件多行或者多列是可以自动排布
 */
public class MyRadioGroup extends RadioGroup {
    private static final String TAG = "RadioGroupEx";


    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Children are measured first because the wrap test and the row heights below read their
        // measured sizes. If widthSize is 0, every child with a nonzero width wraps onto its own
        // row.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int cCount = getChildCount();

        // 所有行中的最大宽度和所有行的总高度
        int width = 0;
        int height = 0;

        // 当前行的高度和宽度
        int lineHeight = 0;
        int lineWidth = 0;

        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams cParams = (MarginLayoutParams) childView.getLayoutParams();

            int childWidth = childView.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin;
            int newLineWidth = lineWidth + childWidth;
            int maxWidth;

            //换行时候
            if (getPaddingLeft() + newLineWidth + getPaddingRight() > widthSize) {
                // Before a new row starts, the finished row's width is folded into the widest so
                // far. Example: widthSize 300, no padding, row width 200 and next child 150 gives
                // 350 > 300, so the child opens a new row with lineWidth 150.
                maxWidth = Math.max(lineWidth, width);
                //  叠加上一行高度
                height += lineHeight;
                // 开启新的一行
                lineHeight = childView.getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin;
                lineWidth = childWidth;
            } else {
                // 当前行高度取最大值
                lineHeight = Math.max(lineHeight, childView.getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin);
                maxWidth = width;
                // 叠加宽度
                lineWidth = newLineWidth;
            }

            // 记录最后一行
            if (i == cCount - 1) {
                // The last row is never closed by a wrap, so its height and width are added here.
                // With no children the loop doesn't run, and the content size is just the padding.
                height += lineHeight;
                width = Math.max(lineWidth, maxWidth);
            } else {
                width = maxWidth;
            }
        }

        // With an EXACTLY spec the given size is used. Otherwise the wrapped content size plus
        // padding is used, even when it exceeds an AT_MOST limit.
        int measuredWidth = getPaddingLeft() + getPaddingRight() + width;
        int measuredHeight = getPaddingTop() + getPaddingBottom() + height;

        // 宽度如果为wrap_content特殊处理，高度同理。
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : measuredWidth, (heightMode == MeasureSpec.EXACTLY) ? heightSize : measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the wrap test against the final width r - l instead of the measure spec. The
        // rows therefore match measurement only when that width equals widthSize.
        int cCount = getChildCount();
        // 用于计算每个child的排版位置
        int cl = getPaddingLeft(), ct = getPaddingTop(), cb = 0;

        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);

            MarginLayoutParams childParams = (MarginLayoutParams) childView.getLayoutParams();

            //一行放不下时，累加高度
            if (childParams.leftMargin + cl + childView.getMeasuredWidth() + childParams.rightMargin + getPaddingRight() > (r - l)) {
                //设置最低行底边值为下一个childView的top值
                cl = getPaddingLeft();
                // ct moves down by the height of the row just finished (cb), and cb restarts as
                // this child's height with margins.
                ct += cb;

                //设置两行底边值差值为当前行高度
                cb = getChildAt(i).getMeasuredHeight() + childParams.topMargin +
                        childParams.bottomMargin;
            } else {
                //设置底边值为当前行中最高视图+topMargin+bottomMargin
                cb = Math.max(cb, childView.getMeasuredHeight() + childParams.topMargin +
                        childParams.bottomMargin);
            }

            // The margins offset the child inside its slot, and cl then moves past the whole slot.
            // Example: cl 10, leftMargin 5, width 80 and rightMargin 5 lay the child at left 15,
            // and the next cl is 100.
            int left = childParams.leftMargin + cl;
            int top = childParams.topMargin + ct;
            childView.layout(left, top, childView.getMeasuredWidth() + left, childView.getMeasuredHeight() + top);

            //设置每个视图左边起点值
            cl += childParams.leftMargin + childView.getMeasuredWidth() + childParams.rightMargin;
        }
    }
}
