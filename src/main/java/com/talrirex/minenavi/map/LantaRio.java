/*
 * Wraps one native map renderer in a Java API. The constructor gets a native handle from
 * nativeCreate, and most methods pass that handle to a static native method while holding
 * NativeEnv.SyncObject. Native events come back through an InternalListener, which turns marker
 * and overlay handles into the Java Marker and Overlay wrappers kept in two handle-keyed tables
 * and then sends each event to every registered Listener. Adding, removing and detaching markers
 * and overlays keep those tables in step with the native map. A my-location feature links the
 * shared ELocationProvider and the orientation sensor to a MyLocationStyle overlay, moving or
 * turning the camera through a MapAnimator on each accepted fix.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.mapdal.CoordType;
import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.ELocationProvider;
import com.talrirex.minenavi.mapdal.InitializationException;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviUtil;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.NdsRect;
import com.talrirex.minenavi.mapdal.Range;
import com.talrirex.minenavi.mapdal.Tools;
import com.talrirex.minenavi.navi.RouteBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * LantaRio Class
 */
public class LantaRio {

  /**
   * Listener invoked by the native map; its events are forwarded to every
   * {@link Listener}.
   */
  private interface InternalListener {
    /**
     * Each method matches one Listener callback but carries raw native values. Marker and overlay
     * events give a long handle, and points arrive as separate int x and y, which the forwarding
     * code in the constructor wraps into a Point or NdsPoint.
     */
    void onNeedsDisplay();

    void onTileLoadingFinished();

    /**
     * type is passed to Listener.onMarkerClicked unchanged; the handle is resolved to a Marker
     * first.
     */
    void onMarkerClicked(long marker, int type);

    void onMarkerSelected(long marker);

    void onMarkerDeselected(long marker);

    void onOverlaySelected(long overlay, int x, int y);

    /**
     * Carries the same kind of overlay handle as onOverlaySelected, but its x and y are wrapped
     * into an NdsPoint instead of a screen Point.
     */
    void onOverlaySelectedNds(long overlay, int x, int y);

    void onOverlayDeselected(long overlay);

    void onPoiSelected(String poiId, int x, int y);

    /**
     * Forwarded as a MapPoiDetail built on the Java side from the name and the x, y pair.
     */
    @Deprecated
    void onPoiClicked(String poiId, int x, int y);

    void onPoiDeselected(String poiId, int x, int y);

    void onPoiSelectedNds(String poiId, int x, int y);

    void onPoiDeselectedNds(String poiId, int x, int y);

    void onCameraAnimationEnded();

    void onOnlineDataVersionChecked(boolean bUpdated);

    void onGestureAnimationEvent(boolean isBegin);

    void onCameraChanged(int type);

    /**
     * The forwarding code hands the same int array to every Listener in turn, so a listener that
     * writes into it changes what later listeners see.
     */
    void onLayerTilesLoaded(int[] tiles);

    void onLayerTilesReadyForDraw(int[] tiles);

    void onUserRasterDataUpdated(int version);

    void onTrafficEventIconClicked(int id, TrafficEventInfo info);
  }

  /**
   * Public callbacks. Listeners are kept in mListeners, and each native event is delivered to all
   * of them in registration order, on whatever thread invokes the InternalListener.
   */
  public interface Listener {
    void onNeedsDisplay();

    void onTileLoadingFinished();

    /**
     * Sent only when the native handle is found in mInternalMarkers. An unknown handle is logged
     * and dropped, and the same holds for onMarkerSelected and onMarkerDeselected.
     */
    void onMarkerClicked(Marker marker, int type);

    void onMarkerSelected(Marker marker);

    void onMarkerDeselected(Marker marker);

    /**
     * A new Point is created for each listener inside the forwarding loop, so one listener may
     * keep or change its clickPoint without affecting another.
     */
    void onOverlaySelected(Overlay overlay, Point clickPoint);

    void onOverlaySelectedNds(Overlay overlay, NdsPoint clickPoint);

    void onOverlayDeselected(Overlay overlay);

    void onPoiSelected(String poiId, Point clickPoint);

    /**
     * Receives a MapPoiDetail built by InternalListener.onPoiClicked, with a fresh instance for
     * each listener.
     */
    void onPoiClicked(MapPoiDetail poiDetail);

    void onPoiDeselected(String poiId, Point clickPoint);

    void onPoiSelectedNds(String poiId, NdsPoint clickPoint);

    void onPoiDeselectedNds(String poiId, NdsPoint clickPoint);

    void onCameraAnimationEnded();

    void onOnlineDataVersionChecked(boolean bUpdated);

    void onGestureAnimationEvent(boolean isBegin);

    /**
     * The int comes straight from the native event, without translation.
     */
    void onCameraChanged(int cameraFlags);

    void onLayerTilesLoaded(int[] tiles);

    void onLayerTilesReadyForDraw(int[] tiles);

    void onUserRasterDataUpdated(int version);

    void onTrafficEventIconClicked(int weather_id, TrafficEventInfo info);

    void onRouteExplorerLayerClicked(int index);
  }

  /**
   * Integer key codes. The value 8 is not assigned.
   */
  public static class RenderConfig {
    public static final int maxCustomIconSize = 1;
    public static final int orderAnnotDynamically = 2;
    public static final int keepCurPoiInRefreshingDraw = 3;
    public static final int textTextureSize = 4;
    public static final int markerDropInterval = 5;
    public static final int markerDropFrameNum = 6;
    public static final int enableMarkerDrop = 7;
    public static final int forceRefreshPoiTime = 9;
  }

  public static class RenderMode {
    public static final int map = 0;
    public static final int navi = 1;
  }

  public static class FocusedObjType {
    public static final int none = 0;
    public static final int annoatation = 1;
    public static final int overLay = 2;
    public static final int poi = 3;
  }

  public static class MapHeadingType {
    /**
     * None.
     */
    public static final int none = 0;
    /**
     * North is up.
     */
    public static final int north = 1;
    /**
     * Car heading is two-dimentional
     */
    public static final int carHeading2D = 2;
    /**
     * Car heading is three-dimentional.
     */
    public static final int carHeading3D = 3;
  }

  public static class LevelCase {
    public static final int maxIndoor = 0;
    public static final int maxMap = 1;
    public static final int maxCountryMap = 2;
    public static final int maxWorldMap = 3;
    public static final int highest = 4;
  }

  public static class MapLayerType {
    public static final int BASIC = 0;
    public static final int TMC = 1;
    public static final int SATELLITE = 2;
    public static final int SATELLITE_BING = 3;
    public static final int USER_RASTER = 4;
    public static final int MCM = 5;
  }

  public static class URasterState {
    public static final int none = 0;
    public static final int onlyOtherZoom = 1;
    public static final int bothSame = 2;
    public static final int bothDifferent = 3;
  }

  /**
   * Describes one area with its extent, zoom range and floors. Java code outside LantaRio cannot
   * construct it because the constructor is private.
   */
  public static class URasterArea {
    public Rect bounds;
    /**
     * The first component holds minZoom and the second holds maxZoom. floorRange below holds
     * minFloor and maxFloor in the same order.
     */
    public Vector2D zoomLevelRange;
    public Vector2D floorRange;

    public int floorCount;
    public String areaName;
    public String[] floorNames;

    /**
     * The min corner becomes left/top and the max corner becomes right/bottom. For example, (100,
     * 200, 300, 400) gives a Rect whose width and height are both 200.
     */
    private URasterArea(int minX, int minY, int maxX, int maxY, int minZoom,
        int maxZoom, int minFloor, int maxFloor, int floorCount, String areaName,
        String strFloorNames) {
      this.bounds = new Rect(minX, minY, maxX, maxY);
      this.zoomLevelRange = new Vector2D(minZoom, maxZoom);
      this.floorRange = new Vector2D(minFloor, maxFloor);
      this.floorCount = floorCount;
      this.areaName = areaName;

      // Floor names are split on ';', so "B1;F1;F2" gives three names. Java's split drops trailing
      // empty pieces, so "B1;F1;" gives two. A null string throws NullPointerException.
      this.floorNames = strFloorNames.split(";");
    }

    @Override
    public String toString() {
      return "URasterArea [bounds=" + bounds + ", zoomLevelRange="
          + zoomLevelRange + ", floorRange=" + floorRange + ", floorCount="
          + floorCount + ", areaName=" + areaName + "]";
    }

    /**
     * Uses the same three fields that equals compares (areaName, bounds and floorCount), so equal
     * areas always hash alike. Zoom range, floor range and floor names play no part in either
     * method.
     */
    @Override
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((areaName == null) ? 0 : areaName.hashCode());
      result = prime * result + ((bounds == null) ? 0 : bounds.hashCode());
      result = prime * result + floorCount;
      return result;
    }

    /**
     * Two areas that differ only in zoomLevelRange, floorRange or floorNames compare equal.
     * getClass() is compared rather than using instanceof, so a subclass instance never equals a
     * plain URasterArea.
     */
    @Override
    public boolean equals(Object obj) {
      if (this == obj)
        return true;
      if (obj == null)
        return false;
      if (getClass() != obj.getClass())
        return false;
      URasterArea other = (URasterArea) obj;
      // Null-safe: two null names match, but a null name and a non-null name do not.
      if (areaName == null) {
        if (other.areaName != null)
          return false;
      } else if (!areaName.equals(other.areaName))
        return false;
      if (bounds == null) {
        if (other.bounds != null)
          return false;
      } else if (!bounds.equals(other.bounds))
        return false;
      if (floorCount != other.floorCount)
        return false;
      return true;
    }

  }

  /**
   * Pairs one state code with an areas array. The constructor stores the caller's array reference
   * directly, without copying it.
   */
  public static class URasterData {
    public int state;
    public URasterArea[] areas;

    private URasterData(int status, URasterArea[] areas) {
      this.state = status;
      this.areas = areas;
    }
  }

  public class UrlType {
    public static final int basicMap = 0;
    public static final int tmcRoadShape = 1;
    public static final int model3d = 2;
    public static final int panorama = 3;
    public static final int tmcTraffic = 4;
    public static final int tmcProvinceList = 5;
    public static final int satellite = 6;
    public static final int userRaster = 7;
  }

  /**
   * Every value except all and none is a distinct single bit, so OR-ing several gives a mask
   * without collisions; for example, airport | dock is 6. all is -1, which has every bit set.
   */
  public class PoiType {
    public static final int all = -1;
    public static final int none = 0;
    public static final int railwayStation = 1 << 0;
    public static final int airport = 1 << 1;
    public static final int dock = 1 << 2;
    public static final int subwayStation = 1 << 3;
    public static final int community = 1 << 4;
    /**
     * hospital (1 << 6) is declared before school (1 << 5). Only the values matter, not the order
     * of declaration.
     */
    public static final int hospital = 1 << 6;
    public static final int school = 1 << 5;
    public static final int park = 1 << 7;
    public static final int toilet = 1 << 10;
    public static final int gasStation = 1 << 11;
    public static final int parkingLot = 1 << 12;
    public static final int trafficLight = 1 << 13;
    /**
     * Bit 14 is not assigned; the values skip from trafficLight (1 << 13) to bank (1 << 15).
     */
    public static final int bank = 1 << 15;
    public static final int chinaPost = 1 << 16;
    public static final int McDonald = 1 << 17;
    public static final int KFC = 1 << 18;
    // 宾馆饭店
    public static final int hotel = 1 << 8;
    // 旅游景点
    public static final int seeingSite = 1 << 9;
    // 出入口
    public static final int subwayExit = 1 << 19;
    // 其他
    public static final int others = 1 << 20;
  }

  public class SatellitePicProvider {
    public static final int Default = 1;
    public static final int Bing = 2;
  }

  public class TouchUpType {
    public static final int others = 0;
    public static final int singleClicked = 1;
    public static final int doubleClicked = 2;
  }

  public class Animation {
    public static final int linear = 0;
    public static final int flyOver = 1;
  }

  /**
   * Single-bit flags from 1 to 128. For example, worldCenter | scale is 3 and heading | zoomLevel
   * is 132.
   */
  public class CameraSetting {
    public static final int worldCenter = 1 << 0;
    public static final int scale = 1 << 1;
    public static final int heading = 1 << 2;
    public static final int elevation = 1 << 3;
    public static final int viewport = 1 << 4;
    public static final int viewShift = 1 << 5;
    public static final int DpiFactor = 1 << 6;
    public static final int zoomLevel = 1 << 7;
  }

  /**
   * Each constant's value is the number in its name.
   */
  public class TextSizeLevel {
    public static final int text10 = 10;
    public static final int text12 = 12;
    public static final int text14 = 14;
    public static final int text16 = 16;
    public static final int text18 = 18;
    public static final int text20 = 20;
  }

  public static class SatelliteImageSource {
    public static final int bing = 0;
    public static final int google = 1;
    public static final int googleTerrain = 2;
    public static final int greatWallMotor = 3;
    public static final int xinjiang = 4;
    public static final int navinfo = 5;
    public static final int custom = 6;
    public static final int max = 100;
  }

  /**
   * Plain holder with public mutable fields; getFpsCounter returns instances of it.
   */
  public static class FpsCounter {
    public float averageFps;
    public float lastFrameFps;
    public int lastRenderTime;

    public FpsCounter(float averageFps, float lastFrameFps, int lastRenderTime) {
      this.averageFps = averageFps;
      this.lastFrameFps = lastFrameFps;
      this.lastRenderTime = lastRenderTime;
    }

    @Override
    public String toString() {
      return "FpsCounter [averageFps=" + averageFps + ", lastFrameFps="
          + lastFrameFps + ", lastRenderTime=" + lastRenderTime + "]";
    }
  }

  private static final String TAG = "[LantaRio]";
  /**
   * Native map handle, passed as the first argument to nearly every native call. clearAll tests it
   * for non-zero before destroying the map.
   */
  private long mLantaRio = 0;
  private ELocationProvider mELocationProvider;
  /**
   * Maps each native overlay handle to its Java wrapper. InternalListener and hitTestOverlay use
   * it to turn a native handle back into an Overlay, and addOverlay and insertOverlayAtIndex use
   * it to refuse a handle that is already present.
   */
  private ConcurrentHashMap<Long, Overlay> mInternalOverlays = null;
  /**
   * Maps each native annotation handle to its Marker. Marker callbacks and hitTestMarkers read it,
   * addMarker fills it, and the remove, detach and clear methods empty it.
   */
  private ConcurrentHashMap<Long, Marker> mInternalMarkers = null;
  private InternalListener mInternalListener = null;
  /**
   * Null until setOnMarkerDragListener is called.
   */
  private OnMarkerDragListener mOnMarkerDragListener = null;
  private CopyOnWriteArrayList<Listener> mListeners = new CopyOnWriteArrayList<LantaRio.Listener>();

  /**
   * Read by draw on every frame. When mEnableMaskDraw is false, neither mMaskDrawer nor mMaskColor
   * matters. When it is true, a non-null mMaskDrawer takes precedence over mMaskColor.
   */
  private boolean mEnableMaskDraw = false;
  private MaskDrawer mMaskDrawer = null;
  /**
   * This Integer.MIN_VALUE default is the color draw passes when masking is on, no drawer is set
   * and setMaskColor has never been called.
   */
  private int mMaskColor = Integer.MIN_VALUE;
  /**
   * Created at the end of the constructor, so it is non-null once construction finishes. The
   * animation methods and the location listener drive the camera through it.
   */
  private MapAnimator mMapAnimator = null;

  // 我的位置相关属性
  private boolean mFirstLocate = true;
  private SensorManager mSensorManager;
  private Sensor mOrientationSensor;
  private MyLocationStyle mStyle;
  /**
   * Latest orientation reading from sensorEventListener, already negated. It is 0 until the first
   * sensor event. Depending on the location mode, the location listener uses it as the map heading
   * or as the marker's orientation angle.
   */
  private float mlatestMagneticFieldAngle;
  /**
   * Wall-clock milliseconds of the last fix applied while the location is shown. Zero means no
   * such fix yet, which lets the first one through regardless of the interval.
   */
  private long mLastTimestamp;
  /**
   * Makes initSensor register the sensor listener at most once, and makes
   * unRegisterSensorEventListener unregister it only while it is registered.
   */
  private boolean mSensorInited = false;

  /**
   * Added to the shared ELocationProvider by initLocation and removed by clearAll and
   * removeOverlay. It is called for every provider fix but acts only when a style is set, the
   * location is shown and the interval has passed.
   */
  private LocationListener mLocationListener = new LocationListener() {

    @Override
    public void onLocationChanged(Location location) {
      // A null style means setMyLocationStyle has not run, so every fix is ignored.
      if (mStyle == null) {
        return;
      }

      if (!mStyle.isMyLocationShowing())
        return;

      // only handle a location once the style's interval has passed
      if (mLastTimestamp == 0
          || System.currentTimeMillis() - mLastTimestamp >= mStyle.getInterval()) {

        // Degrees are scaled by 100000 and truncated toward zero. For example, longitude 120.5 and
        // latitude 30.25 give the Point (12050000, 3025000).
        Point point = new Point((int) (location.getLongitude() * 100000),
                (int) (location.getLatitude() * 100000));
        
        // GCJ增加纠偏逻辑
        if (SDKInitializer.getCoordType().equals(CoordType.GCJ02) && (location.getProvider().contains("gps") || location.getProvider().contains("network"))) {
          // encryptPoint returns a separate Point whose values are copied into point, so the same
          // object is used by every branch below.
          Point np = MineNaviUtil.encryptPoint(point);
          point.set(np.x, np.y);
        }

        // The mode decides three things: whether the marker moves on every fix or only the first,
        // whether the camera follows the fix, and whether the map or the marker is turned to the
        // latest sensor angle.
        switch (mStyle.getMyLocationType()) {
          // SHOW places the marker on the first fix only. Later fixes leave both the marker and
          // the camera unchanged.
          case MyLocationStyle.LOCATION_TYPE_SHOW: {
            if (mFirstLocate) {
              mStyle.setPosition(point);
            }
            break;
          }
          // LOCATE places the marker and moves the camera once, on the first fix. Later accepted
          // fixes change nothing.
          case MyLocationStyle.LOCATION_TYPE_LOCATE: {
            //移动地图中心位置
            if (mFirstLocate) {
              mStyle.setPosition(point);
              // The zoom jumps to level 0 and then animates over 6 seconds to zoom 14, centred on
              // the fix. The duration is in seconds, as commitAnimations shows by dividing
              // milliseconds by 1000.
              setZoomLevel(0f);
              mMapAnimator.beginAnimation().setDuration(6.0f)
                      .setWorldCenter(point).setZoomLevel(14.0f).commitAnimation();
            }
            break;
          }

          // FOLLOW moves the marker on every fix. After the first fix, the camera follows with
          // short pans.
          case MyLocationStyle.LOCATION_TYPE_FOLLOW: {
            mStyle.setPosition(point);
            if (mFirstLocate) {
              setZoomLevel(0f);
              mMapAnimator.beginAnimation().setDuration(6.0f)
                      .setWorldCenter(point).setZoomLevel(14.0f).commitAnimation();
            } else {
              // While an animation is running, only its target centre is changed, so fixes that
              // arrive during a move redirect it instead of starting a second animation. Otherwise
              // a 0.5-second pan to the fix is started.
              if (mMapAnimator.isInAnimation()) {
                mMapAnimator.setWorldCenter(point);
              } else {
                mMapAnimator.beginAnimation().setWorldCenter(point).setDuration(0.5f)
                        .commitAnimation();
              }
            }
            break;
          }

          // Behaves like FOLLOW and then turns the whole map to the latest sensor angle. For
          // example, a raw azimuth of 90 is stored as -90 and passed to setHeading.
          case MyLocationStyle.LOCATION_TYPE_MAP_ROTATE: {
            mStyle.setPosition(point);
            if (mFirstLocate) {
              setZoomLevel(0f);
              mMapAnimator.beginAnimation().setDuration(6.0f)
                      .setWorldCenter(point).setZoomLevel(14.0f).commitAnimation();
            } else {
              if (mMapAnimator.isInAnimation()) {
                mMapAnimator.setWorldCenter(point);
              } else {
                mMapAnimator.beginAnimation().setWorldCenter(point).setDuration(0.5f)
                        .commitAnimation();
              }
            }
            setHeading(mlatestMagneticFieldAngle);
            break;
          }

          // Turns the marker rather than the map, using orientAngle with the same negated sensor
          // value. The camera then follows as in FOLLOW.
          case MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE: {
            mStyle.setPosition(point);
            mStyle.orientAngle(mlatestMagneticFieldAngle);

            if (mFirstLocate) {
              setZoomLevel(0f);
              mMapAnimator.beginAnimation().setDuration(6.0f)
                      .setWorldCenter(point).setZoomLevel(14.0f).commitAnimation();
            } else {
              if (mMapAnimator.isInAnimation()) {
                mMapAnimator.setWorldCenter(point);
              } else {
                mMapAnimator.beginAnimation().setWorldCenter(point).setDuration(0.5f)
                        .commitAnimation();
              }
            }
            break;
          }

          // Each NO_CENTER mode updates the marker, and where named turns the marker or the map,
          // without moving the camera.
          case MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER: {
            mStyle.setPosition(point);
            mStyle.orientAngle(mlatestMagneticFieldAngle);
            break;
          }

          case MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER: {
            mStyle.setPosition(point);
            break;
          }

          case MyLocationStyle.LOCATION_TYPE_MAP_ROTATE_NO_CENTER: {

            mStyle.setPosition(point);
            setHeading(mlatestMagneticFieldAngle);

            break;
          }

          // An unknown mode does nothing with the fix, but still clears mFirstLocate and records
          // the timestamp below.
          default:
            break;
        }

        // Cleared after any accepted fix, so first-fix behaviour runs only once until
        // removeOverlay sets the flag again. While it is false, setMyLocationStyle does nothing.
        mFirstLocate = false;

        // update last timestamp
        mLastTimestamp = System.currentTimeMillis();
      }
    }

    // Provider state changes are ignored; only fixes are handled.
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

  };

  /**
   * Kept for getContext and for the sensor-service lookup in initSensor.
   */
  private Context mContext;

  /**
   * Constructor; {@link Listener}
   */
  public LantaRio(Context context, Listener listener) throws InitializationException {
    this(context, listener, false);
  }

  /**
   * Throws before touching any state if NativeEnv is not initialized. The first listener is
   * registered, and the InternalListener built, before nativeCreate runs, so native events have
   * somewhere to go as soon as the handle exists.
   */
  public LantaRio(Context context, Listener listener, boolean isNavi) throws InitializationException {
    if (!NativeEnv.isInited()) {
      throw new InitializationException(
          "NativeEnv is not initialized, so that LantaRio cann't be initialized!");
    }
    this.mContext = context;

    // Both tables start with a small capacity of 4 and grow as markers and overlays are added.
    mInternalOverlays = new ConcurrentHashMap<Long, Overlay>(4);
    mInternalMarkers = new ConcurrentHashMap<Long, Marker>(4);

    // listener should be non-null. A CopyOnWriteArrayList accepts null, and every forwarding loop
    // below would then dereference it.
    mListeners.add(listener);

    // Bridge passed to nativeCreate. Each method wraps the raw values and loops over mListeners.
    // The marker and overlay methods first resolve the handle through their table.
    mInternalListener = new InternalListener() {

      @Override
      public void onNeedsDisplay() {
        for (Listener listener : mListeners) {
          listener.onNeedsDisplay();
        }
      }

      @Override
      public void onMarkerClicked(long handle, int type) {
        Marker marker;
        // A handle missing from mInternalMarkers is logged with its value and no listener is
        // called. This happens when the marker was removed, detached or never added through this
        // map.
        marker = mInternalMarkers.get(handle);
        if (marker != null) {
          for (Listener listener : mListeners) {
            listener.onMarkerClicked(marker, type);
          }
        } else {
          Logger.e(TAG, "[onMarkerClicked] -> Marker is null " + handle);
        }
      }

      @Override
      public void onMarkerSelected(long handle) {
        Marker marker;
        marker = mInternalMarkers.get(handle);
        if (marker != null) {
          for (Listener listener : mListeners) {
            listener.onMarkerSelected(marker);
          }
        } else {
          Logger.e(TAG, "[onMarkerSelected] -> Marker is null");
        }
      }

      @Override
      public void onMarkerDeselected(long handle) {
        Marker marker = mInternalMarkers.get(handle);
        if (marker != null) {
          for (Listener listener : mListeners) {
            listener.onMarkerDeselected(marker);
          }
        } else {
          Logger.e(TAG, "[onMarkerDeselected] -> Marker is null");
        }
      }

      @Override
      public void onOverlaySelected(long handle, int x, int y) {
        Overlay overlay;
        overlay = mInternalOverlays.get(handle);
        if (overlay != null) {
          for (Listener listener : mListeners) {
            listener.onOverlaySelected(overlay, new Point(x, y));
          }
        } else {
          Logger.e(TAG, "[onOverlaySelected] -> Overlay is null");
        }
      }

      @Override
      public void onOverlaySelectedNds(long handle, int x, int y) {
        Overlay overlay;
        overlay = mInternalOverlays.get(handle);
        if (overlay != null) {
          for (Listener listener : mListeners) {
            listener.onOverlaySelectedNds(overlay, new NdsPoint(x, y));
          }
        } else {
          Logger.e(TAG, "[onOverlaySelectedNds] -> Overlay is null");
        }
      }

      @Override
      public void onOverlayDeselected(long handle) {
        Overlay overlay;
        overlay = mInternalOverlays.get(handle);
        if (overlay != null) {
          for (Listener listener : mListeners) {
            listener.onOverlayDeselected(overlay);
          }
        } else {
          Logger.e(TAG, "[onOverlayDeselected] -> Overlay is null");
        }
      }

      // POI events carry a string id rather than a handle, so no table lookup is done and every
      // event is forwarded.
      @Override
      public void onPoiSelected(String poiName, int x, int y) {
        for (Listener listener : mListeners) {
          listener.onPoiSelected(poiName, new Point(x, y));
        }
      }

      @Override
      public void onPoiDeselected(String poiName, int x, int y) {
        for (Listener listener : mListeners) {
          listener.onPoiDeselected(poiName, new Point(x, y));
        }
      }

      @Override
      public void onPoiSelectedNds(String poiId, int x, int y) {
        for (Listener listener : mListeners) {
          listener.onPoiSelectedNds(poiId, new NdsPoint(x, y));
        }
      }

      @Override
      public void onPoiDeselectedNds(String poiId, int x, int y) {
        for (Listener listener : mListeners) {
          listener.onPoiDeselectedNds(poiId, new NdsPoint(x, y));
        }
      }

      @Override
      public void onPoiClicked(String poiName, int x, int y) {
        for (Listener listener : mListeners) {
          // The same x and y are passed twice to MapPoiDetail, and a new detail object is built
          // for each listener.
          listener.onPoiClicked(new MapPoiDetail(1, poiName, x, y, x, y));
        }
      }

      @Override
      public void onCameraAnimationEnded() {
        for (Listener listener : mListeners) {
          listener.onCameraAnimationEnded();
        }
      }

      @Override
      public void onGestureAnimationEvent(boolean isBegin) {
        for (Listener listener : mListeners) {
          listener.onGestureAnimationEvent(isBegin);
        }
      }

      @Override
      public void onCameraChanged(int flag) {
        for (Listener listener : mListeners) {
          listener.onCameraChanged(flag);
        }
      }

      @Override
      public void onTileLoadingFinished() {
        for (Listener listener : mListeners) {
          listener.onTileLoadingFinished();
        }
      }

      @Override
      public void onLayerTilesLoaded(int[] tiles) {
        for (Listener listener : mListeners) {
          listener.onLayerTilesLoaded(tiles);
        }
      }

      @Override
      public void onLayerTilesReadyForDraw(int[] tiles) {
        for (Listener listener : mListeners) {
          listener.onLayerTilesReadyForDraw(tiles);
        }
      }

      @Override
      public void onOnlineDataVersionChecked(boolean bUpdate) {
        for (Listener listener : mListeners) {
          listener.onOnlineDataVersionChecked(bUpdate);
        }
      }

      @Override
      public void onUserRasterDataUpdated(int rasterId) {
        for (Listener listener : mListeners) {
          listener.onUserRasterDataUpdated(rasterId);
        }
      }

      @Override
      public void onTrafficEventIconClicked(int weather_id, TrafficEventInfo info) {
        for (Listener listener : mListeners) {
          listener.onTrafficEventIconClicked(weather_id, info);
        }
      }
    };

    synchronized (NativeEnv.SyncObject) {
      // The handle is created under the global native lock. Every later native call on this map
      // passes mLantaRio.
      mLantaRio = nativeCreate(mInternalListener, isNavi);
    }
    // Created only after the handle exists and given this map. From then on, the animation methods
    // and the location listener move the camera through it.
    mMapAnimator = new MapAnimator(this);

  }

  /**
   * 设置Marker拖拽事件监听器
   *
   * @param listener Marker拖拽监听器{@link LantaRio.OnMarkerDragListener}接口
   */
  public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    mOnMarkerDragListener = listener;
  }

  /**
   * 获取已设置的Marker拖拽事件监听器
   *
   * @return 已设置的Marker拖拽监听器, 如果未设置拖拽监听器, 则返回null
   */
  public OnMarkerDragListener getOnMarkerDragListener() {
    return mOnMarkerDragListener;
  }

  /*
   * Defines a interface of marker drag listener
   */
  public interface OnMarkerDragListener {

    /**
     * 拖拽开始回调
     *
     * @param marker 拖拽开始的marker对象
     */
    void onMarkerDragStart(Marker marker);

    /**
     * 拖拽中回调，在用户拖拽过程中此回调会被多次调用
     *
     * @param marker 正在拖拽的marker对象
     */
    void onMarkerDragDrag(Marker marker);

    /**
     * 拖拽结束回调
     *
     * @param marker 拖拽结束的marker对象
     */
    void onMarkerDragEnd(Marker marker);
  }

  /**
   * Enables or disables mask drawing.
   */
  public void enableMaskDraw(boolean enable) {
    // Takes effect on the next draw call; nothing is sent to native code here.
    Logger.d(TAG, "enableMaskDraw " + enable);
    mEnableMaskDraw = enable;
  }

  public void setMaskDrawer(MaskDrawer drawer) {
    // draw reads the drawer's handle and method anew on every frame, so a replacement drawer needs
    // no further call.
    Logger.d(TAG, "setStencilWriter");
    mMaskDrawer = drawer;
  }

  public void setMaskColor(int color) {
    // Used only while masking is on and no MaskDrawer is set.
    mMaskColor = color;
  }

  /**
   * Destroy the map. 清除全部设置（覆盖物和标注等）
   */
  public void clearAll() {
    if (mLantaRio != 0) {
      // Animations are stopped first, before the wrappers are invalidated and the native map is
      // destroyed.
      cancelAnimations();
      for (Map.Entry<Long, Overlay> entry : mInternalOverlays.entrySet()) {
        Overlay overlay = entry.getValue();
        // Each wrapper is marked invalid and the table is then cleared. No per-overlay or
        // per-marker native removal is made here; only nativeDestroy follows.
        overlay.setInvalid();
      }
      mInternalOverlays.clear();
      for (Map.Entry<Long, Marker> entry : mInternalMarkers.entrySet()) {
        Marker marker = entry.getValue();
        marker.setInvalid();
      }
      mInternalMarkers.clear();
      // The shared location provider and the sensor no longer call into this map.
      ELocationProvider.getInstance().removeListener(mLocationListener);
      unRegisterSensorEventListener();

      Logger.i(TAG, "Before - nativeDestroy");
      synchronized (NativeEnv.SyncObject) {
        nativeDestroy(mLantaRio);
      }
      Logger.i(TAG, "After - nativeDestroy");
      // Zeroing the handle is what makes repeated calls harmless. Other methods pass mLantaRio
      // as-is, so after this they pass 0.
      mLantaRio = 0;
    }
  }

  // Setting methods

  /**
   * 设置底图、交通图以及其他数据的 url 前缀
   */
  public void setDataUrlPrefix(int urlType, String value) {

    // Unlike the other setters in this class, this one checks the calling thread before doing
    // anything.
    NativeEnv.enforceMainThread();
    Logger.i(2, TAG, "[setDataUrlPrefix] -> urlType = " + urlType
        + ", value = " + value);
    synchronized (NativeEnv.SyncObject) {
      nativeSetDataUrlPrefix(mLantaRio, urlType, value);
    }

  }

  /**
   * 启用地图图层
   *
   * @param layerId  图层id
   * @param isEnable 是否启用,true:启用.false:停用
   */
  public void enableMapLayer(int layerId, boolean isEnable) {
    Logger.i(TAG, "[enableMapLayer] -> layerId = " + layerId + ", enable = "
        + isEnable);
    synchronized (NativeEnv.SyncObject) {
      nativeEnableMapLayer(mLantaRio, layerId, isEnable);
    }

  }

  /**
   * 获取地图图层状态
   *
   * @param layerId 图层id
   * @return boolean 地图图层状态
   */
  public boolean isMapLayerEnabled(int layerId) {
    boolean enable;
    synchronized (NativeEnv.SyncObject) {
      enable = nativeIsMapLayerEnabled(mLantaRio, layerId);
    }
    Logger.i(2, TAG, "[isMapLayerEnabled] -> enable = " + enable);
    return enable;
  }

  /**
   * 启用或停用卫星地图图层
   */
  public void enableSatelliteLayer(boolean enable) {
    synchronized (NativeEnv.SyncObject) {
      nativeEnableSatelliteLayer(mLantaRio, enable);
    }
    Logger.i(2, TAG, "[enableSatelliteLayer] -> enable= " + enable);
  }

  /**
   * 判断是否启用了卫星地图图层
   *
   * @return boolean 卫星地图图层状态
   */
  public boolean isSatelliteLayerEnabled() {
    boolean enable;
    synchronized (NativeEnv.SyncObject) {
      enable = nativeIsSatelliteLayerEnabled(mLantaRio);
    }
    Logger.i(2, TAG, "[isSatelliteLayerEnabled] -> " + enable);
    return enable;
  }

  /**
   * 设置卫星地图图层数据源
   *
   * @param type 卫星地图图层类型
   */
  public void setSatelliteImageType(int type) {
    synchronized (NativeEnv.SyncObject) {
      // The coordinate-type argument is 1 when the SDK uses GCJ02 and 0 for any other type.
      nativeSetSatelliteImageType(mLantaRio, type,
          SDKInitializer.getCoordType() == CoordType.GCJ02 ? 1 : 0);
    }
    Logger.i(2, TAG, "[setSatelliteImageType]");
  }

  /**
   * 启用或停用交通事件图层
   */
  public void enableTrafficEventLayer(boolean enable) {
    synchronized (NativeEnv.SyncObject) {
      nativeEnableTrafficEventLayer(mLantaRio, enable);
    }
    Logger.i(2, TAG, "[enableTrafficEventLayer] -> enable= " + enable);
  }

  /**
   * 判断是否启用了交通事件图层
   *
   * @return boolean
   */
  public boolean isTrafficEventLayerEnable() {
    boolean enable;
    synchronized (NativeEnv.SyncObject) {
      enable = nativeIsTrafficEventLayerEnable(mLantaRio);
    }
    Logger.i(2, TAG, "[isTrafficEventLayerEnable] -> " + enable);
    return enable;
  }

  /**
   * Draw the map.
   */
  public void draw() {
    // The lock is held for the whole draw, including the timing, so no other native call on any
    // map can interleave with a frame.
    synchronized (NativeEnv.SyncObject) {
      long begin = System.currentTimeMillis();
      if (mEnableMaskDraw) {
        if (mMaskDrawer != null) {
          nativeMaskDraw(mLantaRio, mMaskDrawer.getHandle(), mMaskDrawer.getMethod());
        } else {
          nativeMaskDrawWithColor(mLantaRio, mMaskColor);
        }
      } else {
        nativeDraw(mLantaRio);
      }
      long end = System.currentTimeMillis();
      long dt = end - begin;
      // Only slow frames are logged. For example, a frame taking 120 ms is logged, while one
      // taking 99 ms is not.
      if (dt >= 100) {
        Logger.d(TAG, "[draw] cost time is " + dt + " ms");
      }
    }
  }

  /**
   * 将一纹理用于地图绘制
   */
  public void setRenderTarget(Texture target) {
    synchronized (NativeEnv.SyncObject) {
      if (target != null) {
        // A non-null texture is passed together with its handle. null clears the target by passing
        // a null texture and a handle of 0.
        nativeSetRenderTarget(mLantaRio, target, target.getHandle());
      } else {
        nativeSetRenderTarget(mLantaRio, null, 0);
      }
    }

  }

  /**
   * 切换到后台状态
   */
  public void switchToBackground() {
    Logger.d(TAG, "before switchToBackground");
    synchronized (NativeEnv.SyncObject) {
      nativeSwitchToBackground(mLantaRio);
    }
    Logger.d(TAG, "after switchToBackground");
  }

  /**
   * 切换回前台状态
   */
  public void switchToForeground() {
    Logger.d(TAG, "before switchToForeground");
    synchronized (NativeEnv.SyncObject) {
      nativeSwitchToForeground(mLantaRio);
    }
    Logger.d(TAG, "after switchToForeground");
  }

  /**
   * 激活或停用摄像机事件（OnCameraChanged 和 OnNeedsDisplay 事件）
   */
  public void enableCameraEvents(boolean enableOnCameraChanged,
      boolean enableOnNeedsDisplay) {
    Logger.d(2, TAG, "[enableCameraEvents] enableOnCameraChanged = "
        + enableOnCameraChanged + ", enableOnNeedsDisplay = "
        + enableOnNeedsDisplay);
    synchronized (NativeEnv.SyncObject) {
      nativeEnableCameraEvents(mLantaRio, enableOnCameraChanged,
          enableOnNeedsDisplay);
    }

  }

  /**
   * 根据文件名加载样式表
   */
  public boolean loadStyleSheet(String filePath) {
    Logger.i(TAG, "[loadStyleSheet] -> filePath = " + filePath);
    synchronized (NativeEnv.SyncObject) {
      // The native result is returned from inside the synchronized block; the lock is released as
      // the method returns.
      return nativeLoadStyleSheet(mLantaRio, filePath);
    }
  }

  public Context getContext() {
    return mContext;
  }

  /**
   * 根据样式名加载样式
   */
  public boolean setStyleClass(String styleClass) {
    Logger.i(TAG, "[setStyleClass] -> styleClass = " + styleClass);
    synchronized (NativeEnv.SyncObject) {
      return nativeSetStyleClass(mLantaRio, styleClass);
    }
  }

  /**
   * 返回当前样式名
   */
  public String getStyleClass() {
    String styleClass;
    synchronized (NativeEnv.SyncObject) {
      styleClass = nativeGetStyleClass(mLantaRio);
    }
    Logger.i(2, TAG, "[getStyleClass] -> styleClass = " + styleClass);
    return styleClass;
  }

  /**
   * 设置地图显示窗口
   */
  public void setViewport(Rect viewport) {
    // viewport must be non-null. This is the same as setViewport(viewport, true): the final native
    // argument is true.
    Logger.i(TAG, "[setViewport] -> viewport is " + viewport.toShortString());
    synchronized (NativeEnv.SyncObject) {
      nativeSetViewport(mLantaRio, viewport.left, viewport.top, viewport.right,
          viewport.bottom, true);
    }
  }

  /**
   * bResetMapState is passed as the native isCertain argument.
   */
  public void setViewport(Rect viewport, boolean bResetMapState) {
    Logger.i(TAG, "[setViewport] -> viewport is " + viewport.toShortString()
        + ", reset = " + bResetMapState);
    synchronized (NativeEnv.SyncObject) {
      nativeSetViewport(mLantaRio, viewport.left, viewport.top, viewport.right,
          viewport.bottom, bResetMapState);
    }

  }

  /**
   * Uses a separate native call that takes no reset flag.
   */
  public void setViewportPurely(Rect viewport) {
    Logger.i(TAG, "[setViewportPurely] -> viewport is "
        + viewport.toShortString());
    synchronized (NativeEnv.SyncObject) {
      nativeSetViewportPurely(mLantaRio, viewport.left, viewport.top,
          viewport.right, viewport.bottom);
    }

  }

  /**
   * 获取当前地图显示窗口
   */
  public Rect getViewport() {
    Rect viewport;
    synchronized (NativeEnv.SyncObject) {
      viewport = nativeGetViewport(mLantaRio);
    }
    Logger.i(TAG, "[getViewport] -> viewport is " + viewport.toShortString());
    return viewport;
  }

  /**
   * 地图移动
   */
  public void pan(Point offset) {
    Logger.i(2, TAG, "[pan] -> offset is " + offset.toString());
    synchronized (NativeEnv.SyncObject) {
      // offset.x and offset.y are ints, widened to the float parameters of nativePan.
      nativePan(mLantaRio, offset.x, offset.y);
    }

  }

  public void panTo(Point target) {
    Logger.i(2, TAG, "[panTo] -> position is " + target.toString());
    synchronized (NativeEnv.SyncObject) {
      nativePanTo(mLantaRio, target.x, target.y);
    }
  }

  /**
   * Sets DPI (dots per inch) factor
   */
  public void setDpiFactor(float dpi) {
    Logger.i(TAG, "[setDpiFactor] -> factor = " + dpi);
    synchronized (NativeEnv.SyncObject) {
      nativeSetDpiFactor(mLantaRio, dpi);
    }
  }

  /**
   * Return DPI (dots per inch) factor
   */
  public float getDpiFactor() {
    float dpi;
    synchronized (NativeEnv.SyncObject) {
      dpi = nativeGetDpiFactor(mLantaRio);
    }
    Logger.i(TAG, "[getDpiFactor] -> factor = " + dpi);
    return dpi;
  }

  /**
   * 指定一点作为地图中心点
   *
   * @param x 加密经纬度经度 *1E5
   * @param y 加密经纬度纬度 *1E5
   */
  public void setPointToCenter(int x, int y) {
    // Builds a Point and goes through setWorldCenter, which passes isNds false.
    // setNdsPointToCenter below passes true.
    setWorldCenter(new Point(x, y));
  }

  /**
   * 指定一点作为地图中心点
   *
   * @param x NDS坐标 x
   * @param y NDS坐标 y
   */
  public void setNdsPointToCenter(int x, int y) {
    setWorldCenterNds(new NdsPoint(x, y));
  }

  protected void setWorldCenter(Point center) {

    Logger.i(2, TAG, "[setWorldCenter] -> center is " + center.toString());
    synchronized (NativeEnv.SyncObject) {
      nativeSetCenter(mLantaRio, center.x, center.y, false);
    }

  }

  /**
   * 返回当前地图中心点
   */
  public Point getWorldCenter() {
    Point center;
    synchronized (NativeEnv.SyncObject) {
      // With isNds false the native side returns a Point; the NDS getter below casts the same
      // call's result to NdsPoint instead.
      center = (Point) nativeGetCenter(mLantaRio, false);
    }
    Logger.i(2, TAG, "[getWorldCenter] -> center is " + center.toString());
    return center;

  }

  /**
   * 设置地图中心点
   * @param center NdsPoint
   */
  public void setWorldCenterNds(NdsPoint center) {
    Logger.i(2, TAG, "[setWorldCenterNds] -> center is " + center.toString());

    synchronized (NativeEnv.SyncObject) {
      nativeSetCenter(mLantaRio, center.x, center.y, true);
    }
  }

  public NdsPoint getWorldCenterNds() {
    NdsPoint center;
    synchronized (NativeEnv.SyncObject) {
      center = (NdsPoint) nativeGetCenter(mLantaRio, true);
    }
    Logger.i(2, TAG, "[getWorldCenterNds] -> center is " + center.toString());
    return center;
  }

  public void setBoundArea(Rect area) {
    Logger.i(2, TAG, "[setBoundArea] -> area is " + area);

    synchronized (NativeEnv.SyncObject) {
      nativeSetBoundArea(mLantaRio, area.left, area.top, area.right, area.bottom);
    }
  }

  public Rect getBoundArea() {
    synchronized (NativeEnv.SyncObject) {
      // Returns the Rect produced by the native call.
      return nativeGetBoundArea(mLantaRio);
    }
  }

  public void setScale(float scale) {

    Logger.i(2, TAG, "[setScale] -> scale = " + scale);
    synchronized (NativeEnv.SyncObject) {
      nativeSetScale(mLantaRio, scale);
    }
  }

  public float getScale() {
    float scale;
    synchronized (NativeEnv.SyncObject) {
      scale = nativeGetScale(mLantaRio);
    }
    Logger.i(2, TAG, "[getScale] -> scale = " + scale);
    return scale;
  }

  public float getZoomLevel() {
    float zoomLevel;
    synchronized (NativeEnv.SyncObject) {
      zoomLevel = nativeGetZoomLevel(mLantaRio);
    }
    Logger.i(2, TAG, "[getZoomLevel] -> zoomlevel = " + zoomLevel);
    return zoomLevel;
  }

  public void setZoomLevel(float zoomLevel) {
    Logger.i(2, TAG, "[setZoomLevel] -> zoomlevel = " + zoomLevel);
    synchronized (NativeEnv.SyncObject) {
      nativeSetZoomLevel(mLantaRio, zoomLevel);
    }
  }

  // 放大
  public void zoomIn(float zoomLevelDelta) {
    Logger.i(2, TAG, "[zoomIn] -> zoomlevel = " + zoomLevelDelta);
    synchronized (NativeEnv.SyncObject) {
      nativeZoomIn(mLantaRio, zoomLevelDelta);
    }
  }

  // 缩小
  public void zoomOut(float zoomLevelDelta) {
    Logger.i(2, TAG, "[zoomOut] -> zoomlevel = " + zoomLevelDelta);
    synchronized (NativeEnv.SyncObject) {
      nativeZoomOut(mLantaRio, zoomLevelDelta);
    }
  }

  /**
   * Static, with no map handle, but it still takes the global native lock like the instance
   * methods.
   */
  public static float getZoomLevelOf(int levelCase) {
    Logger.i(2, TAG, "[getZoomLevelOf] -> levelCase is " + levelCase);
    synchronized (NativeEnv.SyncObject) {
      return nativeGetZoomLevelOf(levelCase);
    }
  }

  public static float zoomLevel2Scale(float zoomLevel) {
    Logger.i(2, TAG, "[zoomLevel2Scale] -> zoomLevel is " + zoomLevel);
    synchronized (NativeEnv.SyncObject) {
      return nativeZoomLevel2Scale(zoomLevel);
    }
  }

  public static float scale2ZoomLevel(float scale) {
    Logger.i(2, TAG, "[scale2ZoomLevel] -> scale is " + scale);
    synchronized (NativeEnv.SyncObject) {
      return nativeScale2ZoomLevel(scale);
    }
  }

  /**
   * Reads the current range and writes it back with only the minimum changed. For example, a range
   * of (3, 20) after setMinZoomLevel(5) becomes (5, 20). The read and the write each take the lock
   * separately.
   */
  public void setMinZoomLevel(float zoomLevel) {
    Vector2DF range;
    range = getZoomLevelRange();
    setZoomLevelRange(new Vector2DF(zoomLevel, range.y));
  }

  /**
   * The mirror of setMinZoomLevel. For example, (3, 20) after setMaxZoomLevel(18) becomes (3, 18).
   */
  public void setMaxZoomLevel(float zoomLevel) {
    Vector2DF range;
    range = getZoomLevelRange();
    setZoomLevelRange(new Vector2DF(range.x, zoomLevel));
  }

  protected void setZoomLevelRange(Vector2DF range) {
    Logger.i(TAG, "[setZoomLevelRange] -> range is " + range.toString());
    synchronized (NativeEnv.SyncObject) {
      nativeSetZoomLevelRange(mLantaRio, range.getX(), range.getY());
    }
  }

  protected Vector2DF getZoomLevelRange() {
    Vector2DF range;
    synchronized (NativeEnv.SyncObject) {
      range = nativeGetZoomLevelRange(mLantaRio);
    }
    Logger.i(TAG, "[getZoomLevelRange] -> range is " + range.toString());
    return range;
  }

  /**
   * 设置地图变换层级
   *
   * @param zoomLevel 地图缩放级别
   * @param anchor    变换的锚点
   */
  public void setZoomLevelAtPoint(float zoomLevel, Point anchor) {
    Logger.i(2, TAG, "[setZoomLevelFixedTo] -> level = " + zoomLevel
        + ", pos is " + anchor.toString());
    synchronized (NativeEnv.SyncObject) {
      // anchor supplies the x and y of the zoom anchor point.
      nativeSetZoomLevelAtPoint(mLantaRio, zoomLevel, anchor.x, anchor.y);
    }
  }

  public float getElevation() {
    float elevation;
    synchronized (NativeEnv.SyncObject) {
      elevation = nativeGetElevation(mLantaRio);
    }
    Logger.i(2, TAG, "[getElevation] -> elevation = " + elevation);
    return elevation;
  }

  public void setElevation(float elevation) {
    Logger.i(2, TAG, "[setElevation] -> elevation = " + elevation);
    synchronized (NativeEnv.SyncObject) {
      nativeSetElevation(mLantaRio, elevation);
    }
  }

  public float getHeading() {
    float heading;
    synchronized (NativeEnv.SyncObject) {
      heading = nativeGetHeading(mLantaRio);
    }
    Logger.i(2, TAG, "[getHeading] -> heading = " + heading);
    return heading;
  }

  public void setHeading(float heading) {
    Logger.i(2, TAG, "[setHeading] -> heaindg = " + heading);
    synchronized (NativeEnv.SyncObject) {
      nativeSetHeading(mLantaRio, heading);
    }
  }

  public float zoomLevel2MinElevation(float zoomLevel) {
    float elevation;
    synchronized (NativeEnv.SyncObject) {
      elevation = nativeZoomLevel2MinElevation(mLantaRio, zoomLevel);
    }
    Logger.i(2, TAG, "[zoomLevel2MinElevation] -> elevation = " + elevation);
    return elevation;
  }

  /**
   * 使得指定区域完全显示在可视区域内
   */
  public void fitWorldArea(Rect area) {
    Logger.d(TAG, "[fitWorldArea] -> area is " + area.toShortString());
    synchronized (NativeEnv.SyncObject) {
      // area must be non-null. Its left, top, right and bottom are passed as minX, minY, maxX and
      // maxY.
      nativeFitWorldArea(mLantaRio, area.left, area.top, area.right, area.bottom);
    }
  }

  /**
   * 使得指定区域完全显示在指定的可视区域内
   */
  public void fitWorldAreaToRectNds(Rect area, Rect fitToRect) {
    Logger.i(TAG, "[fitWorldAreaToRectNds] -> area is " + area.toShortString()
        + ", fitToRect is " + fitToRect.toShortString());
    synchronized (NativeEnv.SyncObject) {
      // Same native call as fitWorldAreaToRect, but with isNds true, so both rectangles are read
      // as NDS values.
      nativeFitWorldAreaToRect(mLantaRio, area.left, area.top, area.right,
          area.bottom, fitToRect.left, fitToRect.top, fitToRect.right,
          fitToRect.bottom, true);
    }
  }

  /**
   * 使得指定区域完全显示在指定的可视区域内
   */
  public void fitWorldAreaToRect(Rect area, Rect fitToRect) {
    Logger.i(TAG, "[fitWorldAreaToRect] -> area is " + area.toShortString()
        + ", fitToRect is " + fitToRect.toShortString());
    synchronized (NativeEnv.SyncObject) {
      nativeFitWorldAreaToRect(mLantaRio, area.left, area.top, area.right,
          area.bottom, fitToRect.left, fitToRect.top, fitToRect.right,
          fitToRect.bottom, false);
    }
  }

  public void setViewShift(float ration) {
    Logger.i(TAG, "[setViewShift] -> ratioBelowCenter = " + ration);
    synchronized (NativeEnv.SyncObject) {
      nativeSetViewShift(mLantaRio, ration);
    }
  }

  public float getViewShift() {
    float ration;
    synchronized (NativeEnv.SyncObject) {
      ration = nativeGetViewShift(mLantaRio);
    }
    Logger.i(2, TAG, "[getViewShift] -> viewShift = " + ration);
    return ration;
  }

  /**
   * 设置默认中心点相对视角中心点的横向和纵向偏移值
   */
  public void setViewShiftXY(float ratioEast, float ratioNorth) {
    Logger.i(TAG, "[setViewShiftXY] -> x = " + ratioEast + ", y = " + ratioNorth);
    synchronized (NativeEnv.SyncObject) {
      nativeSetViewShiftXY(mLantaRio, ratioEast, ratioNorth);
    }
  }

  /**
   * 获取默认中心点与视角中心点的横向和纵向偏移值
   */
  public Vector2DF getViewShiftXY() {
    Vector2DF vec;
    synchronized (NativeEnv.SyncObject) {
      vec = nativeGetViewShiftXY(mLantaRio);
    }
    Logger.i(2, TAG, "[getViewShiftXY] -> viewShift is " + vec.toString());
    return vec;
  }

  /**
   * 获取当前地图显示区域的矩形框
   */
  public Rect getWorldRect() {
    Rect worldRect;
    synchronized (NativeEnv.SyncObject) {
      // With isNds false the native result is a Rect. getWorldRectNds casts the same call's result
      // to NdsRect.
      worldRect = (Rect) nativeGetWorldRect(mLantaRio, false);
    }
    Logger.i(TAG, "[getWorldRect] -> rect is " + worldRect.toShortString());
    return worldRect;
  }

  /**
   * 获取当前地图显示区域的矩形框
   */
  public NdsRect getWorldRectNds() {
    NdsRect worldRect;
    synchronized (NativeEnv.SyncObject) {
      worldRect = (NdsRect) nativeGetWorldRect(mLantaRio, true);
    }
    Logger.i(TAG, "[getWorldRectNds] -> rect is " + worldRect.toShortString());
    return worldRect;

  }

  /**
   * 获得当前时刻的地图状态
   */
  public MapState getMapState() {
    MapState state;
    synchronized (NativeEnv.SyncObject) {
      state = nativeGetMapState(mLantaRio);
    }
    Logger.i(2, TAG, "[getMapState] -> state is " + state.toString());
    return state;

  }

  public MapStateNds getMapStateNds() {
    MapStateNds state;
    synchronized (NativeEnv.SyncObject) {
      state = nativeGetMapStateNds(mLantaRio);
    }
    Logger.i(2, TAG, "[getMapStateNds] -> state is " + state.toString());
    return state;
  }

  /**
   * 设置地图视角状态
   */
  public void setMapState(MapState state) {
    Logger.i(2, TAG, "[setMapState] -> state is " + state.toString());

    synchronized (NativeEnv.SyncObject) {
      // The MapState is flattened into plain values: centre x and y, heading, zoom level,
      // elevation, the four viewport edges and the view shift. worldCenter and viewport must be
      // non-null.
      nativeSetMapState(mLantaRio, state.worldCenter.x, state.worldCenter.y,
          state.heading, state.zoomLevel, state.elevation, state.viewport.left,
          state.viewport.top, state.viewport.right, state.viewport.bottom,
          state.viewShift);
    }
  }

  public void setMapStateNds(MapStateNds state) {
    Logger.i(2, TAG, "[setMapStateNds] -> state is " + state.toString());
    synchronized (NativeEnv.SyncObject) {
      nativeSetMapStateNds(mLantaRio, state.worldCenter.x, state.worldCenter.y,
          state.heading, state.zoomLevel, state.elevation, state.viewport.left,
          state.viewport.top, state.viewport.right, state.viewport.bottom,
          state.viewShift);
    }
  }

  public void copyMapState(LantaRio map) {
    synchronized (NativeEnv.SyncObject) {
      // Copies the state from map into this map; this map's handle is the destination argument.
      // map must be non-null.
      nativeCopyMapState(mLantaRio, map.mLantaRio);
    }
  }

  // Animation methods
  // 地图显示状态动画
  /**
   * Begin animation. 地图在 beginAnimations 和 commitAnimations 或 cancelAnimations 之间运动；
   */
  public void beginAnimations() {
    Logger.i(2, TAG, "[beginAnimations]");
    // Only starts an animation block on the MapAnimator. Camera changes made before
    // commitAnimations become part of it.
    mMapAnimator.beginAnimation();
  }

  /**
   * Commit animation. 地图在 beginAnimations 和 commitAnimations 之间运动；
   */
  public void commitAnimations(int duration, int type) {

    Logger.i(2, TAG, "[commitAnimations] -> duration = " + duration
        + ", type = " + type);
    // The duration arrives in milliseconds and MapAnimator takes seconds. Dividing by 1000.0F
    // keeps fractions, so 250 ms becomes 0.25 rather than 0, and 1500 ms becomes 1.5.
    mMapAnimator.setDuration(duration / 1000.0F);
    mMapAnimator.commitAnimation();

  }

  /**
   * 结束地图在 beginAnimations 和 commitAnimations 或 cancelAnimations 间活动
   */
  public void cancelAnimations() {
    Logger.i(2, TAG, "[cancelAnimations]");
    // Stops through the same MapAnimator that the location listener uses, so a running my-location
    // pan is stopped as well.
    mMapAnimator.stopAnimation();
  }

  /**
   * If map is in the animation period.
   *
   * @return {@code true} if in the animation, otherwise {@code false}
   */
  public boolean isInAnimation() {
    return mMapAnimator.isInAnimation();
  }

  public MapAnimator getMapAnimator() {
    return mMapAnimator;
  }

  /**
   * 设置当前高亮landmark
   *
   * @param id landmark id
   */
  public void setHighlightedLandmark(long id) {
    synchronized (NativeEnv.SyncObject) {
      nativeSetHighlightedLandmark(mLantaRio, id);
    }
    Logger.i(2, TAG, "[setHighlightedLandmark] -> " + id);
  }

  // 坐标变换， 屏幕 <-> 投影;
  /**
   * Converts the screen coordinates to MineData coordinate system.
   * 
   * @param screenPoint The screen coordinate
   * 
   * @return the MineData coordinate
   */
  public Point screen2World(PointF screenPoint) {

    Point world;
    synchronized (NativeEnv.SyncObject) {
      // The isNds flag selects the type of object the native side returns; this method casts it to
      // Point.
      world = (Point) nativeScreen2World(mLantaRio, screenPoint.x,
          screenPoint.y, false);
    }
    Logger.i(2, TAG, "[screen2World] -> world position is " + world.toString());
    return world;
  }

  /**
   * Converts the MineData coordinates to screen coordinate.
   * 
   * @param worldPoint The MineData coordinate
   * 
   * @return the screen coordinate
   */
  public PointF world2screen(Point worldPoint) {
    PointF screen;
    synchronized (NativeEnv.SyncObject) {
      // Returns the PointF from the native call directly. world2screenNds below differs only in
      // passing isNds true.
      screen = nativeWorld2screen(mLantaRio, worldPoint.x, worldPoint.y, false);
    }
    Logger.i(2, TAG, "[world2screen] -> screen position X = " + screen.x
        + ", Y = " + screen.y);
    return screen;
  }

  public PointF world2screenNds(NdsPoint worldPoint) {

    PointF screen;
    synchronized (NativeEnv.SyncObject) {
      screen = nativeWorld2screen(mLantaRio, worldPoint.x, worldPoint.y, true);
    }
    Logger.i(2, TAG, "[world2screenNds] -> screen position X = " + screen.x
        + ", Y = " + screen.y);
    return screen;
  }

  public NdsPoint screen2WorldNds(PointF screenPoint) {
    NdsPoint world;
    synchronized (NativeEnv.SyncObject) {
      world = (NdsPoint) nativeScreen2World(mLantaRio, screenPoint.x,
          screenPoint.y, true);
    }
    Logger.i(2, TAG, "[screen2WorldNds] -> world position is "
        + world.toString());
    return world;
  }

  public boolean isPointVisible(Point point) {
    boolean visible;
    synchronized (NativeEnv.SyncObject) {
      visible = nativeIsPointVisible(mLantaRio, point.x, point.y, false);
    }
    Logger.i(2, TAG, "[isPointVisible] -> point " + point.toString()
        + " visible is " + visible);
    return visible;
  }

  public boolean isRectVisible(Rect rect) {

    boolean visible;
    synchronized (NativeEnv.SyncObject) {
      visible = nativeIsRectVisible(mLantaRio, rect.left, rect.top, rect.right,
          rect.bottom, false);
    }
    Logger.i(2, TAG, "[isRectVisible] -> rect " + rect.toShortString()
        + " visible is " + visible);
    return visible;
  }

  public boolean isPointVisibleNds(NdsPoint point) {
    boolean visible;
    synchronized (NativeEnv.SyncObject) {
      visible = nativeIsPointVisible(mLantaRio, point.x, point.y, true);
    }
    Logger.i(2, TAG, "[isPointVisibleNds] -> point " + point.toString()
        + " visible is " + visible);
    return visible;
  }

  public boolean isRectVisibleNds(NdsRect rect) {
    boolean visible;
    synchronized (NativeEnv.SyncObject) {
      visible = nativeIsRectVisible(mLantaRio, rect.left, rect.top, rect.right,
          rect.bottom, true);
    }
    Logger.i(2, TAG, "[isRectVisibleNds] -> rect " + rect.toShortString()
        + " visible is " + visible);
    return visible;
  }

  public float unitWorld2Screen(float worldUnit) {
    float screenUnit;
    synchronized (NativeEnv.SyncObject) {
      // Converts a length rather than a position. The NDS variants below pass isNds true to the
      // same native calls.
      screenUnit = nativeUnitWorld2Screen(mLantaRio, worldUnit, false);
    }
    Logger.i(2, TAG, "[unitWorld2Screen] -> world unit = " + worldUnit
        + ", screen Unit = " + screenUnit);
    return screenUnit;
  }

  public float unitScreen2World(float screenUnit) {
    float worldUnit;
    synchronized (NativeEnv.SyncObject) {
      worldUnit = nativeUnitScreen2World(mLantaRio, screenUnit, false);
    }
    Logger.i(2, TAG, "[unitScreen2World] -> world unit = " + worldUnit
        + ", screen Unit = " + screenUnit);
    return worldUnit;
  }

  public float unitWorld2ScreenNds(float worldUnit) {
    float screenUnit;
    synchronized (NativeEnv.SyncObject) {
      screenUnit = nativeUnitWorld2Screen(mLantaRio, worldUnit, true);
    }
    Logger.i(2, TAG, "[unitWorld2ScreenNds] -> world unit = " + worldUnit
        + ", screen Unit = " + screenUnit);
    return screenUnit;
  }

  public float unitScreen2WorldNds(float screenUnit) {
    float worldUnit;
    synchronized (NativeEnv.SyncObject) {
      worldUnit = nativeUnitScreen2World(mLantaRio, screenUnit, true);
    }
    Logger.i(2, TAG, "[unitScreen2WorldNds] -> world unit = " + worldUnit
        + ", screen Unit = " + screenUnit);
    return worldUnit;
  }

  public int meter2Pixel(int meter) {
    int pixel;
    synchronized (NativeEnv.SyncObject) {
      // Takes a whole number of meters and returns a whole number of pixels.
      pixel = nativeMeter2Pixel(mLantaRio, meter);
    }
    Logger.i(2, TAG, "[meter2Pixel] -> pixel = " + pixel);
    return pixel;
  }

  public float getTraditionalMapScale() {
    float scale;
    synchronized (NativeEnv.SyncObject) {
      scale = nativeGetTraditionalMapScale(mLantaRio);
    }
    Logger.i(2, TAG, "[getTraditionalMapScale] -> scale = " + scale);
    return scale;
  }

  public float getTraditionalMapScaleOf(float zoomLevel) {
    float scale;
    synchronized (NativeEnv.SyncObject) {
      scale = nativeGetTraditionalMapScaleOf(mLantaRio, zoomLevel);
    }
    Logger.i(2, TAG, "[getTraditionalMapScaleOf] -> zoomLevel = " + zoomLevel
        + ", scale = " + scale);
    return scale;
  }

  /**
   * Add a marker.
   * 
   * @param options Markeroption
   * 
   * @return Marker object
   */
  public Marker addMarker(MarkerOptions options) {
    // The Marker is built from the options first. Its native handle decides whether it can be
    // registered, and the remaining options are applied afterwards.
    Marker marker = new Marker(options);

    Logger.i(TAG, "[addMarker] -> marker is " + marker + ", handle is "
        + marker.getMarker());
    // A zero handle returns null straight away, before registration and before any options are
    // applied.
    if (marker.getMarker() != 0) {
      Marker exist = mInternalMarkers.get(marker.getMarker());
      if (exist == null) {
        mInternalMarkers.put(marker.getMarker(), marker);
        // setCreated(false) is called before the native add; detachMarker sets it back to true.
        marker.setCreated(false);
        synchronized (NativeEnv.SyncObject) {
          nativeAddAnnotation(mLantaRio, marker, marker.getMarker());
        }

      } else {
        // An already registered handle is only logged, but the options below are still applied and
        // the marker is returned.
        Logger.i(TAG, "[addMarker] -> Marker has exist");
      }
    } else {
      Logger.e(TAG, "[addMarker] -> Marker handle is NULL");
      return null;
    }

    // Options are applied after the native add, so each setter works on a marker the map already
    // holds.
    marker.setTitle(options.title);
    marker.setSnippet(options.snippet);
    // The callout style is fetched, its colors, sizes and an anchor built from offsetX and offsetY
    // are written, and it is set back with setCalloutStyle.
    CalloutStyle style = marker.getCalloutStyle();
    style.titleColor = options.titleColor;
    style.subtitleColor = options.snippetColor;
    style.titleSize = options.titleSize;
    style.subtitleSize = options.snippetSize;
    style.anchor = new Vector2DF(options.offsetX, options.offsetY);
    marker.setCalloutStyle(style);

    marker.setVisible(options.visible);
    marker.setPosition(Tools.latLngToPoint(options.position));
    marker.enableAutoScale(options.enableAutoScale);
    marker.setInfoWindowEnable(options.infoWindowEnable);

    return marker;
  }

  /**
   * {@link Overlay Add a polyline.}
   *
   * @param options PolylineOptions 折线选项
   * @return Overlay object
   */
  public Polyline addPolyline(PolylineOptions options) {
    // Each LatLng becomes a Point through Tools.latLngToPoint, in list order. An empty list gives
    // an empty array.
    List<LatLng> pointList = options.points;
    Point[] points = new Point[pointList.size()];

    for (int i = 0; i < pointList.size(); i++) {
      points[i] = Tools.latLngToPoint(pointList.get(i));
    }

    Polyline polyline = new Polyline(points, options.isClosed);

    // For a solid line, a butt cap gives stroke style 3 and any other cap gives 2. For example, a
    // solid line with a round cap ends up with style 2.
    if (!options.isDottedLine) {
      if (options.lineCapType == PolylineOptions.LineCapType.LineCapButt) {
        polyline.setStrokeStyle(3);
      } else {
        polyline.setStrokeStyle(2);
      }
    } else {
      // A dotted square line gets 5 and a dotted circle line gets 4. A dotted line of any other
      // type gets no setStrokeStyle call and keeps the Polyline's initial style.
      if (options.type == PolylineOptions.DOTTEDLINE_TYPE_SQUARE) {
        polyline.setStrokeStyle(5);
      } else if (options.type == PolylineOptions.DOTTEDLINE_TYPE_CIRCLE) {
        polyline.setStrokeStyle(4);
      }
    }

    polyline.setWidth(options.width);
    polyline.setZLevel(options.zLevel);
    polyline.setColor(options.color);
    polyline.setOutlineColor(options.outlineColor);
    polyline.setVisible(options.isVisible);

    // addOverlay registers the polyline. If its handle is zero or already registered, that is only
    // logged, but the polyline is still returned.
    addOverlay(polyline);
    return polyline;
  }

  /**
   * {@link Overlay Add a colorful polyline.}
   *
   * @param options PolylineOptions 折线选项
   * @return Overlay object
   */
  public ColorfulPolyline addColorfulPolyline(ColorfulPolylineOptions options) {
    List<LatLng> pointList = options.points;
    Point[] points = new Point[pointList.size()];

    for (int i = 0; i < pointList.size(); i++) {
      points[i] = Tools.latLngToPoint(pointList.get(i));
    }

    // The options object itself goes to the constructor, and this method makes no setColor call,
    // unlike addPolyline. Stroke style follows the same rules as addPolyline.
    ColorfulPolyline polyline = new ColorfulPolyline(points, options, options.isClosed);

    if (!options.isDottedLine) {
      if (options.lineCapType == PolylineOptions.LineCapType.LineCapButt) {
        polyline.setStrokeStyle(3);
      } else {
        polyline.setStrokeStyle(2);
      }
    } else {
      if (options.type == PolylineOptions.DOTTEDLINE_TYPE_SQUARE) {
        polyline.setStrokeStyle(5);
      } else if (options.type == PolylineOptions.DOTTEDLINE_TYPE_CIRCLE) {
        polyline.setStrokeStyle(4);
      }
    }

    polyline.setWidth(options.width);
    polyline.setZLevel(options.zLevel);
    polyline.setOutlineColor(options.outlineColor);
    polyline.setVisible(options.isVisible);

    addOverlay(polyline);
    return polyline;
  }

  /**
   * {@link Overlay Add a polygon.}
   *
   * @param polygonOptions PolygonOptions 多边形选项
   * @return Overlay object
   */
  public Polygon addPolygon(PolygonOptions polygonOptions) {
    List<LatLng> pointList = polygonOptions.points;
    Point[] points = new Point[pointList.size()];

    for (int i = 0; i < pointList.size(); i++) {
      points[i] = Tools.latLngToPoint(pointList.get(i));
    }

    Polygon polygon = new Polygon(points);

    // Fill style is always 3. Border style is 2 for a round line join and 3 for any other join.
    polygon.setStyle(3);
    if (polygonOptions.lineJoinType == LantaRioPara.LineJoinType.LineJoinRound) {
      polygon.setBorderStyle(2);
    } else {
      polygon.setBorderStyle(3);
    }
    polygon.setBorderWidth(polygonOptions.strokeWidth);
    polygon.setBorderColor(polygonOptions.strokeColor);
    polygon.setColor(polygonOptions.fillColor);
    polygon.setVisible(polygonOptions.isVisible);
    polygon.setZLevel(polygonOptions.zLevel);

    addOverlay(polygon);
    return polygon;
  }

  /**
   * {@link Overlay Add a circle.}
   *
   * @param circleOptions CircleOptions 圆选项
   * @return Overlay object
   */
  public Circle addCircle(CircleOptions circleOptions) {
    Circle circle = new Circle(Tools.latLngToPoint(circleOptions.center), circleOptions.radius);

    circle.setBorderColor(circleOptions.strokeColor);
    // A default stroke gives border style 3, a square dotted stroke gives 5, and any other dotted
    // type gives 4.
    if (circleOptions.strokeDottedLineType == LantaRioPara.DOTTEDLINE_TYPE_DEFAULT) {
      circle.setBorderStyle(3);
    } else {
      if (circleOptions.strokeDottedLineType == LantaRioPara.DOTTEDLINE_TYPE_SQUARE) {
        circle.setBorderStyle(5);
      } else {
        circle.setBorderStyle(4);
      }
    }
    circle.setBorderWidth(circleOptions.strokeWidth);
    circle.setStyle(3);
    circle.setColor(circleOptions.fillColor);
    circle.setVisible(circleOptions.isVisible);
    circle.setZLevel(circleOptions.zLevel);
    addOverlay(circle);
    return circle;
  }
  
  /**
   * {@link Overlay Add a model.}
   *
   * @param modelOptions ModelOptions 模型选项
   * @return Overlay object
   */
  public Model addModel(ModelOptions modelOptions) {
	  // Every field comes from ModelOptions getters except visibility, which is read from the
	  // public isVisible field.
	  Model model = new Model(modelOptions.getObjFile());
	  model.setPosition(modelOptions.getPosition());
	  model.setHeading(modelOptions.getHeading());
	  model.setLayer(modelOptions.getLayer());
	  model.setVisible(modelOptions.isVisible);
	  model.setScaleFactor(modelOptions.getScaleFactor());
	  model.setKeepScaleSize(modelOptions.getKeepScaleSize());
      addOverlay(model);
      return model;
  }

  /**
   * {@link Overlay Add a Route.}
   *
   * @param options RouteOptions object
   * @return A Route object. If the options have no route base, return null.
   */
  public Route addRoute(RouteOptions options) {
    RouteBase base = options.getRouteBase();

    // A RouteOptions without a RouteBase yields null, and nothing is added to the map.
    if (base == null)
      return null;

    Route route = new Route(base);
    route.setTitle(options.getTitle());
    route.selectStyleClass(options.getStyleClass());
    route.setColorType(options.getColorType());
    route.setVisible(options.isVisible());

    Range[] ranges = options.getRange();
    // Restriction ranges are set only when the array is non-null and non-empty. An empty array is
    // treated like null.
    if (ranges != null && ranges.length > 0)
      route.setRestrictionRanges(ranges);

    addOverlay(route);
    return route;
  }

  public NavigateArrow addNavigateArrow(NavigateArrowOptions opt) {
    // Width is read from the public field opt.width; every other value comes from a getter.
    NavigateArrow navigateArrow = new NavigateArrow(opt.getArrowInfo());
    navigateArrow.setZLevel(opt.getZLevel());
    navigateArrow.enableBorder(opt.isEnableBorder());
    navigateArrow.setLayer(opt.getLayer());
    navigateArrow.setWidth(opt.width);
    navigateArrow.setHeight(opt.getHeight());
    navigateArrow.setColor(opt.getTopColor());
    navigateArrow.setBorderWidth(opt.getBorderWidth());
    navigateArrow.setBorderColor(opt.getBorderColor());
    navigateArrow.setSideColor(opt.getSideColor());
    addOverlay(navigateArrow);
    return navigateArrow;
  }

  /**
   * 初始化sensor
   */
  private void initSensor() {

    // A second call returns here, so the listener is registered only once until
    // unRegisterSensorEventListener clears the flag.
    if (mSensorInited) {
      return;
    }

    mSensorManager = (SensorManager) mContext
        .getSystemService(Context.SENSOR_SERVICE);

    mOrientationSensor = mSensorManager
        .getDefaultSensor(Sensor.TYPE_ORIENTATION);

    // Readings arrive at SENSOR_DELAY_NORMAL and only update mlatestMagneticFieldAngle. The map is
    // turned only when a location fix is handled.
    mSensorManager.registerListener(sensorEventListener, mOrientationSensor,
        SensorManager.SENSOR_DELAY_NORMAL);

    mSensorInited = true;
  }

  /**
   * 取消sensor监听
   */
  private void unRegisterSensorEventListener(){
    if (mSensorInited) {
      // Unregisters the listener from every sensor it was registered for, then clears the flag so
      // initSensor can register it again.
      mSensorManager.unregisterListener(sensorEventListener);
      mSensorInited = false;
    }
  }

  private SensorEventListener sensorEventListener = new SensorEventListener() {

    @Override
    public void onSensorChanged(SensorEvent event) {

      int type = event.sensor.getType();
      // Only TYPE_ORIENTATION events are used. values[0], the azimuth in degrees, is negated
      // before storing, so 30 becomes -30.
      if (type == Sensor.TYPE_ORIENTATION) {
        float x = event.values[0];
        mlatestMagneticFieldAngle = x * -1;
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
  };

  /**
   * 初始化定位服务
   */
  private void initLocation() {

    // The shared provider is initialized, this map's listener is added, and updates are started,
    // in that order, so the listener is in place before the first fix.
    ELocationProvider.getInstance().init(mContext);
    ELocationProvider.getInstance().addListener(mLocationListener);
    ELocationProvider.getInstance().start();

  }


  /**
   * 开启我的位置展示功能
   */
  public void setMyLocationStyle(MyLocationStyle style) {
    // 位置只开启一次
    if (mFirstLocate) {
      // Acts only while mFirstLocate is true. Once a fix has been accepted, further calls are
      // ignored until removeOverlay resets the flag. The style becomes an overlay before the
      // sensor and location updates start, so the first fix already finds it in mStyle.
      this.mStyle = style;

      addOverlay(mStyle);

      initSensor();
      initLocation();

    }
  }
  

  /**
   * {@link Overlay Add MultiPointOverlay.}
   * 
   * @param options
   *          MultiPointOverlayOptions object
   * @return A MultiPointOverlay object.
   */

  public MultiPointOverlay addMultiPointOverlay(MultiPointOverlayOptions options) {
    // Text size, collision, colors and zoom limits go to the constructor. The items become three
    // parallel arrays below.
    MultiPointOverlay mMultiPointOverlay = new MultiPointOverlay(
            options.textSizeLevel, options.isCollision,options.color,options.outlineColor,options.minZoom,options.maxZoom);
    List<MultiPointOverlayOptions.MultiPointItem> list = options.items;

    Point[] points = new Point[list.size()];
    String[] title = new String[list.size()];
    int[] icon = new int[list.size()];
    // Item i fills points[i], title[i] and icon[i]. For example, three items give three arrays of
    // length 3 in the same order.
    for (int i = 0; i < list.size(); i++) {
      MultiPointOverlayOptions.MultiPointItem item = list.get(i);
      points[i] = Tools.latLngToPoint(item.latLng);
      title[i] = item.title;
      icon[i] = item.iconId;
    }
    mMultiPointOverlay.setPoints(points,title,icon);

    addOverlay(mMultiPointOverlay);

    return mMultiPointOverlay;
  }

  public void removeMarker(Marker marker) {

    // A zero handle is only logged. Otherwise the marker leaves the table and is invalidated, and
    // the native removal happens only if the table held it.
    long handle = marker.getMarker();
    Logger.i(TAG, "[removeMarker] -> marker is " + marker + ", handle is "
        + handle);
    if (handle != 0) {
      Marker removed = mInternalMarkers.remove(handle);
      // Marked invalid even when it was not in this map's table.
      marker.setInvalid();
      if (removed != null) {
        synchronized (NativeEnv.SyncObject) {
          nativeRemoveAnnotation(mLantaRio, marker, handle);
        }
      } else {
        Logger.e(TAG, "[removeMarker] -> Marker has removed");
      }

    } else {
      Logger.e(TAG, "[removeMarker] -> Marker has removed");
    }
  }

  public void removeAllMarkers() {
    Logger.d(TAG, "[removeAllMarkers] -> before");
    synchronized (NativeEnv.SyncObject) {
      // The lock is held across the whole loop, so every native removal happens without other
      // native calls in between. The table is cleared only after the loop.
      for (Map.Entry<Long, Marker> entry : mInternalMarkers.entrySet()) {
        Marker marker = entry.getValue();
        marker.setInvalid();
        long handle = entry.getKey();
        nativeRemoveAnnotation(mLantaRio, marker, handle);
      }
      mInternalMarkers.clear();
    }

    Logger.d(TAG, "[removeAllMarkers] -> after");
  }

  public void detachMarker(Marker marker) {

    long handle = marker.getMarker();
    Logger.i(TAG, "[detachMarker] -> marker is " + marker + ", handle is "
        + handle);
    if (handle != 0) {
      // Unlike removeMarker, the marker is not invalidated. It leaves the table and is detached
      // natively, and setCreated(true) is called whether or not the table held it.
      Marker removed = mInternalMarkers.remove(handle);
      if (removed != null) {
        synchronized (NativeEnv.SyncObject) {
          nativeDetachAnnotation(mLantaRio, handle);
        }
      } else {
        Logger.e(TAG, "[detachMarker] -> Marker has removed or returned");
      }
      marker.setCreated(true);
    } else {
      Logger.e(TAG, "[detachMarker] -> Marker has removed");
    }

  }

  public void moveMarkers(LantaRio from) {
    synchronized (NativeEnv.SyncObject) {
      // Moves the native annotations from the from map into this map. The Java-side tables of both
      // maps stay as they are.
      nativeMoveAnnotations(mLantaRio, from.mLantaRio);
    }
  }

  public void moveOverlays(LantaRio from) {
    synchronized (NativeEnv.SyncObject) {
      nativeMoveOverlays(mLantaRio, from.mLantaRio);
    }
  }

  public void selectMarker(Marker marker) {
    Logger.i(2, TAG,
        "[selectMarker] -> marker is " + marker.getMarker());
    synchronized (NativeEnv.SyncObject) {
      nativeSelectAnnotation(mLantaRio, marker.getMarker());
    }
  }

  public Marker[] hitTestMarkers(Point screenPoint) {
    long[] handles;

    synchronized (NativeEnv.SyncObject) {
      // Each returned handle is looked up in mInternalMarkers. A handle not in the table leaves a
      // null entry, so the array length always equals the number of native hits.
      handles = nativeHitTestAnnotations(mLantaRio, screenPoint.x, screenPoint.y);
    }

    Marker[] markers = new Marker[handles.length];
    for (int i = 0; i < handles.length; i++) {
      markers[i] = mInternalMarkers.get(handles[i]);
    }

    return markers;
  }

  public Overlay hitTestOverlay(Point screenPoint) {
    Long handles;

    synchronized (NativeEnv.SyncObject) {
      // The primitive long is boxed so it can be used as a table key. No overlay is stored under
      // 0, because addOverlay rejects zero handles, so a native result of 0 makes this method
      // return null.
      handles = nativeHitTestOverlay(mLantaRio, screenPoint.x, screenPoint.y);
    }

    Overlay over = mInternalOverlays.get(handles);

    return over;
  }

  public void addOverlay(Overlay overlay) {
    Logger.i(TAG, "[addOverlay] -> overlay is " + overlay + ", handle is "
        + overlay.getOverlay());
    // A zero handle is refused. A handle already in the table is refused and logged. Otherwise the
    // overlay is put in the table, marked with setCreated(false) and added natively.
    if (overlay.getOverlay() != 0) {
      Overlay exist = mInternalOverlays.get(overlay.getOverlay());
      if (exist == null) {
        mInternalOverlays.put(overlay.getOverlay(), overlay);
        overlay.setCreated(false);
        synchronized (NativeEnv.SyncObject) {
          nativeAddOverlay(mLantaRio, overlay, overlay.getOverlay());
        }
      } else {
        Logger.e(TAG, "[addOverlay] -> Overlay has exist");
      }
    } else {
      Logger.e(TAG, "[addOverlay] -> Overlay handle is NULL");
    }
  }

  /**
   * Same checks and table update as addOverlay. The native insert also receives the index.
   */
  public void insertOverlayAtIndex(Overlay overlay, int index) {
    Logger.i(2, TAG, "[insertOverlayAtIndex] overlay is "
        + overlay.getOverlay() + ", index = " + index);

    if (overlay.getOverlay() != 0) {
      Overlay exist = mInternalOverlays.get(overlay.getOverlay());
      if (exist == null) {
        mInternalOverlays.put(overlay.getOverlay(), overlay);
        overlay.setCreated(false);
        synchronized (NativeEnv.SyncObject) {
          nativeInsertOverlayAtIndex(mLantaRio, overlay, overlay.getOverlay(),
                  index);
        }
      } else {
        Logger.e(TAG, "[insertOverlayAtIndex] -> Overlay has exist");
      }
    } else {
      Logger.e(TAG, "[insertOverlayAtIndex] -> Overlay handle is NULL");
    }
  }

  public void removeOverlay(Overlay overlay) {
    // Every call, whatever overlay is passed, resets the location state: the next fix counts as
    // the first again, location updates stop, this map's location listener is removed and the
    // orientation sensor is unregistered. mStyle itself is kept.
    mFirstLocate = true;
    //停止监听
    ELocationProvider.getInstance().stop();
    ELocationProvider.getInstance().removeListener(mLocationListener);
    //取消传感器
    unRegisterSensorEventListener();
    // The location reset above happens before the handle check, so it runs even for a zero handle.
    long handle = overlay.getOverlay();
    Logger.i(TAG, "[removeOverlay] -> overlay is " + overlay + ", handle is "
        + handle);
    if (handle != 0) {
      Overlay removed = mInternalOverlays.remove(handle);
      overlay.setInvalid();
      if (removed != null) {
        // Called on the removed wrapper before the native removal. detachOverlay does the same.
        DataUpdateObjectsManager.unlockForReading(removed);
        synchronized (NativeEnv.SyncObject) {
          nativeRemoveOverlay(mLantaRio, overlay, handle);
        }
      } else
        Logger.e(TAG, "[removeOverlay] -> Overlay has removed!");

    } else
      Logger.e(TAG, "[removeOverlay] -> Overlay has removed!");
  }

  public void removeAllOverlays() {
    Logger.d(TAG, "[removeAllOverlays] -> before");
    // One lock hold covers every native removal. Each wrapper is invalidated before its native
    // removal, and the table is cleared afterwards.
    synchronized (NativeEnv.SyncObject) {
      for (Map.Entry<Long, Overlay> entry : mInternalOverlays.entrySet()) {
        Overlay overlay = entry.getValue();
        overlay.setInvalid();
        long handle = entry.getKey();
        nativeRemoveOverlay(mLantaRio, overlay, handle);
      }
      mInternalOverlays.clear();
    }

    Logger.d(TAG, "[removeAllOverlays] -> after");
  }

  public void detachOverlay(Overlay overlay) {
    long handle = overlay.getOverlay();
    Logger.i(TAG, "[detachOverlay] -> overlay is " + overlay + ", handle is "
        + handle);
    if (handle != 0) {
      // The overlay leaves the table and is detached natively. setCreated(true) is called only
      // when the table held it, which differs from detachMarker. Its handle is then free, so
      // addOverlay accepts the same overlay again.
      Overlay removed = mInternalOverlays.remove(handle);
      if (removed != null) {
        DataUpdateObjectsManager.unlockForReading(removed);
        synchronized (NativeEnv.SyncObject) {
          nativeDetachOverlay(mLantaRio, handle);
        }
        overlay.setCreated(true);
      } else
        Logger.e(TAG, "[detachOverlay] -> Overlay has removed or returned!");
    } else
      Logger.e(TAG, "[detachOverlay] -> Overlay has removed!");
  }

  public void bringOverlayToTop(Overlay overlay) {
    Logger.i(TAG, "[bringOverlayToTop] -> overlay is " + overlay
        + ", handle is " + overlay.getOverlay());
    synchronized (NativeEnv.SyncObject) {
      // Passes the handle straight to native code, without checking the table.
      nativeBringOverlayToTop(mLantaRio, overlay.getOverlay());
    }
  }

  public void sendOverlayToBack(Overlay overlay) {
    Logger.i(TAG, "[sendOverlayToBack] -> overlay is " + overlay
        + ", handle is " + overlay.getOverlay());
    synchronized (NativeEnv.SyncObject) {
      nativeSendOverlayToBack(mLantaRio, overlay.getOverlay());
    }
  }

  public void exchangeOverlayIndices(Overlay overlayL, Overlay overlayR) {
    Logger.i(2, TAG, "[exchangeOverlayIndices] -> overlayL is "
        + overlayL.getOverlay() + "overlayR is " + overlayR.getOverlay());
    synchronized (NativeEnv.SyncObject) {
      // Both handles go to native code as given. Neither is looked up in the table.
      nativeExchangeOverlayIndices(mLantaRio, overlayL.getOverlay(),
          overlayR.getOverlay());
    }
  }

  // data control and setting
  /**
   * Reload data and re-compile label and symbol.
   */
  public void reload() {
    Logger.d(TAG, "[reload] before");
    synchronized (NativeEnv.SyncObject) {
      // Native work only; the marker and overlay tables are untouched.
      nativeReload(mLantaRio);
    }

    Logger.d(TAG, "[reload] after");
  }

  public void clearCache() {

    Logger.d(TAG, "[clearCache]");
    synchronized (NativeEnv.SyncObject) {
      nativeClearCache(mLantaRio);
    }
  }

  public void compactCache() {

    Logger.d(TAG, "[compactCache]");
    synchronized (NativeEnv.SyncObject) {
      nativeCompactCache(mLantaRio);
    }
  }

  /**
   * Enable or disable the base electronic map.
   *
   * @param bEnabled {@code true}: base electronic map enabled; {@code false}: base electronic map
   * disabled
   */
  public void enableBasicMap(boolean bEnabled) {
    Logger.i(TAG, "[enableBasicMap] " + bEnabled);
    synchronized (NativeEnv.SyncObject) {
      nativeEnableBasicMap(mLantaRio, bEnabled);
    }
  }

  public boolean isBasicMapEnabled() {
    boolean bEnabled;
    synchronized (NativeEnv.SyncObject) {
      bEnabled = nativeIsBasicMapEnabled(mLantaRio);
    }
    Logger.i(2, TAG, "[isBasicMapEnabled] -> enable = " + bEnabled);
    return bEnabled;
  }

  /**
   * Enable or disable traffic.
   *
   * @param bEnabled {@code true}: traffic enabled; {@code false}: traffic disabled
   */
  public void enableTmc(boolean bEnabled) {
    Logger.i(TAG, "[enableTmc] -> enable = " + bEnabled);
    synchronized (NativeEnv.SyncObject) {
      nativeEnableTmc(mLantaRio, bEnabled);
    }
  }

  public boolean isTmcEnabled() {
    boolean bEnabled;
    synchronized (NativeEnv.SyncObject) {
      bEnabled = nativeIsTmcEnabled(mLantaRio);
    }

    Logger.i(2, TAG, "[isTmcEnabled] -> enable = " + bEnabled);
    return bEnabled;
  }

  public void setLanguage(int language) {
    synchronized (NativeEnv.SyncObject) {
      nativeSetLanguage(mLantaRio, language);
    }
  }

  public int getLanguage() {
    synchronized (NativeEnv.SyncObject) {
      return nativeGetLanguage(mLantaRio);
    }
  }

  public void addListener(Listener listener) {
    // mListeners is copied on each change, so a listener may be added or removed on any thread,
    // even while a callback runs; it takes effect from the next callback.
    mListeners.add(listener);
  }

  public void removeListener(Listener listener) {
    // Removes the first entry equal to listener. A listener added twice is still called once
    // afterwards.
    mListeners.remove(listener);
  }

  public void setConfigInt(int key, int value) {
    Logger.d(TAG, "[setConfigInt] configType = " + key + ", value = " + value);
    synchronized (NativeEnv.SyncObject) {
      nativeSetConfigInt(mLantaRio, key, value);
    }
  }

  /**
   * Two-value form; it calls a separate native method from the one-value setConfigInt.
   */
  public void setConfigInt(int key, int value1, int value2) {
    Logger.d(TAG, "[setConfigInt] configType = " + key + ", value1 = " + value1 + ", value2 = " + value2);
    synchronized (NativeEnv.SyncObject) {
      nativeSetConfigInt2(mLantaRio, key, value1, value2);
    }
  }

  public void setConfigBoolean(int key, boolean value) {
    Logger.d(TAG, "[setConfigBoolean] configType = " + key + ", value " + value);
    synchronized (NativeEnv.SyncObject) {
      nativeSetConfigBoolean(mLantaRio, key, value);
    }
  }

  public int getTmcRefreshInterval() {
    int interval;
    synchronized (NativeEnv.SyncObject) {
      interval = nativeGetTmcRefreshInterval(mLantaRio);
    }

    Logger.i(2, TAG, "[getTmcRefreshInterval] -> interval = " + interval);
    return interval;
  }

  public void setTmcRefreshInterval(int millSecond) {
    Logger.i(TAG, "[setTmcRefreshInterval] -> interval = " + millSecond);
    synchronized (NativeEnv.SyncObject) {
      nativeSetTmcRefreshInterval(mLantaRio, millSecond);
    }
  }

  public void setDataPreference(int mode) {
    Logger.i(TAG, "[setDataPreference] -> mode = " + mode);
    synchronized (NativeEnv.SyncObject) {
      nativeSetDataPreference(mLantaRio, mode);
    }
  }

  public  int getDataPreference()
  {
    int mode;
    synchronized (NativeEnv.SyncObject) {
    	mode = nativeGetDataPreference(mLantaRio);
    }
    Logger.i(TAG, "[getDataPreference] -> mode = " + mode);
    return mode;
  }

  
  
  public void enableBuilding(boolean bEnabled) {
    Logger.i(TAG, "[enableBuilding] -> enable = " + bEnabled);
    synchronized (NativeEnv.SyncObject) {
      nativeEnableBuilding(mLantaRio, bEnabled);
    }

  }

  public boolean isBuildingEnabled() {
    boolean bEnabled;

    synchronized (NativeEnv.SyncObject) {
      bEnabled = nativeIsBuildingEnabled(mLantaRio);
    }

    Logger.i(2, TAG, "[isBuildingEnabled] -> enable = " + bEnabled);

    return bEnabled;
  }

  public void setHighestBuildingZoom(float zoomLevel) {
    Logger.i(2, TAG, "[setHighestBuildingZoom] -> zoomLevel = " + zoomLevel);
    synchronized (NativeEnv.SyncObject) {
      nativeSetHighestBuildingZoom(mLantaRio, zoomLevel);
    }
  }

  public float getHighestBuildingZoom() {
    float quality;
    synchronized (NativeEnv.SyncObject) {
      quality = nativeGetHighestBuildingZoom(mLantaRio);
    }

    Logger.i(2, TAG, "[getHighestBuildingZoom] -> quality = " + quality);

    return quality;
  }

  public FpsCounter getFpsCounter() {
    synchronized (NativeEnv.SyncObject) {
      return nativeGetFpsCounter(mLantaRio);
    }
  }

  public void setSkyFactor(float ratioFactor) {
    Logger.i(2, TAG, "[setSkyFactor] -> RatioFactor = " + ratioFactor);
    synchronized (NativeEnv.SyncObject) {
      nativeSetSkyFactor(mLantaRio, ratioFactor);
    }
  }

  public float getSkyFactor() {
    float ratioFactor;
    synchronized (NativeEnv.SyncObject) {
      ratioFactor = nativeGetSkyFactor(mLantaRio);
    }
    Logger.i(2, TAG, "[getSkyFactor] -> RatioFactor = " + ratioFactor);

    return ratioFactor;
  }

  public int getSkyBottomPosition() {
    int position;
    synchronized (NativeEnv.SyncObject) {
      position = nativeGetSkyBottomPosition(mLantaRio);
    }
    Logger.i(2, TAG, "[getSkyBottomPosition] -> SkyBottomPosition = "
        + position);

    return position;
  }

  public void enableBackground(boolean bEnabled) {
    Logger.i(TAG, "[enableBackground] -> enable = " + bEnabled);
    synchronized (NativeEnv.SyncObject) {
      nativeEnableBackground(mLantaRio, bEnabled);
    }


  }

  public boolean isBackgroundEnabled() {
    boolean bEnabled;
    synchronized (NativeEnv.SyncObject) {
      bEnabled = nativeIsBackgroundEnabled(mLantaRio);
    }
    Logger.i(2, TAG, "[isBackgroundEnabled] -> enable = " + bEnabled);

    return bEnabled;
  }

  public void monitorDataReadiness() {
    Logger.d(TAG, "[monitorDataReadiness]");
    synchronized (NativeEnv.SyncObject) {
      nativeMonitorDataReadiness(mLantaRio);
    }
  }

  public interface DrawTransaction {
    void doTransaction(LantaRio mapRenderer, Object object);
  }

  public void commitDrawTransaction(DrawTransaction drawTransaction,
      Object object) {
    Logger.i(2, TAG, "[commitDrawTransaction] called");
    synchronized (NativeEnv.SyncObject) {
      // The transaction runs while holding NativeEnv.SyncObject. Java monitors are reentrant, so
      // it may call other LantaRio methods, but waiting on another thread that needs the same lock
      // would deadlock.
      drawTransaction.doTransaction(this, object);
    }
  }

  /**
   * Same as the two-argument form with a null object.
   */
  public void commitDrawTransaction(DrawTransaction drawTransaction) {
    Logger.i(2, TAG, "[commitDrawTransaction] called");
    synchronized (NativeEnv.SyncObject) {
      drawTransaction.doTransaction(this, null);
    }

  }

  /**
   * Static and not tied to a map. The returned id is what unregisterCustomIcon takes.
   */
  public static int registerCustomIcon(Bitmap bitmap) {

    Logger.i(2, TAG, "[RegisterCustomIconWithBuffer] called");
    synchronized (NativeEnv.SyncObject) {
      return nativeRegisterCustomIconWithBuffer(bitmap);
    }
  }

  public static int registerCustomIcon(String fileName) {
    Logger.i(2, TAG, "[RegisterCustomIconWithFile] called");
    synchronized (NativeEnv.SyncObject) {
      return nativeRegisterCustomIconWithFile(fileName);

    }
  }

  public static void unregisterCustomIcon(int textureId) {
    Logger.i(2, TAG, "[unRegisterCustomIcons] called");
    synchronized (NativeEnv.SyncObject) {
      nativeUnregisterCustomIcon(textureId);
    }
  }

  public static void glReadPixels(int x, int y, int width, int height, int format, int type) {
    nativeGlReadPixels(x, y, width, height, format, type);
  }

  /**
   * Static; works on the shared native state rather than on one map handle.
   */
  public static void restoreStates() {
    Logger.d(TAG, "[restoreStates] before");
    synchronized (NativeEnv.SyncObject) {
      nativeRestoreStates();
    }
    Logger.d(TAG, "[restoreStates] after");
  }

  public static void resetBindings() {
    Logger.d(TAG, "[resetBindings] before");
    synchronized (NativeEnv.SyncObject) {
      nativeResetBindings();
    }
    Logger.d(TAG, "[resetBindings] after");
  }

  /**
   * Runs clearAll when the garbage collector finalizes the object. Because of clearAll's handle
   * check, a map that was already cleared does nothing here. super.finalize runs even if clearAll
   * throws.
   */
  @Override
  protected void finalize() throws Throwable {
    Logger.i(TAG, "[finalize]");
    try {
      clearAll();
    } finally {
      super.finalize();
    }
  }

  public float getAutomaticZoomLevelForLantaRio(float fTopPaddingRatio) {
    Logger.i(2, TAG, "[getAutomaticZoomLevelForLantaRio] topPaddingRatio = "
        + fTopPaddingRatio);
    synchronized (NativeEnv.SyncObject) {
      return nativeGetAutomaticZoomLevelForMapRenderer(mLantaRio,
          fTopPaddingRatio);
    }
  }

  public MapPoiDetail hitTestPoi(Point screenPoint) {
    Logger.i(TAG, "[hitTestPoi] -> screenPoint = " + screenPoint.toString());

    synchronized (NativeEnv.SyncObject) {
      // Returns the MapPoiDetail produced by the native side. screenPoint must be non-null.
      return nativeHitTestPoi(mLantaRio, screenPoint.x, screenPoint.y);
    }
  }

  public long getMapRenderHandle() {
    // Returns the raw native handle, which is 0 once clearAll has run.
    return mLantaRio;
  }

 
  public void enableEnrouteSignLayer(boolean bEnable) {
    Logger.i(TAG, "[enableEnrouteSignLayer] enable = " + bEnable);
    synchronized (NativeEnv.SyncObject) {
    	// Enables or disables four layers, in this order: camera, congestion, traffic event,
    	// traffic light. Each call takes the same lock again, which is allowed because Java
    	// monitors are reentrant, so the four changes form one uninterrupted group.
    	enableEnrouteCameraLayer(bEnable);
    	enableEnrouteCongestionLayer(bEnable);
    	enableEnrouteTrafficEventLayer(bEnable);
    	enableEnrouteTrafficLightLayer(bEnable);
    }
  }

  public void enableEnrouteTrafficLightLayer(boolean isEnable) {
    Logger.d(TAG, "[enableTrafficLightLayer] enable = " + isEnable);
    synchronized (NativeEnv.SyncObject) {
      nativeEnableEnrouteTrafficLightLayer(mLantaRio, isEnable);
    }
  }

  public void enableEnrouteCameraLayer(boolean isEnable) {
    Logger.d(TAG, "[enableCameraLayer] enable = " + isEnable);
    synchronized (NativeEnv.SyncObject) {
      nativeEnableEnrouteCameraLayer(mLantaRio, isEnable);
    }
  }

  public void enableEnrouteCongestionLayer(boolean isEnable) {
    Logger.d(TAG, "[enableCongestionLayer] enable = " + isEnable);
    synchronized (NativeEnv.SyncObject) {
      nativeEnableEnrouteCongestionLayer(mLantaRio, isEnable);
    }
  }

  public void enableEnrouteTrafficEventLayer(boolean isEnable) {
    Logger.d(TAG, "[enableTrafficEventLayer] enable = " + isEnable);
    synchronized (NativeEnv.SyncObject) {
      nativeEnableEnrouteTrafficEventLayer(mLantaRio, isEnable);
    }
  }
  public void enableHeatMapLayer(boolean bEnable) {
    Logger.i(TAG, "[enableHeatMapLayer] isEnable = " + bEnable);
    synchronized (NativeEnv.SyncObject) {
      nativeEnableHeatMapLayer(mLantaRio, bEnable);
    }
  }

  public boolean isHeatMapLayerEnable() {
    Logger.i(TAG, "[isHeatMapLayerEnable]");
    synchronized (NativeEnv.SyncObject) {
      return nativeIsHeatMapLayerEnable(mLantaRio);
    }
  }
  
  private Route[] mExplorerRoutes;
  public void setRouteExplorerLayer(Route[] routes) {
    Logger.i(TAG, "[setRouteExplorerLayer]");
    synchronized (NativeEnv.SyncObject) {
      // The array is kept in mExplorerRoutes, so the Route objects stay reachable from this map
      // until the next call. null sends an empty handle array.
      mExplorerRoutes = routes;
      long[] handles = new long[routes != null ? routes.length : 0];
      for (int i = 0; i < handles.length; i++) {
        // Handles are copied in array order. For example, three routes give three handles, and the
        // index returned by hitTestRouteExplorerLayer refers to this order.
        handles[i] = mExplorerRoutes[i].mHandle;
      }
      nativeSetRouteExplorerLayer(mLantaRio, handles);
    }
  }
  
  public int hitTestRouteExplorerLayer(PointF clickScreenPoint) {
    Logger.i(TAG, "[hitTestRouteExplorerLayer] clickScreenPoint = " + clickScreenPoint.toString());
    synchronized (NativeEnv.SyncObject) {
    	return nativeHitTestRouteExplorerLayer(mLantaRio, clickScreenPoint.x, clickScreenPoint.y);
    }
  }
  
  public void setFovy(float fovy) {
    Logger.i(TAG, "[setFovy] fovy = " + fovy);
    synchronized (NativeEnv.SyncObject) {
    	nativeSetFovy(mLantaRio, fovy);
    }
    
  }
  
  public void enableTdr(boolean enable) {
    Logger.i(TAG, "[enableTdr] enable = " + enable);
    synchronized (NativeEnv.SyncObject) {
    	nativeEnableTdr(mLantaRio, enable);
    }
    
  }
  
  public boolean isTdrEnabled() {
    synchronized (NativeEnv.SyncObject) {
      boolean bEnable = nativeIsTdrEnabled(mLantaRio);
      Logger.i(TAG, "[isTdrEnabled] enable = " + bEnable);
      return bEnable;
    }
  }
  
  public void setMarkerIconFolderPrefix(String folderPrefix) {
    synchronized (NativeEnv.SyncObject) {
      Logger.d(TAG, "[setMarkerIconFolderPrefix] folderPrefix = " + folderPrefix);
      nativeSetAnnotationIconFolderPrefix(mLantaRio, folderPrefix);
    }
  }
  
  /**
   * 设置图层显示的区域
   * @param rect 图层显示的区域
   */
  public void setLayerDisplayArea(Rect rect) {
    synchronized (NativeEnv.SyncObject) {
      Logger.d(TAG, "[setLayerDisplayArea] rect is " + rect.toString());
      // Width and height are computed as abs(right - left + 1) and abs(bottom - top + 1). For
      // example, left 10, right 109, top 0 and bottom 49 give a width of 100 and a height of 50.
      nativeSetLayerDisplayArea(mLantaRio, rect.left, rect.top, Math.abs(rect.right - rect.left + 1), Math.abs(rect.bottom - rect.top + 1));
    }
  }
  
  public void enableDebug(boolean enable) {
    Logger.i(TAG, "[enableDebug] isEnable = " + enable);
    synchronized (NativeEnv.SyncObject) {
      nativeEnableDebugInfo(mLantaRio, enable);
    }
  }
  
  public void enableHadData(boolean enable) {
    Logger.i(TAG, "[enableHadData] isEnable = " + enable);
    synchronized (NativeEnv.SyncObject) {
      nativeEnableHadData(mLantaRio, enable);
    }
  }

  // native methods; they won't be called directly
  private static native long nativeCreate(InternalListener listener, boolean isNavi);

  /**
   * Called only from clearAll, under the lock and with a non-zero handle.
   */
  private static native void nativeDestroy(long mapRenderHandle);

  private static native void nativeEnableBasicMap(long mapRenderHandle,
      boolean bEnable);

  private static native boolean nativeIsBasicMapEnabled(long mapRenderHandle);

  private static native void nativeEnableMapLayer(long mapRenderHandle,
      int layerId, boolean bEnable);

  private static native boolean nativeIsMapLayerEnabled(long mapRenderHandle,
      int layerId);

  private static native void nativeEnableTmc(long mapRenderHandle,
      boolean bEnable);

  private static native boolean nativeIsTmcEnabled(long mapRenderHandle);

  private static native void nativeEnableSatelliteLayer(long mapRenderHandle,
      boolean bEnable);

  private static native boolean nativeIsSatelliteLayerEnabled(
      long mapRenderHandle);

  private static native void nativeSetSatelliteImageType(long mapRenderHandle,
      int imageSourceType, int coordType);

  private static native void nativeEnableTrafficEventLayer(
      long mapRenderHandle, boolean bEnable);

  private static native boolean nativeIsTrafficEventLayerEnable(
      long mapRenderHandle);

  /**
   * One of three draw entry points; draw picks between this and the two mask variants below.
   */
  private static native void nativeDraw(long mapRenderHandle);

  private static native void nativeMaskDraw(long mapRenderHandle, long stencilWriter, int method);

  private static native void nativeMaskDrawWithColor(long mapRenderHandle, int maskColor);

  private static native void nativeSetRenderTarget(long mapRenderHandle,
      Texture target, long textureHandle);

  private static native void nativeSwitchToBackground(long mapRenderHandle);

  private static native void nativeSwitchToForeground(long mapRenderHandle);

  private static native void nativeMonitorDataReadiness(long mapRenderHandle);

  private static native void nativeMakeCurrentRenderThread();

  private static native void nativeEnableCameraEvents(long mapRenderHandle,
      boolean enableOnCameraChanged, boolean enableOnNeedDisplay);

  private static native boolean nativeLoadStyleSheet(long mapRenderHandle,
      String styleSheetName);

  private static native boolean nativeSetStyleClass(long mapRenderHandle,
      String styleClassName);

  private static native String nativeGetStyleClass(long mapRenderHandle);

  private static native void nativeSetViewport(long mapRenderHandle, int left,
      int top, int right, int bottom, boolean isCertain);
  
  private static native void nativeSetViewportPurely(long mapRenderHandle, int left,
      int top, int right, int bottom);


  private static native Rect nativeGetViewport(long mapRenderHandle);

  private static native void nativePan(long mapRenderHandle, float deltaX,
      float deltaY);

  private static native void nativePanTo(long mapRenderHandle, float x, float y);

  private static native void nativeSetDpiFactor(long mapRenderHandle,
      float dpiFactor);

  private static native float nativeGetDpiFactor(long mapRenderHandle);


  private static native void nativeSetBoundArea(long mapRenderHandle,
                                          int minX, int minY,
                                          int maxX, int maxY);

  private static native void nativeSetCenter(long mapRenderHandle, int x, int y, boolean isNds);

  /**
   * Returns a Point when isNds is false and an NdsPoint when it is true. The callers cast the
   * result to match the flag they pass.
   */
  private static native Object nativeGetCenter(long mapRenderHandle, boolean isNds);

  private static native Rect nativeGetBoundArea(long mapRenderHandle);

  private static native void nativeSetScale(long mapRenderHandle, float scale);

  private static native float nativeGetScale(long mapRenderHandle);

  private static native void nativeSetZoomLevel(long mapRenderHandle, float zoomLevel);

  private static native float nativeGetZoomLevel(long mapRenderHandle);

  private static native void nativeZoomIn(long mapRenderHandle, float deltaLevel);

  private static native void nativeZoomOut(long mapRenderHandle, float deltaLevel);

  private static native float nativeZoomLevel2Scale(float zoomLevel);

  private static native float nativeScale2ZoomLevel(float scale);

  private static native float nativeGetZoomLevelOf(int levelCase);

  private static native void nativeSetZoomLevelRange(long mapRenderHandle,
      float minZoomLevel, float maxZoomLevel);

  private static native Vector2DF nativeGetZoomLevelRange(long mapRenderHandle);

  private static native void nativeSetZoomLevelAtPoint(long mapRenderHandle,
      float zoomLevel, int x, int y);

  private static native float nativeGetElevation(long mapRenderHandle);

  private static native void nativeSetElevation(long mapRenderHandle,
      float elevation);

  private static native float nativeGetHeading(long mapRenderHandle);

  private static native void nativeSetHeading(long mapRenderHandle,
      float heading);

  private static native float nativeZoomLevel2MinElevation(
      long mapRenderHandle, float zoomLevel);

  private static native void nativeFitWorldArea(long mapRenderHandle,
      int minX, int minY, int maxX, int maxY);

  private static native void nativeFitWorldAreaToRect(long mapRenderHandle,
                                                    int x0, int y0,
                                                    int x1, int y1,
                                                    int dx0, int dy0,
                                                    int dx1, int dy1,
                                                    boolean isNds);

  private static native void nativeSetViewShift(long mapRenderHandle,
      float ratio);

  private static native float nativeGetViewShift(long mapRenderHandle);

  private static native void nativeSetViewShiftXY(long mapRenderHandle,
      float ratioEast, float ratioNorth);

  private static native Vector2DF nativeGetViewShiftXY(long mapRenderHandle);

  /**
   * Returns a Rect when isNds is false and an NdsRect when it is true; getWorldRect and
   * getWorldRectNds cast accordingly.
   */
  private static native Object nativeGetWorldRect(long mapRenderHandle, boolean isNds);

  private static native MapState nativeGetMapState(long mapRenderHandle);

  private static native MapStateNds nativeGetMapStateNds(long mapRenderHandle);

  private static native void nativeSetMapState(long mapRenderHandle,
                                         int centerPointX, int centerPointY,
                                         float heading, float zoomLevel,
                                         float elevation, int left, int top,
                                         int right, int bottom, float viewShift);

  private static native void nativeSetMapStateNds(long mapRenderHandle, int centerPointX,
      int centerPointY, float heading, float zoomLevel, float elevation,
      int left, int top, int right, int bottom, float viewShift);

  /**
   * The first handle receives the state and the second provides it.
   */
  private static native void nativeCopyMapState(long destMapRenderHandle,
      long srcMapRenderHandle);

  private static native void nativeSetHighlightedLandmark(
      long mapRenderHandle, long highlightedLandmark);

  /**
   * Like nativeGetCenter, the isNds flag selects whether a Point or an NdsPoint comes back.
   */
  private static native Object nativeScreen2World(long mapRenderHandle,
      float x, float y, boolean isNds);

  private static native PointF nativeWorld2screen(long mapRenderHandle, int x,
      int y, boolean isNds);

  private static native boolean nativeIsPointVisible(long mapRenderHandle,
                                               int x, int y, boolean isNds);

  private static native boolean nativeIsRectVisible(long mapRenderHandle,
                                             int x0, int y0, int x1, int y1, boolean isNds);

  private static native float nativeUnitWorld2Screen(long mapRenderHandle,
                                                     float worldSize, boolean isNds);
  private static native float nativeUnitScreen2World(long mapRenderHandle,
                                                     float screenSize, boolean isNds);

  private static native int nativeMeter2Pixel(long mapRenderHandle,
      int meterLength);

  private static native float nativeGetTraditionalMapScale(long mapRenderHandle);

  private static native float nativeGetTraditionalMapScaleOf(
      long mapRenderHandle, float zoomLevel);

  private static native void nativeAddAnnotation(long mapRenderHandle,
      Marker annotation, long annotationHandle);

  private static native void nativeRemoveAnnotation(long mapRenderHandle,
      Marker annotation, long annotationHandle);

  private static native void nativeDetachAnnotation(long mapRenderHandle,
      long annotationHandle);

  private static native void nativeMoveAnnotations(long destMapRenderHandle,
      long srcMapRenderHandle);

  private static native void nativeMoveOverlays(long destMapRenderHandle,
      long srcMapRenderHandle);

  private static native void nativeSelectAnnotation(long mapRenderHandle,
      long annotationHandle);

  /**
   * Returns raw annotation handles. hitTestMarkers maps them through mInternalMarkers.
   */
  private static native long[] nativeHitTestAnnotations(long mapRenderHandle,
      int x, int y);

  private static native void nativeAddOverlay(long mapRenderHandle,
      Overlay boverlay, long overlayHandle);

  /**
   * Returns a primitive handle, which hitTestOverlay boxes to look up its table.
   */
  private static native long nativeHitTestOverlay(long mapRenderHandle, int x,
      int y);

  private static native void nativeInsertOverlayAtIndex(long mapRenderHandle,
      Overlay overlay, long overlayHandle, int index);

  private static native void nativeRemoveOverlay(long mapRenderHandle,
      Overlay overlay, long overlayHandle);

  private static native void nativeDetachOverlay(long mapRenderHandle,
      long overlayHandle);

  private static native void nativeBringOverlayToTop(long mapRenderHandle,
      long overlayHandle);

  private static native void nativeSendOverlayToBack(long mapRenderHandle,
      long overlayHandle);

  private static native void nativeExchangeOverlayIndices(
      long mapRenderHandle, long overlayHandleL, long overlayHandleR);

  private static native void nativeReload(long mapRenderHandle);

  private static native void nativeClearCache(long mapRenderHandle);

  private static native void nativeCompactCache(long mapRenderHandle);

  private static native void nativeSetLanguage(long mapRenderHandle,
      int language);

  private static native int nativeGetLanguage(long mapRenderHandle);

  private static native void nativeEnableBuilding(long mapRenderHandle,
      boolean bEnable);

  private static native boolean nativeIsBuildingEnabled(long mapRenderHandle);

  private static native void nativeSetHighestBuildingZoom(long mapRenderHandle, float zoom);

  private static native float nativeGetHighestBuildingZoom(long mapRenderHandle);

  private static native void nativeEnableBackground(long mapRenderHandle,
      boolean bEnable);

  private static native boolean nativeIsBackgroundEnabled(long mapRenderHandle);

  private static native int nativeRegisterCustomIconWithBuffer(
      Bitmap iconBitmap);

  private static native int nativeRegisterCustomIconWithFile(
      String filePathName);

  private static native void nativeUnregisterCustomIcon(int textureId);

  private static native void nativeGlReadPixels(int x, int y, int width, int height,
                                                int format, int type);

  private static native void nativeRestoreStates();

  private static native void nativeResetBindings();

  private static native void nativeSetWindowHeight(int height);

  private static native void nativeSetDataUrlPrefix(long mapRenderHandle, int urlType, String strPrefix);

  private static native void nativeSetConfigInt(long mapRenderHandle, int configType, int value);

  private static native void nativeSetConfigInt2(long mapRenderHandle, int configType, int value1, int value2);

  private static native void nativeSetConfigBoolean(long mapRenderHandle, int configType, boolean bValue);

  private static native int nativeGetTmcRefreshInterval(long mapRenderHandle);


  private static native void nativeSetDataPreference(long mapRenderHandle,int mode);

  private static native int nativeGetDataPreference(long mapRenderHandle);

  private static native FpsCounter nativeGetFpsCounter(long mapRenderHandle);

  private static native void nativeSetSkyFactor(long mapRenderHandle,
      float ratioFactor);

  private static native float nativeGetSkyFactor(long mapRenderHandle);

  private static native int nativeGetSkyBottomPosition(long mapRenderHandle);

  private static native float nativeGetAutomaticZoomLevelForMapRenderer(
      long mapRenderHandle, float fTopPaddingRatio);

  private static native MapPoiDetail nativeHitTestPoi(long mapRenderHandle,
      int x, int y);

  private static native void nativeSetTmcRefreshInterval(long mapRenderHandle, int millSecond);

  private static native void nativeEnableEnrouteTrafficLightLayer(long mapRenderHandle, boolean isEnable);

  private static native void nativeEnableEnrouteCameraLayer(long mapRenderHandle, boolean isEnable);

  private static native void nativeEnableEnrouteCongestionLayer(long mapRenderHandle, boolean isEnable);

  private static native void nativeEnableEnrouteTrafficEventLayer(long mapRenderHandle, boolean isEnable);

  private static native void nativeEnableHeatMapLayer(long mapRenderHandle, boolean isEnable);

  private static native boolean nativeIsHeatMapLayerEnable(long mapRenderHandle);
  
  /**
   * Receives the handles copied from the Route array, in array order.
   */
  private static native void nativeSetRouteExplorerLayer(long mapRenderHandle, long[] routeHandles);
  
  /**
   * The int result is passed back unchanged by hitTestRouteExplorerLayer.
   */
  private static native int nativeHitTestRouteExplorerLayer(long mRenderHandle, float x, float y);
  
  private static native void nativeSetFovy(long mRenderHandle, float fovy);
  
  private static native void nativeEnableTdr(long mRenderHandle, boolean enable);
  
  private static native boolean nativeIsTdrEnabled(long mRenderHandle);
  
  private static native void nativeSetAnnotationIconFolderPrefix(long mRenderHandle, String folderPrefix);
  
  /**
   * Receives the top-left corner plus the width and height derived in setLayerDisplayArea, not the
   * right and bottom edges.
   */
  private static native void nativeSetLayerDisplayArea(long mRenderHandle, int x, int y, int width, int height);

  private static native void nativeEnableDebugInfo(long mRenderHandle, boolean enable);
  
  private static native void nativeEnableHadData(long mRenderHandle, boolean enable);
}
