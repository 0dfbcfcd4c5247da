package com.example.baselibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keep-alive pair with RestartServiceOther: the system restarts it when it can (sticky), and when
 * it is destroyed it starts the other one.
 */
public class RestartService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        startService(new Intent(this, RestartServiceOther.class));
    }
}
