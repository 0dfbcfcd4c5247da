// Stand-in for the AMap geofence SDK (com.amap.api.fence): round fences watched through the system
// LocationManager. When a fix crosses a fence in a way the activate action asks for (1 entering,
// 2 leaving), a broadcast with the createPendingIntent action is sent, with the extras "event",
// "customId", "fenceid" and "fence".
package com.amap.api.fence;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeoFenceClient {
    static final int STATUS_IN = 1;
    static final int STATUS_OUT = 2;

    private static int nextId = 1;

    private final Context context;
    private final LocationManager manager;
    private final List<GeoFence> fences = new ArrayList<>();
    private final Map<GeoFence, Integer> statuses = new HashMap<>();
    private int activateAction = STATUS_IN;
    private GeoFenceListener listener;
    private String action;

    private final LocationListener watcher = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            check(location);
        }
    };

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setActivateAction(int action) {
        activateAction = action;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    public void createPendingIntent(String action) {
        this.action = action;
    }

    public void addGeoFence(DPoint center, float radius, final String customId) {
        final GeoFence fence = new GeoFence(String.valueOf(nextId++), customId, center.getLatitude(),
                center.getLongitude(), radius);
        fences.add(fence);
        try {
            if (manager != null) {
                for (String provider : manager.getAllProviders()) {
                    if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                        manager.requestLocationUpdates(provider, 1000, 0f, watcher, Looper.getMainLooper());
                    }
                }
            }
        } catch (SecurityException e) {
            // no permission: the fence is kept but never fires
        }
        final GeoFenceListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    l.onGeoFenceCreateFinished(Collections.singletonList(fence), 0, customId));
        }
    }

    public void removeGeoFence() {
        fences.clear();
        statuses.clear();
        if (manager != null) {
            manager.removeUpdates(watcher);
        }
    }

    private void check(Location location) {
        for (GeoFence fence : new ArrayList<>(fences)) {
            float[] distance = new float[1];
            Location.distanceBetween(fence.latitude, fence.longitude, location.getLatitude(),
                    location.getLongitude(), distance);
            // Only the inside (1) and outside (2) states are worked out here, so a staying-inside
            // bit (4) in the activate action never fires, unlike AMap, which can also report that
            // a device stays in a fence.
            int status = distance[0] <= fence.radius ? STATUS_IN : STATUS_OUT;
            Integer before = statuses.put(fence, status);
            if ((before == null || before != status) && (activateAction & status) != 0 && action != null) {
                Intent intent = new Intent(action)
                        .putExtra("event", status)
                        .putExtra("customId", fence.customId)
                        .putExtra("fenceid", fence.fenceId)
                        .putExtra("fence", fence);
                context.sendBroadcast(intent);
            }
        }
    }
}
