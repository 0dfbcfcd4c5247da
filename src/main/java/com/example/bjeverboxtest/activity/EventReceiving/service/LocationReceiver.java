/*
 * Listens for broadcasts and, only for the action "location.reportsucc", passes the intent's
 * "time" string extra to the one registered listener.
 */
package com.example.bjeverboxtest.activity.EventReceiving.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收，用于接收定位上报成功的通知
 */
public class LocationReceiver extends BroadcastReceiver {

    private OnReceiverListener onReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("location.reportsucc")) {
            if (onReceiverListener != null) {
                // The extra is forwarded as is and may be null if the sender left it out.
                onReceiverListener.onComplete(intent.getStringExtra("time"));
            }
        }
    }


    /**
     * 设置定位上报成功的回调
     */
    public void setOnReceiverListener(OnReceiverListener onReceiverListener) {
        // Only one listener is held. A new call replaces the old one, and passing null stops
        // forwarding.
        this.onReceiverListener = onReceiverListener;
    }

}
