/*
 * Throttles clicks: onClick passes to onMultiClick only when at least 5000 ms have gone by since
 * the last click it passed, and drops the clicks in between.
 */
package com.example.bjeverboxtest.UI;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔时间（毫秒）
    private static final int MIN_CLICK_DELAY_TIME = 5000;
    // 最后一次点击的时间
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);
}
