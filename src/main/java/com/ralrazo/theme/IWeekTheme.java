/*
 * Declares int getters for the line colours, view colours, text size and line size that a week
 * theme supplies.
 */
package com.ralrazo.theme;

public interface IWeekTheme {

    public int colorTopLinen();
    public int colorBottomLine();
    public int colorWeekView();
    public int colorWeekday();
    public int colorWeekend();
    public int sizeText();
    public int sizeLine();
}
