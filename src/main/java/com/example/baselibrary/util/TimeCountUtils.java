package com.example.baselibrary.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The wait before a new SMS code may be asked for: the button counts down and is disabled until the
 * time is up.
 */
public class TimeCountUtils extends CountDownTimer {

    private final Activity activity;
    private final TextView button;

    public TimeCountUtils(Activity activity, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            return;
        }
        button.setClickable(false);
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        if (activity.isFinishing()) {
            return;
        }
        button.setText("重新获取验证码");
        button.setClickable(true);
    }
}
