package com.example.bjeverboxtest.activity.EventReceiving.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.example.bjeverboxtest.util.DateUtils;

/**
 * Counts down to an alarm's deadline, writing the time left (mm:ss) into the row's TextView, and
 * "已超时" when it runs out.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView textView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText(DateUtils.timeParse(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        textView.setText("已超时");
    }
}
