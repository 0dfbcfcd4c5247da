/*
 * Binds accident event rows for a list screen: each row shows the getSjdd text, its one-based
 * position, an optional live countdown to the getSjcssj time, and a status label with matching
 * background drawables. The label and colours depend first on getType (only ysjq and zsgjq are
 * handled) and then on the getSjzt code 0 to 4. Every countdown that convert starts is tagged on
 * the row's time view and also kept in the timers list. The owning screen must call cancelTimers
 * when it closes, to stop any timers still running.
 */
package com.example.bjeverboxtest.activity.EventReceiving.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.bean.AccidentModifyListBean;
import com.example.bjeverboxtest.activity.EventReceiving.utils.CountDownTimerUtils;

import java.util.ArrayList;
import java.util.List;

public class AccidentListAdapter extends BaseQuickAdapter<AccidentModifyListBean, BaseViewHolder> {

    private Context context;
    /** The countdowns started by convert, cancelled by cancelTimers when the screen closes. */
    private final List<CountDownTimer> timers = new ArrayList<>();

    public AccidentListAdapter(int layoutResId, List<AccidentModifyListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccidentModifyListBean dataBean) {
        // A non-recyclable holder keeps RecyclerView from handing this row, with its running
        // countdown and state colours, to another item while scrolling.
        helper.setIsRecyclable(false);
        TextView tvEventTitle = helper.getView(R.id.tvEventTitle);
        TextView tvEventTime = helper.getView(R.id.tvEventTime);
        TextView tvCireNumber = helper.getView(R.id.tvCireNumber);
        TextView tvEventTypeText = helper.getView(R.id.tvEventTypeText);
        LinearLayout llTypeBg = helper.getView(R.id.llTypeBg);
        LinearLayout llCireBg = helper.getView(R.id.llCireBg);
        LinearLayout llEventTimeBg = helper.getView(R.id.llEventTimeBg);

        tvEventTitle.setText(dataBean.getSjdd());
        // getAdapterPosition is zero-based, so the first row shows 1; joining with the empty
        // string makes it text, because setText with an int would look up a string resource
        // instead.
        tvCireNumber.setText((helper.getAdapterPosition() + 1) + "");
        //倒计时
        // A countdown that an earlier bind left on this text view stops first.
        if (tvEventTime.getTag() instanceof CountDownTimer) {
            ((CountDownTimer) tvEventTime.getTag()).cancel();
        }
        // getSjcssj is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds. A deadline 90,000 ms ahead starts a 90,000 ms countdown that ticks every
        // 1,000 ms. A time already reached or passed starts no timer and leaves the time view's
        // text as it was.
        if (dataBean.getSjcssj() - System.currentTimeMillis() > 0) {
            // The remaining time is read from the clock again here, so it can be a few
            // milliseconds below the value just tested.
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tvEventTime, dataBean.getSjcssj() - System.currentTimeMillis(),
                    1000, context);
            countDownTimerUtils.start();
            tvEventTime.setTag(countDownTimerUtils);
            // The list lets cancelTimers reach timers whose tag was since replaced by a later
            // bind; only cancelTimers empties it.
            timers.add(countDownTimerUtils);
        }

        // Constant-first equals keeps a null getType from throwing; any type other than ysjq or
        // zsgjq leaves the label, backgrounds and time visibility untouched.
        if ("ysjq".equals(dataBean.getType())) {
            //判断事件状态
            switch (dataBean.getSjzt()) {
                // For ysjq only state 0 makes the countdown area visible; states 1 to 4 use
                // INVISIBLE, which hides it but keeps its space. A code outside 0 to 4 matches no
                // case and changes nothing.
                case "0":
                    llEventTimeBg.setVisibility(View.VISIBLE);
                    tvEventTypeText.setText("点击接警");
                    llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_red));
                    llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_red_cire));
                    break;
                case "1":
                    // The name from getSjclrxm is joined into the label, so a value X gives
                    // 警员X已接警, and a null value appears as the word null.
                    tvEventTypeText.setText("警员" + dataBean.getSjclrxm() + "已接警");
                    llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_green));
                    llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_green_cire));
                    llEventTimeBg.setVisibility(View.INVISIBLE);
                    break;
                case "2":
                    tvEventTypeText.setText("已受理");
                    llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_blue));
                    llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_blue_cire));
                    llEventTimeBg.setVisibility(View.INVISIBLE);
                    break;
                case "3":
                    tvEventTypeText.setText("已到达");
                    llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_lightblue));
                    llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_lightbule_cire));
                    llEventTimeBg.setVisibility(View.INVISIBLE);
                    break;
                case "4":
                    // State 4 reuses the blue drawables of state 2, so only the label tells the
                    // two apart.
                    tvEventTypeText.setText("待反馈");
                    llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_blue));
                    llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_blue_cire));
                    llEventTimeBg.setVisibility(View.INVISIBLE);
                    break;
            }
        } else if ("zsgjq".equals(dataBean.getType())) {
            // zsgjq rows get the same labels and colours as ysjq, but hide the countdown area in
            // every state including 0, so a timer started above keeps ticking behind an invisible
            // view.
            switch (dataBean.getSjzt()) {
                case "0":
                    tvEventTypeText.setText("点击接警");
                    llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_red));
                    llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_red_cire));
                    llEventTimeBg.setVisibility(View.INVISIBLE);
                    break;
                case "1":
                    tvEventTypeText.setText("警员" + dataBean.getSjclrxm() + "已接警");
                    llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_green));
                    llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_green_cire));
                    llEventTimeBg.setVisibility(View.INVISIBLE);
                    break;
                case "2":
                    tvEventTypeText.setText("已受理");
                    llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_blue));
                    llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_blue_cire));
                    llEventTimeBg.setVisibility(View.INVISIBLE);
                    break;
                case "3":
                    tvEventTypeText.setText("已到达");
                    llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_lightblue));
                    llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_lightbule_cire));
                    llEventTimeBg.setVisibility(View.INVISIBLE);
                    break;
                case "4":
                    tvEventTypeText.setText("待反馈");
                    llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_blue));
                    llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_blue_cire));
                    llEventTimeBg.setVisibility(View.INVISIBLE);
                    break;
            }
        }

    }

    /** Stops every countdown this adapter started. */
    public void cancelTimers() {
        // CountDownTimer.cancel can be called on a timer that has finished or was already
        // cancelled, so the loop needs no state check.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        // Clearing drops the stopped timers; until this runs, the list holds every timer started
        // since the adapter was built.
        timers.clear();
    }
}
