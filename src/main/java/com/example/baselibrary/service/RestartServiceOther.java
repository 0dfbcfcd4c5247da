/*
 * Second half of a keep-alive pair: START_STICKY asks the system to recreate it after it is
 * killed, and onDestroy starts RestartService, whose own onDestroy starts this one again.
 */
package com.example.baselibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keep-alive pair with RestartService: sticky, and starts RestartService when destroyed.
 */
public class RestartServiceOther extends Service {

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
        startService(new Intent(this, RestartService.class));
    }
}
