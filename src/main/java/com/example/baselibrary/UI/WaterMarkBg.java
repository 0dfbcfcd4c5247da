package com.example.baselibrary.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Background that repeats the given lines (e.g. the officer's name and number) as a light,
 * tilted watermark over the whole view.
 */
public class WaterMarkBg extends Drawable {

    private final List<String> labels;
    private final int degrees;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaterMarkBg(Context context, List<String> labels, int degrees, int fontSize) {
        this.labels = labels;
        this.degrees = degrees;
        paint.setColor(0x22000000);
        paint.setTextSize(fontSize * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getBounds().width();
        int height = getBounds().height();
        float lineHeight = paint.getTextSize() * 1.5f;
        float textWidth = 0;
        for (String label : labels) {
            textWidth = Math.max(textWidth, paint.measureText(label));
        }
        canvas.save();
        canvas.rotate(degrees);
        float blockHeight = lineHeight * (labels.size() + 2);
        for (float y = -height; y < height * 2; y += blockHeight) {
            for (float x = -width; x < width * 2; x += textWidth + lineHeight * 2) {
                for (int i = 0; i < labels.size(); i++) {
                    canvas.drawText(labels.get(i), x, y + i * lineHeight, paint);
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
