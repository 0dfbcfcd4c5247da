package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vertical bar standing on the bottom of the view, its height the value in dp (the whole height
 * at most).
 */
public class VerticalBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;

    public VerticalBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1E6FD9);
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = Math.min(getHeight(), Math.max(0, value) * getResources().getDisplayMetrics().density);
        canvas.drawRect(0, getHeight() - height, getWidth(), getHeight(), paint);
    }
}
