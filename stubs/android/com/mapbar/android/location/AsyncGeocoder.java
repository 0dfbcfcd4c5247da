// Stand-in for the Mapbar location SDK (com.mapbar.android.location): reverse geocoding through
// android.location.Geocoder off the main thread (an empty list when there is none or it fails); the
// result comes back on the main thread with the flag object.
package com.mapbar.android.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AsyncGeocoder {
    private final Context context;
    private final Locale locale;
    private ResultListener listener;
    private Object flag;

    public interface ResultListener {
        void onResult(Object flag, List<Address> list);
    }

    public AsyncGeocoder(Context context, Locale locale) {
        this.context = context.getApplicationContext();
        this.locale = locale;
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setFlagObject(Object flag) {
        this.flag = flag;
    }

    public void getFromLocation(final double latitude, final double longitude, final int maxResults) {
        final ResultListener l = listener;
        final Object f = flag;
        new Thread(() -> {
            List<Address> found = null;
            if (Geocoder.isPresent()) {
                try {
                    found = new Geocoder(context, locale).getFromLocation(latitude, longitude, maxResults);
                } catch (IOException | IllegalArgumentException e) {
                    found = null;
                }
            }
            final List<Address> result = found == null ? Collections.<Address>emptyList() : found;
            if (l != null) {
                new Handler(Looper.getMainLooper()).post(() -> l.onResult(f, result));
            }
        }, "AsyncGeocoder").start();
    }
}
