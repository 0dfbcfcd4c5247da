/*
 * Parses both bounds at construction. show then builds a dialog in code: a DatePicker limited to
 * the range and a 24-hour TimePicker, both starting at startDate. 确定 joins the two pickers into
 * one time and checks it against the bounds; only then does it dismiss the dialog and pass on the
 * formatted time. 取消 only dismisses.
 */
package com.example.bjeverboxtest.UI.PickerTime;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.UI.PickerTime.Utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date-and-time picker limited to [startDate, endDate] (both yyyy-MM-dd HH:mm). On 确定 it hands
 * the picked time, in the same form, to the ResultHandler; a time outside the range is refused.
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    /**
     * Parsed to minute precision, so seconds and milliseconds are zero.
     */
    private final Date start;
    private final Date end;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        // A string not in yyyy-MM-dd HH:mm makes the constructor throw IllegalArgumentException.
        this.start = parse(startDate);
        this.end = parse(endDate);
    }

    public void show() {
        // Equal bounds pass, leaving exactly one selectable minute.
        if (start.after(end)) {
            ToastUtils.custom("没有可选的时间");
            return;
        }
        Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("选择时间");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);

        Calendar c = Calendar.getInstance();
        c.setTime(start);
        DatePicker datePicker = new DatePicker(context);
        datePicker.setMinDate(start.getTime());
        datePicker.setMaxDate(end.getTime());
        // Calendar months are 0-based, as DatePicker expects.
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        root.addView(datePicker);
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        // The TimePicker has no limits, so the range is enforced only when 确定 is pressed.
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        root.addView(timePicker);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            // clear() zeroes seconds and milliseconds, so picking exactly startDate's minute
            // compares equal to start and passes.
            picked.clear();
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            String result = new SimpleDateFormat(DateUtil.PATTERN, Locale.CHINA).format(picked.getTime());
            // Example: with a range ending at 18:00, picking 18:01 on the last day keeps the
            // dialog open and shows a toast naming both bounds.
            if (picked.getTime().before(start) || picked.getTime().after(end)) {
                ToastUtils.custom("请选择" + format(start) + "至" + format(end) + "之间的时间");
                return;
            }
            dialog.dismiss();
            handler.handle(result);
        });
        // Zero width with weight 1 splits the row evenly between the two buttons.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.show();
    }

    private static String format(Date date) {
        return new SimpleDateFormat(DateUtil.PATTERN, Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(DateUtil.PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not yyyy-MM-dd HH:mm: " + time, e);
        }
    }
}
