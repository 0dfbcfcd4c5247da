/*
 * Draws a light grey full ring with a blue arc over it, whose sweep follows a progress of 0 to
 * 100. setProgress clamps and posts a redraw, and onDraw reads the value under the same lock, so
 * the progress can be set from another thread.
 */
package com.example.baselibrary.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（0-100）；setProgress 可在工作线程调用。
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
    }

    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the 12 px stroke width keeps the stroke, which is centred on the oval's
        // edge, inside the view.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#278DF4"));
        // Starts at -90, the top, and sweeps clockwise: progress 25 gives 360 * 25 / 100 = 90
        // degrees, a quarter ring ending at the right.
        canvas.drawArc(oval, -90, 360f * getProgress() / 100, false, paint);
    }
}
