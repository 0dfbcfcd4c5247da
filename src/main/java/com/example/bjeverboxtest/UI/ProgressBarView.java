/*
 * Paints the whole view grey, then an orange rectangle from the left over value percent of the
 * width. setValue stores a clamped value and requests a redraw.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条，value 为 0-100。
 */
public class ProgressBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int value;

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(int value) {
        // Clamped to 0-100, so 150 draws a full bar and -5 an empty one.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#FF7949"));
        canvas.drawRect(0, 0, getWidth() * value / 100f, getHeight(), paint);
    }
}
