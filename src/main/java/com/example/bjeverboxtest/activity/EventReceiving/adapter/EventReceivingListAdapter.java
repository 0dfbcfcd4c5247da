/*
 * Binds event receiving rows for a list screen: each row gets its one-based position, an optional
 * countdown to the getSjcssj time, and a status label with background drawables chosen by the
 * getSjzt code 0 to 6. Code 5 is split again by getZjzt into four sub-labels. Every status branch
 * writes getSfdd as the title and the fixed 暂无 placeholder, so a code outside 0 to 6 leaves title,
 * text and label unset. Timers started in convert are tagged on the time view and collected in
 * timers until cancelTimers stops them; the owning screen must call cancelTimers when it closes.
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
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingListBean;
import com.example.bjeverboxtest.activity.EventReceiving.utils.CountDownTimerUtils;

import java.util.ArrayList;
import java.util.List;

public class EventReceivingListAdapter extends BaseQuickAdapter<EventReceivingListBean.DataBean, BaseViewHolder> {

    private Context context;
    /** The countdowns started by convert, cancelled by cancelTimers when the screen closes. */
    private final List<CountDownTimer> timers = new ArrayList<>();

    public EventReceivingListAdapter(int layoutResId, List<EventReceivingListBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EventReceivingListBean.DataBean dataBean) {
        // Non-recyclable holders keep a row's running countdown and colours from showing up on
        // another item when the list scrolls.
        helper.setIsRecyclable(false);
        TextView tvEventTitle = helper.getView(R.id.tvEventTitle);
        TextView tvEventTime = helper.getView(R.id.tvEventTime);
        TextView tvEventText = helper.getView(R.id.tvEventText);
        TextView tvCireNumber = helper.getView(R.id.tvCireNumber);
        TextView tvEventTypeText = helper.getView(R.id.tvEventTypeText);
        LinearLayout llTypeBg = helper.getView(R.id.llTypeBg);
        LinearLayout llCireBg = helper.getView(R.id.llCireBg);
        LinearLayout llEventTimeBg = helper.getView(R.id.llEventTimeBg);

        // Adapter position 0 shows 1. Joining with the empty string makes it text, because setText
        // with an int would look up a string resource.
        tvCireNumber.setText((helper.getAdapterPosition() + 1) + "");
        //倒计时
        // A countdown that an earlier bind left on this text view stops first.
        if (tvEventTime.getTag() instanceof CountDownTimer) {
            ((CountDownTimer) tvEventTime.getTag()).cancel();
        }
        // Only a getSjcssj still ahead of the epoch-millisecond clock starts a timer. For example,
        // 30,000 ms ahead gives a 30-second countdown ticking every 1,000 ms, while a past time
        // starts none.
        if (dataBean.getSjcssj() - System.currentTimeMillis() > 0) {
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tvEventTime, dataBean.getSjcssj() - System.currentTimeMillis(),
                    1000, context);
            countDownTimerUtils.start();
            tvEventTime.setTag(countDownTimerUtils);
            // The list keeps every timer started here, even after the view's tag moves to a newer
            // one, so cancelTimers can still stop it.
            timers.add(countDownTimerUtils);
        }

        //判断事件状态
        switch (dataBean.getSjzt()) {
            // Code 0, and code 5 with getZjzt 0, are the only states that set the countdown area
            // visible; the others use INVISIBLE, which hides it but keeps its space.
            case "0":
                llEventTimeBg.setVisibility(View.VISIBLE);
                tvEventTitle.setText(dataBean.getSfdd());
                tvEventText.setText("暂无");
                tvEventTypeText.setText("点击接警");
                llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_red));
                llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_red_cire));
                break;
            case "1":
                tvEventTitle.setText(dataBean.getSfdd());
                tvEventText.setText("暂无");
                llEventTimeBg.setVisibility(View.INVISIBLE);
                // The getSjjsrxm name is joined into the label, so a null name shows as the word
                // null.
                tvEventTypeText.setText("警员" + dataBean.getSjjsrxm() + "已接警");
                llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_green));
                llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_green_cire));
                break;
            case "2":
                tvEventTitle.setText(dataBean.getSfdd());
                tvEventText.setText("暂无");
                llEventTimeBg.setVisibility(View.INVISIBLE);
                tvEventTypeText.setText("已到达");
                llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_lightblue));
                llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_lightbule_cire));
                break;
            case "3":
                tvEventTitle.setText(dataBean.getSfdd());
                tvEventText.setText("暂无");
                llEventTimeBg.setVisibility(View.INVISIBLE);
                tvEventTypeText.setText("待反馈");
                llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_blue));
                llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_blue_cire));
                break;
            case "4":
                tvEventTitle.setText(dataBean.getSfdd());
                tvEventText.setText("暂无");
                llEventTimeBg.setVisibility(View.INVISIBLE);
                // States 3 and 4 share the blue drawables; only the label separates 待反馈 from 反馈完成.
                tvEventTypeText.setText("反馈完成");
                llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_blue));
                llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_blue_cire));
                break;
            case "5":
                tvEventTitle.setText(dataBean.getSfdd());
                tvEventText.setText("暂无");
                // Constant-first equals keeps a null getZjzt from throwing. A value outside 0 to 3
                // skips every branch, leaves the label as it was and still gets the orange
                // backgrounds below.
                if ("0".equals(dataBean.getZjzt())) {
                    tvEventTypeText.setText("转警-待接收");
                    llEventTimeBg.setVisibility(View.VISIBLE);
                    tvEventTitle.setText(dataBean.getSfdd());
                    tvEventText.setText("暂无");
                    llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_red));
                    llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_red_cire));
                    // This break leaves the switch before the orange lines, so a transfer still
                    // waiting to be received keeps the red drawables, like state 0.
                    break;
                } else if ("1".equals(dataBean.getZjzt())) {
                    tvEventTypeText.setText("转警-已接收");
                    llEventTimeBg.setVisibility(View.INVISIBLE);
                } else if ("2".equals(dataBean.getZjzt())) {
                    tvEventTypeText.setText("转警-已到达");
                    llEventTimeBg.setVisibility(View.INVISIBLE);
                } else if ("3".equals(dataBean.getZjzt())) {
                    tvEventTypeText.setText("转警-待反馈");
                    llEventTimeBg.setVisibility(View.INVISIBLE);
                }
                // These lines run after every getZjzt branch except "0", so those state "5" rows end
                // with the orange backgrounds.
                llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_orange));
                llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_orange_cire));
                break;
            case "6":
                tvEventTitle.setText(dataBean.getSfdd());
                tvEventText.setText("暂无");
                llEventTimeBg.setVisibility(View.INVISIBLE);
                tvEventTypeText.setText("转事故");
                // State 6 is the only state that uses the dark gray drawables.
                llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_darkgray));
                llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_darkgray_cire));
                break;
        }
    }

    /** Stops every countdown this adapter started. */
    public void cancelTimers() {
        // CountDownTimer.cancel is allowed on finished or already cancelled timers, so no check is
        // needed.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        // Clearing releases the stopped timers; without this call the list holds every timer
        // created since the adapter was built.
        timers.clear();
    }
}
