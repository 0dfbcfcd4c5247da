package com.lantario.minemapsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lantario.minemapsdk.annotations.ImplAnnotation;
import com.lantario.minemapsdk.annotations.ImplBaseMarkerOptions;
import com.lantario.minemapsdk.annotations.ImplMarker;
import com.lantario.minemapsdk.annotations.ImplMarkerOptions;
import com.lantario.minemapsdk.annotations.ImplPolygon;
import com.lantario.minemapsdk.annotations.ImplPolygonOptions;
import com.lantario.minemapsdk.annotations.ImplPolyline;
import com.lantario.minemapsdk.annotations.ImplPolylineOptions;
import com.lantario.minemapsdk.camera.ImplCameraPosition;
import com.lantario.minemapsdk.camera.ImplCameraUpdate;
import com.lantario.minemapsdk.geometry.ImplLatLng;
import com.lantario.minemapsdk.geometry.ImplLatLngBounds;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.android.gestures.StandardScaleGestureDetector;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the map renderer SDK's map object (the renderer and its native library can't be
 * had). It keeps what it is given: the camera (moves and animations land at once), zoom limits,
 * padding, the style's layers, sources and images, annotations and listeners, and the traffic and
 * display switches. Camera maths (fitting bounds, distances, areas, scale) is computed for real;
 * nothing is drawn, so rendered-feature queries find nothing.
 */
public class ImplLantaRio {

    private final ImplMapView view;
    private final ImplUiSettings uiSettings;
    private final ImplProjection projection;
    private final ImplStyle style = new ImplStyle();
    private ImplCameraPosition camera = new ImplCameraPosition(new ImplLatLng(0, 0), 0, 0, 0);
    private double minZoom = 0;
    private double maxZoom = 22;
    private int[] padding = new int[4];
    private ImplLatLngBounds cameraBounds;
    private String styleUrl;
    private String styleJson;
    private boolean styleLoaded;
    private boolean debugActive;
    private boolean wmtsEnabled;
    private boolean fillWaterEnabled;
    private boolean repaint;
    private int odevity;
    private int odevityForTraffic;
    private long rippleCircleDuration;
    private long rippleCircleRefreshInterval;
    private String trafficTilePbfSavePath;
    private double[] trafficBounds;
    private List<ImplLatLng> trafficArea;
    private final List<String> trafficUpdates = new ArrayList<>();
    private final Map<Long, ImplAnnotation> annotations = new LinkedHashMap<>();
    private final List<ImplMarker> selectedMarkers = new ArrayList<>();
    private long nextId;
    private boolean multipleInfoWindows;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClickListener;
    private OnPolygonClickListener onPolygonClickListener;
    private OnPolylineClickListener onPolylineClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnInfoWindowLongClickListener onInfoWindowLongClickListener;
    private OnInfoWindowCloseListener onInfoWindowCloseListener;
    private OnRippleCircleFinishListener onRippleCircleFinishListener;
    private TrafficTimeCallback trafficTimeCallback;
    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();
    private final List<OnCameraMoveCanceledListener> cancelListeners = new ArrayList<>();
    private final List<OnCameraMoveEndedListener> endedListeners = new ArrayList<>();
    private final List<OnCameraMoveListener> moveListeners = new ArrayList<>();
    private final List<OnCameraMoveStartedListener> startedListeners = new ArrayList<>();
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private final List<OnMapLongClickListener> longClickListeners = new ArrayList<>();
    private final List<OnMoveListener> gestureMoveListeners = new ArrayList<>();
    private final List<OnScaleChangedListener> scaleChangedListeners = new ArrayList<>();
    private final List<OnScaleListener> gestureScaleListeners = new ArrayList<>();

    ImplLantaRio(ImplMapView view, ImplLantaRioOptions options) {
        this.view = view;
        this.uiSettings = new ImplUiSettings(this);
        this.projection = new ImplProjection(this);
        if (options != null && options.getCamera() != null) {
            camera = options.getCamera().over(camera);
        }
    }

    public Context getContext() {
        return view.getContext();
    }

    public ImplUiSettings getImplUiSettings() {
        return uiSettings;
    }

    public ImplProjection getImplProjection() {
        return projection;
    }

    public ImplStyle getImplStyle() {
        return style;
    }

    public float getWidth() {
        return view.getWidth();
    }

    public float getHeight() {
        return view.getHeight();
    }

    // Camera

    public ImplCameraPosition getCameraPosition() {
        return camera;
    }

    public void setCameraPosition(ImplCameraPosition position) {
        moveTo(position.over(camera), 1, null);
    }

    public void moveCamera(ImplCameraUpdate update) {
        moveTo(update.getCameraPosition(camera), 1, null);
    }

    public void easeCamera(ImplCameraUpdate update) {
        moveTo(update.getCameraPosition(camera), 1, null);
    }

    public void easeCamera(ImplCameraUpdate update, int duration) {
        moveTo(update.getCameraPosition(camera), 1, null);
    }

    public void easeCamera(ImplCameraUpdate update, int duration, boolean isAnimated) {
        moveTo(update.getCameraPosition(camera), 1, null);
    }

    public void animateCamera(ImplCameraUpdate update) {
        moveTo(update.getCameraPosition(camera), 1, null);
    }

    public void animateCamera(ImplCameraUpdate update, int duration) {
        moveTo(update.getCameraPosition(camera), 1, null);
    }

    public void animateCamera(ImplCameraUpdate update, int duration, CancelableCallback callback) {
        moveTo(update.getCameraPosition(camera), 1, callback);
    }

    public void setLatLng(ImplLatLng latLng) {
        moveTo(new ImplCameraPosition(latLng, -1, -1, -1).over(camera), 1, null);
    }

    public void setZoom(double zoom) {
        moveTo(new ImplCameraPosition(null, zoom, -1, -1).over(camera), 1, null);
    }

    public void setTilt(double tilt) {
        moveTo(new ImplCameraPosition(null, -1, tilt, -1).over(camera), 1, null);
    }

    public void setBearing(double bearing) {
        moveTo(new ImplCameraPosition(null, -1, -1, bearing).over(camera), 1, null);
    }

    public void resetNorth() {
        moveTo(new ImplCameraPosition(camera.target, camera.zoom, camera.tilt, 0), 1, null);
    }

    public void cancelTransitions() {
        for (OnCameraMoveCanceledListener l : new ArrayList<>(cancelListeners)) {
            l.onCameraMoveCanceled();
        }
    }

    /** Applies a camera: zoom within the limits, target within the bounds set for it, bearing in [0, 360). */
    private void moveTo(ImplCameraPosition position, int reason, CancelableCallback callback) {
        ImplLatLng target = position.target;
        if (cameraBounds != null) {
            double lat = Math.max(cameraBounds.getLatSouth(), Math.min(cameraBounds.getLatNorth(), target.getLatitude()));
            double lng = Math.max(cameraBounds.getLonWest(), Math.min(cameraBounds.getLonEast(), target.getLongitude()));
            target = new ImplLatLng(lat, lng);
        }
        double zoom = Math.max(minZoom, Math.min(maxZoom, position.zoom));
        double tilt = Math.max(0, Math.min(60, position.tilt));
        camera = new ImplCameraPosition(target, zoom, tilt, ImplLatLng.wrap(position.bearing, 0, 360));
        for (OnCameraMoveStartedListener l : new ArrayList<>(startedListeners)) {
            l.onCameraMoveStarted(reason);
        }
        for (OnCameraMoveListener l : new ArrayList<>(moveListeners)) {
            l.onCameraMove();
        }
        for (OnCameraMoveEndedListener l : new ArrayList<>(endedListeners)) {
            l.onCameraMoveEnded(reason);
        }
        for (OnCameraIdleListener l : new ArrayList<>(idleListeners)) {
            l.onCameraIdle();
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void setMinZoomPreference(double zoom) {
        minZoom = zoom;
    }

    public double getMinZoomLevel() {
        return minZoom;
    }

    public void setMaxZoomPreference(double zoom) {
        maxZoom = zoom;
    }

    public double getMaxZoomLevel() {
        return maxZoom;
    }

    public void setLatLngBoundsForCameraTarget(ImplLatLngBounds bounds) {
        cameraBounds = bounds;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
    }

    public int[] getPadding() {
        return padding;
    }

    /** The camera that shows bounds whole in the view less padding (left, top, right, bottom). */
    public ImplCameraPosition getCameraForLatLngBounds(ImplLatLngBounds bounds, int[] pad) {
        return fit(bounds.getLatNorth(), bounds.getLonEast(), bounds.getLatSouth(), bounds.getLonWest(), pad, camera.tilt, camera.bearing);
    }

    public ImplCameraPosition getCameraForGeometry(Geometry geometry, double tilt, double bearing) {
        double[] box = {-90, -180, 90, 180};
        collect(JsonParser.parseString(geometry.toJson()).getAsJsonObject(), box);
        return fit(box[0], box[1], box[2], box[3], padding, tilt, bearing);
    }

    private static void collect(JsonElement element, double[] box) {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String key : new String[]{"coordinates", "geometries"}) {
                if (object.has(key)) {
                    collect(object.get(key), box);
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            if (array.size() >= 2 && array.get(0).isJsonPrimitive()) {
                double lng = array.get(0).getAsDouble();
                double lat = array.get(1).getAsDouble();
                box[0] = Math.max(box[0], lat);
                box[1] = Math.max(box[1], lng);
                box[2] = Math.min(box[2], lat);
                box[3] = Math.min(box[3], lng);
            } else {
                for (JsonElement child : array) {
                    collect(child, box);
                }
            }
        }
    }

    private ImplCameraPosition fit(double north, double east, double south, double west, int[] pad, double tilt, double bearing) {
        double width = Math.max(1, getWidth() - pad[0] - pad[2]);
        double height = Math.max(1, getHeight() - pad[1] - pad[3]);
        double ws = ImplProjection.worldSize(0);
        double spanX = ImplProjection.worldX(east, ws) - ImplProjection.worldX(west, ws);
        double spanY = ImplProjection.worldY(south, ws) - ImplProjection.worldY(north, ws);
        double zoom = maxZoom;
        if (spanX > 0 || spanY > 0) {
            double scale = Math.min(spanX > 0 ? width / spanX : Double.MAX_VALUE, spanY > 0 ? height / spanY : Double.MAX_VALUE);
            zoom = Math.max(minZoom, Math.min(maxZoom, Math.log(scale) / Math.log(2)));
        }
        double centerY = (ImplProjection.worldY(north, ws) + ImplProjection.worldY(south, ws)) / 2;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * centerY / ws))));
        return new ImplCameraPosition(new ImplLatLng(lat, (east + west) / 2), zoom, tilt, bearing);
    }

    /** Metres per screen pixel at the camera target. */
    public float getScalePerPixel() {
        return (float) projection.getMetersPerPixelAtLatitude(camera.target.getLatitude());
    }

    public double distanceWithStartPoint(ImplLatLng start, ImplLatLng end) {
        return start.distanceTo(end);
    }

    /** Area in square metres of the polygon the points ring, on the sphere. */
    public float polygonAreaWithCoordinates(ImplLatLng[] points) {
        double total = 0;
        int n = points.length;
        if (n > 2) {
            for (int i = 0; i < n; i++) {
                ImplLatLng p1 = points[i];
                ImplLatLng p2 = points[(i + 1) % n];
                total += Math.toRadians(p2.getLongitude() - p1.getLongitude())
                        * (2 + Math.sin(Math.toRadians(p1.getLatitude())) + Math.sin(Math.toRadians(p2.getLatitude())));
            }
        }
        return (float) Math.abs(total * ImplProjection.EARTH_RADIUS * ImplProjection.EARTH_RADIUS / 2);
    }

    // Style

    public void setStyleUrl(String url) {
        setStyleUrl(url, null);
    }

    public void setStyleUrl(String url, OnStyleLoadedListener listener) {
        styleUrl = url;
        styleJson = null;
        styleLoaded(url, listener);
    }

    public String getStyleUrl() {
        return styleUrl;
    }

    public void setStyleJson(String json) {
        setStyleJson(json, null);
    }

    public void setStyleJson(String json, OnStyleLoadedListener listener) {
        styleJson = json;
        styleUrl = null;
        styleLoaded(json, listener);
    }

    public String getStyleJson() {
        return styleJson;
    }

    public void getStyle(OnStyleLoadedListener listener) {
        if (styleLoaded) {
            listener.onStyleLoaded(styleUrl != null ? styleUrl : styleJson);
        }
    }

    private void styleLoaded(String style, OnStyleLoadedListener listener) {
        styleLoaded = true;
        for (ImplMapView.OnDidFinishLoadingStyleListener l : new ArrayList<>(view.styleListeners)) {
            l.onDidFinishLoadingStyle();
        }
        if (listener != null) {
            listener.onStyleLoaded(style);
        }
    }

    public boolean isStyleLoaded() {
        return styleLoaded;
    }

    public void addSourceAndLayerByJson(String sourceUrl, String layerUrl) {
    }

    /** Nothing is drawn, so no rendered feature is ever found. */
    public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
        return new ArrayList<>();
    }

    public List<Feature> queryRenderedFeatures(RectF rect, String... layerIds) {
        return new ArrayList<>();
    }

    /** Nothing is drawn: the snapshot is a blank image of the view's size. */
    public void snapshot(SnapshotReadyCallback callback) {
        callback.onSnapshotReady(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888));
    }

    public void setDebugActive(boolean debugActive) {
        this.debugActive = debugActive;
    }

    public boolean isDebugActive() {
        return debugActive;
    }

    public void setRepaint(boolean repaint) {
        this.repaint = repaint;
    }

    public void setWmtsEnabled(boolean enabled) {
        wmtsEnabled = enabled;
    }

    public boolean getWmtsEnabled() {
        return wmtsEnabled;
    }

    public void setFillWaterEnabled(boolean enabled) {
        fillWaterEnabled = enabled;
    }

    public boolean getFillWaterEnabled() {
        return fillWaterEnabled;
    }

    public void setOdevity(int odevity) {
        this.odevity = odevity;
    }

    public int getOdevity() {
        return odevity;
    }

    public void setOdevityForTraffic(int odevity) {
        this.odevityForTraffic = odevity;
    }

    public int getOdevityForTraffic() {
        return odevityForTraffic;
    }

    public void setRippleCircleDuration(long duration) {
        rippleCircleDuration = duration;
    }

    public void setRippleCircleRefreshInterval(long interval) {
        rippleCircleRefreshInterval = interval;
    }

    public void setOnRippleCircleFinishListener(OnRippleCircleFinishListener listener) {
        onRippleCircleFinishListener = listener;
    }

    // Traffic (no traffic tiles can be fetched; the requests are kept)

    public void upDataTraffic(String sourceIds) {
        trafficUpdates.add(sourceIds);
    }

    public void setBoundsTraffic(double minLng, double minLat, double maxLng, double maxLat) {
        trafficBounds = new double[]{minLng, minLat, maxLng, maxLat};
    }

    public void setAreaTraffic(List<ImplLatLng> area) {
        trafficArea = area;
    }

    public void setTrafficTimeChangeListener(TrafficTimeCallback callback) {
        trafficTimeCallback = callback;
    }

    public void cacheUPdate() {
    }

    public void setTrafficTilePbfSavePath(String path) {
        trafficTilePbfSavePath = path;
    }

    // Annotations

    private <T extends ImplAnnotation> T add(T annotation) {
        annotation.setId(nextId++);
        annotations.put(annotation.getId(), annotation);
        return annotation;
    }

    public ImplMarker addMarker(ImplMarkerOptions options) {
        return add(options.getMarker());
    }

    public List<ImplMarker> addMarkers(List<? extends ImplBaseMarkerOptions> optionsList) {
        List<ImplMarker> markers = new ArrayList<>();
        for (ImplBaseMarkerOptions options : optionsList) {
            markers.add(add(options.getMarker()));
        }
        return markers;
    }

    public List<ImplMarker> getMarkers() {
        List<ImplMarker> markers = new ArrayList<>();
        for (ImplAnnotation a : annotations.values()) {
            if (a instanceof ImplMarker) {
                markers.add((ImplMarker) a);
            }
        }
        return markers;
    }

    public void updateMarker(ImplMarker marker) {
        annotations.put(marker.getId(), marker);
    }

    public void selectMarker(ImplMarker marker) {
        if (!multipleInfoWindows) {
            selectedMarkers.clear();
        }
        if (!selectedMarkers.contains(marker)) {
            selectedMarkers.add(marker);
        }
    }

    public void deselectMarker(ImplMarker marker) {
        selectedMarkers.remove(marker);
    }

    public void deselectMarkers() {
        selectedMarkers.clear();
    }

    public List<ImplMarker> getSelectedMarkers() {
        return selectedMarkers;
    }

    public void setAllowConcurrentMultipleOpenInfoWindows(boolean allow) {
        multipleInfoWindows = allow;
    }

    public ImplPolyline addPolyline(ImplPolylineOptions options) {
        return add(options.getImplPolyline());
    }

    public List<ImplPolyline> addPolylines(List<ImplPolylineOptions> optionsList) {
        List<ImplPolyline> lines = new ArrayList<>();
        for (ImplPolylineOptions options : optionsList) {
            lines.add(addPolyline(options));
        }
        return lines;
    }

    public void updatePolyline(ImplPolyline polyline) {
        annotations.put(polyline.getId(), polyline);
    }

    public ImplPolygon addPolygon(ImplPolygonOptions options) {
        return add(options.getImplPolygon());
    }

    public List<ImplPolygon> addPolygons(List<ImplPolygonOptions> optionsList) {
        List<ImplPolygon> polygons = new ArrayList<>();
        for (ImplPolygonOptions options : optionsList) {
            polygons.add(addPolygon(options));
        }
        return polygons;
    }

    public void updatePolygon(ImplPolygon polygon) {
        annotations.put(polygon.getId(), polygon);
    }

    public void removePolygon(ImplPolygon polygon) {
        removeAnnotation(polygon);
    }

    public ImplAnnotation getAnnotation(long id) {
        return annotations.get(id);
    }

    public void removeAnnotation(ImplAnnotation annotation) {
        removeAnnotation(annotation.getId());
    }

    public void removeAnnotation(long id) {
        ImplAnnotation removed = annotations.remove(id);
        selectedMarkers.remove(removed);
    }

    public void removeAnnotations() {
        annotations.clear();
        selectedMarkers.clear();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    // Listeners

    public void addOnCameraIdleListener(OnCameraIdleListener l) {
        idleListeners.add(l);
    }

    public void removeOnCameraIdleListener(OnCameraIdleListener l) {
        idleListeners.remove(l);
    }

    public void addOnCameraMoveCancelListener(OnCameraMoveCanceledListener l) {
        cancelListeners.add(l);
    }

    public void removeOnCameraMoveCancelListener(OnCameraMoveCanceledListener l) {
        cancelListeners.remove(l);
    }

    public void addOnCameraMoveEndedListener(OnCameraMoveEndedListener l) {
        endedListeners.add(l);
    }

    public void removeOnCameraMoveEndedListener(OnCameraMoveEndedListener l) {
        endedListeners.remove(l);
    }

    public void addOnCameraMoveListener(OnCameraMoveListener l) {
        moveListeners.add(l);
    }

    public void removeOnCameraMoveListener(OnCameraMoveListener l) {
        moveListeners.remove(l);
    }

    public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener l) {
        startedListeners.add(l);
    }

    public void removeOnCameraMoveStartedListener(OnCameraMoveStartedListener l) {
        startedListeners.remove(l);
    }

    public void addOnMapClickListener(OnMapClickListener l) {
        clickListeners.add(l);
    }

    public void removeOnMapClickListener(OnMapClickListener l) {
        clickListeners.remove(l);
    }

    public void addOnMapLongClickListener(OnMapLongClickListener l) {
        longClickListeners.add(l);
    }

    public void removeOnMapLongClickListener(OnMapLongClickListener l) {
        longClickListeners.remove(l);
    }

    public void addOnMoveListener(OnMoveListener l) {
        gestureMoveListeners.add(l);
    }

    public void removeOnMoveListener(OnMoveListener l) {
        gestureMoveListeners.remove(l);
    }

    public void addOnScaleChangedListener(OnScaleChangedListener l) {
        scaleChangedListeners.add(l);
    }

    public void addOnScaleListener(OnScaleListener l) {
        gestureScaleListeners.add(l);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        onMarkerClickListener = l;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener l) {
        onPolygonClickListener = l;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener l) {
        onPolylineClickListener = l;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) {
        onInfoWindowClickListener = l;
    }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener l) {
        onInfoWindowLongClickListener = l;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener l) {
        onInfoWindowCloseListener = l;
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(ImplMarker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnCameraMoveEndedListener {
        void onCameraMoveEnded(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface OnCompassAnimationListener {
        void onCompassAnimation();

        void onCompassAnimationFinished();
    }

    public interface OnInfoWindowClickListener {
        boolean onInfoWindowClick(ImplMarker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(ImplMarker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(ImplMarker marker);
    }

    public interface OnMapClickListener {
        boolean onMapClick(ImplLatLng point);
    }

    public interface OnMapLongClickListener {
        boolean onMapLongClick(ImplLatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(ImplMarker marker);
    }

    public interface OnMoveListener {
        void onMoveBegin(MoveGestureDetector detector);

        void onMove(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(ImplPolygon polygon);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(ImplPolyline polyline);
    }

    public interface OnRippleCircleFinishListener {
        void OnRippleCircleFinish();
    }

    public interface OnScaleChangedListener {
        void onScaleChanged(int scale);
    }

    public interface OnScaleListener {
        void onScaleBegin(StandardScaleGestureDetector detector);

        void onScale(StandardScaleGestureDetector detector);

        void onScaleEnd(StandardScaleGestureDetector detector);
    }

    public interface OnStyleLoadedListener {
        void onStyleLoaded(String style);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface TrafficTimeCallback {
        void onTrafficTimeChanged(String time);
    }
}
