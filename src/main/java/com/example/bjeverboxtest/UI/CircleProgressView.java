/*
 * Draws a grey full ring, an orange arc running clockwise from 12 o'clock over progress percent,
 * and a centred label. setLabelText and every animator update call invalidate, so onDraw runs
 * again with the new state.
 */
package com.example.bjeverboxtest.UI;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（0-100），圆心显示一行文字（如积分）。
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String labelText = "";
    private int progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(14);
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        invalidate();
    }

    public String getLabelText() {
        return labelText;
    }

    /** 在 duration 毫秒内把进度从 0 走到 progress */
    public void showAnimation(int progress, int duration) {
        // Each call starts a new animation from 0, so the arc always regrows from empty rather
        // than from its current value.
        ValueAnimator animator = ValueAnimator.ofInt(0, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            this.progress = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset is the full stroke width, and the stroke straddles the oval's edge, so it
        // stays inside the view.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FF7949"));
        // -90 starts at the top; progress 25 gives a 90-degree sweep.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(getHeight() / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting the mean of ascent and descent centres the glyphs
        // vertically; a 200 px high view uses 40 px text.
        canvas.drawText(labelText, getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
