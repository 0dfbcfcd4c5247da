package com.lantario.minemapsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map renderer SDK's map view (the renderer and its native library can't be had):
 * a plain view that draws no map. It makes one map object that keeps the camera, markers, layers
 * and sources it is given, and hands it to each ready callback on the main looper.
 */
public class ImplMapView extends FrameLayout {

    private final ImplLantaRio map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<OnDidFinishLoadingStyleListener> styleListeners = new ArrayList<>();
    private final List<OnDidFinishRenderingFrameListener> frameListeners = new ArrayList<>();
    private final List<OnDidFinishRenderingMapListener> mapListeners = new ArrayList<>();
    private final List<OnDidFinishRouteAnimationListener> routeAnimationListeners = new ArrayList<>();
    private String state = "new";

    public ImplMapView(Context context) {
        this(context, (ImplLantaRioOptions) null);
    }

    public ImplMapView(Context context, ImplLantaRioOptions options) {
        super(context);
        map = new ImplLantaRio(this, options);
    }

    public ImplMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImplMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new ImplLantaRio(this, null);
    }

    public void getMapAsync(final ImplOnMapReadyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    /** The lifecycle state last forwarded to the view ("created", "started", "resumed" ...). */
    public String getLifecycleState() {
        return state;
    }

    public void onCreate(Bundle savedInstanceState) {
        state = "created";
    }

    public void onStart() {
        state = "started";
    }

    public void onResume() {
        state = "resumed";
    }

    public void onPause() {
        state = "paused";
    }

    public void onStop() {
        state = "stopped";
    }

    public void onDestroy() {
        state = "destroyed";
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void addOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener listener) {
        styleListeners.add(listener);
    }

    public void addOnDidFinishRenderingFrameListener(OnDidFinishRenderingFrameListener listener) {
        frameListeners.add(listener);
    }

    public void addOnDidFinishRenderingMapListener(OnDidFinishRenderingMapListener listener) {
        mapListeners.add(listener);
    }

    public void addOnDidFinishRouteAnimationListener(OnDidFinishRouteAnimationListener listener) {
        routeAnimationListeners.add(listener);
    }

    public interface OnDidFinishLoadingStyleListener {
        void onDidFinishLoadingStyle();
    }

    public interface OnDidFinishRenderingFrameListener {
        void onDidFinishRenderingFrame(boolean fully);
    }

    public interface OnDidFinishRenderingMapListener {
        void onDidFinishRenderingMap(boolean fully);
    }

    public interface OnDidFinishRouteAnimationListener {
        void onDidFinishRouteAnimationListener(String type);
    }
}
