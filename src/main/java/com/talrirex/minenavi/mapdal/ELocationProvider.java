/*
 * Singleton that puts one internal listener on the GPS and network providers and passes every
 * callback on to each registered listener. The calls must come in this order: init gets the
 * LocationManager, listeners are added, then start begins the updates. Removing the last listener
 * stops the updates.
 */
package com.talrirex.minenavi.mapdal;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device position for the map: fixes from the GPS and network providers of Android's
 * LocationManager, handed to every listener added.
 */
public final class ELocationProvider {
    private static final String TAG = "[ELocationProvider]";
    private static final ELocationProvider INSTANCE = new ELocationProvider();
    /**
     * Asks for updates at most once a second; the distance passed is 0, so no minimum distance
     * applies.
     */
    private static final long MIN_TIME_MS = 1000;

    private LocationManager mLocationManager;
    /**
     * Copy-on-write, so the dispatch loops iterate over a snapshot, and a listener may add or
     * remove listeners inside its callback without a ConcurrentModificationException.
     */
    private final List<LocationListener> mListeners = new CopyOnWriteArrayList<>();
    private boolean mStarted;

    /**
     * The only listener registered with LocationManager, so stop can remove every request with a
     * single removeUpdates.
     */
    private final LocationListener mDispatcher = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            for (LocationListener listener : mListeners) {
                listener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            for (LocationListener listener : mListeners) {
                listener.onStatusChanged(provider, status, extras);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            for (LocationListener listener : mListeners) {
                listener.onProviderEnabled(provider);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            for (LocationListener listener : mListeners) {
                listener.onProviderDisabled(provider);
            }
        }
    };

    private ELocationProvider() {
    }

    public static ELocationProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (mLocationManager == null) {
            // Uses the application context so no Activity is held; later init calls keep the first
            // manager.
            mLocationManager = (LocationManager) context.getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE);
        }
    }

    public void addListener(LocationListener listener) {
        // Ignores a listener that is already registered, so it is not called twice per fix. Adding
        // a listener does not start updates.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** The provider stops once its last listener is removed. */
    public void removeListener(LocationListener listener) {
        mListeners.remove(listener);
        // Because stop checks mStarted, this is harmless when start never ran.
        if (mListeners.isEmpty()) {
            stop();
        }
    }

    public void start() {
        // Does nothing before init, or while already started.
        if (mStarted || mLocationManager == null) {
            return;
        }
        try {
            // Only providers enabled at this moment are requested. A provider enabled later gets
            // no request until stop and start run again.
            for (String provider : mLocationManager.getProviders(true)) {
                if (LocationManager.GPS_PROVIDER.equals(provider)
                        || LocationManager.NETWORK_PROVIDER.equals(provider)) {
                    // Callbacks arrive on the main looper, so listeners run on the UI thread
                    // whatever thread called start.
                    mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, 0, mDispatcher,
                            Looper.getMainLooper());
                }
            }
            // Skipped when a SecurityException is thrown, so a call after permission is granted
            // tries again.
            mStarted = true;
        } catch (SecurityException e) {
            Logger.e(TAG, "[start] no location permission: " + e.getMessage());
        }
    }

    public void stop() {
        if (mStarted) {
            // mLocationManager is set here, because mStarted only becomes true after init.
            mLocationManager.removeUpdates(mDispatcher);
            mStarted = false;
        }
    }
}
