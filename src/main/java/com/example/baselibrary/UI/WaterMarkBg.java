/*
 * A Drawable that tiles a block of text lines over its bounds at an angle. The widest label sets
 * the block's width and the label count sets its height, and draw repeats the block across a
 * rotated canvas. setAlpha and setColorFilter pass through to the single paint.
 */
package com.example.baselibrary.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * A background of faint text lines (who is looking, when) repeated over the whole area, turned
 * by the given degrees.
 */
public class WaterMarkBg extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> labels;
    private final int degrees;

    public WaterMarkBg(Context context, List<String> labels, int degrees, int fontSizeSp) {
        this.labels = labels;
        this.degrees = degrees;
        paint.setColor(0x22000000);
        // The size is given in sp and scaled with scaledDensity, so it follows the user's font
        // scale.
        paint.setTextSize(fontSizeSp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getBounds().width();
        int height = getBounds().height();
        float lineHeight = paint.getTextSize() * 1.5f;
        float blockWidth = 0;
        for (String label : labels) {
            blockWidth = Math.max(blockWidth, paint.measureText(label));
        }
        // Leaves two spare line heights below each block: with 30 px text and two labels,
        // lineHeight is 45 and blocks step 180 px.
        float blockHeight = lineHeight * (labels.size() + 2);
        canvas.save();
        canvas.rotate(degrees, width / 2f, height / 2f);
        // Tiling reaches half a diagonal past every edge so the rotated grid still covers the
        // corners. For 1080 by 1920 bounds the diagonal is 2202, so y runs from -1101 up to 3021.
        int diagonal = (int) Math.hypot(width, height);
        for (float y = -diagonal / 2f; y < height + diagonal / 2f; y += blockHeight) {
            for (float x = -diagonal / 2f; x < width + diagonal / 2f; x += blockWidth + lineHeight * 2) {
                for (int i = 0; i < labels.size(); i++) {
                    // y is each line's baseline, so line i sits i line heights below the block's
                    // first baseline.
                    canvas.drawText(labels.get(i), x, y + lineHeight * i, paint);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
