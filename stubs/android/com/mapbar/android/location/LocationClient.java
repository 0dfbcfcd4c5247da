// Stand-in for the Mapbar location SDK (com.mapbar.android.location): fed by the system LocationManager
// (GPS and network providers, last known fix first), calling the added listeners on the main thread.
package com.mapbar.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<LocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener forward = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void enableDebug(boolean enable, String logDir) {
    }

    public void setOption(LocationClientOption option) {
        this.option = option;
    }

    public void addListener(LocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started || manager == null) {
            return;
        }
        started = true;
        try {
            Location last = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!manager.getAllProviders().contains(provider)) {
                    continue;
                }
                long interval = LocationManager.GPS_PROVIDER.equals(provider) ? option.scanSpanGPS : option.scanSpanNetWork;
                manager.requestLocationUpdates(provider, interval, 0f, forward, Looper.getMainLooper());
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                final Location fix = last;
                main.post(() -> deliver(fix));
            }
        } catch (SecurityException e) {
            Log.w("LocationClient", "no location permission", e);
        }
    }

    public void stop() {
        started = false;
        if (manager != null) {
            manager.removeUpdates(forward);
        }
    }

    public void reStart() {
        stop();
        start();
    }

    public boolean isStarted() {
        return started;
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        for (LocationListener l : listeners) {
            l.onLocationChanged(location);
        }
    }
}
