// Stand-in for the AMap search SDK (com.amap.api.services.geocoder): reverse geocoding through
// android.location.Geocoder off the main thread; the answer (an empty address when there is no
// geocoder or nothing is found) comes back on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    static final int CODE_SUCCESS = 1000;
    static final int CODE_FAILURE = 1900;

    private final Context context;
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Each call starts its own thread and fills only the formatted address; the real
     * RegeocodeAddress also carries province, city, district, roads and POIs.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        new Thread(() -> {
            String text = "";
            int code = CODE_SUCCESS;
            if (Geocoder.isPresent()) {
                try {
                    List<Address> found = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(query.point.getLatitude(), query.point.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address a = found.get(0);
                        StringBuilder lines = new StringBuilder();
                        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                            lines.append(a.getAddressLine(i));
                        }
                        text = lines.toString();
                    }
                } catch (IOException | IllegalArgumentException e) {
                    code = CODE_FAILURE;
                }
            } else {
                code = CODE_FAILURE;
            }
            final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(text));
            final int rCode = code;
            if (l != null) {
                new Handler(Looper.getMainLooper()).post(() -> l.onRegeocodeSearched(result, rCode));
            }
        }, "GeocodeSearch").start();
    }
}
