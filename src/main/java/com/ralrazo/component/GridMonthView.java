/*
 * Renders a month as a ruled grid with a filled rectangle behind the selected day, a corner dot
 * for days with info text, a coloured corner triangle with a character for days with a rest value,
 * and up to three stacked bars at the cell bottom. Like the circle variant, it fills MonthView's
 * per-cell hooks, scaling x by columnSize and y by rowSize, and resets the shared paint's color
 * and style before each shape. An entry in calendarInfos matches a cell when year and day are
 * equal and its month is one above the month argument.
 */
package com.ralrazo.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ralrazo.entity.CalendarInfo;
import com.ralrazo.theme.DefaultDayTheme;

public class GridMonthView extends MonthView {

	/**
	 * Fill colors for the first, second and third status bars; each is used only when the matching
	 * bottomDesStat slot is 1.
	 */
	private int statColor0 = Color.parseColor("#ff5151");
	private int statColor1 = Color.parseColor("#48ea4c");
	private int statColor2 = Color.parseColor("#ffe451");
	/**
	 * Height in pixels of each status bar; the bars stack upward from the cell bottom in steps of
	 * this value.
	 */
	private int statLineHight = 10;
	
	public GridMonthView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void createTheme() {
		theme = new DefaultDayTheme();
	}

	@Override
	protected void drawLines(Canvas canvas, int linesNum) {
		final float w = getWidth();
		final float h = getHeight();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(theme.colorLine());
		for (int i = 1; i <= linesNum; i++) {
			final float y = i * rowSize;
			Path path = new Path();
			path.moveTo(0, y);
			path.lineTo(w, y);
			canvas.drawPath(path, paint);
		}
		// Six vertical lines split the width into seven columns; none is drawn at the outer edges.
		for (int i = 1; i < 7; i++) {
			final float x = i * columnSize;
			Path path = new Path();
			path.moveTo(x, 0);
			path.lineTo(x, h);
			canvas.drawPath(path, paint);
		}
	}

	@Override
	protected void drawBG(Canvas canvas, int x, int y, int day) {
		if (day == selDay) {
			// Inset by one pixel on every side so the grid lines stay visible around the fill.
			final float left = columnSize * x + 1;
			final float top = rowSize * y + 1;
			final float right = left + columnSize - 2;
			final float bottom = top + rowSize - 2;
			paint.setColor(theme.colorSelectBG());
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(left, top, right, bottom, paint);
		}
	}

	@Override
	protected void drawDecor(Canvas canvas, int x, int y, int year, int month,
			int day) {
		if (calendarInfos == null || calendarInfos.size() <= 0
				|| TextUtils.isEmpty(iscalendarInfo(year, month, day))) {
			return;
		}

		paint.setColor(theme.colorDecor());
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle((float) (x * columnSize + columnSize * 0.8),
				(float) (rowSize * y + rowSize * 0.2), theme.sizeDecor(),
				paint);

	}
	@Override
	protected void drawStatus(Canvas canvas, int x, int y, int year, int month,
			int day) {
		if (calendarInfos == null || calendarInfos.size() <= 0) {
			return;
		}
		
		// The loop never stops at the first match, so several entries for one date each paint
		// their bars and triangles.
		for(CalendarInfo cal : calendarInfos){
			if(cal.day==day&&cal.year==year&&cal.month==month+1){
				// With rowSize 80, y 0 and height 10, the bands span y 69 to 79, 59 to 69 and 49
				// to 59, each from one pixel past the column's left edge to its right edge.
				float baseLeft = columnSize * x + 1;
				float baseBottom = (y+1) * rowSize - 1;
				float baseRight = columnSize * (x+1);
				float baseRBottom = (y+1) * rowSize - 1;
				float baseRTop = (y+1) * rowSize - 1-statLineHight;
				float baseTop = columnSize * x + 1;
				float baseBRTop = (y+1) * rowSize - 1-statLineHight;
				
				Path path = new Path();
			    path.moveTo(baseLeft, baseBottom);
			    path.lineTo(baseRight, baseRBottom);  
			    path.lineTo(baseRight, baseRTop);
			    path.lineTo(baseTop, baseBRTop); 						
			    path.close(); // 使这些点构成封闭的多边形  
			    
				Path path1 = new Path();
			    path1.moveTo(baseLeft, baseBottom-statLineHight);
			    path1.lineTo(baseRight, baseRBottom-statLineHight);  
			    path1.lineTo(baseRight, baseRTop-statLineHight);
			    path1.lineTo(baseTop, baseBRTop-statLineHight);   
			    path1.close(); // 使这些点构成封闭的多边形  
			    
				Path path2 = new Path();
			    path2.moveTo(baseLeft, baseBottom-statLineHight*2);
			    path2.lineTo(baseRight, baseRBottom-statLineHight*2);  
			    path2.lineTo(baseRight, baseRTop-statLineHight*2);
			    path2.lineTo(baseTop, baseBRTop-statLineHight*2);   
			    path2.close(); // 使这些点构成封闭的多边形  			    
			   			    			    	
			    paint.setStyle(Paint.Style.FILL);		  
			    // Entries without exactly three status values draw nothing, though their paths are
			    // already built.
			    if(cal.bottomDesStat==null||cal.bottomDesStat.length!=3){
			    	continue;
			    }    
				int stat0 = cal.bottomDesStat[0];
				int stat1 = cal.bottomDesStat[1];
				int stat2 = cal.bottomDesStat[2];
				if(stat0==1){
					paint.setColor(statColor0);
					canvas.drawPath(path, paint);
				}
				if(stat1==1){
					paint.setColor(statColor1);
					canvas.drawPath(path1, paint);
				}
				if(stat2==1){
					paint.setColor(statColor2);
					canvas.drawPath(path2, paint);
				}
			}
		}

	}	
	@Override
	protected void drawRest(Canvas canvas, int x, int y, int year, int month,
			int day) {
		if (calendarInfos == null || calendarInfos.size() <= 0) {
			return;
		}
		
		for(CalendarInfo cal : calendarInfos){
			if(cal.day==day&&cal.year==year&&cal.month==month+1){
				// Corner triangle points: with 100 by 80 cells at column 1, row 0 they are (101,
				// -1), (140, 1) and (101, 40); the horizontal reach uses rowSize, not columnSize.
				float baseLeft = columnSize * x + 1;
				float baseBottom = rowSize * y + 1;
				float baseRight = columnSize * x + 1;
				float baseRBottom = (float) (rowSize * y + rowSize * 0.5);
				float baseRTop = rowSize * y - 1;
				Path path = new Path();
			    path.moveTo(baseLeft, baseRTop);
			    path.lineTo((float) (columnSize * x + rowSize * 0.5), baseBottom);  
			    path.lineTo(baseRight, baseRBottom);
			    path.close(); // 使这些点构成封闭的多边形  
			    
			    paint.setStyle(Paint.Style.FILL);		      
				// A rest value of 2 paints colorWork with 班, a value of 1 paints colorRest with 勤,
				// and any other value draws nothing.
				if(cal.rest==2){					
					paint.setColor(theme.colorWork());
					canvas.drawPath(path, paint);
					
			        // The size is used as raw pixels without dp conversion; the glyph's width is
			        // added to the top edge to place the baseline.
			        paint.setTextSize(theme.sizeDesc());
			        paint.setColor(theme.colorSelectDay());
			        String strs = "班";
			        paint.measureText(strs);
					canvas.drawText(strs, baseLeft + 10, baseRTop + 5 + paint.measureText(strs), paint);					
				}else if(cal.rest==1){					
					paint.setColor(theme.colorRest());
					canvas.drawPath(path, paint);
					
			        paint.setTextSize(theme.sizeDesc());
			        paint.setColor(theme.colorSelectDay());
			        canvas.drawText("勤", baseLeft + 10, baseRTop + 5 + paint.measureText("勤"), paint);
				}
			}
		}

	}

	@Override
	protected void drawText(Canvas canvas, int x, int y, int year, int month,
			int day) {
		// Reset on each call because the caption branch leaves the shared paint at the description
		// size.
		paint.setTextSize(theme.sizeDay());
		float baseX = x * columnSize + (columnSize - paint.measureText(day + ""))
				/ 2;
		float baseY = y * rowSize + rowSize / 2 - (paint.ascent() + paint.descent())
				/ 2;
		paint.setStyle(Paint.Style.STROKE);
		String calendarInfoStr = iscalendarInfo(year, month, day);
		// With an info string the number rises 10 px and the caption sits 50 px below the centre
		// line; the today branch draws only the number.
		if (day == selDay) {
			if (!TextUtils.isEmpty(calendarInfoStr)) {
				// 假日信息
				paint.setColor(theme.colorSelectDay());
				canvas.drawText(day + "", baseX, (int) (baseY - 10), paint);
				paint.setTextSize(theme.sizeDesc());
				int desBaseX = (int) (x * columnSize + (columnSize - paint
						.measureText(calendarInfoStr)) / 2);

				canvas.drawText(calendarInfoStr, desBaseX, (int) (baseY + 50),
						paint);
				

			} else {
				paint.setColor(theme.colorSelectDay());
				canvas.drawText(day + "", baseX, baseY, paint);
				
			}
		} else if (day == currDay && currDay != selDay
				&& currMonth == selMonth) {
			paint.setColor(theme.colorToday());
			canvas.drawText(day + "", baseX, baseY, paint);
		} else {
			if (!TextUtils.isEmpty(calendarInfoStr)) {
				// 假日信息
				paint.setColor(theme.colorWeekday());
				canvas.drawText(day + "", baseX, (int) (baseY - 10), paint);

				paint.setTextSize(theme.sizeDesc());
				paint.setColor(theme.colorDesc());
				// The offset is made non-negative, so a 140-wide caption in a 100-wide cell starts
				// 20 px inside the cell.
				int desBaseX = (int) (x * columnSize + Math.abs((columnSize - paint
						.measureText(calendarInfoStr)) / 2));
				canvas.drawText(calendarInfoStr, desBaseX, (int) (baseY + 50),
						paint);
			} else {
				paint.setColor(theme.colorWeekday());
				canvas.drawText(day + "", baseX, baseY, paint);
			}

		}
	}
}
