/*
 * Draws 60 short tick marks around the largest circle that fits the view; it holds no state apart
 * from its paint.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 积分表盘的刻度（装饰）：圆周上的 60 条短刻度。
 */
public class DiscScaleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DiscScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FFC9B5"));
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        for (int i = 0; i < 60; i++) {
            canvas.save();
            // Each tick is drawn at the top, then rotated by i*6 degrees about the centre; save
            // and restore stop the rotations from adding up. With r=120 the ticks are 10 px long.
            canvas.rotate(i * 6, cx, cy);
            canvas.drawLine(cx, cy - r, cx, cy - r + r / 12, paint);
            canvas.restore();
        }
    }
}
