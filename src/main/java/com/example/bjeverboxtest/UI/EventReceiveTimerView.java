/*
 * A status banner for a received event. It shows who is handling the event, its arrival and
 * handling state, and a running elapsed-time clock. showView records the start time, picks texts
 * and background by type (0 for not yet arrived, anything else for arrived), and posts a runnable
 * that refreshes the clock and a growing row of dots once per second. The runnable reposts itself.
 * Detaching from the window removes it, and reattaching restarts it only if showView has already
 * been called.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bjeverboxtest.R;

/**计时器*/
public class EventReceiveTimerView extends LinearLayout {

    //背景
    private RelativeLayout root;
    //名字提示
    private TextView nameTip;
    //名字
    private TextView nameView;
    //到达状态
    private TextView arriveStateView;
    //处理状态
    private TextView dealStateView;
    //计时器
    private TextView timerView;
    //小点
    private TextView tipPoint;
    //开始时间
    private long startTime;
    //事件正在处理
    private static String STATE_EVENT_DEALING = "处理中";
    //事件未处理
    private static String STATE_EVENT_WAIT = "等待到达";
    //警察已到达
    private static String STATE_POLICE_ARRIVED = "已到达，正在处理";
    //警察未到达
    private static String STATE_POLICE_UNARRIVED = "已接收此事件，正在赶往现场";

    public EventReceiveTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**初始化*/
    private void initView() {
        View.inflate(getContext(), R.layout.view_event_receive_timer, this);
        root = (RelativeLayout)findViewById(R.id.root);
        nameTip = (TextView)findViewById(R.id.name_tip);
        nameView = (TextView)findViewById(R.id.name);
        arriveStateView = (TextView)findViewById(R.id.arrive_state);
        dealStateView = (TextView)findViewById(R.id.deal_state);
        timerView = (TextView)findViewById(R.id.timer);
        tipPoint = (TextView)findViewById(R.id.tip_point);
    }

    /**显示时间*/
    public void showView(String name, int type,long startTime) {
        // The clock subtracts this from System.currentTimeMillis(), so it must be an epoch time in
        // milliseconds.
        this.startTime = startTime;
        showSwitch(name,type);
        startTimer();
    }

    /**展示切换*/
    private void showSwitch(String name,int type) {
        //初始化名字
        switchContent(name,type);
        //切换颜色
        switchColor(type);
    }

    /**切换文字显示*/
    public void switchContent(String name, int type) {
        nameView.setText(name);
        // Only 0 counts as not arrived; every other value selects the arrived texts.
        if(type == 0) {
            arriveStateView.setText(STATE_POLICE_UNARRIVED);
            dealStateView.setText(STATE_EVENT_WAIT);
        } else {
            arriveStateView.setText(STATE_POLICE_ARRIVED);
            dealStateView.setText(STATE_EVENT_DEALING);
        }
    }

    /**更换背景颜色*/
    private void switchColor(int type) {
        if(type == 0) {
            root.setBackgroundColor(getResources().getColor(R.color.yellow_FCEFD0));
        } else {
            root.setBackgroundColor(getResources().getColor(R.color.blue_E3EEFF));
        }
    }

    /**开始计时*/
    private void startTimer() {
        timerStarted = true;
        // The first tick comes after one second; until then the timer text is whatever the layout
        // holds.
        timerView.postDelayed(timeRunable,1000);
    }

    //计时是否已开始
    private boolean timerStarted;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only after showView has run. Removing any pending post first keeps a single
        // one-second chain.
        if(timerStarted) {
            timerView.removeCallbacks(timeRunable);
            timerView.postDelayed(timeRunable,1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting chain so it does not keep updating a view that is off screen.
        timerView.removeCallbacks(timeRunable);
        super.onDetachedFromWindow();
    }

    Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // Whole seconds elapsed since startTime.
            long currentTime = (System.currentTimeMillis() - startTime)/1000;
            tipPoint.setText(getPoint((int)currentTime));
            String time ;
            if(currentTime < 60) {
                // Under a minute, 45 seconds shows as "00:45".
                time = "00:" + getStr((int)currentTime,true,false);
            } else {
                if(currentTime == 60) {
                    time = "01:00";
                } else {
                    // Hours appear only when nonzero: 75 s gives "" + "01:" + "15" = "01:15", 120
                    // s gives "02:00", and 3605 s gives "01:" + "00:" + "05" = "01:00:05".
                    time = getStr((int)currentTime/3600,false,true) + getStr((int)(currentTime/60)%60,true,true) + getStr((int)currentTime%60,true,false);
                }
            }
            timerView.setText(time);
            // Reposting from inside run keeps the clock ticking until the callbacks are removed on
            // detach.
            timerView.postDelayed(this,1000);
        }
    };

    /**得到字符串*/
    private String getStr(int time,boolean showZero, boolean showFlag) {
        String timeStr = "";
        // Zero becomes an empty string unless showZero is set, which is how the hours part
        // disappears.
        if(time == 0) {
            if(showZero) {
                timeStr = showFlag ? "00:" : "00";
            }
        } else {
            // Single digits get a leading zero, so 5 becomes "05", with a trailing ":" when
            // showFlag is set.
            timeStr = time >= 10 ? (""+time + (showFlag ? ":" : "")) : ("0"+time + (showFlag ? ":" : ""));
        }
        return timeStr;
    }

    /**得到动白点*/
    private String getPoint(int currentTime) {
        // Up to 6 is kept as is, and larger values wrap by 6. That gives 7 dots at 6 s, 2 dots at
        // 7 s and 1 dot at 12 s.
        currentTime = currentTime > 6 ? currentTime % 6 : currentTime;
        String point = ".";
        for(int i = 0;i < currentTime; i ++) {
            point += ".";
        }
        return point;
    }


}
