// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map renderer is not rebuilt; this keeps the
// state it is given. Enabling my-location activates the location source, and each fix it reports is
// kept and passed to the OnMyLocationChangeListener.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private float zoom = 10;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    /**
     * Stored but never read here; the real AMap hands it back through getMyLocation, which this
     * stub lacks.
     */
    private Location myLocation;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final LocationSource.OnLocationChangedListener sourceListener = location -> {
        myLocation = location;
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(location);
        }
    };

    public void moveCamera(CameraUpdate update) {
        zoom = update.zoom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled && source != null) {
            source.activate(sourceListener);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(sourceListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    /**
     * The style is only kept; the real map uses it to draw the location dot and to decide how the
     * camera follows fixes.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    float getZoom() {
        return zoom;
    }

    void setZoom(float zoom) {
        this.zoom = zoom;
    }

    void destroy() {
        setMyLocationEnabled(false);
    }
}
