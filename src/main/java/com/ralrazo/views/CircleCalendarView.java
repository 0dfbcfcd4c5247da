/*
 * Stacks three rows vertically: a header with previous and next arrows around a year-month title,
 * a row of seven weekday labels starting on Sunday, and a CircleMonthView built in code. The
 * arrows call the month view's onLeftClick and onRightClick. The month view reports the change
 * through its own listener, which refreshes the title and then forwards the year and 1-12 month to
 * any listener set here. Date clicks and calendar notes pass straight to the month view.
 */
package com.ralrazo.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrazo.component.CircleMonthView;
import com.ralrazo.component.MonthView;
import com.ralrazo.entity.CalendarInfo;

import java.util.List;

/**
 * 月历：年月标题与左右翻月按钮、星期行和一个 CircleMonthView。
 */
public class CircleCalendarView extends LinearLayout {

    /**
     * The order must start on Sunday to match MonthView's first column, so the labels line up over
     * the cells.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final CircleMonthView monthView;
    private final TextView title;
    private MonthView.OnMonthChangeListener monthChangeListener;

    public CircleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        TextView left = headerText(context, "〈");
        title = headerText(context, "");
        TextView right = headerText(context, "〉");
        // Weights 1:3:1 give the title three fifths of the header width and each arrow one fifth.
        header.addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        header.addView(right, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);

        LinearLayout week = new LinearLayout(context);
        for (String w : WEEK) {
            TextView tv = headerText(context, w);
            tv.setTextSize(13);
            // Equal weights split the width into seven parts, matching MonthView's width / 7
            // columns.
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);

        monthView = new CircleMonthView(context, null);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Installed once here. The outside listener is kept in monthChangeListener, so calling
        // setOnMonthChangeListener on this view never replaces this internal one.
        monthView.setOnMonthChangeListener(new MonthView.OnMonthChangeListener() {
            @Override
            public void onLiftChange(int year, int month) {
                // The title updates before the outside listener runs, so it already shows the new
                // month when that listener is called.
                showTitle();
                if (monthChangeListener != null) {
                    monthChangeListener.onLiftChange(year, month);
                }
            }

            @Override
            public void onRightChange(int year, int month) {
                showTitle();
                if (monthChangeListener != null) {
                    monthChangeListener.onRightChange(year, month);
                }
            }
        });
        left.setOnClickListener(v -> monthView.onLeftClick());
        right.setOnClickListener(v -> monthView.onRightClick());
        // Sets the first title from the month view's starting month.
        showTitle();
    }

    private static TextView headerText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 16, 0, 16);
        return tv;
    }

    private void showTitle() {
        title.setText(monthView.getSelYear() + "年" + monthView.getSelMonth() + "月");
    }

    public void setDateClick(MonthView.IDateClick dateClick) {
        monthView.setDateClick(dateClick);
    }

    public void setOnMonthChangeListener(MonthView.OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setCalendarInfos(List<CalendarInfo> infos) {
        monthView.setCalendarInfos(infos);
    }
}
