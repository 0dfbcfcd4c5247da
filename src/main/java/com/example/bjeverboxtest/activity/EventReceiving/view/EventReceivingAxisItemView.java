/*
 * Builds one row of a four-stage status timeline (receive, arrive, complete, feedback) by
 * inflating a layout of four labels, four icons and three progress bars into this RelativeLayout.
 * Callers pass bindData one flag per stage, a loop flag and an Activity. The flags go through
 * showInfoByType to one setter per stage, in stage order. Each setter sets its label text, picks
 * the selected or unselected icon, and fills a bar either instantly or, when loop is true, with a
 * 500 ms animation. The Activity stored by bindData is the only source of the icons, so it must be
 * set before any setter runs.
 */
package com.example.bjeverboxtest.activity.EventReceiving.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bjeverboxtest.R;

public class EventReceivingAxisItemView extends RelativeLayout {

    private TextView tv1;

    private TextView tv2;

    private TextView tv3;

    private TextView tv4;

    private ImageView iv1;

    private ImageView iv2;

    private ImageView iv3;

    private ImageView iv4;

    private ProgressBar pb1;

    private ProgressBar pb2;

    private ProgressBar pb3;

    /**
     * Set only by bindData and used only for getDrawable, so it stays null until the first bind.
     */
    private Activity context;

    /**
     * Stores ctx before drawing because every setter loads icons from it. For example, (true,
     * false, false, false, false) shows stage one selected, stages two to four unselected, and all
     * three bars at 0.
     */
    public void bindData(boolean received, boolean arrived, boolean completed, boolean feedback, boolean loop, Activity ctx) {
        this.context = ctx;
        showInfoByType(received, arrived, completed, feedback, loop);
    }

    public EventReceivingAxisItemView(Context context) {
        super(context);
        initView();
    }

    public EventReceivingAxisItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public EventReceivingAxisItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the layout root's layout_ attributes, so addView
        // below attaches it with RelativeLayout's default wrap_content parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_eventreceivingaxisitem, null);

        tv1 = (TextView) view.findViewById(R.id.tv1);
        tv2 = (TextView) view.findViewById(R.id.tv2);
        tv3 = (TextView) view.findViewById(R.id.tv3);
        tv4 = (TextView) view.findViewById(R.id.tv4);

        iv1 = (ImageView) view.findViewById(R.id.iv1);
        iv2 = (ImageView) view.findViewById(R.id.iv2);
        iv3 = (ImageView) view.findViewById(R.id.iv3);
        iv4 = (ImageView) view.findViewById(R.id.iv4);

        pb1 = (ProgressBar) view.findViewById(R.id.pb1);
        pb2 = (ProgressBar) view.findViewById(R.id.pb2);
        pb3 = (ProgressBar) view.findViewById(R.id.pb3);

        addView(view);

    }

    /**
     * Order matters for pb1, because the stage one and stage two setters both write it. The stage
     * two call runs second, so the arrived flag decides pb1's final value when loop is false.
     */
    private void showInfoByType(boolean received, boolean arrived, boolean completed, boolean feedback, boolean loop) {
            setImageOrTextOrProgress1(received, loop);
            setImageOrTextOrProgress2(arrived, loop);
            setImageOrTextOrProgress3(completed, loop);
            setImageOrTextOrProgress4(feedback, loop);
    }

    /**
     * Both branches set pb1 to 0, so only the label text and icon depend on the received flag.
     */
    private void setImageOrTextOrProgress1(boolean action1, boolean loop) {
        if (action1) {
            tv1.setText("已接收");
            iv1.setImageDrawable(context.getDrawable(R.drawable.icon_eventreceiving_axisitem_receive_select));
            if (loop) {
                setAnimation(pb1, 0);
            } else {
                pb1.setProgress(0);
            }
        } else {
            tv1.setText("未接受");
            iv1.setImageDrawable(context.getDrawable(R.drawable.icon_eventreceiving_axisitem_receive_unselect));
            if (loop) {
                setAnimation(pb1, 0);
            } else {
                pb1.setProgress(0);
            }
        }
    }

    /**
     * Drives pb1 from the arrived flag, to 100 when true and 0 when false. This replaces the value
     * the stage one setter just wrote.
     */
    private void setImageOrTextOrProgress2(boolean action2, boolean loop) {
        if (action2) {
            tv2.setText("已到达");
            if (loop) {
                setAnimation(pb1, 100);
            } else {
                pb1.setProgress(100);
            }
            iv2.setImageDrawable(context.getDrawable(R.drawable.icon_eventreceiving_axisitem_arrive_select));
        } else {
            tv2.setText("未到达");
            if (loop) {
                setAnimation(pb1, 0);
            } else {
                pb1.setProgress(0);
            }
            iv2.setImageDrawable(context.getDrawable(R.drawable.icon_eventreceiving_axisitem_arrive_unselect));
        }
    }

    /**
     * pb2 is written only here, so it follows the completed flag alone: 100 when true, 0 when
     * false.
     */
    private void setImageOrTextOrProgress3(boolean action3, boolean loop) {
        if (action3) {
            tv3.setText("已完成");
            if (loop) {
                setAnimation(pb2, 100);
            } else {
                pb2.setProgress(100);
            }
            iv3.setImageDrawable(context.getDrawable(R.drawable.icon_eventreceiving_axisitem_complete_select));
        } else {
            tv3.setText("未完成");
            if (loop) {
                setAnimation(pb2, 0);
            } else {
                pb2.setProgress(0);
            }
            iv3.setImageDrawable(context.getDrawable(R.drawable.icon_eventreceiving_axisitem_complete_unselect));
        }
    }

    /**
     * pb3 is written only here, so it follows the feedback flag alone: 100 when true, 0 when
     * false.
     */
    private void setImageOrTextOrProgress4(boolean action4, boolean loop) {
        if (action4) {
            tv4.setText("已反馈");
            if (loop) {
                setAnimation(pb3, 100);
            } else {
                pb3.setProgress(100);
            }
            iv4.setImageDrawable(context.getDrawable(R.drawable.icon_eventreceiving_axisitem_feedback_select));
        } else {
            tv4.setText("未反馈");
            if (loop) {
                setAnimation(pb3, 0);
            } else {
                pb3.setProgress(0);
            }
            iv4.setImageDrawable(context.getDrawable(R.drawable.icon_eventreceiving_axisitem_feedback_unselect));
        }
    }

    /**
     * Always animates from 0 to the target over 500 ms. A target of 100 climbs from 0 to 100, and
     * a target of 0 holds at 0 for the whole run. Each call starts a new animator and none is
     * cancelled, so every rebind with loop set replays the sweep from zero.
     */
    private void setAnimation(final ProgressBar progressBar, int progress) {
        ValueAnimator va = ValueAnimator.ofInt(0, progress).setDuration(500);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                 @Override
                                 public void onAnimationUpdate(ValueAnimator animation) {
                                     // The cast is valid because an animator built with ofInt
                                     // reports Integer values.
                                     progressBar.setProgress((int) animation.getAnimatedValue());
                                 }
                             });
        va.start();
    }

}
