/*
 * Builds one non-interactive View per show call, backs it with a drawable that tiles the text
 * lines, and appends it to the activity's content root so it lies above the views already there.
 * The drawable rotates the canvas about the view's centre and fills an area wider than the view,
 * so the rotated tiles still reach every corner.
 */
package com.example.bjeverboxtest.activity.EventReceiving.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a full-screen text watermark (who, unit, when) over an activity's content, the lines drawn
 * again and again across the screen at the given angle. It takes no touches.
 */
public class Watermark {

    /**
     * Shared instance; show keeps no state between calls.
     */
    private static final Watermark INSTANCE = new Watermark();

    public static Watermark getInstance() {
        return INSTANCE;
    }

    /**
     * Each call adds another layer, so calling twice stacks two watermarks, and views added to the
     * content root later lie above it.
     */
    public void show(Activity activity, List<String> lines, int degrees, int textSizeSp) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        View layer = new View(activity);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                activity.getResources().getDisplayMetrics());
        // The lines are copied, so later changes to the caller's list do not reach the drawable.
        layer.setBackground(new WatermarkDrawable(new ArrayList<>(lines), degrees, px));
        layer.setClickable(false);
        layer.setFocusable(false);
        root.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static final class WatermarkDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<String> lines;
        private final int degrees;

        WatermarkDrawable(List<String> lines, int degrees, float textSize) {
            this.lines = lines;
            this.degrees = degrees;
            paint.setColor(Color.parseColor("#26000000"));
            paint.setTextSize(textSize);
        }

        @Override
        public void draw(Canvas canvas) {
            int width = getBounds().width();
            int height = getBounds().height();
            // Example: 30 px text gives 45 px per line; two lines with a widest line of 200 px
            // give stepX 200 + 90 = 290 and stepY 45 × 4 = 180, leaving two line heights of space
            // between tiles each way.
            float lineHeight = paint.getTextSize() * 1.5f;
            float blockWidth = 0;
            for (String line : lines) {
                blockWidth = Math.max(blockWidth, paint.measureText(line));
            }
            float stepX = blockWidth + lineHeight * 2;
            float stepY = lineHeight * (lines.size() + 2);
            // Reaching half the diagonal past every edge covers all the area a rotation of the
            // bounds about the centre can swing into.
            int diagonal = (int) Math.hypot(width, height);
            canvas.save();
            canvas.rotate(degrees, width / 2f, height / 2f);
            for (float y = -diagonal / 2f; y < height + diagonal / 2f; y += stepY) {
                for (float x = -diagonal / 2f; x < width + diagonal / 2f; x += stepX) {
                    for (int i = 0; i < lines.size(); i++) {
                        canvas.drawText(lines.get(i), x, y + i * lineHeight, paint);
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
}
