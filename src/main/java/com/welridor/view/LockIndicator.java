/*
 * Draws a small 3×3 preview of a gesture. Circle i is filled when the digit i+1 appears in the
 * path string and outlined otherwise; the order of digits and any repeats in the path make no
 * difference.
 */
package com.welridor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势密码的小预览：3×3 个小圆，已画过的点（path 中的点号 1-9）实心显示。
 */
public class LockIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String path = "";

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2);
    }

    public void setPath(String path) {
        // Null becomes an empty string, which shows all nine circles outlined.
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells use the smaller side so the grid stays square. Circles sit at the cell centres
        // with a quarter-cell radius; for example, a 90×120 view gives cell 30, so circle 1 is at
        // (15,15) with radius 7.5.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            boolean on = path.indexOf((char) ('1' + i)) >= 0;
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? Color.rgb(0x27, 0x8D, 0xF4) : Color.GRAY);
            canvas.drawCircle((i % 3 + 0.5f) * cell, (i / 3 + 0.5f) * cell, cell / 4, paint);
        }
    }
}
