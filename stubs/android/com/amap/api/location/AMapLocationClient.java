// Stand-in for the AMap location SDK (com.amap.api.location): fed by the system LocationManager (GPS,
// plus network in Hight_Accuracy mode), with the address parts filled through android.location.Geocoder
// off the main thread. Listeners are called on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AMapLocationClient {
    /**
     * Only these two failure codes exist in this stub, each with a fixed Chinese message; the real
     * SDK reports many more error codes, for example for key authentication or network failures.
     */
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_PROVIDER = 13;
    private static final ExecutorService GEOCODER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "amap-geocoder");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    /**
     * Bumped on every start and stop; a fix still being geocoded when it changes is dropped,
     * unless the client has been started again.
     */
    private int run;

    private final LocationListener forward = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        run++;
        List<String> providers = new ArrayList<>();
        providers.add(LocationManager.GPS_PROVIDER);
        if (option.locationMode == AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        try {
            Location last = null;
            boolean any = false;
            for (String provider : providers) {
                if (manager == null || !manager.getAllProviders().contains(provider)) {
                    continue;
                }
                any = true;
                manager.requestLocationUpdates(provider, option.interval, 0f, forward, Looper.getMainLooper());
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (!any) {
                fail(ERROR_NO_PROVIDER, "定位失败，没有可用的定位服务");
            } else if (last != null && option.locationCacheEnable) {
                final Location fix = last;
                main.post(() -> onFix(fix));
            }
        } catch (SecurityException e) {
            fail(ERROR_NO_PERMISSION, "缺少定位权限");
        }
    }

    public void stopLocation() {
        started = false;
        run++;
        if (manager != null) {
            manager.removeUpdates(forward);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void fail(int code, String info) {
        stopLocation();
        final AMapLocation failure = new AMapLocation(code, info);
        main.post(() -> deliver(failure));
    }

    private void onFix(Location location) {
        if (!started || (!option.mockEnable && location.isFromMockProvider())) {
            return;
        }
        // The system fix's coordinates are passed through unchanged (WGS-84), whereas the real SDK
        // reports GCJ-02 coordinates inside mainland China, so positions here can be offset from
        // AMap's own map data.
        final AMapLocation fix = new AMapLocation(location);
        if (option.onceLocation) {
            stopLocation();
        }
        final int thisRun = run;
        if (!option.needAddress) {
            deliver(fix);
            return;
        }
        GEOCODER.execute(() -> {
            fillAddress(fix);
            main.post(() -> {
                if (thisRun == run || started) {
                    deliver(fix);
                }
            });
        });
    }

    private void fillAddress(AMapLocation fix) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return;
            }
            Address a = found.get(0);
            StringBuilder lines = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                lines.append(a.getAddressLine(i));
            }
            fix.address = lines.toString();
            fix.street = a.getThoroughfare() == null ? "" : a.getThoroughfare();
            fix.streetNum = a.getSubThoroughfare() == null ? "" : a.getSubThoroughfare();
            String feature = a.getFeatureName();
            fix.aoiName = feature == null || feature.equals(a.getSubThoroughfare()) ? "" : feature;
        } catch (IOException | IllegalArgumentException e) {
            fix.locationDetail = "逆地理编码失败: " + e.getMessage();
        }
    }

    private void deliver(AMapLocation location) {
        for (AMapLocationListener l : listeners) {
            l.onLocationChanged(location);
        }
    }
}
