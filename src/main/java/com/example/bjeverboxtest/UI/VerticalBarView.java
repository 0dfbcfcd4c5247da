package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 竖直的柱：从底部向上，高为 value 个 dp（不超过视图高度）。
 */
public class VerticalBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;

    public VerticalBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#769EF8"));
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = Math.min(getHeight(), Math.max(0, value) * getResources().getDisplayMetrics().density);
        canvas.drawRect(getWidth() / 4f, getHeight() - h, getWidth() * 3 / 4f, getHeight(), paint);
    }
}
