/*
 * Singleton that registers one BroadcastReceiver for the sticky ACTION_BATTERY_CHANGED broadcast.
 * It stores the level as a percentage and whether the device is plugged in. init registers the
 * receiver and cleanup unregisters it, and init may be called again after cleanup.
 */
package com.talrirex.minenavi.mapdal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Follows the battery level and charging state (ACTION_BATTERY_CHANGED) for the engine, which
 * lowers its work on a low battery.
 */
public final class BatteryStatusWatcher {
    private static final BatteryStatusWatcher INSTANCE = new BatteryStatusWatcher();
    private Context mContext;
    /**
     * Volatile, because onReceive writes it while other threads may read it; -1 means unknown.
     */
    private volatile int mLevelPercent = -1;
    private volatile boolean mCharging;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Scales to a percentage: level 45 with scale 50 gives 90. A missing level or a scale
            // of 0 or below gives -1, which also avoids a division by zero.
            mLevelPercent = level < 0 || scale <= 0 ? -1 : level * 100 / scale;
            // Any non-zero plug type (AC, USB or wireless) counts as charging.
            mCharging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        }
    };

    private BatteryStatusWatcher() {
    }

    public static BatteryStatusWatcher getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Registers only once; later calls do nothing until cleanup clears mContext.
        if (mContext == null) {
            mContext = context;
            mContext.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    public void cleanup() {
        if (mContext != null) {
            // Also sets mContext back to null, so a second cleanup does not unregister again, and
            // init can register once more.
            mContext.unregisterReceiver(mReceiver);
            mContext = null;
        }
    }
}
