package com.example.bjeverboxtest.activity.EventReceiving.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.example.bjeverboxtest.util.DateUtils;

/**
 * Duty clock of the duty screen: while it runs it sends the broadcast "location.reportsucc" once a
 * minute, with the current time in the extra "time", so that LocationReceiver refreshes the time
 * on duty.
 */
public class CountDownService extends Service {

    private static final long PERIOD = 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            sendBroadcast(new Intent("location.reportsucc")
                    .setPackage(getPackageName())
                    .putExtra("time", DateUtils.getCurrentTime()));
            handler.postDelayed(this, PERIOD);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, PERIOD);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
