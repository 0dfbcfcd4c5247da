/*
 * Singleton holding the engine's GPS settings and the latest fix. init sets the LocationManager
 * and whether the SDK's own GPS is used. After that, enableGps turns updates from the GPS provider
 * on and off through an internal listener, which passes each fix to onLocationChanged. cleanup
 * turns updates off and clears the manager and the last fix.
 */
package com.talrirex.minenavi.mapdal;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * The GPS input of the navigation engine: with the SDK's own GPS (useMineNaviGPS) it takes fixes
 * from Android's GPS provider while enabled, otherwise from the app (NaviSession.setExtraGPSData).
 * The engine that consumes the fixes is not in this build; the tracker keeps the latest one and
 * its settings.
 */
public final class GpsTracker {
    private static final String TAG = "[GpsTracker]";
    private static final GpsTracker INSTANCE = new GpsTracker();

    private LocationManager mLocationManager;
    private boolean mUseOwnGps;
    private boolean mGpsEnabled;
    private boolean mSpeedZeroPolicy;
    private boolean mExperienceAccuracy;
    private int mSignalLostDelay;
    private Location mLastLocation;

    private final LocationListener mGpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            GpsTracker.this.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private GpsTracker() {
    }

    public static GpsTracker getInstance() {
        return INSTANCE;
    }

    public void init(LocationManager locationManager, boolean useMineNaviGPS, boolean debugMode) {
        mLocationManager = locationManager;
        // debugMode turns off the SDK's own GPS even when useMineNaviGPS is true.
        mUseOwnGps = useMineNaviGPS && !debugMode;
    }

    public void cleanup() {
        // Runs while the manager is still set, so the GPS listener is removed before the reference
        // is dropped.
        enableGps(false);
        mLocationManager = null;
        mLastLocation = null;
    }

    public void enableGps(boolean enable) {
        // Repeated calls with the same value do nothing, so the listener is requested at most
        // once.
        if (enable == mGpsEnabled) {
            return;
        }
        // The flag is set even when no request follows, such as when the app supplies its own GPS,
        // so isGpsEnabled reports what the caller asked for.
        mGpsEnabled = enable;
        // Without the SDK's own GPS, or before init, no provider is touched.
        if (!mUseOwnGps || mLocationManager == null) {
            return;
        }
        try {
            if (enable) {
                // GPS provider only, at most one fix per second and no minimum distance, with
                // callbacks on the main looper.
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0,
                        mGpsListener, Looper.getMainLooper());
            } else {
                mLocationManager.removeUpdates(mGpsListener);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, "[enableGps] no location permission: " + e.getMessage());
            // A failed enable sets the flag back to false, so a later enableGps(true) is not
            // skipped by the check above and tries again.
            if (enable) {
                mGpsEnabled = false;
            }
        }
    }

    public boolean isGpsEnabled() {
        return mGpsEnabled;
    }

    public void onLocationChanged(Location location) {
        // Public, so callers other than the listener can also feed fixes; each call replaces the
        // last stored fix.
        mLastLocation = location;
    }

    public void onSatelliteStatusChanged(Iterable<?> satellites) {
        // Only logs; the satellites are not stored.
        Logger.d(TAG, "[onSatelliteStatusChanged]");
    }

    public void setSignalLostDelay(int seconds) {
        // Stored as seconds; this class does not read it.
        mSignalLostDelay = seconds;
    }

    public void enableSpeedZeroPolicy(boolean enable) {
        mSpeedZeroPolicy = enable;
    }

    public boolean isSpeedZeroPolicyEnabled() {
        return mSpeedZeroPolicy;
    }

    public void useExperienceAccuracy(boolean use) {
        mExperienceAccuracy = use;
    }

    public boolean isUsingExperienceAccuracy() {
        return mExperienceAccuracy;
    }
}
