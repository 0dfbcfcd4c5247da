/*
 * Returns a fixed value for each IDayTheme method, so a view using it looks the same on every
 * call. Hex colors are parsed again each time a method is called, not cached.
 */
package com.ralrazo.theme;

import android.graphics.Color;

/**
 * 月历默认的颜色与尺寸：尺寸中 sizeDay、sizeDesc 与 dateHeight 为 dp，sizeDecor 为像素。
 */
public class DefaultDayTheme implements IDayTheme {

    @Override
    public int colorSelectDay() {
        return Color.WHITE;
    }

    @Override
    public int colorSelectBG() {
        return Color.parseColor("#278DF4");
    }

    @Override
    public int colorMonthView() {
        return Color.WHITE;
    }

    @Override
    public int colorToday() {
        return Color.parseColor("#FF7949");
    }

    @Override
    public int colorDesToday() {
        return Color.parseColor("#FF7949");
    }

    @Override
    public int colorDecor() {
        return Color.parseColor("#E53935");
    }

    @Override
    public int colorRest() {
        return Color.parseColor("#43A047");
    }

    /**
     * Returns the same value as colorDecor, so work-day marks and decorations share one color.
     */
    @Override
    public int colorWork() {
        return Color.parseColor("#E53935");
    }

    @Override
    public int colorWeekday() {
        return Color.parseColor("#333333");
    }

    @Override
    public int colorWeekend() {
        return Color.parseColor("#999999");
    }

    @Override
    public int colorDesc() {
        return Color.parseColor("#278DF4");
    }

    @Override
    public int colorLine() {
        return Color.parseColor("#E0E0E0");
    }

    @Override
    public int dateHeight() {
        // MonthView.onMeasure multiplies this by display density, so 56 becomes 112 px rows at
        // density 2.
        return 56;
    }

    @Override
    public int sizeDay() {
        return 15;
    }

    @Override
    public int sizeDesc() {
        return 10;
    }

    @Override
    public int sizeDecor() {
        return 6;
    }

    @Override
    public int smoothMode() {
        return 0;
    }
}
