/*
 * Geocodes place names and reverse-geocodes coordinates, reporting both kinds of result through
 * one OnGeocodeSearchListener. Name lookups always go through GeocodeAsyncTask and need an active
 * network. Coordinate lookups use RegeocodeAsyncTask when the network is up and otherwise a native
 * engine addressed by mHandle; that engine's events return through mInternalEventHandler and are
 * turned into a RegeocodeResult. Every allocated handle is also recorded in a process-wide map so
 * that cleanup, finalize or cleanupAllInternalHandles can destroy it. The listener must be set
 * before either lookup method, which otherwise only logs and returns.
 */
package com.talrirex.minenavi.poiquery;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.Tools;
import com.talrirex.minenavi.mapdal.WmrObject;
import com.talrirex.minenavi.mapdal.WorldManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GeocodeSearch {
    private static final String TAG = "[GeocodeSearch]";

    /**
     * Native engine handle. 0 means allocation failed or cleanup already ran, and every native
     * wrapper below checks it before calling into native code.
     */
    private long mHandle = 0;
    private Object mUserData = null;
    private Context mContext = null;

    private InternalEventHandler mInternalEventHandler = null;
    private ReverseGeocoderDetail mReverseGeocoderDetail = null;
    private OnGeocodeSearchListener mOnGeocodeSearchListener;
    private RegeocodeQuery mRegeocodeQuery;
    private GeocodeQuery mGeocodeQuery;

    public GeocodeSearch(Context context) {
        mContext = context;
        // Receives events from the native request started by getFromLocationAsyn when offline.
        // Only succeeded and failed reach the listener; none, started, canceled and unknown values
        // are ignored.
        mInternalEventHandler = new InternalEventHandler() {
            /**
             * 逆地理編碼事件回調
             *
             * @param what 事件類型
             * @param obj  附加參數
             */
            @Override
            public void onReverseGeoRequest(int what, Object obj) {
                switch (what) {
                    case Event.none:
                    case Event.started:
                        break;
                    case Event.succeeded:
                        try {
                            // Cached so getResult can return the last native detail. The cast
                            // throws if obj is another type, which the catch below reports as code
                            // 21.
                            mReverseGeocoderDetail = (ReverseGeocoderDetail) obj;
                            RegeocodeAddress regeocodeAddress = new RegeocodeAddress();
                            regeocodeAddress.country = "中国";
                            regeocodeAddress.countryCode = "100000";
                            regeocodeAddress.province = mReverseGeocoderDetail.province;
                            regeocodeAddress.city = mReverseGeocoderDetail.city;
                            regeocodeAddress.district = mReverseGeocoderDetail.area;
                            // When the native province is the literal "直辖市", it is left out and
                            // formatAddress joins only city, area and POI address. The same rule
                            // is applied to the POI snippet further down.
                            if(!mReverseGeocoderDetail.province.equals("直辖市")) {
                                regeocodeAddress.formatAddress = mReverseGeocoderDetail.province + mReverseGeocoderDetail.city + mReverseGeocoderDetail.area + mReverseGeocoderDetail.poiAddress;
                            } else {
                                regeocodeAddress.formatAddress = mReverseGeocoderDetail.city + mReverseGeocoderDetail.area + mReverseGeocoderDetail.poiAddress;
                            }
                            WorldManager world = WorldManager.getInstance();
                            // -1 means no element was found at the detail position. In that case
                            // adCode stays unset and streetNumber stays null.
                            int pedId = world.getPedIdByPosition(mReverseGeocoderDetail.pos);
                            String streetNumber = null;
                            if (pedId != -1) {
                                // The admin code is turned into a string by concatenation, so the
                                // POI below copies the same text.
                                regeocodeAddress.adCode = "" + world.getAdminCodeByWmrId(pedId);
                                WmrObject wmrObject = new WmrObject(pedId);
                                // streetNumber takes the element's name only when the element also
                                // has a position.
                                if (wmrObject.pos != null) {
                                    if (wmrObject.chsName != null) {
                                        streetNumber = wmrObject.chsName;
                                    }
                                }
                            }
                            // The single POI built from the detail is the only entry in pois.
                            // poiCity and poiArea take priority; when they are empty it falls back
                            // to the admin city and to the element name (which may be null).
                            List<PoiItem> list = new ArrayList<PoiItem>();
                            PoiItem poiItem = new PoiItem();
                            poiItem.poiId = "0";
                            poiItem.provinceName = mReverseGeocoderDetail.province;
                            if (!TextUtils.isEmpty(mReverseGeocoderDetail.poiCity)) {
                                poiItem.cityName = mReverseGeocoderDetail.poiCity;
                            } else {
                                poiItem.cityName = mReverseGeocoderDetail.city;
                            }
                            poiItem.adCode = regeocodeAddress.adCode;
                            poiItem.district = mReverseGeocoderDetail.area;
                            if (!TextUtils.isEmpty(mReverseGeocoderDetail.poiArea)) {
                                poiItem.adName = mReverseGeocoderDetail.poiArea;
                            } else {
                                poiItem.adName = streetNumber;
                            }
                            poiItem.typeDes = mReverseGeocoderDetail.typeName;
                            poiItem.typeCode = mReverseGeocoderDetail.type + "";
                            // location uses the detail's position and naviLocation its separate
                            // navigation position, both converted from integer points.
                            poiItem.location = Tools.pointToLatLonPoint(mReverseGeocoderDetail.pos);
                            poiItem.naviLocation = Tools.pointToLatLonPoint(mReverseGeocoderDetail.naviPos);
                            poiItem.title = mReverseGeocoderDetail.poiName;
                            if(!mReverseGeocoderDetail.province.equals("直辖市")) {
                                poiItem.snippet = mReverseGeocoderDetail.province + mReverseGeocoderDetail.city + mReverseGeocoderDetail.area + mReverseGeocoderDetail.poiAddress;
                            } else {
                                poiItem.snippet = mReverseGeocoderDetail.city + mReverseGeocoderDetail.area + mReverseGeocoderDetail.poiAddress;
                            }
                            poiItem.distance = mReverseGeocoderDetail.distance;
                            poiItem.direction = mReverseGeocoderDetail.poiDirection;
                            list.add(poiItem);
                            regeocodeAddress.pois = list;

                            // Likewise a single nearest road forms the roads list. Its location is
                            // the detail position, not a point taken from the road.
                            RegeocodeRoad regeocodeRoad = new RegeocodeRoad();
                            regeocodeRoad.id = "0";
                            regeocodeRoad.direction = mReverseGeocoderDetail.roadDirection;
                            regeocodeRoad.distance = mReverseGeocoderDetail.roadDistance;
                            regeocodeRoad.name = mReverseGeocoderDetail.roadName;
                            regeocodeRoad.location = Tools.pointToLatLonPoint(mReverseGeocoderDetail.pos);
                            List<RegeocodeRoad> regeocodeRoadList = new ArrayList<RegeocodeRoad>();
                            regeocodeRoadList.add(regeocodeRoad);
                            regeocodeAddress.roads = regeocodeRoadList;

                            // mRegeocodeQuery is whatever the most recent getFromLocationAsyn call
                            // saved, read when the event arrives.
                            RegeocodeResult regeocodeResult = new RegeocodeResult(mRegeocodeQuery, regeocodeAddress);
                            mOnGeocodeSearchListener.onRegeocodeSearched(regeocodeResult, 0);

                        } catch (Exception e) {
                            e.printStackTrace();
                            mOnGeocodeSearchListener.onRegeocodeSearched(null,21);
                        }
                        break;
                    case Event.canceled:
                        break;
                    case Event.failed:
                        // Native error codes map to listener codes 2→2, 3→1, 4→11 and 5→20. Any
                        // other error code sends no callback, and a non-ReverseGeocodeErrorInfo
                        // obj throws out of this handler.
                        switch (((ReverseGeocodeErrorInfo) obj).errorCode) {
                            case 2:
                                mOnGeocodeSearchListener.onRegeocodeSearched(null,2);
                                break;
                            case 3:
                                mOnGeocodeSearchListener.onRegeocodeSearched(null,1);
                                break;
                            case 4:
                                mOnGeocodeSearchListener.onRegeocodeSearched(null,11);
                                break;
                            case 5:
                                mOnGeocodeSearchListener.onRegeocodeSearched(null,20);
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // The handler passed here is the one the engine calls back. A zero handle is not
        // registered, and every later native wrapper then only logs.
        mHandle = nativeAlloc(mInternalEventHandler);
        if (mHandle != 0) {
            SingletonHolder.mInternalHandleMap.put(mHandle, 0);
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mOnGeocodeSearchListener = listener;
    }

    /**
     * 响应逆地理编码
     * @param query 逆地理编碼查詢條件
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        // With no listener there is nowhere to report, so the request is dropped after logging.
        if(mOnGeocodeSearchListener == null) {
            Logger.e(TAG, "[getFromLocationAsyn] OnGeocodeSearchListener is null.");
            return;
        }
        if(query == null) {
            Logger.e(TAG, "[getFromLocationAsyn] RegeocodeQuery is null.");
            mOnGeocodeSearchListener.onRegeocodeSearched(null,8);
            return;
        }
        if(query.point == null) {
            mOnGeocodeSearchListener.onRegeocodeSearched(null,5);
            return;
        }
        // Saved before dispatch because the native success path reads it when building its
        // RegeocodeResult.
        mRegeocodeQuery = query;
        // Online, RegeocodeAsyncTask reports straight to the listener and the native engine is not
        // used. Offline, any running native request is cancelled before a new one starts at the
        // converted integer point.
        if(Tools.isNetworkActive()) {
            RegeocodeAsyncTask regeocodeAsyncTask = new RegeocodeAsyncTask();
            regeocodeAsyncTask.setOnGeocodeSearchListener(mOnGeocodeSearchListener);
            regeocodeAsyncTask.execute(mRegeocodeQuery);
        } else {
            if (mHandle != 0) {
                Point ptLocation = Tools.latLonPointToPoint(query.point);
                Logger.i(8, TAG, "[getFromLocationAsyn] -> point is " + query.point.toString());
                cancel();
                nativeStart(mHandle, ptLocation.x, ptLocation.y);
            } else {
                // With no native handle and no network, no callback is sent at all.
                Logger.e(TAG, "[getFromLocationAsyn] -> GeocodeSearch Native Object is NULL!");
            }
        }

    }

    /**
     * 響應地理編碼
     * @param query 地理編碼查詢條件
     */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        if(mOnGeocodeSearchListener == null) {
            Logger.e(TAG, "[getFromLocationAsyn] OnGeocodeSearchListener is null.");
            return;
        }
        if(query == null) {
            Logger.e(TAG, "[getFromLocationNameAsyn] RegeocodeQuery is null.");
            mOnGeocodeSearchListener.onGeocodeSearched(null,8);
            return;
        }
        if(TextUtils.isEmpty(query.locationName)) {
            mOnGeocodeSearchListener.onGeocodeSearched(null,4);
            return;
        }
        // Unlike the reverse lookup there is no offline path: with no network the listener gets
        // code 11 at once.
        mGeocodeQuery = query;
        if(Tools.isNetworkActive()) {
            GeocodeAsyncTask geocodeAsyncTask = new GeocodeAsyncTask();
            geocodeAsyncTask.setOnGeocodeSearchListener(mOnGeocodeSearchListener);
            geocodeAsyncTask.execute(mGeocodeQuery);
        } else {
            mOnGeocodeSearchListener.onGeocodeSearched(null,11);
        }
    }

    protected void setDataPreference(int mode) {
        if (mHandle != 0) {
            Logger.i(8, TAG, "[setDataPreference] -> preference = " + mode);
            nativeSetDataPreference(mHandle, mode);
        } else {
            Logger.e(TAG, "[setMode] -> GeocodeSearch Native Object is NULL!");
        }
    }

    /**
     * Returns 0 both when there is no handle and when the engine's preference is 0, so callers
     * cannot tell the two apart.
     */
    protected int getDataPreference() {
        if (mHandle != 0) {
            int preference = nativeGetDataPreference(mHandle);
            Logger.i(8, TAG, "[getDataPreference] -> preference = " + preference);
            return preference;
        } else {
            Logger.e(TAG, "[getMode] -> GeocodeSearch Native Object is NULL!");
            return 0;
        }
    }

    /**
     * Returns the detail cached by the last native success. It is null until one arrives and is
     * not cleared by later failures.
     */
    protected ReverseGeocoderDetail getResult() {
        if (mHandle != 0) {
            Logger.i(8, TAG, "[getResult]");
            return mReverseGeocoderDetail;
        } else {
            Logger.e(TAG, "[getResult] -> GeocodeSearch Native Object is NULL!");
            return null;
        }
    }

    protected void cancel() {
        if (mHandle != 0) {
            Logger.i(8, TAG, "[cancel]");
            nativeCancel(mHandle);
        } else {
            Logger.e(TAG, "[cancel] -> GeocodeSearch Native Object is NULL!");
        }
    }

    protected void setHostUrl(String url) {
        if (mHandle != 0) {
            Logger.i(8, TAG, "[setHostUrl] -> url = " + url);
            nativeSetHostUrl(mHandle, url);
        } else {
            Logger.e(TAG, "[setHostUrl] -> GeocodeSearch Native Object is NULL!");
        }
    }

    protected String getHostUrl() {
        if (mHandle != 0) {
            String url = nativeGetHostUrl(mHandle);
            Logger.i(8, TAG, "[getHostUrl] -> url = " + url);
            return url;
        } else {
            Logger.e(TAG, "[getHostUrl] -> GeocodeSearch Native Object is NULL!");
            return null;
        }
    }


    /**
     * bUpdate is passed through unchanged to the native engine together with the filter string.
     */
    protected void setFilters(String filters, boolean bUpdate) {
        if (mHandle != 0) {
            Logger.i(8, TAG, "[setFilters] -> filters = " + filters);
            nativeSetFilters(mHandle, filters, bUpdate);
        } else {
            Logger.e(TAG, "[setFilters] -> GeocodeSearch Native Object is NULL!");
        }
    }

    protected void setAccountKey(String accountKey) {
        if (mHandle != 0) {
            Logger.i(8, TAG, "[setAccountKey] -> key = " + accountKey);
            nativeSetAccountKey(mHandle, accountKey);
        } else {
            Logger.e(TAG, "[setAccountKey] -> GeocodeSearch Native Object is NULL!");
        }
    }

    protected String getAccountKey() {
        if (mHandle != 0) {
            String key = nativeGetAccountKey(mHandle);
            Logger.i(8, TAG, "[getAccountKey] -> key = " + key);
            return key;
        } else {
            Logger.e(TAG, "[getAccountKey] -> GeocodeSearch Native Object is NULL!");
            return null;
        }
    }

    /**
     * ConcurrentHashMap iterators allow removal during iteration, so each entry is removed and its
     * native object destroyed in one pass. Handles of every instance are destroyed, but the
     * instances' own mHandle fields are not reset.
     */
    protected static void cleanupAllInternalHandles() {
        Iterator iterator = SingletonHolder.mInternalHandleMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            long handle = (long) entry.getKey();
            SingletonHolder.mInternalHandleMap.remove(handle);
            Logger.d(TAG, "[cleanupAllInternalHandles] remove handle " + handle);
            nativeDestory(handle);
        }
        SingletonHolder.mInternalHandleMap.clear();
    }

    /**
     * Removes the map entry before destroying, so a later finalize finds the handle gone and does
     * not destroy it again. It then drops the references held for callbacks and results.
     */
    protected void cleanup() {
        if (mHandle != 0) {
            Logger.i(TAG, "[cleanup]" + mHandle);
            SingletonHolder.mInternalHandleMap.remove(mHandle);
            nativeDestory(mHandle);
            mHandle = 0;
            mContext = null;
            mUserData = null;
            mInternalEventHandler = null;
            mReverseGeocoderDetail = null;
            mOnGeocodeSearchListener = null;
            mRegeocodeQuery = null;
        } else {
            Logger.e(TAG, "[cleanup] -> GeocodeSearch Native Object is NULL!");
        }
    }

    public void setUserData(Object userdata) {
        mUserData = userdata;
    }

    public Object getUserData() {
        return mUserData;
    }

    /**
     * Destroys the native object only if it is still registered, that is, if neither cleanup nor
     * cleanupAllInternalHandles already freed it.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            if (mHandle != 0) {
                Logger.i(TAG, "[finalize]" + mHandle);
                if (SingletonHolder.mInternalHandleMap.containsKey(mHandle)) {
                    SingletonHolder.mInternalHandleMap.remove(mHandle);
                    nativeDestory(mHandle);
                }
                mHandle = 0;
            } else {
                Logger.e(TAG, "[finalize] -> GeocodeSearch Native Object is NULL!");
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * The returned handle is the value every other native method takes. 0 is treated as failure
     * throughout this class.
     */
    private static native long nativeAlloc(InternalEventHandler eh);

    private static native void nativeStart(long handle, int x, int y);

    private static native void nativeSetDataPreference(long handle, int mode);

    private static native int nativeGetDataPreference(long handle);

    private static native void nativeCancel(long handle);

    private static native void nativeSetHostUrl(long handle, String url);

    private static native String nativeGetHostUrl(long handle);

    private static native void nativeSetFilters(long handle, String filters, boolean bUpdate);

    private static native void nativeSetAccountKey(long handle, String accountKey);

    private static native String nativeGetAccountKey(long handle);

    private static native void nativeDestory(long handle);

    /**
     * Values the native engine passes as what to the internal handler's onReverseGeoRequest.
     */
    protected class Event {
        public static final int none = 0;
        public static final int started = 1;
        public static final int succeeded = 2;
        public static final int failed = 3;
        public static final int canceled = 4;
    }

    protected interface EventHandler {
        /**
         * 逆地理編碼事件回調
         *
         * @param geoCodeSearch 地理編碼查詢類
         * @param what          事件類型
         * @param obj           附加參數
         */
        void onReverseGeoRequest(GeocodeSearch geoCodeSearch, int what, Object obj);
    }

    private interface InternalEventHandler {
        /**
         * 逆地理編碼事件回調
         *
         * @param what 事件類型
         * @param obj  附加參數
         */
        void onReverseGeoRequest(int what, Object obj);
    }

    /**
     * The map is created when this nested class is first used. Every stored value is 0, so only
     * the keys matter as the registry of native handles still to be destroyed.
     */
    private static class SingletonHolder {
        static ConcurrentHashMap<Long, Integer> mInternalHandleMap = new ConcurrentHashMap<Long, Integer>();
    }


    /**
     * 地理編碼搜索監聽接口
     */
    public interface OnGeocodeSearchListener {

        /**
         * 地理編碼查詢回調
         *
         * @param result     結果對象
         * @param rCode      錯誤碼
         */
        public void onGeocodeSearched(GeocodeResult result, int rCode);

        /**
         * 逆地理編碼查詢回調
         *
         * @param result     結果對象
         * @param rCode      錯誤碼
         */
        public void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }
}
