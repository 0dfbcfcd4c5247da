/*
 * Wraps the text into a StaticLayout as wide as the bounds on each draw and shifts it so the block
 * sits in the vertical middle; every setter changes the paint or text and asks for a redraw. It
 * reports no intrinsic size, so the view using it must set its bounds.
 */
package com.example.bjeverboxtest.activity.EventReceiving.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A drawable that draws a short text, centred vertically in its bounds; the word on
 * TextFloatingActionButton.
 */
public class TextDrawable extends Drawable {

    private final Context context;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    public TextDrawable(Context context) {
        this.context = context;
        // context must be assigned first, since setTextSize reads its display metrics; the default
        // size is 14 sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        invalidateSelf();
    }

    /**
     * unit is a TypedValue COMPLEX_UNIT_* constant; the paint keeps the size converted to pixels.
     */
    public void setTextSize(int unit, float size) {
        paint.setTextSize(TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics()));
        invalidateSelf();
    }

    public void setTextStyle(int style) {
        paint.setTypeface(Typeface.defaultFromStyle(style));
        invalidateSelf();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // With no width StaticLayout has no room to lay out, so nothing is drawn until the bounds
        // are set.
        if (bounds.width() <= 0) {
            return;
        }
        StaticLayout layout = new StaticLayout(text, paint, bounds.width(), alignment, 1f, 0f, false);
        canvas.save();
        // Example: bounds 100 px high and a 40 px layout put the text 30 px below the top; a
        // layout taller than the bounds gets a negative offset and spills above.
        canvas.translate(bounds.left, bounds.top + (bounds.height() - layout.getHeight()) / 2f);
        layout.draw(canvas);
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
