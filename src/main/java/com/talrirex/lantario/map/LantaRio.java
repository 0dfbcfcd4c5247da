package com.talrirex.lantario.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.View;

import com.talrirex.lantario.base.FunctionLayer;
import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.camera.CameraPosition;
import com.talrirex.lantario.camera.CameraUpdate;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.geometry.LatLngBounds;
import com.talrirex.lantario.overlay.AirlineLayer;
import com.talrirex.lantario.overlay.AirlineOptions;
import com.talrirex.lantario.overlay.AnimatedMarkerLayer;
import com.talrirex.lantario.overlay.AnimatedMarkerOptions;
import com.talrirex.lantario.overlay.BuildingLayer;
import com.talrirex.lantario.overlay.BuildingLayerOptions;
import com.talrirex.lantario.overlay.Circle;
import com.talrirex.lantario.overlay.CircleOptions;
import com.talrirex.lantario.overlay.ClusterLayer;
import com.talrirex.lantario.overlay.ClusterLayerOptions;
import com.talrirex.lantario.overlay.FillLayer;
import com.talrirex.lantario.overlay.FillLayerOptions;
import com.talrirex.lantario.overlay.HeatmapLayer;
import com.talrirex.lantario.overlay.HeatmapLayerOptions;
import com.talrirex.lantario.overlay.HistogramLayer;
import com.talrirex.lantario.overlay.HistogramLayerOptions;
import com.talrirex.lantario.overlay.ImageLayer;
import com.talrirex.lantario.overlay.ImageOptions;
import com.talrirex.lantario.overlay.Marker;
import com.talrirex.lantario.overlay.MarkerLayer;
import com.talrirex.lantario.overlay.MarkerLayerOptions;
import com.talrirex.lantario.overlay.MarkerOptions;
import com.talrirex.lantario.overlay.MultiPointLayer;
import com.talrirex.lantario.overlay.MultiPointOptions;
import com.talrirex.lantario.overlay.NavigationLayer;
import com.talrirex.lantario.overlay.NavigationOptions;
import com.talrirex.lantario.overlay.OverLayer;
import com.talrirex.lantario.overlay.OverlayFeature;
import com.talrirex.lantario.overlay.PolyLineLayer;
import com.talrirex.lantario.overlay.PolyLineLayerOptions;
import com.talrirex.lantario.overlay.Polygon;
import com.talrirex.lantario.overlay.PolygonOptions;
import com.talrirex.lantario.overlay.Polyline;
import com.talrirex.lantario.overlay.PolylineOptions;
import com.talrirex.lantario.overlay.RippleCircleLayer;
import com.talrirex.lantario.overlay.RippleCircleOptions;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.android.gestures.StandardScaleGestureDetector;
import com.mapbox.core.utils.TextUtils;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.lantario.minemapsdk.annotations.ImplBaseMarkerOptions;
import com.lantario.minemapsdk.annotations.ImplMarker;
import com.lantario.minemapsdk.annotations.ImplPolygon;
import com.lantario.minemapsdk.annotations.ImplPolygonOptions;
import com.lantario.minemapsdk.annotations.ImplPolyline;
import com.lantario.minemapsdk.annotations.ImplPolylineOptions;
import com.lantario.minemapsdk.geometry.ImplLatLng;
import com.lantario.minemapsdk.maps.ImplLantaRio;
import com.lantario.minemapsdk.style.layers.ImplAirlineLayer;
import com.lantario.minemapsdk.style.layers.ImplCircleLayer;
import com.lantario.minemapsdk.style.layers.ImplFillExtrusionLayer;
import com.lantario.minemapsdk.style.layers.ImplFillLayer;
import com.lantario.minemapsdk.style.layers.ImplHeatmapLayer;
import com.lantario.minemapsdk.style.layers.ImplHistogramLayer;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplLineLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.layers.ImplRasterLayer;
import com.lantario.minemapsdk.style.layers.ImplRouteLayer;
import com.lantario.minemapsdk.style.layers.ImplSymbolLayer;
import com.lantario.minemapsdk.style.sources.ImplGeoJsonOptions;
import com.lantario.minemapsdk.style.sources.ImplGeoJsonSource;
import com.lantario.minemapsdk.style.sources.ImplRasterSource;
import com.lantario.minemapsdk.style.sources.ImplSource;
import com.lantario.minemapsdk.style.sources.ImplTileSet;
import com.lantario.minemapsdk.style.sources.ImplVectorSource;
import com.lantario.minemapsdk.utils.ImplBitmapUtils;
import com.lantario.minemapsdk.utils.ImplResource;
import com.mapbox.turf.TurfMeasurement;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 定义属性和操作的主要类
 *
 */
public class LantaRio {

    /**
     * Allowed values for setOdevity and setOdevityForTraffic; the ODEVITY annotation below lets
     * lint flag any other int, but nothing at run time rejects one.
     */
    public static final int ODEVITY_NONE = 0;
    public static final int ODEVITY_DEFAULT = 1;
    public static final int ODEVITY_EVEN = 2;

    /**
     * 瓦片奇偶数方案的取值
     */
    @IntDef({ODEVITY_NONE, ODEVITY_DEFAULT, ODEVITY_EVEN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ODEVITY {
    }

    /**
     * Engine object that nearly every method delegates to. The constructor accepts null, but most
     * methods dereference it without a check, so a non-null impl is a precondition for everything
     * beyond the null-guarded lifecycle hooks.
     */
    private ImplLantaRio impl = null;
    /**
     * Wrapper over the engine's UI settings, built in the constructor and rebuilt lazily by
     * getUiSettings; the car and compass methods use this field directly and assume it is
     * non-null.
     */
    private UiSettings uiSettings = null;
    /**
     * Traffic refresh controller; it stays null when impl is null, which is why every traffic
     * entry point and lifecycle hook checks it first.
     */
    private TrafficShow trafficControl = null;
    /**
     * Last string handed to setStyleUrl or setStyleJson. Both kinds share this one field, so a
     * call is skipped whenever its argument equals the previous argument of either kind.
     */
    private String currentStyle = null;
    /**
     * Every name passed to addImage or addImages while a style existed, in call order. Duplicates
     * are kept and no method here removes entries, so removeImagesAll sees the full history.
     */
    private List<String> imageNames = new ArrayList<>();

    /**
     * Builds the UiSettings wrapper and the TrafficShow controller from impl. With a null impl
     * both stay null, and only the lifecycle hooks remain usable.
     */
    public LantaRio(ImplLantaRio impl) {
        this.impl = impl;
        if (this.impl != null) {
            uiSettings = new UiSettings(impl.getImplUiSettings());
            // The listener argument is null, so TrafficShow's onTmc and offTmc notifications are
            // never sent from this instance.
            trafficControl = new TrafficShow(impl.getContext(), this, null);
        }
    }

    public ImplLantaRio getImpl() {
        return impl;
    }

    /**
     * Package-private lifecycle hook; start needs no work in this class.
     */
    void onStart() {
    }

    /**
     * Stop likewise needs no work; pausing the traffic loops happens in onPause instead.
     */
    void onStop() {
    }

    void onPause() {
        // Pausing remembers which traffic views were shown and switches them off, which ends their
        // refresh loops until onResume replays the saved state.
        if (trafficControl != null) {
            trafficControl.onPause();
        }
    }

    void onResume() {
        if (trafficControl != null) {
            trafficControl.onResume();
        }
    }

    void onDestroy() {
        // removeCallbacksAndMessages(null) drops every pending message on the handler, so both
        // refresh loops end; layer visibility is left as it is.
        if (trafficControl != null) {
            trafficControl.mHandler.removeCallbacksAndMessages(null);
        }
    }

    public List<OverLayer> getOverLayers() {
        // Returns an empty list, not null, when no style is loaded; each engine layer gets a fresh
        // OverLayer wrapper on every call.
        List<OverLayer> overLayers = new ArrayList<>();
        List<ImplLayer> implLayers = getLayers();
        if (implLayers == null) {
            return overLayers;
        }
        for (ImplLayer implLayer : implLayers) {
            overLayers.add(new OverLayer(implLayer));
        }
        return overLayers;
    }

    private List<ImplLayer> getLayers() {
        // Returns null while no style is loaded, so each caller checks for null before iterating.
        if (impl.getImplStyle() == null) {
            return null;
        }
        return impl.getImplStyle().getLayers();
    }

    public OverLayer getOverLayer(String layerId) {
        // Null both when the id is unknown and when no style is loaded.
        ImplLayer implLayer = getLayer(layerId);
        if (implLayer == null) {
            return null;
        }
        return new OverLayer(implLayer);
    }

    public OverLayer getOverLayerBySourceLayer(String SourceLayer) {
        // Wraps whichever layer the style reports for that source-layer name; null when none
        // matches or no style is loaded.
        if (impl.getImplStyle() == null) {
            return null;
        }
        ImplLayer implLayer = impl.getImplStyle().getLayerBySourceLayer(SourceLayer);
        if (implLayer == null) {
            return null;
        }
        return new OverLayer(implLayer);
    }

    private ImplLayer getLayer(String id) {
        if (impl.getImplStyle() == null) {
            return null;
        }
        return impl.getImplStyle().getLayer(id);
    }

    /**
     * The private add helpers drop the request silently when no style is loaded. An addLayer
     * overload with an owned source then passes validation, because no layer or source can be
     * found, and still returns a wrapper for a layer that never reached the map.
     */
    private void addLayer(ImplLayer implLayer) {
        if (impl.getImplStyle() == null) {
            return;
        }
        impl.getImplStyle().addLayer(implLayer);
    }

    /**
     * Placement is left to the style; the addLayer overloads call this only after confirming that
     * the reference layer exists.
     */
    private void addLayerBelow(ImplLayer implLayer, String below) {
        if (impl.getImplStyle() == null) {
            return;
        }
        impl.getImplStyle().addLayerBelow(implLayer, below);
    }

    private void addLayerAbove(ImplLayer implLayer, String above) {
        if (impl.getImplStyle() == null) {
            return;
        }
        impl.getImplStyle().addLayerAbove(implLayer, above);
    }

    /**
     * Returns a boxed false when no style is loaded; otherwise the style's own result.
     */
    private Boolean removeLayer(String id) {
        if (impl.getImplStyle() == null) {
            return false;
        }
        return impl.getImplStyle().removeLayer(id);
    }

    private Boolean removeLayer(ImplLayer implLayer) {
        if (impl.getImplStyle() == null) {
            return false;
        }
        return impl.getImplStyle().removeLayer(implLayer);
    }

    private List<ImplSource> getSources() {
        // Null, not an empty list, while no style is loaded.
        if (impl.getImplStyle() == null) {
            return null;
        }
        return impl.getImplStyle().getSources();
    }

    private ImplSource getSource(@NonNull String id) {
        // Used by checkSourceId; null covers both an unknown id and a missing style.
        if (impl.getImplStyle() == null) {
            return null;
        }
        return impl.getImplStyle().getSource(id);
    }

    private void addSource(@NonNull ImplSource implSource) {
        if (impl.getImplStyle() == null) {
            return;
        }
        impl.getImplStyle().addSource(implSource);
    }

    private Boolean removeSource(@NonNull String id) {
        if (impl.getImplStyle() == null) {
            return false;
        }
        return impl.getImplStyle().removeSource(id);
    }

    private Boolean removeSource(@NonNull ImplSource implSource) {
        if (impl.getImplStyle() == null) {
            return false;
        }
        return impl.getImplStyle().removeSource(implSource);
    }

    /**
     * Add an image to be used in the map's style.
     *
     * @param name   The name of the image
     * @param bitmap The pre-multiplied Bitmap
     */
    public void addImage(@NonNull String name, @NonNull Bitmap bitmap) {
        // The name is recorded only when a style exists, and it is recorded even if the style
        // already holds that name, so imageNames can contain duplicates.
        if (impl.getImplStyle() != null) {
            imageNames.add(name);
            impl.getImplStyle().addImage(name, bitmap);
        }
    }

    /**
     * Add images to be used in the map's style.
     *
     * @param images The name-image mapping in a Hashmap
     */
    public void addImages(@NonNull HashMap<String, Bitmap> images) {
        if (impl.getImplStyle() != null) {
            // All keys are recorded first, then the whole map is handed to the style in one call.
            Iterator<String> iterator = images.keySet().iterator();
            while (iterator.hasNext()) {
                String strKey = iterator.next();
                imageNames.add(strKey);
            }
            impl.getImplStyle().addImages(images);
        }
    }

    /**
     * Remove an image from the map's style.
     *
     * @param name The name of the image to remove
     */
    public void removeImage(@NonNull String name) {
        if (impl.getImplStyle() != null) {
            // Removes the image from the style only; the name stays in imageNames, so a later
            // removeImagesAll passes it to the style again.
            impl.getImplStyle().removeImage(name);
        }
    }

    /**
     * Remove images from the map's style.
     *
     * @param names The names of the images to remove
     */
    public void removeImages(@NonNull List<String> names) {
        if (impl.getImplStyle() != null) {
            impl.getImplStyle().removeImages(names);
        }
    }

    /**
     * Remove images from the map's style which are added by user.
     */
    public void removeImagesAll() {
        // Removes every name ever passed to addImage or addImages, except the default car,
        // compass and cluster icons, which are added through addImage as well.
        if (impl.getImplStyle() != null && imageNames != null && imageNames.size() > 0) {
            // Example: for the recorded names lantario_car_default_icon,
            // lantario_cluster_default_icon2 and pin, both prefixed names contain _default_icon
            // and are kept, so only pin is removed. A recorded name that starts with lantario_ but
            // lacks _default_icon is removed.
            List<String> userNames = new ArrayList<>();
            for (String name : imageNames) {
                if (!(name.startsWith("lantario_") && name.contains("_default_icon"))) {
                    userNames.add(name);
                }
            }
            // Skips the style call entirely when every recorded name is a default icon.
            if (userNames.size() > 0) {
                impl.getImplStyle().removeImages(userNames);
            }
        }
    }

    /**
     * Get the image from the map's style using the image name
     *
     * @param name The name of the image to get
     */
    public Bitmap getImage(@NonNull String name) {
        // Returns null while no style is loaded. The image setters and the style-loaded callback
        // treat a null result as the signal to add the image.
        if (impl.getImplStyle() != null) {
            return impl.getImplStyle().getImage(name);
        }
        return null;
    }

    /**
     * Sets a preferred minimum zoom level.
     *
     * @param minZoom Zoom level.
     */
    public void setMinZoomPreference(double minZoom) {
        // Zoom limits are held by the engine and this class keeps no copy, so the getters below
        // read the engine's current values.
        impl.setMinZoomPreference(minZoom);
    }

    /**
     * Returns the current minimum zoom level.
     */
    public double getMinZoomLevel() {
        return impl.getMinZoomLevel();

    }

    /**
     * Sets a preferred maximum zoom level
     *
     * @param maxZoom Zoom level.
     */
    public void setMaxZoomPreference(double maxZoom) {
        impl.setMaxZoomPreference(maxZoom);
    }

    /**
     * Returns the current maximum zoom level.
     */
    public double getMaxZoomLevel() {
        return impl.getMaxZoomLevel();

    }

    /**
     * 获取MineMap UI设置
     */
    public UiSettings getUiSettings() {
        // Rebuilds the wrapper only when the field is null, which the constructor leaves it only
        // when impl is null; otherwise the same wrapper is returned every time.
        if (uiSettings == null) {
            uiSettings = new UiSettings(impl.getImplUiSettings());
        }
        return uiSettings;
    }

    /**
     * @return 返回Map可视区域的维度、大小和点之间的转换。
     */
    public Projection getProjection() {
        // A new Projection wrapper is made on each call, so conversions use the current camera;
        // the car and compass code calls this repeatedly instead of caching it.
        return new Projection(impl.getImplProjection());
    }

    /**
     * 设置中心点
     */
    public void setLatLng(@NonNull LatLng latLng) {
        // Only the center changes; the zoom, tilt and bearing setters below likewise each touch
        // one camera property on the engine.
        impl.setLatLng(latLng.getImpl());
    }

    /**
     * 设置缩放值
     */
    public void setZoom(double zoom) {
        impl.setZoom(zoom);
    }

    /**
     * 设置倾斜角度
     */
    public void setTilt(double tilt) {
        // updateDirectionLayer calls this with 0 whenever carMode is CarMode.FREE, so each compass
        // redraw in that mode flattens the map's tilt.
        impl.setTilt(tilt);
    }

    /**
     * 设置地图的方向。
     */
    public void setBearing(double dir) {
        impl.setBearing(dir);
    }

    /**
     * 获取两点之间的距离
     *
     * @param latLng1 点A
     * @param latLng2 点B
     */
    public double distanceWithStartPoint(@NonNull LatLng latLng1, @NonNull LatLng latLng2) {
        // Both points are unwrapped and measured by the engine; the unit is whatever the engine
        // returns.
        return impl.distanceWithStartPoint(latLng1.getImpl(), latLng2.getImpl());
    }

    /**
     * 获取多边形的面积
     *
     * @param coordinates
     */
    public float polygonAreaWithCoordinates(@NonNull LatLng[] coordinates) {
        // Copies each point's Impl into an array of the same length and order. An empty input
        // passes an empty array, and a null element throws before the engine is called.
        ImplLatLng[] implLatLngs = new ImplLatLng[coordinates.length];
        for (int i = 0; i < implLatLngs.length; i++) {
            implLatLngs[i] = coordinates[i].getImpl();
        }
        return impl.polygonAreaWithCoordinates(implLatLngs);
    }

    /**
     * 根据缩放级别计算出每个像素对应的地理距离
     *
     * @return
     */
    public float getScalePerPixel() {
        // updateDirectionLayer multiplies pixel offsets by this value and hands the product to
        // Turf as meters, so that layout treats it as meters per pixel.
        return impl.getScalePerPixel();
    }

    /**
     * 停止移动
     */
    public void cancelTransitions() {
        impl.cancelTransitions();
    }

    /**
     * 获取当前相机位置
     */
    public final CameraPosition getCameraPosition() {
        // Wraps the engine's current camera in a new CameraPosition on each call.
        return new CameraPosition(impl.getCameraPosition());
    }

    /**
     * Sets the camera to the given {@link CameraPosition}.
     *
     * @see #setLatLng(LatLng)
     * @see #setZoom(double)
     */
    public void setCameraPosition(@NonNull CameraPosition position) {
        // The position is unwrapped to its Impl; one call sets in one step what setLatLng,
        // setZoom, setTilt and setBearing set one at a time.
        impl.setCameraPosition(position.getImpl());
    }

    /**
     * 改变地图的可见区域。
     *
     * @param update The change that should be applied to the camera.
     */
    public final void moveCamera(@NonNull CameraUpdate update) {
        // Applies the update at once; the easeCamera and animateCamera overloads forward the same
        // unwrapped update with an optional duration, animation flag or callback.
        impl.moveCamera(update.getImplCameraUpdate());
    }

    /**
     * 平稳地移动相机，从一个位置到另一个位置。
     */
    public final void easeCamera(@NonNull CameraUpdate update) {
        impl.easeCamera(update.getImplCameraUpdate());
    }

    /**
     * 平稳地移动相机，从一个位置到另一个位置。
     *
     * @param duration 动画时间，以毫秒为单位
     */
    public final void easeCamera(@NonNull CameraUpdate update, int duration) {
        // duration is in milliseconds and is passed through unchanged; no range check happens
        // here.
        impl.easeCamera(update.getImplCameraUpdate(), duration);
    }

    /**
     * 平稳地移动相机，从一个位置到另一个位置。
     *
     * @param duration   动画时间，以毫秒为单位
     * @param isAnimated 是否以动画方式移动
     */
    public final void easeCamera(@NonNull CameraUpdate update, int duration, boolean isAnimated) {
        impl.easeCamera(update.getImplCameraUpdate(), duration, isAnimated);
    }

    /**
     * 使用动画移动相机。
     */
    public final void animateCamera(@NonNull CameraUpdate update) {
        impl.animateCamera(update.getImplCameraUpdate());
    }

    /**
     * Animates the movement of the camera from the current position to the
     * position defined in the update.
     *
     * @param duration 动画持续时间，以毫秒为单位
     */
    public final void animateCamera(@NonNull CameraUpdate update, int duration) {
        impl.animateCamera(update.getImplCameraUpdate(), duration);
    }

    /**
     * 使用动画移动相机。
     *
     * @param duration          动画持续时间，以毫秒为单位
     * @param cancelableCallback 动画完成或取消时的回调
     */
    public final void animateCamera(@NonNull CameraUpdate update, int duration, @Nullable final CancelableCallback cancelableCallback) {
        // The callback needs no bridge because CancelableCallback extends the engine's interface,
        // so it is handed over as is; null is allowed.
        impl.animateCamera(update.getImplCameraUpdate(), duration, cancelableCallback);

    }

    /**
     * 重置北向（重置地图方向）
     */
    public void resetNorth() {
        // setDirectionType calls this when it switches to north-up while carMode is CarMode.FIXED.
        impl.resetNorth();
    }

    /**
     * 获取地图的高度(像素值)
     */
    public float getHeight() {
        return impl.getHeight();
    }

    /**
     * 获取地图的宽度(像素值)
     */
    public float getWidth() {
        return impl.getWidth();
    }

    /**
     * 暂停或者恢复地图绘制
     *
     * @param repaint true恢复地图绘制，false停止地图绘制
     */
    public void setRepaint(boolean repaint) {
        // Passing false stops redraws until a later call passes true.
        impl.setRepaint(repaint);
    }

    /**
     * 更新实时路况
     */
    public void upDataTraffic() {
        // The comma-separated list names every traffic source that setTrafficEnabled toggles, so
        // one call refreshes all traffic groups whatever traffic type is selected. TrafficShow
        // calls this on each traffic tick.
        impl.upDataTraffic("Traffic,Trafficrtic,Rticline,Rticstdline,Rtic,Tpeg,yLinkRtic,Ertic");
    }

    /**
     * 更新交通事件（大图标事件）
     */
    public void upDataTrafficEvent() {
        // layerevent is the same source-layer name that setTrafficEventEnabled shows or hides;
        // TrafficShow calls this on each event tick.
        impl.upDataTraffic("layerevent");
    }

    /**
     * @return 返回调试标记状态，true(地图需要显示瓦片边框)，false(地图不显示瓦片边框)。
     */
    public boolean isDebugActive() {
        return impl.isDebugActive();
    }

    /**
     * 地图是否显示瓦片边框
     *
     * @param debugActive true(地图需要显示瓦片边框)，false(地图不显示瓦片边框)
     */
    public void setDebugActive(boolean debugActive) {
        // Toggles tile-border drawing on the engine; isDebugActive reads the state back from
        // there.
        impl.setDebugActive(debugActive);
    }

    /**
     * 设置实时路况更新范围
     */
    private void setBoundsTraffic(double minLng, double minLat, double maxLng, double maxLat) {
        // Arguments follow min longitude, min latitude, max longitude, max latitude order, the
        // same order as the engine call.
        impl.setBoundsTraffic(minLng, minLat, maxLng, maxLat);
    }

    /**
     * 设置实时路况更新区域
     */
    public void setAreaTraffic(List<LatLng> area) {
        // A null area is forwarded as null. Otherwise the points are unwrapped in order, and an
        // empty list is forwarded as an empty list.
        if (area == null) {
            impl.setAreaTraffic(null);
        } else {
            List<ImplLatLng> implLatLngs = new ArrayList<>();
            for (int i = 0; i < area.size(); i++) {
                implLatLngs.add(area.get(i).getImpl());
            }
            impl.setAreaTraffic(implLatLngs);
        }
    }

    /**
     * 设置实时路况更新的时间变化监听
     * @param callback 时间变化回调
     */
    public void setTrafficTimeChangeListener(ImplLantaRio.TrafficTimeCallback callback){
        // The engine's own callback type is used directly, so no bridge object is involved.
        impl.setTrafficTimeChangeListener(callback);
    }

    /**
     * 离线包更新
     */
    public void offlineDataUpdate() {
        impl.cacheUPdate();
    }

    /**
     * 设置是否使用wmts地图源
     *
     */
    public void setWmtsEnabled(boolean wmtsEnabled) {
        impl.setWmtsEnabled(wmtsEnabled);
    }

    /**
     * 获取是否使用wmts地图源
     *
     */
    public boolean getWmtsEnabled() {
        return impl.getWmtsEnabled();
    }

    /**
     * fill-extrusion设置水面颜色
     *
     */
    public void setFillWaterEnabled(boolean isFillWaterToBlue) {
        impl.setFillWaterEnabled(isFillWaterToBlue);
    }

    /**
     * fill-extrusion获取水面颜色
     *
     */
    public boolean getFillWaterEnabled() {
        return impl.getFillWaterEnabled();
    }

    public void setOdevity(@ODEVITY int odevity) {
        // The ODEVITY annotation checks the argument only at lint time; the int goes to the engine
        // unchanged.
        impl.setOdevity(odevity);
    }

    public int getOdevity() {
        return impl.getOdevity();
    }

    /**
     * 设置交通瓦片奇偶数方案.
     */
    public void setOdevityForTraffic(@ODEVITY int odevity) {
        // Kept apart from setOdevity and stored on the engine for traffic tiles; both accept the
        // same three constants.
        impl.setOdevityForTraffic(odevity);
    }

    /**
     * 获取交通瓦片奇偶数方案.
     */
    public int getOdevityForTraffic() {
        return impl.getOdevityForTraffic();
    }

    /**
     * 设置实时路况pbf瓦片保存本地地址
     * @param savePath 本地地址
     */
    public void setTrafficTilePbfSavePath(String savePath) {
        // Guarantees a trailing slash so file names can be appended directly: tiles becomes
        // tiles/, while tiles/ stays as it is. A null path throws here.
        if(!savePath.endsWith("/")){
            savePath += "/";
        }
        impl.setTrafficTilePbfSavePath(savePath);
    }
    public LatLngBounds getLatLngBounds() {
        // Builds a fresh Projection and reads the bounds of the currently visible region.
        return getProjection().getVisibleRegion().getLatLngBounds();
    }
    /**
     * 水波扩散布局 刷新间隔
     */
    private void setRippleCircleRefreshInterval(long refreshInterval) {
        // Both ripple settings reach the engine with no layer id; addLayer(RippleCircleOptions)
        // calls them for every new ripple layer.
        impl.setRippleCircleRefreshInterval(refreshInterval);
    }

    /**
     * 水波扩散布局 扩散时长
     */
    private void setRippleCircleDuration(long duration) {
        impl.setRippleCircleDuration(duration);
    }

    /**
     * 地图更换显示样式
     *
     * @param url 地图样式json文件 url
     */
    public void setStyleUrl(String url) {
        // Skips the engine call when the URL equals the previous style string. This overload
        // passes no style-loaded listener, so the default icons and the car and compass layers are
        // not set up by this call. A null url throws.
        if (url.equals(currentStyle)) {
            return;
        }
        currentStyle = url;
        impl.setStyleUrl(url);
    }
    public void getStyle(OnStyleLoadedListener callback2) {
        // Stores the caller's callback in the shared field, then lets the engine report the style
        // through onStyleLoadedListener, which sets up the defaults before calling it.
        this.callback = callback2;
        impl.getStyle(onStyleLoadedListener);
    }
    /**
     *
     * @param url 地图样式json文件 url
     * @param callback2 加载完成后的回调
     */
    public void setStyleUrl(@NonNull String url, @Nullable LantaRio.OnStyleLoadedListener callback2) {
        // When the URL matches the previous one, the method returns before storing callback2, so
        // that callback is not called for a repeated URL.
        if (url.equals(currentStyle)) {
            return;
        }
        callback = callback2;
        currentStyle = url;
        // The shared listener runs the default-icon and layer setup and then invokes whatever the
        // callback field holds at that moment; a later style call that stores another callback
        // first redirects the notification.
        impl.setStyleUrl(url, onStyleLoadedListener);
    }

    /**
     * Package-private read of the engine's style URL; currentStyle is not consulted.
     */
    String getStyleUrl(){
        return impl.getStyleUrl();
    }

    /**
     * 通过json新增地图方案
     */
    public void setStyleJson(String json) {
        // Same dedupe as setStyleUrl through the shared currentStyle field; no style-loaded
        // listener is passed.
        if (json.equals(currentStyle)) {
            return;
        }
        currentStyle = json;
        impl.setStyleJson(json);
    }
    /**
     * 通过json新增地图方案
     * @param callback2 加载完成后的回调
     */
    public void setStyleJson(@NonNull String json, @Nullable LantaRio.OnStyleLoadedListener callback2) {
        // As in the URL overload, a repeated JSON string returns before callback2 is stored.
        if (json.equals(currentStyle)) {
            return;
        }
        callback = callback2;
        currentStyle = json;
        impl.setStyleJson(json, onStyleLoadedListener);
    }

    String getStyleJson(){
        return impl.getStyleJson();
    }

    /**
     * 通过URI新增地图方案
     */
    public void addSourceAndLayerByJson(String sourceUrl, String layerUrl) {
        // Hands both URIs to the engine; the one-argument overload below passes null as the layer
        // URI.
        impl.addSourceAndLayerByJson(sourceUrl, layerUrl);
    }

    public void addSourceAndLayerByJson(String Url) {
        impl.addSourceAndLayerByJson(Url, null);
    }

    /**
     * 增加标记选项。
     *
     * @param markerOptions 可以使用此标记选项对象来定义地图上所需标记的外观和行为。
     * @return A marker.
     */
    public Marker addMarker(MarkerOptions markerOptions) {
        // Each call returns a new Marker wrapping the engine marker.
        return new Marker(impl.addMarker(markerOptions.getImpl()));
    }

    /**
     * 添加标记。
     *
     * @param optionsList 可以使用此标记选项对象来定义地图上所需标记的外观和行为。
     * @return 标记列表。
     */
    public List<Marker> addMarkers(List<? extends ImplBaseMarkerOptions> optionsList) {
        // Takes engine option types directly, unlike addMarker, and wraps each returned engine
        // marker in order.
        List<ImplMarker> implMarkers = impl.addMarkers(optionsList);
        List<Marker> Markers = new ArrayList<>();
        for (ImplMarker implMarker : implMarkers) {
            Markers.add(new Marker(implMarker));
        }
        return Markers;
    }

    /**
     * 获取地图所有Marker
     *
     * @return Marker列表
     */
    public List<Marker> getMarkers() {
        // Wrappers are created afresh on each call, one per engine marker.
        List<ImplMarker> implMarkers = impl.getMarkers();
        List<Marker> Markers = new ArrayList<>();
        for (ImplMarker implMarker : implMarkers) {
            Markers.add(new Marker(implMarker));
        }
        return Markers;
    }

    /**
     * 选择特定的标记。
     *
     * @param marker 选择标记。
     */
    public void selectMarker(Marker marker) { impl.selectMarker(marker.getImpl()); }

    /**
     * 清除所有选定的标记。
     */
    public void deselectMarkers() {
        impl.deselectMarkers();
    }

    /**
     * 取消选择特定的标记。
     *
     * @param marker 特定标记。
     */
    public void deselectMarker(Marker marker) {
        impl.deselectMarker(marker.getImpl());
    }

    /**
     * 获取所有选择的标记。
     *
     * @return 选中的标记列表。
     */
    public List<Marker> getSelectedMarkers() {
        // Same wrapping as getMarkers, limited to the markers the engine reports as selected.
        List<ImplMarker> implMarkers = impl.getSelectedMarkers();
        List<Marker> Markers = new ArrayList<>();
        for (ImplMarker implMarker : implMarkers) {
            Markers.add(new Marker(implMarker));
        }
        return Markers;
    }

    /**
     * 更新一个现存的标记。
     *
     * @param marker 要更新的标记。
     */
    public void updateMarker(Marker marker) {
        // Sends the marker's current Impl state to the engine.
        impl.updateMarker(marker.getImpl());
    }

    /**
     * 删除Marker。
     *
     * @param marker
     */
    public void removeMarker(Marker marker) {
        // Removal proceeds only if the engine still knows the marker's id, so a second removal or
        // an unknown marker does nothing. The info window is hidden first, then the annotation is
        // removed by id.
        if (impl.getAnnotation(marker.getId()) != null) {
            marker.getImpl().hideInfoWindow();
            impl.removeAnnotation(marker.getId());
        }
    }

    /**
     * 设置可以同时显示多个信息窗口
     */
    public void setMultipleInfoWindows(boolean isMultipleInfoWindows) {
        impl.setAllowConcurrentMultipleOpenInfoWindows(isMultipleInfoWindows);
    }

    /**
     * 获取地图POI要素；
     *
     * @param latLng 查询的中心经纬度坐标；
     * @return List<OverlayFeature> 图层要素列表；
     */
    public List<OverlayFeature> getMapPoi(@NonNull LatLng latLng) {
        // Collects the ids of symbol layers whose source layer is PoiAnnotation, Poi or Annotation
        // and queries only those. Returns null, not an empty list, when no style is loaded, the
        // style has no layers or no layer matches; otherwise it returns the list from
        // queryRenderedFeatures, which may be empty.
        List<ImplLayer> implLayers = getLayers();
        List<String> layerIds = new ArrayList<>();
        List<OverlayFeature> overLayer = null;

        if (implLayers == null || implLayers.size() == 0) {
            return null;
        }

        for (ImplLayer implLayer : implLayers) {
            if (implLayer instanceof ImplSymbolLayer) {
                String sourceLayer = ((ImplSymbolLayer) implLayer).getSourceLayer();
                // getSourceLayer is dereferenced directly, so every symbol layer in the style must
                // report a non-null source layer here.
                if (sourceLayer.equals("PoiAnnotation") || sourceLayer.equals("Poi") || sourceLayer.equals("Annotation")) {
                    layerIds.add(implLayer.getId());
                }
            }
        }

        if (layerIds.size() > 0) {
            String[] strings = new String[layerIds.size()];
            for (int i = 0; i < layerIds.size(); i++) {
                strings[i] = layerIds.get(i);
            }
            // The geographic point is projected into the current screen, so the query sees only
            // what is rendered now.
            PointF pointF = getProjection().toScreenLocation(latLng);
            float factor = 0f;  // 查询窗口的一半
            // With factor 0 the rectangle collapses to the point itself: a point at (120, 300)
            // gives left 120, top 300, right 120, bottom 300.
            RectF rectF = new RectF(pointF.x - factor, pointF.y + factor, pointF.x + factor, pointF.y - factor);
            overLayer = queryRenderedFeatures(rectF, strings);

        }
        return overLayer;
    }

    /**
     * 查询经纬度处的实时路况线要素
     *
     * @param latLng
     * @return
     */
    public List<OverlayFeature> getTrafficLine(@NonNull LatLng latLng) {
        // Projects the coordinate to the screen and reuses the screen-point overload.
        return getTrafficLine(getProjection().toScreenLocation(latLng));
    }

    public List<OverlayFeature> getTrafficLine(@NonNull PointF pointF) {
        List<OverlayFeature> overLayer = null;

        // Only these four source layers are queried; lines from the other traffic sources that
        // upDataTraffic refreshes are not searched.
        List<String> sourceLayers = new ArrayList<String>();
        sourceLayers.add("Trafficrtic");
        sourceLayers.add("Rtic");
        sourceLayers.add("Rticstdline");
        sourceLayers.add("Rticline");

        List<ImplLayer> implLayers = getLayers();
        // Returns null, not an empty list, when no style is loaded, and likewise when no line
        // layer matches.
        if (implLayers == null) {
            return overLayer;
        }
        List<String> layerIds = new ArrayList<>();
        for (ImplLayer implLayer : implLayers) {
            if (implLayer instanceof ImplLineLayer) {
                String sourceLayer = ((ImplLineLayer) implLayer).getSourceLayer();
                if (sourceLayers.contains(sourceLayer)) {
                    layerIds.add(implLayer.getId());
                }
            }
        }
        if (layerIds.size() > 0) {
            String[] strings = new String[layerIds.size()];
            for (int i = 0; i < layerIds.size(); i++) {
                strings[i] = layerIds.get(i);
            }
            float factor = 3f;  // 查询窗口的一半
            // A 3-pixel half window gives a 6-pixel square: a point at (100, 200) becomes left 97,
            // top 203, right 103, bottom 197, passed in that argument order.
            RectF rectF = new RectF(pointF.x - factor, pointF.y + factor, pointF.x + factor, pointF.y - factor);
            overLayer = queryRenderedFeatures(rectF, strings);
        }
        return overLayer;
    }

    /**
     * check layerId
     *
     * @param layerId
     * @return true if layerId exist;false if layerId not exist;
     */
    public boolean checkLayerId(String layerId) {
        // Checks existence through the style; false also when no style is loaded, which lets
        // getSourceId accept a layer id it cannot verify.
        return getLayer(layerId) != null;
    }

    /**
     * check sourceId
     *
     * @param sourceId
     * @return true if sourceId exist;false if sourceId not exist;
     */
    public boolean checkSourceId(String sourceId) {
        // Likewise false when no style is loaded, so options with an external source fail
        // validation while no style is loaded.
        return getSource(sourceId) != null;
    }

    /**
     * Validates the ids of new layer options and returns the source id to build on, or null, which
     * makes the calling addLayer return null. It rejects a missing id or source id, a layer id
     * already in the style, an external source that does not exist yet and an owned source that
     * already exists. Example: options with id road and source src, not external, while src
     * already exists, log the conflict and return null, so nothing is added.
     */
    private String getSourceId(FunctionOptions functionOptions) {
        String id = functionOptions.getID();
        String sourceID = functionOptions.getSourceId();

        if (id == null || sourceID == null) {
            return null;
        }

        if (checkLayerId(id)) {
            try {
                // The exception is thrown and caught at once only to print a stack trace beside
                // the log line; nothing propagates and the method returns null.
                throw new Exception();
            } catch (Exception e) {
                Log.e("LantaRio Error", "layerID:" + id + "is exist! Remove it and try again.");
                e.printStackTrace();
                return null;
            }
        }

        // External options draw on a source created elsewhere, so it must exist; owned options
        // create their source afterwards, so it must not exist yet.
        if (functionOptions.isExternalSource()) {
            // external source must already exist
            if (!checkSourceId(sourceID)) {
                try {
                    throw new Exception();
                } catch (Exception e) {
                    Log.e("LantaRio Error", "sourceID:" + sourceID + "is not exist! Remove it and try again.");
                    e.printStackTrace();
                    return null;
                }
            }
        } else {
            // own source must not exist yet
            if (checkSourceId(sourceID)) {
                try {
                    throw new Exception();
                } catch (Exception e) {
                    Log.e("LantaRio Error", "sourceID:" + sourceID + "is exist! Remove it and try again.");
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return sourceID;
    }

    /**
     * Message codes for TrafficShow's handler; the two differ so the traffic and event loops can
     * be sent and removed independently.
     */
    private static final int TRFFICFLAG = 93618349;
    private static final int TRFFICFLAG_EVENT = 93618350;

    /**
     * 车标模式
     **/
    private CarMode carMode = CarMode.FREE;
    /**
     * 罗盘方向
     **/
    private DirectionType directionType = DirectionType.FREE;
    /**
     * 标记旋转角度
     **/
    private float carRotation = 0;
    /**
     * 车标
     **/
    private boolean carEnabled = false;
    /**
     * Style image name that the non-FIXED car layer uses; an empty or null name falls back to
     * lantario_car_default_icon when markers are built.
     */
    private String carImageName;
    /**
     * Bitmap handed to UiSettings for the FIXED-mode overlay; getCarImage falls back to the
     * default style image while it is null.
     */
    private Bitmap carImage;
    /**
     * Created in the style-loaded callback and null until then; the non-FIXED car setters
     * dereference it without a check.
     */
    private MarkerLayer carLayer;
    /**
     * 车标位置
     **/
    private LatLng carPosition;
    /**
     * 罗盘
     **/
    String ringName;
    /**
     * Ring bitmap; its height sets the compass radius in updateDirectionLayer, so it must be
     * non-null before that runs.
     */
    Bitmap ringImage;
    /**
     * Single-marker layer for the ring, created hidden in the style-loaded callback.
     */
    private MarkerLayer ringLayer;
    /**
     * 方向
     **/
    private boolean naviCompassEnabled = false;
    /**
     * Names and bitmaps for the four direction markers: the names pick style images, and the
     * bitmap heights feed the offset math in updateDirectionLayer.
     */
    String northName;
    Bitmap northImage;
    String southName;
    Bitmap southImage;
    String westName;
    Bitmap westImage;
    String eastName;
    Bitmap eastImage;
    /**
     * Layer holding four markers, north, east, south and west, which updateDirectionLayer rebuilds
     * together.
     */
    private MarkerLayer directionLayer;

    /**
     * Swaps which renderer shows the car when the mode actually changes and the car is enabled.
     * The choice follows the current UiSettings flag, not the new mode: if the overlay is on, it
     * is turned off and the layer shown; otherwise the layer is hidden and the overlay turned on.
     * Example: car enabled in FIXED mode with the overlay on; switching to another mode hides the
     * overlay and makes carLayer visible.
     */
    public void setCarMode(CarMode carMode) {
        if (carEnabled && carMode != this.carMode) {
            if (uiSettings.isMarkerEnabled()) {
                uiSettings.setMarkerEnabled(false);
                carLayer.setVisible("visible");
            } else {
                carLayer.setVisible("none");
                uiSettings.setMarkerEnabled(true);
            }
        }
        // The compass uses the same toggle, moving the ring and direction layers together,
        // opposite to the UiSettings compass overlay.
        if (naviCompassEnabled && carMode != this.carMode) {
            if (uiSettings.isNaviCompassEnabled()) {
                uiSettings.setNaviCompassEnabled(false);
                ringLayer.setVisible("visible");
                directionLayer.setVisible("visible");
            } else {
                ringLayer.setVisible("none");
                directionLayer.setVisible("none");
                uiSettings.setNaviCompassEnabled(true);
            }
        }
        // Assigned last because both checks above compare against the previous mode.
        this.carMode = carMode;
    }

    public CarMode getCarMode() {
        return carMode;
    }

    /**
     * The type is stored in every mode but only acts in FIXED mode: NORTH resets the bearing and
     * locks rotate gestures, HEAD zeroes the marker rotation and unlocks them, and any other type
     * just unlocks them.
     */
    public void setDirectionType(DirectionType directionType) {
        this.directionType = directionType;
        if (carMode == CarMode.FIXED) {
            if (this.directionType == DirectionType.NORTH) {
                resetNorth();
                uiSettings.setRotateGesturesEnabled(false);
            } else if (this.directionType == DirectionType.HEAD) {
                uiSettings.setMarkerRotation(0);
                uiSettings.setRotateGesturesEnabled(true);
            } else {
                uiSettings.setRotateGesturesEnabled(true);
            }
        }
    }

    public DirectionType getDirectionType() {
        return directionType;
    }

    /**
     * The angle is stored in every case. In FIXED mode it rotates the overlay marker only under
     * DirectionType.NORTH and is otherwise only stored. In other modes the car layer is rebuilt as
     * one marker, at carPosition or, when none was set, at the map point under the overlay's
     * screen position, carrying the new rotation.
     */
    public void setCarRotate(double rotation) {
        carRotation = (float) rotation;
        if (carMode == CarMode.FIXED) {
            if (directionType == DirectionType.NORTH) {
                uiSettings.setMarkerRotation(carRotation);
            }
        } else {
            List<MarkerLayerOptions.MarkerItem> markers = new ArrayList<>();
            markers.add(new MarkerLayerOptions.MarkerItem()
                    .icon(TextUtils.isEmpty(carImageName) ? "lantario_car_default_icon" : carImageName)
                    .position(carPosition == null ? getProjection().fromScreenLocation(uiSettings.getMarkerPosition()) :
                            carPosition)
                    .iconRotate(carRotation));
            // setAll replaces every item in the layer, then update applies the new list.
            carLayer.setAll(markers);
            carLayer.update();
        }
    }

    public float getCarRotation() {
        return carRotation;
    }

    /**
     * The bitmap goes into the style only when no image of that name exists yet; if one does, the
     * layer keeps drawing the existing style image while the overlay gets the new bitmap. Both
     * renderers are updated in any mode, so carLayer must already exist.
     */
    public void setCarImage(String name, Bitmap bitmap) {
        carImageName = name;
        carImage = bitmap;
        if (getImage(name) == null) {
            addImage(name, bitmap);
        }
        uiSettings.setMarkerImage(carImage);

        List<MarkerLayerOptions.MarkerItem> markers = new ArrayList<>();
        markers.add(new MarkerLayerOptions.MarkerItem()
                .icon(TextUtils.isEmpty(carImageName) ? "lantario_car_default_icon" : carImageName)
                .position(carPosition == null ? getProjection().fromScreenLocation(uiSettings.getMarkerPosition()) :
                        carPosition)
                .iconRotate(carRotation));
        carLayer.setAll(markers);
        carLayer.update();
    }

    public Bitmap getCarImage() {
        // The fallback is a style lookup, which itself yields null without a loaded style.
        return carImage == null ? getImage("lantario_car_default_icon") : carImage;
    }

    /**
     * In FIXED mode the position is projected to the screen and both the car and compass overlays
     * move there. In other modes the car layer is rebuilt and the ring and direction layers are
     * centered on the new position; a null latLng there falls back to the overlay's screen
     * position.
     */
    public void setCarPosition(LatLng latLng) {
        carPosition = latLng;
        if (carMode == CarMode.FIXED) {
            uiSettings.setMarkerPosition(getProjection().toScreenLocation(carPosition));
            uiSettings.setNaviCompassPosition(getProjection().toScreenLocation(carPosition));
        } else {
            List<MarkerLayerOptions.MarkerItem> markers = new ArrayList<>();
            markers.add(new MarkerLayerOptions.MarkerItem()
                    .icon(TextUtils.isEmpty(carImageName) ? "lantario_car_default_icon" : carImageName)
                    .position(carPosition == null ? getProjection().fromScreenLocation(uiSettings.getMarkerPosition()) :
                            carPosition)
                    .iconRotate(carRotation));
            carLayer.setAll(markers);
            carLayer.update();

            updateRingLayer();
            updateDirectionLayer();
        }
    }

    public LatLng getCarPosition() {
        // Falls back to the map point under the overlay's screen position when no position has
        // been set.
        return carPosition == null ? getProjection().fromScreenLocation(uiSettings.getMarkerPosition()) : carPosition;
    }

    /**
     * Ignored outside FIXED mode; the margin getters read UiSettings in every mode.
     */
    public void setCarMargins(int left, int top, int right, int bottom) {
        if (carMode == CarMode.FIXED) {
            uiSettings.setMarkerMargins(left, top, right, bottom);
        }
    }

    public int getCarMarginLeft() {
        return uiSettings.getMarkerMarginLeft();
    }

    public int getCarMarginTop() {
        return uiSettings.getMarkerMarginTop();
    }

    public int getCarMarginRight() {
        return uiSettings.getMarkerMarginRight();
    }

    public int getCarMarginBottom() {
        return uiSettings.getMarkerMarginBottom();
    }

    /**
     * Ignored outside FIXED mode, like the margins.
     */
    public void setCarGravity(int gravity) {
        if (carMode == CarMode.FIXED) {
            uiSettings.setMarkerGravity(gravity);
        }
    }

    public int getCarGravity() {
        return uiSettings.getMarkerGravity();
    }

    /**
     * The flag is stored in every mode, and setCarMode reads it to decide whether to swap
     * renderers. FIXED mode toggles the overlay; other modes set the layer's visibility to visible
     * or none.
     */
    public void setCarEnabled(boolean enabled) {
        carEnabled = enabled;
        if (carMode == CarMode.FIXED) {
            uiSettings.setMarkerEnabled(enabled);
        } else {
            if (enabled) {
                carLayer.setVisible("visible");
            } else {
                carLayer.setVisible("none");
            }
        }
    }

    public boolean isCarEnabled() {
        return carEnabled;
    }

    /**
     * Same pattern as setCarEnabled, with the ring and direction layers toggled together.
     */
    public void setNaviCompassEnabled(boolean enabled) {
        naviCompassEnabled = enabled;
        if (carMode == CarMode.FIXED) {
            uiSettings.setNaviCompassEnabled(enabled);
        } else {
            if (enabled) {
                ringLayer.setVisible("visible");
                directionLayer.setVisible("visible");
            } else {
                ringLayer.setVisible("none");
                directionLayer.setVisible("none");
            }
        }
    }

    public boolean isNaviCompassEnabled() {
        return naviCompassEnabled;
    }

    /**
     * Adds the bitmap under name only if absent, updates the overlay and then both compass layers;
     * the direction layer is redrawn too because its offsets depend on the ring's height.
     */
    public void setCompassRingImage(String name, Bitmap bitmap) {
        ringName = name;
        ringImage = bitmap;
        if (getImage(name) == null) {
            addImage(name, bitmap);
        }
        uiSettings.setCompassRingImage(ringImage);
        updateRingLayer();

        updateDirectionLayer();
    }

    /**
     * Falls back to the default ring image from the style while no bitmap has been set.
     */
    public Bitmap getCompassRingImage() {
        return ringImage == null ? getImage("lantario_ring_default_icon") : ringImage;
    }

    /**
     * The north height affects only the north marker's offset; the east, south and west offsets
     * all use the south image's height.
     */
    public void setCompassNorthImage(String name, Bitmap bitmap) {
        northName = name;
        northImage = bitmap;
        if (getImage(name) == null) {
            addImage(name, bitmap);
        }
        uiSettings.setCompassNorthImage(northImage);
        updateRingLayer();
        updateDirectionLayer();
    }

    public Bitmap getCompassNorthImage() {
        return northImage == null ? getImage("lantario_north_default_icon") : northImage;
    }

    /**
     * Because the east, south and west offsets read the south height, changing this image moves
     * three markers.
     */
    public void setCompassSouthImage(String name, Bitmap bitmap) {
        southName = name;
        southImage = bitmap;
        if (getImage(name) == null) {
            addImage(name, bitmap);
        }
        uiSettings.setCompassSouthImage(southImage);
        updateRingLayer();
        updateDirectionLayer();
    }

    public Bitmap getCompassSouthImage() {
        return southImage == null ? getImage("lantario_south_default_icon") : southImage;
    }

    /**
     * The west image's height is not read by the offset math, so this changes only the drawn
     * image.
     */
    public void setCompassWestImage(String name, Bitmap bitmap) {
        westName = name;
        westImage = bitmap;
        if (getImage(name) == null) {
            addImage(name, bitmap);
        }
        uiSettings.setCompassWestImage(westImage);
        updateRingLayer();
        updateDirectionLayer();
    }

    public Bitmap getCompassWestImage() {
        return westImage == null ? getImage("lantario_west_default_icon") : westImage;
    }

    public void setCompassEastImage(String name, Bitmap bitmap) {
        eastName = name;
        eastImage = bitmap;
        if (getImage(name) == null) {
            addImage(name, bitmap);
        }
        uiSettings.setCompassEastImage(eastImage);
        updateRingLayer();
        updateDirectionLayer();
    }

    public Bitmap getCompassEastImage() {
        return eastImage == null ? getImage("lantario_east_default_icon") : eastImage;
    }

    /**
     * Ignored outside FIXED mode; the getters read UiSettings in every mode.
     */
    public void setNaviCompassMargins(int left, int top, int right, int bottom) {
        if (carMode == CarMode.FIXED) {
            uiSettings.setNaviCompassMargins(left, top, right, bottom);
        }
    }

    public int getNaviCompassMarginLeft() {
        return uiSettings.getNaviCompassMarginLeft();
    }

    public int getNaviCompassMarginTop() {
        return uiSettings.getNaviCompassMarginTop();
    }

    public int getNaviCompassMarginRight() {
        return uiSettings.getNaviCompassMarginRight();
    }

    public int getNaviCompassMarginBottom() {
        return uiSettings.getNaviCompassMarginBottom();
    }

    /**
     * Ignored outside FIXED mode; the getter reads UiSettings regardless.
     */
    public void setNaviCompassGravity(int gravity) {
        if (carMode == CarMode.FIXED) {
            uiSettings.setNaviCompassGravity(gravity);
        }
    }

    public int getNaviCompassGravity() {
        return uiSettings.getNaviCompassGravity();
    }

    /**
     * add a FillLayer
     *
     * @param layerOptions
     * @return a FillLayer
     */
    public FillLayer addLayer(FillLayerOptions layerOptions) {
        // Steps shared by most overloads below: a null result from getSourceId returns null with
        // nothing added; an external source is looked up, while an owned one is created empty as
        // GeoJSON or as a vector source from the options' tile JSON version and URL, then added;
        // the engine layer gets the optional source layer and the zoom range; placement follows,
        // and a wrapper is returned.
        ImplSource source = null;
        String id = layerOptions.getID();

        String sourceID = getSourceId(layerOptions);
        if (sourceID == null) {
            return null;
        }

        if (layerOptions.isExternalSource()) {
            source = getSource(sourceID);
        } else {
            if (layerOptions.isGeoJsonSource()) {
                source = new ImplGeoJsonSource(sourceID);
                addSource(source);
            } else {
                source = new ImplVectorSource(sourceID, new ImplTileSet(layerOptions.getTileJsonVersion(), layerOptions.getUrl()));
                addSource(source);
            }
        }

        ImplFillLayer layer = new ImplFillLayer(id, sourceID);
        if (layerOptions.getSourceLayer() != null) {
            layer.setSourceLayer(layerOptions.getSourceLayer());
        }
        layer.setMinZoom(layerOptions.getMinZoom());
        layer.setMaxZoom(layerOptions.getMaxZoom());

        String belowLayerID = layerOptions.getBelowLayerID();
        String aboveLayerID = layerOptions.getAboveLayerID();
        // Below wins when both references exist; a reference that is null or missing falls through
        // to the next choice. Example: below roads missing and above labels present puts the layer
        // above labels; neither present puts it on top.
        if (belowLayerID != null && getLayer(belowLayerID) != null) {
            addLayerBelow(layer, belowLayerID);
        } else if (aboveLayerID != null && getLayer(aboveLayerID) != null) {
            addLayerAbove(layer, aboveLayerID);
        } else {
            addLayer(layer);
        }

        // The wrapper keeps this object, the engine layer, the source and the options, so
        // removeLayer(FunctionLayer) can later read its ids from the options.
        FillLayer fillLayer = new FillLayer(this, layer, source, layerOptions);
        return fillLayer;
    }

    /**
     * add a BuildingLayer
     *
     * @param layerOptions
     * @return a BuildingLayer
     */
    public BuildingLayer addLayer(BuildingLayerOptions layerOptions) {
        // Same pipeline as the FillLayer overload, building a fill-extrusion engine layer.
        ImplSource source = null;
        String id = layerOptions.getID();
        String sourceID = getSourceId(layerOptions);
        if (sourceID == null) {
            return null;
        }

        if (layerOptions.isExternalSource()) {
            source = getSource(sourceID);
        } else {
            if (layerOptions.isGeoJsonSource()) {
                source = new ImplGeoJsonSource(sourceID);
                addSource(source);
            } else {
                source = new ImplVectorSource(sourceID, new ImplTileSet(layerOptions.getTileJsonVersion(), layerOptions.getUrl()));
                addSource(source);
            }
        }
        ImplFillExtrusionLayer layer = new ImplFillExtrusionLayer(id, sourceID);
        if (layerOptions.getSourceLayer() != null) {
            layer.setSourceLayer(layerOptions.getSourceLayer());
        }
        layer.setMinZoom(layerOptions.getMinZoom());
        layer.setMaxZoom(layerOptions.getMaxZoom());

        String belowLayerID = layerOptions.getBelowLayerID();
        String aboveLayerID = layerOptions.getAboveLayerID();
        if (belowLayerID != null && getLayer(belowLayerID) != null) {
            addLayerBelow(layer, belowLayerID);
        } else if (aboveLayerID != null && getLayer(aboveLayerID) != null) {
            addLayerAbove(layer, aboveLayerID);
        } else {
            addLayer(layer);
        }

        BuildingLayer fillLayer = new BuildingLayer(this, layer, source, layerOptions);
        return fillLayer;
    }

    /**
     * add a HistogramLayer
     *
     * @param layerOptions
     * @return a HistogramLayer
     */
    public HistogramLayer addLayer(HistogramLayerOptions layerOptions) {
        // Same pipeline as the FillLayer overload with a histogram engine layer.
        ImplSource source = null;
        String id = layerOptions.getID();

        String sourceID = getSourceId(layerOptions);
        if (sourceID == null) {
            return null;
        }

        if (layerOptions.isExternalSource()) {
            source = getSource(sourceID);
        } else {
            if (layerOptions.isGeoJsonSource()) {
                source = new ImplGeoJsonSource(sourceID);
                addSource(source);
            } else {
                source = new ImplVectorSource(sourceID, new ImplTileSet(layerOptions.getTileJsonVersion(), layerOptions.getUrl()));
                addSource(source);
            }
        }

        ImplHistogramLayer layer = new ImplHistogramLayer(id, sourceID);
        if (layerOptions.getSourceLayer() != null) {
            layer.setSourceLayer(layerOptions.getSourceLayer());
        }
        layer.setMinZoom(layerOptions.getMinZoom());
        layer.setMaxZoom(layerOptions.getMaxZoom());

        String belowLayerID = layerOptions.getBelowLayerID();
        String aboveLayerID = layerOptions.getAboveLayerID();
        if (belowLayerID != null && getLayer(belowLayerID) != null) {
            addLayerBelow(layer, belowLayerID);
        } else if (aboveLayerID != null && getLayer(aboveLayerID) != null) {
            addLayerAbove(layer, aboveLayerID);
        } else {
            addLayer(layer);
        }

        HistogramLayer heatmapLayer = new HistogramLayer(this, layer, source, layerOptions);

        return heatmapLayer;
    }

    /**
     * add a HeatmapLayer
     *
     * @param layerOptions
     * @return a HeatmapLayer
     */
    public HeatmapLayer addLayer(HeatmapLayerOptions layerOptions) {
        // Same pipeline as the FillLayer overload with a heatmap engine layer.
        ImplSource source = null;
        String id = layerOptions.getID();

        String sourceID = getSourceId(layerOptions);
        if (sourceID == null) {
            return null;
        }

        if (layerOptions.isExternalSource()) {
            source = getSource(sourceID);
        } else {
            if (layerOptions.isGeoJsonSource()) {
                source = new ImplGeoJsonSource(sourceID);
                addSource(source);
            } else {
                source = new ImplVectorSource(sourceID, new ImplTileSet(layerOptions.getTileJsonVersion(), layerOptions.getUrl()));
                addSource(source);
            }
        }

        ImplHeatmapLayer layer = new ImplHeatmapLayer(id, sourceID);
        if (layerOptions.getSourceLayer() != null) {
            layer.setSourceLayer(layerOptions.getSourceLayer());
        }
        layer.setMinZoom(layerOptions.getMinZoom());
        layer.setMaxZoom(layerOptions.getMaxZoom());

        String belowLayerID = layerOptions.getBelowLayerID();
        String aboveLayerID = layerOptions.getAboveLayerID();
        if (belowLayerID != null && getLayer(belowLayerID) != null) {
            addLayerBelow(layer, belowLayerID);
        } else if (aboveLayerID != null && getLayer(aboveLayerID) != null) {
            addLayerAbove(layer, aboveLayerID);
        } else {
            addLayer(layer);
        }

        HeatmapLayer heatmapLayer = new HeatmapLayer(this, layer, source, layerOptions);

        return heatmapLayer;
    }

    /**
     * add a SymbolLayer
     *
     * @param layerOptions
     * @return a SymbolLayer
     */
    public MarkerLayer addLayer(MarkerLayerOptions layerOptions) {
        // Same pipeline with a symbol layer. The style-loaded callback uses this overload for the
        // car, ring and direction layers, which therefore pass the same id checks.
        ImplSource source = null;
        String id = layerOptions.getID();

        String sourceID = getSourceId(layerOptions);
        if (sourceID == null) {
            return null;
        }

        if (layerOptions.isExternalSource()) {
            source = getSource(sourceID);
        } else {
            if (layerOptions.isGeoJsonSource()) {
                source = new ImplGeoJsonSource(sourceID);
                addSource(source);
            } else {
                source = new ImplVectorSource(sourceID, new ImplTileSet(layerOptions.getTileJsonVersion(), layerOptions.getUrl()));
                addSource(source);
            }
        }

        ImplSymbolLayer layer = new ImplSymbolLayer(id, sourceID);
        if (layerOptions.getSourceLayer() != null) {
            layer.setSourceLayer(layerOptions.getSourceLayer());
        }
        layer.setMinZoom(layerOptions.getMinZoom());
        layer.setMaxZoom(layerOptions.getMaxZoom());


        String belowLayerID = layerOptions.getBelowLayerID();
        String aboveLayerID = layerOptions.getAboveLayerID();
        if (belowLayerID != null && getLayer(belowLayerID) != null) {
            addLayerBelow(layer, belowLayerID);
        } else if (aboveLayerID != null && getLayer(aboveLayerID) != null) {
            addLayerAbove(layer, aboveLayerID);
        } else {
            addLayer(layer);
        }

        MarkerLayer markerLayer = new MarkerLayer(this, layer, source, layerOptions);

        return markerLayer;
    }

    /**
     * add a ClusterLayer
     *
     * @param layerOptions
     * @return a ClusterLayer
     */
    public ClusterLayer addLayer(ClusterLayerOptions layerOptions) {
        // Cluster variant of the pipeline. An owned source is always GeoJSON with clustering,
        // cluster max zoom and cluster radius taken from the options, and the options' GeoJSON
        // flag is not consulted. When clustering is on, a second symbol layer under the cluster
        // layer id is added on the same source.
        ImplSource source = null;
        String id = layerOptions.getID();

        String sourceID = getSourceId(layerOptions);
        String clusterLayerId = layerOptions.getClusterLayerId();
        if (layerOptions == null || sourceID == null) {
            return null;
        }

        // Checked after getSourceId but before any source exists, so a taken cluster layer id
        // leaves the map unchanged.
        if (layerOptions.getIsCluster() && checkLayerId(clusterLayerId)) {
            return null;
        }

        if (layerOptions.isExternalSource()) {
            source = getSource(sourceID);
        } else {
            source = new ImplGeoJsonSource(sourceID,
                    new ImplGeoJsonOptions().withCluster(layerOptions.getIsCluster())
                            .withClusterMaxZoom(layerOptions.getClusterMaxZoom())
                            .withClusterRadius(layerOptions.getClusterRadius()));

            addSource(source);
        }
        // No source layer is set here, unlike the FillLayer overload.
        ImplSymbolLayer markerlayer = new ImplSymbolLayer(id, sourceID);
        markerlayer.setMinZoom(layerOptions.getMinZoom());
        markerlayer.setMaxZoom(layerOptions.getMaxZoom());

        String belowLayerID = layerOptions.getBelowLayerID();
        String aboveLayerID = layerOptions.getAboveLayerID();
        if (belowLayerID != null && getLayer(belowLayerID) != null) {
            addLayerBelow(markerlayer, belowLayerID);
        } else if (aboveLayerID != null && getLayer(aboveLayerID) != null) {
            addLayerAbove(markerlayer, aboveLayerID);
        } else {
            addLayer(markerlayer);
        }

        // Without clustering, the wrapper gets null for the cluster layer.
        if (!layerOptions.getIsCluster()) {
            ClusterLayer clusterLayer = new ClusterLayer(this, markerlayer, null, source, layerOptions);
            return clusterLayer;
        }

        ImplSymbolLayer clusterMarkerlayer = new ImplSymbolLayer(clusterLayerId, sourceID);
        clusterMarkerlayer.setMinZoom(layerOptions.getMinZoom());
        clusterMarkerlayer.setMaxZoom(layerOptions.getMaxZoom());

        // The cluster layer reuses the same below and above references, each checked again.
        String clusterBelowLayerID = layerOptions.getBelowLayerID();
        String clusterAboveLayerID = layerOptions.getAboveLayerID();
        if (clusterBelowLayerID != null && getLayer(clusterBelowLayerID) != null) {
            addLayerBelow(clusterMarkerlayer, clusterBelowLayerID);
        } else if (clusterAboveLayerID != null && getLayer(clusterAboveLayerID) != null) {
            addLayerAbove(clusterMarkerlayer, clusterAboveLayerID);
        } else {
            addLayer(clusterMarkerlayer);
        }

        ClusterLayer clusterLayer = new ClusterLayer(this, markerlayer, clusterMarkerlayer, source, layerOptions);

        return clusterLayer;
    }

    /**
     * add a AirlineLayer
     *
     * @param airlineOptions
     * @return a AirlineLayer
     */
    public AirlineLayer addLayer(AirlineOptions airlineOptions) {
        // Builds two airline layers on one source: first a layer under the options' line id, then
        // one under the main id, both placed by the same references. An owned source is always
        // plain GeoJSON.
        ImplSource source = null;
        String id = airlineOptions.getID();

        String sourceID = getSourceId(airlineOptions);
        String lineId = airlineOptions.getLineId();
        if (airlineOptions == null || sourceID == null) {
            return null;
        }

        // getSourceId checks only the main id, so the line id is checked here; a clash returns
        // null before any source is created.
        if (checkLayerId(lineId)) {
            return null;
        }

        if (airlineOptions.isExternalSource()) {
            source = getSource(sourceID);
        } else {
            source = new ImplGeoJsonSource(sourceID);
            addSource(source);
        }

        ImplAirlineLayer pointLayer = new ImplAirlineLayer(lineId, sourceID);
        pointLayer.setMaxZoom(airlineOptions.getMaxZoom());
        pointLayer.setMinZoom(airlineOptions.getMinZoom());

        String belowLayerID = airlineOptions.getBelowLayerID();
        String aboveLayerID = airlineOptions.getAboveLayerID();
        if (belowLayerID != null && getLayer(belowLayerID) != null) {
            addLayerBelow(pointLayer, belowLayerID);
        } else if (aboveLayerID != null && getLayer(aboveLayerID) != null) {
            addLayerAbove(pointLayer, aboveLayerID);
        } else {
            addLayer(pointLayer);
        }

        // Added after the line layer, following the same placement rules.
        ImplAirlineLayer pointMoveLayer = new ImplAirlineLayer(id, sourceID);
        pointMoveLayer.setMaxZoom(airlineOptions.getMaxZoom());
        pointMoveLayer.setMinZoom(airlineOptions.getMinZoom());
        if (belowLayerID != null && getLayer(belowLayerID) != null) {
            addLayerBelow(pointMoveLayer, belowLayerID);
        } else if (aboveLayerID != null && getLayer(aboveLayerID) != null) {
            addLayerAbove(pointMoveLayer, aboveLayerID);
        } else {
            addLayer(pointMoveLayer);
        }

        // The wrapper receives the main-id layer first and the line-id layer second.
        AirlineLayer airlineLayer = new AirlineLayer(this, pointMoveLayer, pointLayer, source, airlineOptions);

        return airlineLayer;
    }

    /**
     * add a NavigationLayer
     *
     * @param layerOptions
     * @return a NavigationLayer
     */
    public NavigationLayer addLayer(NavigationOptions layerOptions) {
        // Route variant: an owned source is always GeoJSON created with line metrics enabled, and
        // no source layer is set.
        ImplSource source = null;
        String id = layerOptions.getID();

        String sourceID = getSourceId(layerOptions);
        if (sourceID == null) {
            return null;
        }

        if (layerOptions.isExternalSource()) {
            source = getSource(sourceID);
        } else {
            source = new ImplGeoJsonSource(sourceID, new ImplGeoJsonOptions()
                    .withLineMetrics(true));
            addSource(source);
        }
        ImplRouteLayer navigationlayer = new ImplRouteLayer(id, sourceID);
        navigationlayer.setMinZoom(layerOptions.getMinZoom());
        navigationlayer.setMaxZoom(layerOptions.getMaxZoom());

        String belowLayerID = layerOptions.getBelowLayerID();
        String aboveLayerID = layerOptions.getAboveLayerID();
        if (belowLayerID != null && getLayer(belowLayerID) != null) {
            addLayerBelow(navigationlayer, belowLayerID);
        } else if (aboveLayerID != null && getLayer(aboveLayerID) != null) {
            addLayerAbove(navigationlayer, aboveLayerID);
        } else {
            addLayer(navigationlayer);
        }

        NavigationLayer navigationLayer = new NavigationLayer(this, navigationlayer, source, layerOptions);

        return navigationLayer;
    }

    /**
     * add a Polyline
     *
     * @param polylineOptions
     * @return a Polyline
     */
    public Polyline addPolyline(PolylineOptions polylineOptions) {
        // Polylines are engine annotations, not style layers, so no id checks apply.
        return new Polyline(impl.addPolyline(polylineOptions.getImpl()));
    }

    /**
     * add Polylines
     *
     * @param polylineOptions
     * @return a Polylines list
     */
    public List<Polyline> addPolylines(List<PolylineOptions> polylineOptions) {
        // Unwraps every option, adds them in one engine call and wraps each result in order.
        List<ImplPolylineOptions> implPolylineOptions = new ArrayList<>();
        for (PolylineOptions polyline : polylineOptions) {
            implPolylineOptions.add(polyline.getImpl());
        }
        List<ImplPolyline> implPolylines = impl.addPolylines(implPolylineOptions);
        List<Polyline> polylines = new ArrayList<>();
        for (ImplPolyline implPolyline : implPolylines) {
            polylines.add(new Polyline(implPolyline));
        }
        return polylines;
    }

    /**
     * update a Polyline
     *
     * @param polyline
     */
    public void updatePolyline(Polyline polyline) {
        // Sends the polyline's current Impl state to the engine.
        impl.updatePolyline(polyline.getImpl());
    }

    /**
     * add a PolyLineLayer
     *
     * @param layerOptions
     * @return a PolylineLayer
     */
    public PolyLineLayer addLayer(PolyLineLayerOptions layerOptions) {
        // Same pipeline as the FillLayer overload with a line engine layer.
        ImplSource source = null;
        String id = layerOptions.getID();
        String sourceID = getSourceId(layerOptions);
        if (sourceID == null) {
            return null;
        }

        if (layerOptions.isExternalSource()) {
            source = getSource(sourceID);
        } else {
            if (layerOptions.isGeoJsonSource()) {
                source = new ImplGeoJsonSource(sourceID);
                addSource(source);
            } else {
                source = new ImplVectorSource(sourceID, new ImplTileSet(layerOptions.getTileJsonVersion(), layerOptions.getUrl()));
                addSource(source);
            }
        }

        ImplLineLayer layer = new ImplLineLayer(id, sourceID);
        if (layerOptions.getSourceLayer() != null) {
            layer.setSourceLayer(layerOptions.getSourceLayer());
        }
        layer.setMinZoom(layerOptions.getMinZoom());
        layer.setMaxZoom(layerOptions.getMaxZoom());
        String belowLayerID = layerOptions.getBelowLayerID();
        String aboveLayerID = layerOptions.getAboveLayerID();
        if (belowLayerID != null && getLayer(belowLayerID) != null) {
            addLayerBelow(layer, belowLayerID);
        } else if (aboveLayerID != null && getLayer(aboveLayerID) != null) {
            addLayerAbove(layer, aboveLayerID);
        } else {
            addLayer(layer);
        }

        PolyLineLayer polyLineLayer = new PolyLineLayer(this, layer, source, layerOptions);
        return polyLineLayer;
    }

    /**
     * add a MultiPointLayer
     *
     * @param layerOptions
     * @return a MultiPointLayer
     */
    public MultiPointLayer addLayer(MultiPointOptions layerOptions) {
        // Same pipeline with a circle engine layer.
        ImplSource source = null;
        String id = layerOptions.getID();
        String sourceID = getSourceId(layerOptions);
        if (sourceID == null) {
            return null;
        }

        if (layerOptions.isExternalSource()) {
            source = getSource(sourceID);
        } else {
            if (layerOptions.isGeoJsonSource()) {
                source = new ImplGeoJsonSource(sourceID);
                addSource(source);
            } else {
                source = new ImplVectorSource(sourceID, new ImplTileSet(layerOptions.getTileJsonVersion(), layerOptions.getUrl()));
                addSource(source);
            }
        }

        ImplCircleLayer layer = new ImplCircleLayer(id, sourceID);
        if (layerOptions.getSourceLayer() != null) {
            layer.setSourceLayer(layerOptions.getSourceLayer());
        }
        layer.setMinZoom(layerOptions.getMinZoom());
        layer.setMaxZoom(layerOptions.getMaxZoom());
        String belowLayerID = layerOptions.getBelowLayerID();
        String aboveLayerID = layerOptions.getAboveLayerID();
        if (belowLayerID != null && getLayer(belowLayerID) != null) {
            addLayerBelow(layer, belowLayerID);
        } else if (aboveLayerID != null && getLayer(aboveLayerID) != null) {
            addLayerAbove(layer, aboveLayerID);
        } else {
            addLayer(layer);
        }

        MultiPointLayer multiPointLayer = new MultiPointLayer(this, layer, source, layerOptions);
        return multiPointLayer;
    }

    /**
     * add a ImageLayer
     *
     * @param layerOptions
     * @return a ImageLayer
     */
    public ImageLayer addLayer(ImageOptions layerOptions) {
        // Raster variant: an owned source is a raster source built from the tile JSON version, URL
        // and tile size; there is no GeoJSON option and no source layer.
        ImplSource source = null;
        String id = layerOptions.getID();
        String sourceID = getSourceId(layerOptions);
        if (sourceID == null) {
            return null;
        }

        if (layerOptions.isExternalSource()) {
            source = getSource(sourceID);
        } else {
            source = new ImplRasterSource(sourceID, new ImplTileSet(layerOptions.getTileJsonVersion(),
                    layerOptions.getUrl()), layerOptions.getTileSize());
            addSource(source);
        }

        ImplRasterLayer layer = new ImplRasterLayer(id, sourceID);
        layer.setMinZoom(layerOptions.getMinZoom());
        layer.setMaxZoom(layerOptions.getMaxZoom());
        String belowLayerID = layerOptions.getBelowLayerID();
        String aboveLayerID = layerOptions.getAboveLayerID();
        if (belowLayerID != null && getLayer(belowLayerID) != null) {
            addLayerBelow(layer, belowLayerID);
        } else if (aboveLayerID != null && getLayer(aboveLayerID) != null) {
            addLayerAbove(layer, aboveLayerID);
        } else {
            addLayer(layer);
        }

        ImageLayer imageLayer = new ImageLayer(this, layer, source, layerOptions);
        return imageLayer;
    }

    /**
     * add RippleCircle
     *
     * @param layerOptions
     * @return
     */
    public RippleCircleLayer addLayer(RippleCircleOptions layerOptions) {
        // Adds three circle layers for one ripple: the caller's options as given, plus two derived
        // copies whose items keep center, colors and info but get 0.4 and 0.2 of the original
        // alpha. Example: an item with alpha 1.0 yields 0.4 in the second layer and 0.2 in the
        // third. Only the first wrapper is returned.
        String id = layerOptions.getID();
        String sourceID = getSourceId(layerOptions);
        // Returns before the engine's ripple settings are touched when validation fails.
        if (id == null || sourceID == null) {
            return null;
        }

        setRippleCircleRefreshInterval(layerOptions.getRefreshInterval());
        setRippleCircleDuration(layerOptions.getDuration());

        // getItems must return an ArrayList or null; any other list type makes this cast throw.
        ArrayList<RippleCircleOptions.RippleCircleItem> rippleCircleItems = (ArrayList<RippleCircleOptions.RippleCircleItem>) layerOptions.getItems();
        if (rippleCircleItems == null) {
            rippleCircleItems = new ArrayList<>();
        }

        ArrayList<RippleCircleOptions.RippleCircleItem> rippleCircleItem2s = new ArrayList<>();
        ArrayList<RippleCircleOptions.RippleCircleItem> rippleCircleItem3s = new ArrayList<>();

        for (RippleCircleOptions.RippleCircleItem item : rippleCircleItems) {
            // Null items and items without a center are dropped from the derived layers only; the
            // first layer keeps the caller's list untouched.
            if (item == null || item.getCenter() == null) {
                continue;
            }
            RippleCircleOptions.RippleCircleItem item2 = new RippleCircleOptions.RippleCircleItem();
            item2.setRippleCircleInfo(item.getRippleCircleInfo());
            item2.setCenter(item.getCenter());
            item2.setStrokeColor(item.getStrokeColor());
            item2.setFillColor(item.getFillColor());
            item2.setAlpha(item.getAlpha() * 0.4f);
            rippleCircleItem2s.add(item2);

            RippleCircleOptions.RippleCircleItem item3 = new RippleCircleOptions.RippleCircleItem();
            item3.setRippleCircleInfo(item.getRippleCircleInfo());
            item3.setCenter(item.getCenter());
            item3.setStrokeColor(item.getStrokeColor());
            item3.setFillColor(item.getFillColor());
            item3.setAlpha(item.getAlpha() * 0.2f);
            rippleCircleItem3s.add(item3);
        }

        String name = layerOptions.getType();

        // The derived id arguments are the second and third layer ids with their first
        // name.length() characters removed, each paired with the same type. Example: a type of
        // length 6 and a second id of 8 characters leave its last 2 characters as the id argument.
        RippleCircleOptions rippleCircleLayerOptions2 = new RippleCircleOptions(layerOptions.getSecondLayerId().substring(name.length()), name);
        rippleCircleLayerOptions2.addAll(rippleCircleItem2s);
        rippleCircleLayerOptions2.setStrokeWidth(layerOptions.getStrokeWidth());
        rippleCircleLayerOptions2.setMaxZoom(layerOptions.getMaxZoom());
        rippleCircleLayerOptions2.setMinZoom(layerOptions.getMinZoom());


        RippleCircleOptions rippleCircleLayerOptions3 = new RippleCircleOptions(layerOptions.getThirdLayerId().substring(name.length()), name);
        rippleCircleLayerOptions3.addAll(rippleCircleItem3s);
        rippleCircleLayerOptions3.setStrokeWidth(layerOptions.getStrokeWidth());
        rippleCircleLayerOptions3.setMaxZoom(layerOptions.getMaxZoom());
        rippleCircleLayerOptions3.setMinZoom(layerOptions.getMinZoom());

        // The main layer is added first, then the two derived ones. Results of the derived calls
        // are discarded, and a failed derived call leaves the main layer in place.
        RippleCircleLayer mRippleCircleLayer = addSingleLayer(layerOptions);
        addSingleLayer(rippleCircleLayerOptions2);
        addSingleLayer(rippleCircleLayerOptions3);
        return mRippleCircleLayer;
    }

    /**
     * Single-layer pipeline for ripples: an owned source is always plain GeoJSON, and the circle
     * layer gets no source layer. Returns null when getSourceId rejects the options.
     */
    private RippleCircleLayer addSingleLayer(RippleCircleOptions layerOptions) {
        ImplSource source = null;
        String id = layerOptions.getID();
        String sourceID = getSourceId(layerOptions);
        if (sourceID == null) {
            return null;
        }

        if (layerOptions.isExternalSource()) {
            source = getSource(sourceID);
        } else {
            source = new ImplGeoJsonSource(sourceID);
            addSource(source);
        }

        ImplCircleLayer layer = new ImplCircleLayer(id, sourceID);
        layer.setMinZoom(layerOptions.getMinZoom());
        layer.setMaxZoom(layerOptions.getMaxZoom());

        String belowLayerID = layerOptions.getBelowLayerID();
        String aboveLayerID = layerOptions.getAboveLayerID();
        if (belowLayerID != null && getLayer(belowLayerID) != null) {
            addLayerBelow(layer, belowLayerID);
        } else if (aboveLayerID != null && getLayer(aboveLayerID) != null) {
            addLayerAbove(layer, aboveLayerID);
        } else {
            addLayer(layer);
        }

        RippleCircleLayer rippleCircleLayer = new RippleCircleLayer(this, layer, source, layerOptions);
        return rippleCircleLayer;
    }

    /**
     * add a animatedMarkerLayer
     *
     * @param layerOptions
     * @return a AnimatedMarkerLayer
     */
    public AnimatedMarkerLayer addLayer(AnimatedMarkerOptions layerOptions) {
        // Symbol-layer pipeline whose owned source is always plain GeoJSON, while an optional
        // source layer is still applied.
        ImplSource source = null;
        String id = layerOptions.getID();
        String sourceID = getSourceId(layerOptions);
        if (sourceID == null) {
            return null;
        }

        if (layerOptions.isExternalSource()) {
            source = getSource(sourceID);
        } else {
            source = new ImplGeoJsonSource(sourceID);
            addSource(source);
        }
        ImplSymbolLayer layer = new ImplSymbolLayer(id, sourceID);
        if (layerOptions.getSourceLayer() != null) {
            layer.setSourceLayer(layerOptions.getSourceLayer());
        }
        layer.setMinZoom(layerOptions.getMinZoom());
        layer.setMaxZoom(layerOptions.getMaxZoom());

        String belowLayerID = layerOptions.getBelowLayerID();
        String aboveLayerID = layerOptions.getAboveLayerID();
        if (belowLayerID != null && getLayer(belowLayerID) != null) {
            addLayerBelow(layer, belowLayerID);
        } else if (aboveLayerID != null && getLayer(aboveLayerID) != null) {
            addLayerAbove(layer, aboveLayerID);
        } else {
            addLayer(layer);
        }

        AnimatedMarkerLayer animatedMarkerLayer = new AnimatedMarkerLayer(this, layer, source, layerOptions);
        return animatedMarkerLayer;
    }

    /**
     * remove pointLayer
     *
     * @param pointLayer
     */
    public void removeLayer(FunctionLayer pointLayer) {
        // Removes what an addLayer overload created, in this order: the main layer, the companion
        // layers of cluster, airline and ripple wrappers, the main source unless it is external,
        // the ripple's second and third sources, then clears the options and stops animations.
        // Each removal first checks existence, so missing layers or sources are skipped. Example:
        // an airline wrapper with id move, line id line and owned source s loses move, then line,
        // then s.
        if (pointLayer == null || pointLayer.getOptions() == null) {
            return;
        }

        if (getLayer(pointLayer.getOptions().getID()) != null) {
            removeLayer(pointLayer.getOptions().getID());
        }

        if (pointLayer instanceof ClusterLayer) {
            ClusterLayerOptions options = (ClusterLayerOptions) ((ClusterLayer) pointLayer).getOptions();
            if (options.getIsCluster() && getLayer(options.getClusterLayerId()) != null) {
                removeLayer(options.getClusterLayerId());
            }
        } else if (pointLayer instanceof AirlineLayer) {
            AirlineOptions options = (AirlineOptions) ((AirlineLayer) pointLayer).getOptions();
            if (options != null) {
                if (getLayer(options.getLineId()) != null) {
                    removeLayer(options.getLineId());
                }
            }
        } else if (pointLayer instanceof RippleCircleLayer) {
            RippleCircleOptions options = (RippleCircleOptions) ((RippleCircleLayer) pointLayer).getOptions();
            if (options != null) {
                if (getLayer(options.getSecondLayerId()) != null) {
                    removeLayer(options.getSecondLayerId());
                }
                if (getLayer(options.getThirdLayerId()) != null) {
                    removeLayer(options.getThirdLayerId());
                }
            }
        }

        // External sources belong to whoever created them, matching the rule in getSourceId, so
        // only owned sources are removed.
        if (!pointLayer.getOptions().isExternalSource() && getSource(pointLayer.getOptions().getSourceId()) != null) {
            removeSource(pointLayer.getOptions().getSourceId());
        }

        // The ripple's second and third sources are removed whenever they exist, without
        // consulting the external flag.
        if (pointLayer instanceof RippleCircleLayer) {
            RippleCircleOptions options = (RippleCircleOptions) ((RippleCircleLayer) pointLayer).getOptions();
            if (options != null) {
                String secondSourceId = options.getSecondSourceId();
                String thirdSourceId = options.getThirdSourceId();
                if (getSource(secondSourceId) != null) {
                    removeSource(secondSourceId);
                }
                if (getSource(thirdSourceId) != null) {
                    removeSource(thirdSourceId);
                }
            }
        }

        // Runs after every id and flag above has been read from the options.
        pointLayer.getOptions().clear();
        if (pointLayer instanceof AnimatedMarkerLayer) {
            ((AnimatedMarkerLayer) pointLayer).cancelAnimators();
        }
    }

    public Polygon addPolygon(PolygonOptions polygonOptions) {
        // Like polylines, polygons are engine annotations without id checks.
        return new Polygon(impl.addPolygon(polygonOptions.getImpl()));
    }

    public List<Polygon> addPolygons(List<PolygonOptions> polygonOptions) {
        List<ImplPolygonOptions> implPolygonOptions = new ArrayList<>();
        for (PolygonOptions polygon : polygonOptions) {
            implPolygonOptions.add(polygon.getImpl());
        }
        List<ImplPolygon> implPolygons = impl.addPolygons(implPolygonOptions);
        List<Polygon> polygons = new ArrayList<>();
        for (ImplPolygon implPolygon : implPolygons) {
            polygons.add(new Polygon(implPolygon));
        }
        return polygons;
    }

    public void updatePolygon(Polygon polygon) {
        impl.updatePolygon(polygon.getImpl());
    }

    /**
     * remove Polyline
     *
     * @param polyline
     */
    public void removePolyline(Polyline polyline) {
        // Existence is checked by id, then the annotation is removed by object; an unknown
        // polyline is ignored.
        if (impl.getAnnotation(polyline.getId()) != null) {
            impl.removeAnnotation(polyline.getImpl());
        }
    }

    /**
     * remove Polygon
     *
     * @param polygon
     */
    public void removePolygon(Polygon polygon) {
        if (impl.getAnnotation(polygon.getId()) != null) {
            impl.removeAnnotation(polygon.getImpl());
        }
    }

    /**
     * remove all
     *
     */
    public void clear(){
        // Clears the engine's annotations in one call.
        impl.removeAnnotations();
    }

    /**
     * Add a circle to the map.
     *
     * @return The {@code Circle} that was added to the map.
     * @throws NullPointerException if circleOptions is null.
     * @see Circle
     * @see CircleOptions
     */
    public final Circle addCircle(CircleOptions circleOptions) {
        // The engine stores a circle as a polygon; the wrapper keeps the center and radius read
        // from the options.
        return new Circle(circleOptions.getCenter(), circleOptions.getRadius(), impl.addPolygon(circleOptions.getImpl()));
    }

    /**
     * Removes circle.
     *
     * @param circle The circle to remove
     */
    public final void removeCircle(Circle circle) {
        // Goes straight to the engine's removePolygon, without the existence check that
        // removePolygon in this class performs.
        impl.removePolygon(circle.getImpl());
    }

    /**
     * Sets a custom info window adapter for the map.
     *
     * @param infoWindowAdapter The adapter to be used when rendering info windows.
     */
    public void setInfoWindowAdapter(@Nullable LantaRio.InfoWindowAdapter infoWindowAdapter) {
        // Only one user adapter is kept, and the same bridge is registered each time; while the
        // adapter is null, the bridge returns null views.
        this.infoWindowAdapter = infoWindowAdapter;
        impl.setInfoWindowAdapter(implInfoWindowAdapter);
    }

    /**
     * Set the southwest and northeast limits of the maps bounds to limit the camera to.
     *
     * @param latLngBounds The target bounds.
     */
    public void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) {
        // Bounds are unwrapped to the engine type; the camera limit then lives on the engine.
        impl.setLatLngBoundsForCameraTarget(latLngBounds.getImpl());
    }

    /**
     * Get the camera position that fits the given bounds in the map view with given padding.
     *
     * @param bounds  Bounds for the position to contain in the view
     * @param padding The amount of padding (in pixels) to add to the given bounds.
     * @return CameraPosition to assign to the map.
     */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        // padding is passed through as given; its length and order are whatever the engine
        // expects.
        return new CameraPosition(impl.getCameraForLatLngBounds(bounds.getImpl(), padding));
    }

    public CameraPosition getCameraForGeometry(@Nullable Geometry geometry, double pitch, double bearing) {
        // geometry may be null and is passed through, along with pitch and bearing for the
        // computed position.
        return new CameraPosition(impl.getCameraForGeometry(geometry, pitch, bearing));
    }

    public void setPadding(int left, int top, int right, int bottom) {
        impl.setPadding(left, top, right, bottom);
    }

    public int[] getPadding() {
        return impl.getPadding();
    }

    /**
     * 从最后一个Road线图层开始(没有则从第一个图层开始)向上查找第一个标注图层的ID;
     * @return 图层ID, 没有则为null
     */
    public String getBottomMarkLayerID() {
        // Example: layers [background, road line, road line, symbol a, symbol b] give start 2 and
        // return a's id. Line layers' source layers are compared with equals, so each must be
        // non-null. Null also when no style is loaded, the style has no layers, or no symbol layer
        // sits at or after start.
        String layerId = null;
        List<ImplLayer> implLayers = getLayers();
        if (implLayers != null && implLayers.size() > 0) {
            int length = implLayers.size();
            int start = 0;
            for (int i = length - 1; i >= 0; i--) {
                ImplLayer implLayer = implLayers.get(i);
                if (implLayer instanceof ImplLineLayer) {
                    if (((ImplLineLayer) implLayer).getSourceLayer().equals("Road")) {
                        start = i;
                        break;
                    }
                }
            }
            for (int i = start; i < implLayers.size(); i++) {
                ImplLayer implLayer = implLayers.get(i);
                if (implLayer instanceof ImplSymbolLayer) {
                    layerId = implLayer.getId();
                    break;
                }
            }
        }
        return layerId;
    }

    /**
     * Sets a callback that's invoked when the camera stops moving.
     *
     * @param listener The callback that is invoked when the camera stops moving.
     */
    public void addOnCameraIdleListener(LantaRio.OnCameraIdleListener listener) {
        // The public interface extends the engine's, so listeners are registered directly without
        // a bridge; the same holds for the other camera listeners below.
        impl.addOnCameraIdleListener(listener);
    }

    /**
     * Remove a callback that's invoked when the camera stops moving.
     *
     * @param listener The callback to remove.
     */
    public void removeOnCameraIdleListener(LantaRio.OnCameraIdleListener listener) {
        impl.removeOnCameraIdleListener(listener);
    }

    /**
     * Callback interface for when the camera stops moving.
     */
    public interface OnCameraIdleListener extends ImplLantaRio.OnCameraIdleListener {
        /**
         * Called when the camera stops moving.
         */
        void onCameraIdle();

    }

    /**
     * Sets a callback that's invoked when the camera move was canceled.
     *
     * @param listener The callback that is invoked when the camera move was canceled.
     */
    public void addOnCameraMoveCancelListener(LantaRio.OnCameraMoveCanceledListener listener) {
        impl.addOnCameraMoveCancelListener(listener);
    }

    /**
     * 删除回调函数
     *
     * @param listener The callback that is invoked when the camera move was canceled.
     */
    public void removeOnCameraMoveCancelListener(LantaRio.OnCameraMoveCanceledListener listener) {
        impl.removeOnCameraMoveCancelListener(listener);
    }

    /**
     * Callback interface for when the camera move was canceled
     */
    public interface OnCameraMoveCanceledListener extends ImplLantaRio.OnCameraMoveCanceledListener {

        /**
         * Called when the camera move was canceled.
         * <p>
         * This includes cancelling {@link LantaRio#easeCamera(CameraUpdate)},
         * {@link LantaRio#animateCamera(CameraUpdate)} or {@link LantaRio#animateCamera(CameraUpdate, int, LantaRio.CancelableCallback)}
         * </p>
         */
        void onCameraMoveCanceled();

    }

    /**
     * Sets a callback that's invoked when the camera movement has started.
     *
     * @param listener The callback that is invoked when the camera movement has started.
     */
    public void addOnCameraMoveStartedListener(LantaRio.OnCameraMoveStartedListener listener) {
        impl.addOnCameraMoveStartedListener(listener);
    }

    /**
     * 删除回调函数
     *
     * @param listener The callback that is invoked when the camera movement has started.
     */
    public void removeOnCameraMoveStartedListener(LantaRio.OnCameraMoveStartedListener listener) {
        impl.removeOnCameraMoveStartedListener(listener);
    }

    /**
     * Callback interface for when the camera movement has started.
     */
    public interface OnCameraMoveStartedListener extends ImplLantaRio.OnCameraMoveStartedListener {
        /**
         * Camera movement initiated by a user gesture.
         */
        int REASON_API_GESTURE = 1;

        /**
         * Camera movement initiated by the developer.
         */
        int REASON_DEVELOPER_ANIMATION = 2;

        /**
         * Camera movement initiated by the SDK itself.
         */
        int REASON_API_ANIMATION = 3;

        /**
         * Camera is being moved.
         *
         * @param reason The reason for the camera change.
         * @see #REASON_API_GESTURE
         * @see #REASON_DEVELOPER_ANIMATION
         * @see #REASON_API_ANIMATION
         */
        void onCameraMoveStarted(int reason);

    }

    /**
     * Sets a callback that's continuously invoked while the camera is being moved.
     *
     * @param listener The callback that is continuously invoked while the camera is being moved.
     */
    public void addOnCameraMoveListener(LantaRio.OnCameraMoveListener listener) {
        impl.addOnCameraMoveListener(listener);
    }

    /**
     * 删除回调函数
     *
     * @param listener The callback that is invoked while the camera is being moved.
     */
    public void removeOnCameraMoveListener(LantaRio.OnCameraMoveListener listener) {
        impl.removeOnCameraMoveListener(listener);
    }

    /**
     * Callback interface that's continuously invoked while the camera is being moved.
     */
    public interface OnCameraMoveListener extends ImplLantaRio.OnCameraMoveListener {

        /**
         * Called repeatedly during any animation or gesture on the map (or once after such an animation or gesture).
         */
        void onCameraMove();

    }

    /**
     * Sets a callback that is invoked when the camera movement has ended.
     *
     * @param listener The callback that is invoked when the camera movement has ended.
     */
    public void addOnCameraMoveEndedListener(LantaRio.OnCameraMoveEndedListener listener) {
        impl.addOnCameraMoveEndedListener(listener);
    }

    /**
     * 删除回调函数
     *
     * @param listener The callback that is invoked when the camera movement has ended.
     */
    public void removeOnCameraMoveEndedListener(LantaRio.OnCameraMoveEndedListener listener) {
        impl.removeOnCameraMoveEndedListener(listener);
    }

    /**
     * Same reason codes as OnCameraMoveStartedListener, declared again on this interface;
     * implementations are handed straight to the engine.
     */
    public interface OnCameraMoveEndedListener extends ImplLantaRio.OnCameraMoveEndedListener {

        /**
         * Camera movement initiated by a user gesture.
         */
        int REASON_API_GESTURE = 1;

        /**
         * Camera movement initiated by the developer.
         */
        int REASON_DEVELOPER_ANIMATION = 2;

        /**
         * Camera movement initiated by the SDK itself.
         */
        int REASON_API_ANIMATION = 3;

        /**
         * Called when the camera movement has ended.
         *
         * @param reason The reason for the camera change.
         * @see #REASON_API_GESTURE
         * @see #REASON_DEVELOPER_ANIMATION
         * @see #REASON_API_ANIMATION
         */
        void onCameraMoveEnded(int reason);

    }

    /**
     * Sets a callback that's invoked while the map is moved by a gesture.
     *
     * @param onMoveListener The callback that is invoked while the map is moved.
     */
    public void addOnMoveListener(OnMoveListener onMoveListener) {
        // Only the first listener is kept; later calls are ignored until removeOnMoveListener
        // clears it. The engine sees one bridge object, which forwards to the stored listener
        // without the gesture detector.
        if (this.onMoveListener == null) {
            this.onMoveListener = onMoveListener;
            impl.addOnMoveListener(implOnMoveListener);
        }
    }

    /**
     * 删除回调函数
     */
    public void removeOnMoveListener() {
        // Unregisters the bridge and clears the field, so addOnMoveListener accepts a new listener
        // afterwards.
        if (onMoveListener != null) {
            impl.removeOnMoveListener(implOnMoveListener);
            onMoveListener = null;
        }
    }

    /**
     * Callback interface that's continuously invoked while the map is being moved.
     */
    public interface OnMoveListener {

        /**
         * Called when a move starts.
         */
        void onMoveBegin();

        /**
         * Called continuously during any movement.
         */
        void onMove();

        /**
         * Called when the map moved.
         */
        void onMoveEnd();

    }

    /**
     * Registered directly, because OnScaleChangedListener extends the engine interface.
     */
    public void addOnScaleChangedListener(OnScaleChangedListener listener) {
        impl.addOnScaleChangedListener(listener);
    }

    /**
     * Each field holds at most one user listener, read by the matching bridge below when an event
     * arrives; setting a new listener replaces the old one.
     */
    private InfoWindowAdapter infoWindowAdapter = null;
    private OnMapClickListener onMapClickListener = null;
    private OnMapLongClickListener onMapLongClickListener = null;
    private OnMarkerClickListener onMarkerClickListener = null;
    private OnPolygonClickListener onPolygonClickListener = null;
    private OnPolylineClickListener onPolylineClickListener = null;
    private OnInfoWindowClickListener onInfoWindowClickListener = null;
    private OnInfoWindowLongClickListener onInfoWindowLongClickListener = null;
    private OnInfoWindowCloseListener onInfoWindowCloseListener = null;
    /**
     * Shared by setStyleUrl, setStyleJson and getStyle; onStyleLoadedListener calls whichever
     * callback is stored when the style finishes loading.
     */
    private OnStyleLoadedListener callback =null;

    /**
     * Bridge from engine markers to the user adapter; each call wraps the engine marker in a new
     * Marker.
     */
    private ImplLantaRio.InfoWindowAdapter implInfoWindowAdapter = new ImplLantaRio.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(@NonNull ImplMarker implMarker) {
            Marker marker = new Marker(implMarker);
            if (infoWindowAdapter != null) {
                return infoWindowAdapter.getInfoWindow(marker);
            }
            return null;
        }
    };

    private ImplLantaRio.OnMapClickListener implMapClickListener = new ImplLantaRio.OnMapClickListener() {
        @Override
        public boolean onMapClick(@NonNull ImplLatLng implLatLng) {
            // Notifies the user with a wrapped coordinate and returns false in every case,
            // whatever the user listener does.
            if (onMapClickListener != null) {
                onMapClickListener.onMapClick(new LatLng(implLatLng));
            }
            return false;
        }
    };

    private ImplLantaRio.OnMapLongClickListener implMapLongClickListener = new ImplLantaRio.OnMapLongClickListener() {
        @Override
        public boolean onMapLongClick(@NonNull ImplLatLng implLatLng) {
            // Like the click bridge, it returns false in every case.
            if (onMapLongClickListener != null) {
                onMapLongClickListener.onMapLongClick(new LatLng(implLatLng));
            }
            return false;
        }
    };

    private ImplLantaRio.OnMarkerClickListener implMarkerClickListener = new ImplLantaRio.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(@NonNull ImplMarker implMarker) {
            // Unlike the map-click bridge, the user's boolean goes back to the engine; with no
            // listener the result is false.
            if (onMarkerClickListener != null) {
                return onMarkerClickListener.onMarkerClick(new Marker(implMarker));
            }
            return false;
        }
    };

    private ImplLantaRio.OnPolygonClickListener implPolygonClickListener = new ImplLantaRio.OnPolygonClickListener() {
        @Override
        public void onPolygonClick(@NonNull ImplPolygon implPolygon) {
            // Wraps the engine polygon afresh for each click.
            if (onPolygonClickListener != null) {
                onPolygonClickListener.onPolygonClick(new Polygon(implPolygon));
            }
        }
    };

    private ImplLantaRio.OnPolylineClickListener implPolylineClickListener = new ImplLantaRio.OnPolylineClickListener() {
        @Override
        public void onPolylineClick(@NonNull ImplPolyline implPolyline) {
            if (onPolylineClickListener != null) {
                onPolylineClickListener.onPolylineClick(new Polyline(implPolyline));
            }
        }
    };

    private ImplLantaRio.OnInfoWindowClickListener implInfoWindowClickListener = new ImplLantaRio.OnInfoWindowClickListener() {
        @Override
        public boolean onInfoWindowClick(@NonNull ImplMarker implMarker) {
            // The user's result goes back to the engine, false when no listener is set.
            if (onInfoWindowClickListener != null) {
                return onInfoWindowClickListener.onInfoWindowClick(new Marker(implMarker));
            }
            return false;
        }
    };

    private ImplLantaRio.OnInfoWindowLongClickListener implInfoWindowLongClickListener = new ImplLantaRio.OnInfoWindowLongClickListener() {
        @Override
        public void onInfoWindowLongClick(@NonNull ImplMarker implMarker) {
            if (onInfoWindowLongClickListener != null) {
                onInfoWindowLongClickListener.onInfoWindowLongClick(new Marker(implMarker));
            }
        }
    };

    private ImplLantaRio.OnInfoWindowCloseListener implInfoWindowCloseListener = new ImplLantaRio.OnInfoWindowCloseListener() {
        @Override
        public void onInfoWindowClose(@NonNull ImplMarker implMarker) {
            if (onInfoWindowCloseListener != null) {
                onInfoWindowCloseListener.onInfoWindowClose(new Marker(implMarker));
            }
        }
    };

    /**
     * Registered on every style load. While carMode is CarMode.FREE and the compass is enabled,
     * each scale event redraws the direction markers, because their ground distance is a pixel
     * offset times the per-pixel scale, which changes with zoom.
     */
    ImplLantaRio.OnScaleListener mImplOnScaleListener = new ImplLantaRio.OnScaleListener() {
        @Override
        public void onScaleBegin(@NonNull StandardScaleGestureDetector detector) {
            if (carMode == CarMode.FREE && isNaviCompassEnabled()) {
                updateDirectionLayer();
            }
        }

        @Override
        public void onScale(@NonNull StandardScaleGestureDetector detector) {
            if (carMode == CarMode.FREE && isNaviCompassEnabled()) {
                updateDirectionLayer();
            }
        }

        @Override
        public void onScaleEnd(@NonNull StandardScaleGestureDetector detector) {
            if (carMode == CarMode.FREE && isNaviCompassEnabled()) {
                updateDirectionLayer();
            }
        }
    };

    private void updateRingLayer() {
        // Centers on carPosition, or on the map point under the compass overlay's screen position
        // when none is set.
        LatLng latLngCar = carPosition == null ? getProjection().fromScreenLocation(uiSettings.getNaviCompassPosition()) :
                carPosition;
        // set replaces the ring layer's content with one marker, using the default ring icon when
        // ringName is empty.
        ringLayer.set(new MarkerLayerOptions.MarkerItem()
                .icon(TextUtils.isEmpty(ringName) ? "lantario_ring_default_icon" : ringName)
                .position(latLngCar));
        ringLayer.update();
    }

    private void updateDirectionLayer() {
        // In FREE mode every redraw sets the tilt back to 0.
        if (carMode == CarMode.FREE) {
            setTilt(0);
        }
        LatLng latLngCar = carPosition == null ? getProjection().fromScreenLocation(uiSettings.getNaviCompassPosition()) :
                carPosition;
        List<MarkerLayerOptions.MarkerItem> markers = new ArrayList<>();
        Point pt = null;
        // Integer division halves each height, so a 41-pixel image gives 20. ringImage, northImage
        // and southImage must be non-null; the style-loaded callback sets them.
        int ringOffsetPixel = ringImage.getHeight() / 2;
        int northOffsetPixel = northImage.getHeight() / 2;
        // Turf's destination moves from the center by a distance along a bearing in degrees. The
        // distance is the ring half-height minus the marker half-height, in pixels, times
        // getScalePerPixel. Example: a 200-pixel ring, a 40-pixel north image and a scale of 0.5
        // give (100 - 20) * 0.5 = 40 meters due north.
        pt = TurfMeasurement.destination(Point.fromLngLat(latLngCar.getLongitude(), latLngCar.getLatitude()),
                (ringOffsetPixel - northOffsetPixel) * getScalePerPixel(), 0, "meters");
        LatLng northPositionMarker = new LatLng(pt.latitude(), pt.longitude()); //设置位置坐标
        int southOffsetPixel = southImage.getHeight() / 2;
        // East at bearing 90 uses the south half-height for its offset, and the same distance
        // serves south at -180 and west at -90.
        pt = TurfMeasurement.destination(Point.fromLngLat(latLngCar.getLongitude(), latLngCar.getLatitude()),
                (ringOffsetPixel - southOffsetPixel) * getScalePerPixel(), 90, "meters");
        LatLng eastPositionMarker = new LatLng(pt.latitude(), pt.longitude()); //设置位置坐标
        pt = TurfMeasurement.destination(Point.fromLngLat(latLngCar.getLongitude(), latLngCar.getLatitude()),
                (ringOffsetPixel - southOffsetPixel) * getScalePerPixel(), -180, "meters");
        LatLng southPositionMarker = new LatLng(pt.latitude(), pt.longitude()); //设置位置坐标
        pt = TurfMeasurement.destination(Point.fromLngLat(latLngCar.getLongitude(), latLngCar.getLatitude()),
                (ringOffsetPixel - southOffsetPixel) * getScalePerPixel(), -90, "meters");
        LatLng westPositionMarker = new LatLng(pt.latitude(), pt.longitude()); //设置位置坐标
        // Markers are added north, east, south, west, each falling back to its default icon when
        // its name is empty.
        markers.add(new MarkerLayerOptions.MarkerItem()
                .icon(TextUtils.isEmpty(northName) ? "lantario_north_default_icon" : northName)
                .position(northPositionMarker));
        markers.add(new MarkerLayerOptions.MarkerItem()
                .icon(TextUtils.isEmpty(eastName) ? "lantario_east_default_icon" : eastName)
                .position(eastPositionMarker));
        markers.add(new MarkerLayerOptions.MarkerItem()
                .icon(TextUtils.isEmpty(southName) ? "lantario_south_default_icon" : southName)
                .position(southPositionMarker));
        markers.add(new MarkerLayerOptions.MarkerItem()
                .icon(TextUtils.isEmpty(westName) ? "lantario_west_default_icon" : westName)
                .position(westPositionMarker));
        // setAll replaces the previous four markers before update applies them.
        directionLayer.setAll(markers);
        directionLayer.update();
    }

    /**
     * A user adapter returns a custom view for a marker; the bridge implInfoWindowAdapter turns
     * engine markers into Marker objects before calling it.
     */
    public interface InfoWindowAdapter {
        /**
         * Called when an InfoWindow is about to open.
         *
         * @param marker The marker that the InfoWindow represents.
         * @return the InfoWindow view, or null if the default should be used.
         */
        View getInfoWindow(Marker marker);
    }

    /**
     * Public callback kept in the callback field; it receives the string the engine passes, after
     * the default icons and layers are in place.
     */
    public interface OnStyleLoadedListener {
        /**
         * Called when the style finish loading
         *
         * @param url the style url
         */
        void onStyleLoaded(String url);
    }

    /**
     * Extends the engine interface so implementations go to the engine unchanged; the scale
     * arrives as an int.
     */
    public interface OnScaleChangedListener extends ImplLantaRio.OnScaleChangedListener {

        /**
         * Invoked when the zoom level of the LantaRio changes.
         *
         * @param scalePerPixel per pixel scale when zoom has changed.
         */
        @Override
        void onScaleChanged(int scalePerPixel);

    }

    /**
     * Extends the engine interface so implementations can be handed to the engine without a
     * bridge.
     */
    public interface OnCompassAnimationListener extends ImplLantaRio.OnCompassAnimationListener {

        /**
         * Invoked when the compass rotation animation starts.
         */
        @Override
        void onCompassAnimation();

        /**
         * Invoked when the compass rotation animation finished.
         */
        @Override
        void onCompassAnimationFinished();

    }

    /**
     * Callback interface for when an animateCamera call finishes or is canceled.
     */
    public interface CancelableCallback extends ImplLantaRio.CancelableCallback {

        /**
         * Both methods restate the engine interface's methods, so an implementation serves
         * directly as an engine callback.
         */
        @Override
        void onCancel();

        @Override
        void onFinish();

    }

    /**
     * Single user move listener; addOnMoveListener fills it only when it is empty.
     */
    private LantaRio.OnMoveListener onMoveListener = null;
    /**
     * Forwards each gesture phase while dropping the MoveGestureDetector, so user code never sees
     * the detector.
     */
    private ImplLantaRio.OnMoveListener implOnMoveListener = new ImplLantaRio.OnMoveListener() {
        @Override
        public void onMoveBegin(@NonNull MoveGestureDetector detector) {
            if (onMoveListener != null) {
                onMoveListener.onMoveBegin();
            }
        }

        @Override
        public void onMove(@NonNull MoveGestureDetector detector) {
            if (onMoveListener != null) {
                onMoveListener.onMove();
            }
        }

        @Override
        public void onMoveEnd(@NonNull MoveGestureDetector detector) {
            if (onMoveListener != null) {
                onMoveListener.onMoveEnd();
            }
        }

    };

    /**
     * Interface definition for a callback to be invoked when the user clicks on the map.
     */
    public interface OnMapClickListener {

        /**
         * Called when the user clicks on the map at the specified {@code LatLng}.
         *
         * @param latLng The location on the earth the user clicked.
         */
        void onMapClick(@NonNull LatLng latLng);

    }

    /**
     * Registers a callback to be invoked when the user clicks on the map.
     */
    public void addOnMapClickListener(LantaRio.OnMapClickListener onMapClickListener) {
        // Replaces the stored listener and registers the shared bridge again on every call; the
        // bridge notifies only the latest listener.
        this.onMapClickListener = onMapClickListener;
        impl.addOnMapClickListener(implMapClickListener);
    }

    /**
     * Removes the callback invoked when the user clicks on the map.
     */
    public void removeOnMapClickListener(LantaRio.OnMapClickListener listener) {
        // The argument is not compared; the stored listener is cleared whatever was passed.
        this.onMapClickListener = null;
        impl.removeOnMapClickListener(implMapClickListener);
    }

    /**
     * Interface definition for a callback to be invoked when the user long clicks on the map.
     */
    public interface OnMapLongClickListener {

        /**
         * Called when the user long clicks on the map at the specified {@link LatLng}.
         *
         * @param latLng The location the user clicked.
         */
        void onMapLongClick(@NonNull LatLng latLng);

    }

    /**
     * Registers a callback to be invoked when the user long clicks on the map.
     */
    public void addOnMapLongClickListener(LantaRio.OnMapLongClickListener onMapLongClickListener) {
        // Same replace-and-register pattern as the click listener.
        this.onMapLongClickListener = onMapLongClickListener;
        impl.addOnMapLongClickListener(implMapLongClickListener);
    }

    /**
     * Removes the callback invoked when the user long clicks on the map.
     */
    public void removeOnMapLongClickListener(LantaRio.OnMapLongClickListener listener) {
        // The argument is not compared and only the bridge is unregistered; the stored listener
        // field is left set.
        impl.removeOnMapLongClickListener(implMapLongClickListener);
    }

    public interface OnMarkerClickListener {

        /**
         * Callback method to be invoked when a marker has been clicked.
         *
         * @param marker The marker that was clicked.
         * @return True if the click event has been handled, and false if the default behaviour should proceed.
         */
        boolean onMarkerClick(@NonNull Marker marker);

    }

    /**
     * Register a callback {@link LantaRio.OnMarkerClickListener} to be invoked when a marker has been clicked. The listener is responsible for handling the event by returning either true or false.
     *
     * @param onMarkerClickListener the callback to register.
     */
    public void setOnMarkerClickListener(@NonNull LantaRio.OnMarkerClickListener onMarkerClickListener) {
        // Replaces the stored listener; the bridge passes its boolean result back to the engine.
        this.onMarkerClickListener = onMarkerClickListener;
        impl.setOnMarkerClickListener(implMarkerClickListener);
    }

    public interface OnPolygonClickListener {

        /**
         * Callback method to be invoked when a polygon has been clicked.
         *
         * @param polygon The polygon that was clicked.
         */
        void onPolygonClick(@NonNull Polygon polygon);

    }

    /**
     * Register a callback {@link LantaRio.OnPolygonClickListener} to be invoked when a polygon has been clicked.
     *
     * @param onPolygonClickListener the callback to register.
     */
    public void setOnPolygonClickListener(@NonNull LantaRio.OnPolygonClickListener onPolygonClickListener) {
        // Replaces the stored listener; the same bridge is set on the engine each time.
        this.onPolygonClickListener = onPolygonClickListener;
        impl.setOnPolygonClickListener(implPolygonClickListener);
    }

    public interface OnPolylineClickListener {

        /**
         * Callback method to be invoked when a polyline has been clicked.
         *
         * @param polyline The polyline that was clicked.
         */
        void onPolylineClick(@NonNull Polyline polyline);

    }

    /**
     * Register a callback {@link LantaRio.OnPolylineClickListener} to be invoked when a polyline has been clicked.
     *
     * @param onPolylineClickListener the callback to register.
     */
    public void setOnPolylineClickListener(@NonNull LantaRio.OnPolylineClickListener onPolylineClickListener) {
        this.onPolylineClickListener = onPolylineClickListener;
        impl.setOnPolylineClickListener(implPolylineClickListener);
    }

    public interface OnInfoWindowClickListener {

        /**
         * Callback method to be invoked when an info window has been clicked.
         *
         * @param marker The marker of the clicked info window.
         * @return True if the click event has been handled, and false if the default behaviour should proceed.
         */
        boolean onInfoWindowClick(@NonNull Marker marker);

    }

    /**
     * Register a callback {@link LantaRio.OnInfoWindowClickListener} to be invoked when a info window has been clicked.
     *
     * @param onInfoWindowClickListener the callback to register.
     */
    public void setOnInfoWindowClickListener(@NonNull LantaRio.OnInfoWindowClickListener onInfoWindowClickListener) {
        // Replaces the stored listener; its boolean result goes back to the engine through the
        // bridge.
        this.onInfoWindowClickListener = onInfoWindowClickListener;
        impl.setOnInfoWindowClickListener(implInfoWindowClickListener);
    }

    public interface OnInfoWindowLongClickListener {

        /**
         * Callback method to be invoked when an info window has been long-clicked.
         *
         * @param marker The marker of the long-clicked info window.
         */
        void onInfoWindowLongClick(@NonNull Marker marker);

    }

    /**
     * Register a callback {@link LantaRio.OnInfoWindowLongClickListener} to be invoked when a info window has been long-clicked.
     *
     * @param onInfoWindowLongClickListener the callback to register.
     */
    public void setOnInfoWindowLongClickListener(@NonNull LantaRio.OnInfoWindowLongClickListener onInfoWindowLongClickListener) {
        this.onInfoWindowLongClickListener = onInfoWindowLongClickListener;
        impl.setOnInfoWindowLongClickListener(implInfoWindowLongClickListener);
    }

    public interface OnInfoWindowCloseListener {

        /**
         * Callback method to be invoked when an info window has been closed.
         *
         * @param marker The marker of the closed info window.
         */
        void onInfoWindowClose(@NonNull Marker marker);

    }

    /**
     * Register a callback {@link LantaRio.OnInfoWindowCloseListener} to be invoked when a info window has been closed.
     *
     * @param onInfoWindowCloseListener the callback to register.
     */
    public void setOnInfoWindowCloseListener(@NonNull LantaRio.OnInfoWindowCloseListener onInfoWindowCloseListener) {
        this.onInfoWindowCloseListener = onInfoWindowCloseListener;
        // Replaces the stored listener; the bridge wraps the engine marker in a new Marker for
        // each close.
        impl.setOnInfoWindowCloseListener(implInfoWindowCloseListener);
    }

    /**
     * Callback interface invoked when a ripple circle animation round finishes.
     */
    public interface OnRippleCircleFinishListener extends ImplLantaRio.OnRippleCircleFinishListener {

        /**
         * 一次扩散动画完成后回调，用户可以手动添加下一组动画数据进入，
         * 这样能保持动画的流畅性。
         */
        void OnRippleCircleFinish();

    }

    /**
     * Sets a callback that's invoked when the RippleCircle Finished.
     *
     * @param listener The callback that is invoked when the ripple circle animation finished.
     */
    public void setOnRippleCircleFinishListener(LantaRio.OnRippleCircleFinishListener listener) {
        // Registered directly, because the public interface extends the engine's.
        impl.setOnRippleCircleFinishListener(listener);
    }

    /**
     * Keeps the traffic and event display flags and runs two refresh loops on one Handler. Each
     * show call removes any pending message of its kind and sends one at once; handling it
     * refreshes the data and, while the flag stays true, posts the next message after the
     * interval, so each loop runs as a single chain.
     */
    private static class TrafficShow {

        /**
         * Application context taken in the constructor, so this object does not hold the caller's
         * own context.
         */
        private Context mContext;
        /**
         * Null when created by LantaRio, so the show callbacks are skipped.
         */
        private TrafficShowChangeLister lister;  //监听 开启or关闭实时路况事件

        /**
         * Public flag that LantaRio.setTrafficType also reads to decide whether to reapply
         * visibility.
         */
        public boolean isShowTraffic;     //是否显示实时路况,默认false
        /**
         * Starts true, so onPause records events as shown and switches them off even if
         * showTrafficEvent was never called, and onResume then starts the event loop.
         */
        public boolean isShowTrafficEvent = true; //是否显示事件,默认true
        /**
         * Selects which group of traffic sources setTrafficEnabled shows, one of 1, 2, 4 or 5; the
         * default is 1.
         */
        private short sShowType = 1;

        /**
         * State captured by onPause and replayed by onResume.
         */
        private boolean isPreTraffic;
        private boolean isPreTrafficEvent;

        //更新实时路况数据间隔(毫秒)
        private int mTrafficrote = 60000;
        /**
         * 5 * 60 * 1000 is 300000 ms, five minutes, against the traffic default of 60000 ms.
         */
        private int mTrafficroteEvent = 5 * 60 * 1000;


        /**
         * Created in the constructor through Handler's no-argument constructor, which binds to the
         * calling thread's Looper, so TrafficShow must be built on a thread that has one; messages
         * are then handled on that thread.
         */
        private MyHandler mHandler;

        //线颜色
        private Map<String, ImplPropertyValue<String>> roadLineColor = null;
        //描边颜色
        private Map<String, ImplPropertyValue<String>> roadLineBorderColor = null;

        private LantaRio mLantaRio;

        /**
         * Inner handler: besides the weak reference, it reads the enclosing TrafficShow's fields
         * directly.
         */
        private class MyHandler extends Handler {
            //持有弱引用TrafficShow
            private WeakReference<TrafficShow> activityWeakReference;

            public MyHandler(TrafficShow trafficShow) {
                activityWeakReference = new WeakReference<>(trafficShow);
            }

            @Override
            public void handleMessage(@NonNull Message msg) {
                // Messages that arrive after the TrafficShow has been collected are dropped.
                TrafficShow trafficShow = this.activityWeakReference.get();
                if (null == trafficShow) {
                    return;
                }

                switch (msg.what) {
                    case TRFFICFLAG:
                        // The refresh runs before the flag is read, so the message sent by
                        // showTraffic(false) still causes one last refresh; while the flag is
                        // true, the next message is posted after mTrafficrote ms.
                        mLantaRio.upDataTraffic();
                        if (isShowTraffic) {
                            mHandler.sendEmptyMessageDelayed(TRFFICFLAG, mTrafficrote);
                        } else {
                            // removeMessages discards any other pending traffic message, so the
                            // chain ends.
                            mHandler.removeMessages(TRFFICFLAG);
                        }
                        break;
                    case TRFFICFLAG_EVENT:
                        // Same pattern for events, with mTrafficroteEvent as the delay.
                        mLantaRio.upDataTrafficEvent();
                        if (isShowTrafficEvent) {
                            mHandler.sendEmptyMessageDelayed(TRFFICFLAG_EVENT, mTrafficroteEvent);
                        } else {
                            mHandler.removeMessages(TRFFICFLAG_EVENT);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        public TrafficShow(Context mContext, LantaRio mLantaRio, TrafficShowChangeLister lister) {
            // Only the application context is kept.
            this.mContext = mContext.getApplicationContext();
            this.mLantaRio = mLantaRio;
            this.lister = lister;
            mHandler = new MyHandler(this);
        }

        /**
         * 设置实时路况更新时间(秒)
         */
        public void setTrafficRote(int rote) {
            // Seconds to milliseconds: 30 gives 30000. The new interval applies from the next
            // post, while a message already queued keeps its delay; values above 2147483 overflow
            // int.
            this.mTrafficrote = rote * 1000;
        }

        /**
         * 获取实时路况显示状态
         */
        public boolean isShowTraffic() {
            return isShowTraffic;
        }

        /**
         * 打开/关闭 实时路况
         */
        public void showTraffic(boolean isShow) {
            // Road colors are captured before the first toggle so that hiding traffic can restore
            // them.
            if (roadLineColor == null) {
                initRoadColor();
            }
            isShowTraffic = isShow ? true : false;
            // LantaRio.setTrafficEnabled switches the source groups and road colors before the
            // loop restarts.
            mLantaRio.setTrafficEnabled(isShowTraffic);
            // Removing first and then sending keeps a single chain even when showTraffic is called
            // repeatedly.
            mHandler.removeMessages(TRFFICFLAG);
            mHandler.sendEmptyMessage(TRFFICFLAG);
            if (lister != null) {
                if (isShowTraffic) {
                    lister.onTmc();
                } else {
                    lister.offTmc();
                }
            }
        }

        /**
         * 设置实时路况事件更新间隔(秒)
         */
        public void setTrafficEventRote(int mTrafficroteEvent) {
            // Seconds to milliseconds, with the same overflow bound and next-post timing as
            // setTrafficRote.
            this.mTrafficroteEvent = mTrafficroteEvent * 1000;
        }

        /**
         * 获取实时路况事件显示状态
         */
        public boolean isShowTrafficEvent() {
            return isShowTrafficEvent;
        }

        /**
         * 打开/关闭 实时路况事件
         */
        public void showTrafficEvent(boolean isShow) {
            // Unlike showTraffic, no road colors are captured and no listener is called.
            isShowTrafficEvent = isShow ? true : false;
            mLantaRio.setTrafficEventEnabled(isShowTrafficEvent);
            mHandler.removeMessages(TRFFICFLAG_EVENT);
            mHandler.sendEmptyMessage(TRFFICFLAG_EVENT);
        }

        //获取所有路线的颜色
        public void initRoadColor() {
            // Captures the current line color and border color of Road and Zlevel line layers,
            // keyed by layer id.
            if (null == mLantaRio) {
                return;
            }

            // Runs once: both maps are created before the layers are read, so if no style or no
            // layers exist at the first call, the maps stay empty and later calls skip.
            if (null == roadLineColor && null == roadLineBorderColor) {
                roadLineColor = new HashMap<>();
                roadLineBorderColor = new HashMap<>();

                List<ImplLayer> overLayers = mLantaRio.getLayers();
                if (overLayers == null || overLayers.size() <= 0) {
                    return;
                }
                for (int i = 0; i < overLayers.size(); i++) {
                    ImplLayer overLayer = overLayers.get(i);
                    if (overLayer instanceof ImplLineLayer) {
                        String source = null;
                        source = ((ImplLineLayer) overLayer).getSourceLayer();
                        // Source layers are compared with equals, so each line layer must report a
                        // non-null source layer.
                        if (source.equals("Road") || source.equals("Zlevel")) {
                            ImplPropertyValue<String> lineColor = ((ImplLineLayer) overLayer).getLineColor();
                            if (lineColor != null) {
                                // A color that is not a plain value is saved as is; a plain value
                                // is saved unless it equals the exact string rgba(1, 1, 1, 1).
                                if (!lineColor.isValue()) {
                                    roadLineColor.put(overLayer.getId(), lineColor);
                                    roadLineBorderColor.put(overLayer.getId(), ((ImplLineLayer) overLayer).getLineBorderColor());
                                } else {
                                    if (!lineColor.getValue().equals("rgba(1, 1, 1, 1)")) {
                                        roadLineColor.put(overLayer.getId(), lineColor);
                                        roadLineBorderColor.put(overLayer.getId(), ((ImplLineLayer) overLayer).getLineBorderColor());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        public Map<String, ImplPropertyValue<String>> getRoadLineColor() {
            return roadLineColor;
        }

        public Map<String, ImplPropertyValue<String>> getRoadLineBorderColor() {
            return roadLineBorderColor;
        }

        /**
         * 1:内置数据;2:TPEG数据;4:yLinkRtic数据;5:Ertic数据
         */
        public void setTrafficType(short sShowType) {
            // setTrafficEnabled reads this on each call, and LantaRio.setTrafficType reapplies it
            // at once when traffic is shown.
            this.sShowType = sShowType;
        }

        public short getTrafficType() {
            return sShowType;
        }

        /**
         * Replays the state saved at pause. Traffic and events are each restored to their own
         * saved state. Both calls also send one immediate refresh.
         */
        public void onResume() {
            // showTraffic also captures road colors on its first run, so the first resume can be
            // the moment the saved colors are taken.
            showTraffic(isPreTraffic);
            showTrafficEvent(isPreTrafficEvent);
        }

        /**
         * Traffic and events are each remembered from their own flag, and whichever is shown is
         * switched off, which ends its refresh chain.
         */
        public void onPause() {
            isPreTraffic = isShowTraffic;
            isPreTrafficEvent = isShowTrafficEvent;
            if (isShowTraffic) {
                showTraffic(false);
            }
            if (isShowTrafficEvent) {
                showTrafficEvent(false);
            }
        }

        public interface TrafficShowChangeLister {
            void onTmc();  //开启实时路况

            void offTmc(); //关闭实时路况
        }
    }


    /**
     * Sets a callback that's invoked when the snapshot is ready.
     *
     * @param callback The callback that's invoked when the snapshot is ready.
     */
    public void snapshot(OnSnapshotReadyCallback callback) {
        impl.snapshot(callback);
    }

    /**
     * Callback interface for when the snapshot is ready
     */
    public interface OnSnapshotReadyCallback extends ImplLantaRio.SnapshotReadyCallback {

        /**
         * @param snapshot Snapshot of the map
         */
        @Override
        public void onSnapshotReady(Bitmap snapshot);

    }

    /**
     * Query the map for rendered features at a single point of interest identified by its
     * screen coordinate in current camera angle.
     *
     * @param coordinates the point of interest; Must be within the size of the map;
     * @param layerIds    optional layer id list; You can query only features of interest;
     * @return a list of the features that match current query parameters;
     */
    @UiThread
    @NonNull
    public List<OverlayFeature> queryRenderedFeatures(@NonNull PointF coordinates, @NonNull String... layerIds) {
        // Wraps each engine feature in a new OverlayFeature; with no layer ids, the engine decides
        // which layers are searched.
        List<OverlayFeature> arrayList = new ArrayList<>();
        List<Feature> list = impl.queryRenderedFeatures(coordinates, layerIds);
        for (Feature f : list) {
            arrayList.add(new OverlayFeature(f));
        }
        return arrayList;
    }

    /**
     * Query the map for rendered features at a rect area on the screen.
     *
     * @param rectF    the dedicate area to query; Must be within the size of the map;
     * @param layerIds optional layer id list; You can query only features of interest;
     * @return a list of the features that match current query parameters;
     */
    @UiThread
    @Nullable
    public List<OverlayFeature> queryRenderedFeatures(@NonNull RectF rectF, @NonNull String... layerIds) {
        // Same wrapping for a rectangle; the list is empty when nothing matches.
        List<OverlayFeature> arrayList = new ArrayList<>();
        List<Feature> list = impl.queryRenderedFeatures(rectF, layerIds);
        for (Feature f : list) {
            arrayList.add(new OverlayFeature(f));
        }
        return arrayList;
    }

    /**
     * Shows or hides traffic line layers by source id in four groups and swaps road line colors.
     * When visible, only the group matching the traffic type is shown and the others are hidden;
     * when not visible, all groups are hidden. Example: type 2 with visible true shows layers on
     * source Tpeg and hides those on Rtic, Ertic and yLinkRtic.
     */
    private void setTrafficEnabled(boolean visible) {
        String[] tpeg = {"Tpeg"};
        String[] gtetwo = {"Ertic"};
        String[] ylinkrtic = {"yLinkRtic"};
        String[] roadlayer = {"Traffic", "Trafficrtic", "Rticline", "Rticstdline", "Rtic"};

        List<ImplLayer> implLayers = getLayers();
        if (implLayers == null || implLayers.size() <= 0) {
            return;
        }
        for (int i = 0; i < implLayers.size(); i++) {
            ImplLayer implLayer = implLayers.get(i);
            if (implLayer instanceof ImplLineLayer) {
                // Matched by source id, not source layer, unlike getTrafficLine and initRoadColor.
                String source = ((ImplLineLayer) implLayer).getSourceId();
                for (String s : roadlayer) {
                    if (source.equals(s)) {
                        if (visible && trafficControl.getTrafficType() == 1) {
                            //1.通用数据
                            implLayer.setProperties(ImplPropertyFactory.visibility("visible"));
                        } else {
                            implLayer.setProperties(ImplPropertyFactory.visibility("none"));
                        }
                    }
                }
                for (String s : tpeg) {
                    if (source.equals(s)) {
                        if (visible && trafficControl.getTrafficType() == 2) {
                            //2.tpeg 数据
                            implLayer.setProperties(ImplPropertyFactory.visibility("visible"));
                        } else {
                            implLayer.setProperties(ImplPropertyFactory.visibility("none"));
                        }
                    }
                }
                for (String s : ylinkrtic) {
                    if (source.equals(s)) {
                        if (visible && trafficControl.getTrafficType() == 4) {
                            //4. ylinkrtic 数据
                            implLayer.setProperties(ImplPropertyFactory.visibility("visible"));
                        } else {
                            implLayer.setProperties(ImplPropertyFactory.visibility("none"));
                        }
                    }
                }
                for (String s : gtetwo) {
                    if (source.equals(s)) {
                        if (visible && trafficControl.getTrafficType() == 5) {
                            //5. gtetwo 数据
                            implLayer.setProperties(ImplPropertyFactory.visibility("visible"));
                        } else {
                            implLayer.setProperties(ImplPropertyFactory.visibility("none"));
                        }
                    }
                }

                String layerId = implLayer.getId();
                Map<String, ImplPropertyValue<String>> roadLineColor = trafficControl.getRoadLineColor();
                Map<String, ImplPropertyValue<String>> roadLineBorderColor = trafficControl.getRoadLineBorderColor();
                // Color handling is skipped until TrafficShow.initRoadColor has created the maps.
                if (roadLineColor == null) {
                    continue;
                }
                ImplPropertyValue<String> oldColor = roadLineColor.get(layerId);
                ImplPropertyValue<String> oldBorderColor = roadLineBorderColor.get(layerId);
                if (oldColor != null) {
                    // While traffic shows, every saved road layer gets the two fixed hex colors
                    // below, one for the line and one for the border.
                    if (visible) {
                        ((ImplLineLayer) implLayer).setProperties(ImplPropertyFactory.lineColor("#ffffff"),
                                ImplPropertyFactory.lineBorderColor("#e4e4e4"));
                    } else {
                        // When traffic is hidden, the saved colors are restored: both when both
                        // have plain values, otherwise the line color if it has one, else the
                        // border color.
                        if (oldBorderColor.getValue() != null && oldColor.getValue() != null) {   //绘制描边和主颜色
                            ((ImplLineLayer) implLayer).setProperties(ImplPropertyFactory.lineColor(oldColor.getColorInt()),
                                    ImplPropertyFactory.lineBorderColor(oldBorderColor.getColorInt()));
                        } else {  //只绘制主颜色 或 只绘制描边颜色
                            if (oldColor.getValue() != null) {
                                ((ImplLineLayer) implLayer).setProperties(ImplPropertyFactory.lineColor(oldColor.getColorInt()));
                            } else {
                                ((ImplLineLayer) implLayer).setProperties(ImplPropertyFactory.lineBorderColor(oldBorderColor.getColorInt()));
                            }
                        }
                    }
                }

            }

        }
    }

    /**
     * 是否显示实时路况
     */
    public void setTrafficShow(boolean showTraffic) {
        // Ignored when trafficControl is null, as happens with a null impl.
        if (null != trafficControl) {
            trafficControl.showTraffic(showTraffic);
        }
    }

    /**
     * 初始化实时路况图层颜色
     */
    public void initRoadColor() {
        // Worth calling before traffic is first shown: once the maps exist, later calls change
        // nothing.
        if (null != trafficControl) {
            trafficControl.initRoadColor();
        }
    }

    /**
     * 1:内置数据;2:TPEG数据;4:yLinkRtic数据;5:Ertic数据
     */
    public void setTrafficType(short sShowType) {
        // Visibility is reapplied at once only when traffic is shown; otherwise the type takes
        // effect on the next showTraffic(true).
        if (null != trafficControl) {
            trafficControl.setTrafficType(sShowType);
            if (trafficControl.isShowTraffic) {
                setTrafficEnabled(trafficControl.isShowTraffic);
            }
        }
    }

    /**
     * 设置实时路况更新时间
     *
     * @param rote 更新频率(例如：30表示30秒更新一次)
     */
    public void setTrafficRote(int rote) {
        // Interval in seconds, converted to milliseconds by TrafficShow.
        if (null != trafficControl) {
            trafficControl.setTrafficRote(rote);
        }
    }

    /**
     * 是否显示事件
     *
     */
    private void setTrafficEventEnabled(boolean visible) {
        // Shows or hides every symbol layer whose source layer is layerevent; with no style or no
        // layers it does nothing.
        List<ImplLayer> implLayers = getLayers();
        if (implLayers == null || implLayers.size() <= 0) {
            return;
        }
        for (int i = 0; i < implLayers.size(); i++) {
            ImplLayer implLayer = implLayers.get(i);
            if (implLayer instanceof ImplSymbolLayer) {
                String source = ((ImplSymbolLayer) implLayer).getSourceLayer();
                // getSourceLayer is compared with equals, so symbol layers must report a non-null
                // source layer.
                if (source.equals("layerevent")) {
                    if (visible) {
                        ((ImplSymbolLayer) implLayer).setProperties(ImplPropertyFactory.visibility("visible"));
                    } else {
                        ((ImplSymbolLayer) implLayer).setProperties(ImplPropertyFactory.visibility("none"));
                    }
                }
            }
        }
    }

    /**
     * 是否显示大图标事件
     */
    public void setTrafficEventShow(boolean showEvent) {
        // Starts or stops the event loop through TrafficShow; ignored without a controller.
        if (null != trafficControl) {
            trafficControl.showTrafficEvent(showEvent);
        }
    }

    /**
     * 设置交通事件更新时间
     *
     * @param rote 更新频率(例如：300表示300秒更新一次)
     */
    public void setTrafficEventRote(int rote) {
        // Seconds, converted to milliseconds by TrafficShow.
        if (null != trafficControl) {
            trafficControl.setTrafficEventRote(rote);
        }
    }

    /**
     * Adds three 120 by 120 rounded-corner images with radius 20, in different colors, each only
     * if missing. Their names start with lantario_ and contain _default_icon, so removeImagesAll
     * keeps them.
     */
    void addDefaultImage() {
        if (null == getImage("lantario_cluster_default_icon1")) {
            Bitmap bitmapCluster1 = ImplBitmapUtils.getRoundedCornerBitmap(120, 120, 20f, Color.parseColor("#f28cb1"));
            addImage("lantario_cluster_default_icon1", bitmapCluster1);
        }
        if (null == getImage("lantario_cluster_default_icon2")) {
            Bitmap bitmapCluster2 = ImplBitmapUtils.getRoundedCornerBitmap(120, 120, 20f, Color.parseColor("#f1f075"));
            addImage("lantario_cluster_default_icon2", bitmapCluster2);
        }
        if (null == getImage("lantario_cluster_default_icon3")) {
            Bitmap bitmapCluster3 = ImplBitmapUtils.getRoundedCornerBitmap(120, 120, 20f, Color.parseColor("#51bbd6"));
            addImage("lantario_cluster_default_icon3", bitmapCluster3);
        }
    }

    /**
     * Runs after each style load started with this listener. It adds any missing default images
     * from drawable resources, resets every car and compass name and bitmap to the defaults,
     * creates the car, ring and direction layers hidden if absent, registers the scale listener,
     * and calls the stored callback last, so user code runs with those layers in place.
     */
    private ImplLantaRio.OnStyleLoadedListener onStyleLoadedListener =new ImplLantaRio.OnStyleLoadedListener(){
        @Override
        public void onStyleLoaded(String style) {

            if (null == getImage("lantario_car_default_icon")) {
                // The drawable is looked up by name through ImplResource, and the resulting bitmap
                // is added under the default name.
                Bitmap bitmapCar = ImplBitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(getImpl().getContext().getResources(),
                        ImplResource.getIdByName(getImpl().getContext(), "drawable", "lantario_car_icon"), null));
                addImage("lantario_car_default_icon", bitmapCar);
            }
            if (null == getImage("lantario_ring_default_icon")) {
                Bitmap bitmapRing = ImplBitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(getImpl().getContext().getResources(),
                        ImplResource.getIdByName(getImpl().getContext(), "drawable", "lantario_ring"), null));
                addImage("lantario_ring_default_icon", bitmapRing);
            }
            if (null == getImage("lantario_north_default_icon")) {
                Bitmap bitmapRing = ImplBitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(getImpl().getContext().getResources(),
                        ImplResource.getIdByName(getImpl().getContext(), "drawable", "lantario_north"), null));
                addImage("lantario_north_default_icon", bitmapRing);
            }
            if (null == getImage("lantario_south_default_icon")) {
                Bitmap bitmapRing = ImplBitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(getImpl().getContext().getResources(),
                        ImplResource.getIdByName(getImpl().getContext(), "drawable", "lantario_south"), null));
                addImage("lantario_south_default_icon", bitmapRing);
            }
            if (null == getImage("lantario_west_default_icon")) {
                Bitmap bitmapRing = ImplBitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(getImpl().getContext().getResources(),
                        ImplResource.getIdByName(getImpl().getContext(), "drawable", "lantario_west"), null));
                addImage("lantario_west_default_icon", bitmapRing);
            }
            if (null == getImage("lantario_east_default_icon")) {
                Bitmap bitmapRing = ImplBitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(getImpl().getContext().getResources(),
                        ImplResource.getIdByName(getImpl().getContext(), "drawable", "lantario_east"), null));
                addImage("lantario_east_default_icon", bitmapRing);
            }

            // Names and bitmaps are reset on every style load, so custom images set through
            // setCarImage or the compass setters are replaced by the defaults until they are set
            // again.
            carImageName = "lantario_car_default_icon";
            ringName = "lantario_ring_default_icon";
            northName = "lantario_north_default_icon";
            southName = "lantario_south_default_icon";
            westName = "lantario_west_default_icon";
            eastName = "lantario_east_default_icon";
            carImage = getImage("lantario_car_default_icon");
            ringImage = getImage("lantario_ring_default_icon");
            northImage = getImage("lantario_north_default_icon");
            southImage = getImage("lantario_south_default_icon");
            westImage = getImage("lantario_west_default_icon");
            eastImage = getImage("lantario_east_default_icon");

            // Created through addLayer(MarkerLayerOptions), so it passes getSourceId; when a layer
            // named carlayer already exists, the field is left unchanged.
            if (null == getLayer("carlayer")) {
                MarkerLayerOptions optionsCar = new MarkerLayerOptions("carlayer");
                List<MarkerLayerOptions.MarkerItem> markersCar = new ArrayList<>();
                markersCar.add(new MarkerLayerOptions.MarkerItem()
                        .icon("lantario_car_default_icon")
                        .position(getProjection().fromScreenLocation(uiSettings.getMarkerPosition()))
                        .iconRotate(0));
                optionsCar.addAll(markersCar);
                carLayer = addLayer(optionsCar);
                // All three layers start hidden; setCarEnabled, setNaviCompassEnabled or
                // setCarMode make them visible.
                carLayer.setVisible("none");
            }

            if (null == getLayer("ringlayer")) {
                // Ring icons align with the map for both pitch and rotation, while the direction
                // layer below aligns pitch to the map but rotation to the viewport.
                MarkerLayerOptions optionsRing = new MarkerLayerOptions("ringlayer")
                        .iconPitchAlignment("map")
                        .iconRotationAlignment("map");
                optionsRing.add(new MarkerLayerOptions.MarkerItem()
                        .icon("lantario_ring_default_icon")
                        .position(getProjection().fromScreenLocation(uiSettings.getNaviCompassPosition())));
                ringLayer = addLayer(optionsRing);
                ringLayer.setVisible("none");
            }

            if (null == getLayer("directionlayer")) {
                MarkerLayerOptions optionsDirection = new MarkerLayerOptions("directionlayer")
                        .iconPitchAlignment("map")
                        .iconRotationAlignment("viewport");
                List<MarkerLayerOptions.MarkerItem> markersDirection = new ArrayList<>();
                Point pt = null;
                // Same offset math as updateDirectionLayer, centered on the compass overlay's
                // screen position instead of carPosition.
                int ringOffsetPixel = ringImage.getHeight() / 2;
                int northOffsetPixel = northImage.getHeight() / 2;
                LatLng latLngCar = getProjection().fromScreenLocation(uiSettings.getNaviCompassPosition());
                pt = TurfMeasurement.destination(Point.fromLngLat(latLngCar.getLongitude(), latLngCar.getLatitude()),
                        (ringOffsetPixel - northOffsetPixel) * getScalePerPixel(), 0, "meters");
                LatLng northPositionMarker = new LatLng(pt.latitude(), pt.longitude()); //设置位置坐标
                int southOffsetPixel = southImage.getHeight() / 2;
                pt = TurfMeasurement.destination(Point.fromLngLat(latLngCar.getLongitude(), latLngCar.getLatitude()),
                        (ringOffsetPixel - southOffsetPixel) * getScalePerPixel(), 90, "meters");
                LatLng eastPositionMarker = new LatLng(pt.latitude(), pt.longitude()); //设置位置坐标
                pt = TurfMeasurement.destination(Point.fromLngLat(latLngCar.getLongitude(), latLngCar.getLatitude()),
                        (ringOffsetPixel - southOffsetPixel) * getScalePerPixel(), -180, "meters");
                LatLng southPositionMarker = new LatLng(pt.latitude(), pt.longitude()); //设置位置坐标
                pt = TurfMeasurement.destination(Point.fromLngLat(latLngCar.getLongitude(), latLngCar.getLatitude()),
                        (ringOffsetPixel - southOffsetPixel) * getScalePerPixel(), -90, "meters");
                LatLng westPositionMarker = new LatLng(pt.latitude(), pt.longitude()); //设置位置坐标
                markersDirection.add(new MarkerLayerOptions.MarkerItem()
                        .icon("lantario_north_default_icon")
                        .position(northPositionMarker));
                markersDirection.add(new MarkerLayerOptions.MarkerItem()
                        .icon("lantario_east_default_icon")
                        .position(eastPositionMarker));
                markersDirection.add(new MarkerLayerOptions.MarkerItem()
                        .icon("lantario_south_default_icon")
                        .position(southPositionMarker));
                markersDirection.add(new MarkerLayerOptions.MarkerItem()
                        .icon("lantario_west_default_icon")
                        .position(westPositionMarker));
                optionsDirection.addAll(markersDirection);
                directionLayer = addLayer(optionsDirection);
                directionLayer.setVisible("none");
            }

            // Added on every style load; the engine receives the same listener object each time.
            impl.addOnScaleListener(mImplOnScaleListener);
            // Called last, after the default images and layers exist.
            if (callback != null) {
                callback.onStyleLoaded(style);
            }
        }
    };

}
