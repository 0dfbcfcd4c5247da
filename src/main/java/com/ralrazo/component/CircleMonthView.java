/*
 * Renders a month grid in which the selected day sits on a filled circle, rows are split by
 * horizontal rules, and days with calendar info get a corner dot and a caption under the number.
 * It fills MonthView's per-cell hooks, scaling column index x by columnSize and row index y by
 * rowSize; drawRest and drawStatus draw nothing. All hooks share the inherited paint, so each sets
 * its own color, style and text size.
 */
package com.ralrazo.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ralrazo.theme.DefaultDayTheme;

public class CircleMonthView extends MonthView {

    public CircleMonthView(Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void createTheme() {
        theme = new DefaultDayTheme();
    }

    @Override
    protected void drawLines(Canvas canvas, int linesNum) {
    	final float w = getWidth();
    	paint.setStyle(Paint.Style.STROKE);
    	paint.setColor(theme.colorLine());
        // Starts at 1, so rules fall below rows 1 through linesNum and none at the top edge:
        // rowSize 80 gives y = 80, 160, and so on.
        for (int i = 1; i <= linesNum; i++) {
            final float y = i * rowSize;
            Path path = new Path();
            path.moveTo(0, y);
            path.lineTo(w, y);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    protected void drawBG(Canvas canvas, int x, int y, int day) {
        if (day == selDay) {
            final float cellWidth = columnSize - 2;
            final float cellHeight = rowSize - 2;

            final float left = columnSize * x + 1;
            final float top = rowSize * y + 1;
            final float right = left + cellWidth;
            final float bottom = top + cellHeight;

            // The circle is centred in the cell inset by one pixel, with a radius of half the
            // smaller side so it fits both ways: 100 by 80 cells give radius 40.
            final float centerX = (left + right) / 2;
            final float centerY = (top + bottom) / 2;
            final float radius = (columnSize < rowSize ? columnSize : rowSize) / 2;

            paint.setColor(theme.colorSelectBG());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }

    @Override
    protected void drawDecor(Canvas canvas, int x, int y, int year, int month, int day) {
        // Nothing is drawn unless the list has entries and iscalendarInfo returns a non-empty
        // string for this date.
        if (calendarInfos == null || calendarInfos.size() <= 0
                || TextUtils.isEmpty(iscalendarInfo(year, month, day))) {
            return;
        }

        paint.setColor(theme.colorDecor());
        paint.setStyle(Paint.Style.FILL);
        // The dot centre is 80% across and 20% down the cell: column 2, row 1 with 100 by 80 cells
        // gives (280, 96).
        canvas.drawCircle((float)(x * columnSize + columnSize * 0.8),(float)(rowSize * y + rowSize * 0.2), theme.sizeDecor(), paint);

    }

    @Override
    protected void drawRest(Canvas canvas, int x, int y, int year, int month, int day) {
    }

    @Override
    protected void drawStatus(Canvas canvas, int x, int y, int year, int month, int day) {
    }

    @Override
    protected void drawText(Canvas canvas, int x, int y, int year, int month, int day) {
    	
        // Reset on each call because the caption branches switch the shared paint to the
        // description size, which would otherwise carry into the next cell.
        paint.setTextSize(dip2px(getContext(),theme.sizeDay()));
        float baseX = x * columnSize + (columnSize - paint.measureText(day + "")) / 2;
        // Centres the number using half the spare width and half of ascent plus descent: width 20,
        // ascent -20, descent 5 in 100 by 80 cells puts the origin at x*100+40, y*80+47.5.
        float baseY = y * rowSize + rowSize / 2 - (paint.ascent() + paint.descent()) / 2;
        paint.setStyle(Paint.Style.STROKE);
        String calendarInfoStr = iscalendarInfo(year, month, day);
        // In each color case a non-empty info string lifts the number 35 px and puts the caption
        // 25 px below the centre line.
        if (day == selDay) {
        	if(!TextUtils.isEmpty(calendarInfoStr)){
    			//假日信息
                paint.setColor(theme.colorSelectDay());
                canvas.drawText(day + "", baseX, (int)(baseY - 35), paint);	
                
                paint.setTextSize(dip2px(getContext(),theme.sizeDesc()));
                
                int desBaseX = (int)(x * columnSize + (columnSize - paint.measureText(calendarInfoStr)) / 2);
                
                canvas.drawText(calendarInfoStr, desBaseX, (int)(baseY + 25), paint);
                
    		}else{
                paint.setColor(theme.colorSelectDay());
                canvas.drawText(day + "", baseX, baseY, paint);
    		}
        } else if (day == currDay && currDay != selDay && currMonth == selMonth) {
        	if(!TextUtils.isEmpty(calendarInfoStr)){
    			//假日信息
                paint.setColor(theme.colorToday());
                canvas.drawText(day + "", baseX, (int)(baseY - 35), paint);
                
                paint.setTextSize(dip2px(getContext(),theme.sizeDesc()));
                
                int desBaseX = (int)(x * columnSize + (columnSize - paint.measureText(calendarInfoStr)) / 2);
                canvas.drawText(calendarInfoStr, desBaseX, (int)(baseY + 25), paint);
                
    		}else{
                paint.setColor(theme.colorToday());
                canvas.drawText(day + "", baseX, baseY, paint);
    		}
        } else {
        	if(!TextUtils.isEmpty(calendarInfoStr)){
    			//假日信息
                paint.setColor(theme.colorWeekday());
                canvas.drawText(day + "", baseX, (int)(baseY - 35), paint);
                
                paint.setTextSize(dip2px(getContext(),theme.sizeDesc()));
                paint.setColor(theme.colorDesc());
                // Only this branch makes the offset non-negative, so a 140-wide caption in a
                // 100-wide cell starts 20 px inside the cell rather than 20 px before it.
                int desBaseX = (int)(x * columnSize + Math.abs((columnSize - paint.measureText(calendarInfoStr)) / 2));
                canvas.drawText(calendarInfoStr, desBaseX, (int)(baseY + 25), paint);
                
    		}else{
    			paint.setColor(theme.colorWeekday());
                canvas.drawText(day + "", baseX, baseY, paint);
    		}
        }
    }

    /**
     * Rounds to the nearest pixel: 15 dp at density 1.5 is 22.5 + 0.5, giving 23.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }  
}
