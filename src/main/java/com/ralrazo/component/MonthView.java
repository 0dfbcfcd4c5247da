/*
 * Lays out one month as a grid of 7 columns, Sunday first, one row per week, and leaves the
 * painting of each cell to a subclass through the abstract draw hooks. selYear and selMonth hold
 * the shown month with a 0-based month. The listeners, getSelMonth and CalendarInfo use 1-12, so
 * each boundary converts. onMeasure derives the cell sizes, and onDraw and onTouchEvent share
 * those sizes and firstOffset to map between days and cells. theme is read in onMeasure and
 * onDraw, so createTheme has to set it.
 */
package com.ralrazo.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralrazo.entity.CalendarInfo;
import com.ralrazo.theme.IDayTheme;

import java.util.Calendar;
import java.util.List;

/**
 * 一个月的日期格（7 列，按周排行）：子类画格子、标注和文字；点击日期回调 IDateClick，
 * 翻月回调 OnMonthChangeListener（月份均为 1-12）。
 */
public abstract class MonthView extends View {

    /** 点击日期：month 为 1-12 */
    public interface IDateClick {
        void onClickOnDate(int year, int month, int day);
    }

    /** 翻到上一月（onLiftChange）或下一月（onRightChange）：month 为 1-12 */
    public interface OnMonthChangeListener {
        void onLiftChange(int year, int month);

        void onRightChange(int year, int month);
    }

    protected IDayTheme theme;
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float rowSize, columnSize;
    /** 显示的年、月（0-11）与选中的日 */
    protected int selYear, selMonth, selDay;
    /** 今天 */
    protected int currYear, currMonth, currDay;
    protected List<CalendarInfo> calendarInfos;
    private IDateClick dateClick;
    private OnMonthChangeListener monthChangeListener;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before the date fields are set and before any subclass constructor body.
        createTheme();
        Calendar today = Calendar.getInstance();
        // The shown month and today start equal, so the first grid is the current month with today
        // selected.
        currYear = selYear = today.get(Calendar.YEAR);
        currMonth = selMonth = today.get(Calendar.MONTH);
        currDay = selDay = today.get(Calendar.DAY_OF_MONTH);
    }

    protected abstract void createTheme();

    protected abstract void drawLines(Canvas canvas, int linesNum);

    protected abstract void drawBG(Canvas canvas, int x, int y, int day);

    protected abstract void drawDecor(Canvas canvas, int x, int y, int year, int month, int day);

    protected abstract void drawRest(Canvas canvas, int x, int y, int year, int month, int day);

    protected abstract void drawStatus(Canvas canvas, int x, int y, int year, int month, int day);

    protected abstract void drawText(Canvas canvas, int x, int y, int year, int month, int day);

    /** 该日的说明（month 为 0-11），没有时为 "" */
    protected String iscalendarInfo(int year, int month, int day) {
        if (calendarInfos != null) {
            for (CalendarInfo info : calendarInfos) {
                // info.month is 1-12 while the month argument is 0-11, hence the + 1. If the list
                // has duplicates, the first match wins.
                if (info.year == year && info.month == month + 1 && info.day == day) {
                    return info.des == null ? "" : info.des;
                }
            }
        }
        return "";
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        this.calendarInfos = calendarInfos;
        invalidate();
    }

    public void setDateClick(IDateClick dateClick) {
        this.dateClick = dateClick;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public int getSelYear() {
        return selYear;
    }

    /** 显示的月份，1-12 */
    public int getSelMonth() {
        return selMonth + 1;
    }

    /** 翻到上一月 */
    public void onLeftClick() {
        moveMonth(-1);
        if (monthChangeListener != null) {
            monthChangeListener.onLiftChange(selYear, selMonth + 1);
        }
    }

    /** 翻到下一月 */
    public void onRightClick() {
        moveMonth(1);
        if (monthChangeListener != null) {
            monthChangeListener.onRightChange(selYear, selMonth + 1);
        }
    }

    private void moveMonth(int step) {
        Calendar c = Calendar.getInstance();
        // The day is pinned to 1 before adding, so stepping from the 31st cannot roll past the
        // target month. Calendar carries the year: selMonth 11 plus one gives selMonth 0 and
        // selYear + 1.
        c.set(selYear, selMonth, 1);
        c.add(Calendar.MONTH, step);
        selYear = c.get(Calendar.YEAR);
        selMonth = c.get(Calendar.MONTH);
        // The selection is kept only when the new month is today's month. Elsewhere selDay becomes
        // 0, which no day number equals.
        selDay = selYear == currYear && selMonth == currMonth ? currDay : 0;
        // A relayout is needed because the number of week rows can change, for example from 5 to
        // 6.
        requestLayout();
        invalidate();
    }

    /** 本月 1 日前空出的格数（周日为第一列） */
    private int firstOffset() {
        Calendar c = Calendar.getInstance();
        c.set(selYear, selMonth, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on Wednesday (4) gets 3 empty cells.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysOfMonth() {
        Calendar c = Calendar.getInstance();
        c.set(selYear, selMonth, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int rows() {
        // Ceiling division over the cells. Offset 6 plus 31 days is 37 cells, and (37 + 6) / 7 = 6
        // rows; offset 0 plus 28 days gives exactly 4.
        return (firstOffset() + daysOfMonth() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        columnSize = width / 7f;
        // The theme height is in dp and is scaled by density: 56 dp at density 2 gives 112 px
        // rows.
        rowSize = theme.dateHeight() * getResources().getDisplayMetrics().density;
        setMeasuredDimension(width, (int) (rowSize * rows()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(theme.colorMonthView());
        int offset = firstOffset();
        for (int day = 1; day <= daysOfMonth(); day++) {
            // Cell index offset + day - 1 gives the column by remainder and the row by quotient.
            // With offset 3, day 5 is index 7: column 0 of row 1.
            int x = (offset + day - 1) % 7;
            int y = (offset + day - 1) / 7;
            // The hooks run in this order for each day, so a later hook paints over an earlier
            // one.
            drawBG(canvas, x, y, day);
            drawDecor(canvas, x, y, selYear, selMonth, day);
            drawRest(canvas, x, y, selYear, selMonth, day);
            drawStatus(canvas, x, y, selYear, selMonth, day);
            drawText(canvas, x, y, selYear, selMonth, day);
        }
        drawLines(canvas, rows());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on finger-up, and only after onMeasure has set nonzero cell sizes.
        if (event.getAction() == MotionEvent.ACTION_UP && columnSize > 0 && rowSize > 0) {
            // Inverts the drawing layout: row * 7 + column minus the offset plus one. With offset
            // 3, a tap in row 1, column 0 gives 7 - 3 + 1 = 5.
            int day = (int) (event.getY() / rowSize) * 7 + (int) (event.getX() / columnSize) - firstOffset() + 1;
            // Taps on the empty cells before day 1 or after the last day give out-of-range numbers
            // and are ignored.
            if (day >= 1 && day <= daysOfMonth()) {
                selDay = day;
                invalidate();
                if (dateClick != null) {
                    dateClick.onClickOnDate(selYear, selMonth + 1, day);
                }
            }
        }
        // Consuming every event, including ACTION_DOWN, is what lets the view receive the later
        // ACTION_UP.
        return true;
    }
}
