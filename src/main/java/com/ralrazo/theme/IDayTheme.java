/*
 * Declares int getters that a theme implementation supplies: colours for selection, today, rest,
 * work, weekdays, weekends, descriptions and lines, text sizes, a date height and a smooth mode.
 */
package com.ralrazo.theme;

public interface IDayTheme {

    public int colorSelectDay();
    public int colorSelectBG();
    public int colorMonthView();
    public int colorToday();
    public int colorDesToday();
    public int colorDecor();
    public int colorRest();
    public int colorWork();
    public int colorWeekday();
    public int colorWeekend();
    public int colorDesc();
    public int colorLine();

    /**
     * 日期高度
     */
    public int dateHeight();

    public int sizeDay();
    public int sizeDesc();
    public int sizeDecor();
    public int smoothMode();
}
