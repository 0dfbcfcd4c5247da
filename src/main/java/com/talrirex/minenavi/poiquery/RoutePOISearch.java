/*
 * Runs a POI search along a planned route: it checks the query, then uses an async task when the
 * network is active and otherwise builds an offline request for a native engine. The engine is
 * created with one inner listener, and that listener passes every event to each listener in
 * mOutListeners. Both constructors register ResEvent in that list, and ResEvent turns engine
 * failures and results into calls on the outside OnRoutePOISearchListener. mHandle is 0 when there
 * is no engine, so every native-backed method checks it first. The outside listener must be set
 * before searchRoutePOIAsyn, or nothing is reported.
 */
package com.talrirex.minenavi.poiquery;

import android.content.Context;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.RegionPoiItem;
import com.talrirex.minenavi.mapdal.Tools;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 沿途搜索
 */
public class RoutePOISearch {

    private static final String TAG ="[RoutePOISearch]";

    /**
     * 沿途搜索的回调接口
     */
    public interface OnRoutePOISearchListener {
        /**
         * 沿途搜索的异步回调函数
         * @param routePoiSearchResult 沿途搜索返回的结果
         * @param rCode 搜索结果的错误码
         */
        void onRoutePoiSearched(RoutePOISearchResult routePoiSearchResult, int rCode);
    }
    private Context mContext;
    private RoutePOISearchQuery mQuery;// 查询条件
    private OnRoutePOISearchListener mOnRoutePOISearchListener;// 回调监听
    /**
     * This is the only listener handed to nativeCreate. Field initializers run before the
     * constructor body, so it already exists when the engine is created. Events go to
     * mOutListeners in the order the listeners were added.
     */
    private EnroutePoiSearchListener mInnerListener = new EnroutePoiSearchListener() {
        @Override
        public void onEnroutePoiSearch(int eventType, Object object) {
            // The ArrayList iterator fails fast, so a listener must not add or remove listeners
            // while an event is being dispatched.
            Iterator iterator = mOutListeners.iterator();
            while (iterator.hasNext()) {
                EnroutePoiSearchListener listener = (EnroutePoiSearchListener)iterator.next();
                listener.onEnroutePoiSearch(eventType, object);
            }
        }
    };

    /**
     * A new builder is made for each offline search, and it is kept only until the next search or
     * release.
     */
    private OfflineEnroutePoiSearchRequest.Builder mBuilder;

    /**
     * A value of 0 means there is no engine: either creation returned 0 or release() has run. The
     * methods below only log in that case.
     */
    protected long mHandle = 0; // native引擎句柄
    // 查询结果句柄
    private long mResultHandle = 0;
    /**
     * Wraps the native result at mResultHandle. ResEvent reads it when a result event arrives.
     */
    private PoiSearchResult mResult = null;
    // 事件兼听
    private ArrayList<EnroutePoiSearchListener> mOutListeners = new ArrayList<>();
    // 离线沿途搜索请求
    private OfflineEnroutePoiSearchRequest mOfflineEnrouteSearchRequest = null;
    /**
     * Added to the listener list by both constructors. Without it, offline engine events would
     * never reach mOnRoutePOISearchListener.
     */
    private ResEvent resEvent;

    /**
     * 沿途搜索构造方法
     * @param context 上下文
     */
    public RoutePOISearch(Context context) {
        // The engine gets this object and mInnerListener. The handle it returns is kept as
        // mHandle.
        mHandle = nativeCreate(this, mInnerListener);
        mContext = context;
        resEvent = new ResEvent();
        // Registered after the engine exists, so ResEvent is called for every event the engine
        // sends through the list from then on.
        addListener(resEvent);
    }

    /**
     * 沿途搜索构造方法
     * @param context 上下文
     * @param query 搜索查询条件
     */
    public RoutePOISearch(Context context, RoutePOISearchQuery query) {
        // Same setup as the one-argument constructor, with the query preset so a search can start
        // at once.
        mHandle = nativeCreate(this, mInnerListener);
        mContext = context;
        mQuery = query;
        resEvent = new ResEvent();
        addListener(resEvent);
    }

    /**
     * 设置沿途搜索查询条件
     * @param query 设置查询条件
     */
    public void setQuery(RoutePOISearchQuery query) {
        // Takes effect on the next searchRoutePOIAsyn. ResEvent also reads mQuery when a result
        // arrives, so swapping it while an offline search runs changes the duration and the query
        // in that search's result.
        this.mQuery = query;
    }

    /**
     * 设置沿途搜索的回调接口
     * @param listener 回调接口
     */
    public void setPoiSearchListener(OnRoutePOISearchListener listener) {
        // The listener gets both the synchronous validation failures and the later results. If it
        // is null, searchRoutePOIAsyn returns at once and ResEvent drops every event.
        this.mOnRoutePOISearchListener = listener;
    }

    /**
     * 沿着线搜索POI。
     */
    public void searchRoutePOIAsyn() {
        // 没有设置监听时无法回调，直接返回
        if(mOnRoutePOISearchListener == null) {
            // With no listener there is nowhere to report the problem, so the call only logs and
            // returns.
            Logger.e(TAG, "[searchPOIAsyn] OnPoiSearchListener is null.");
            return;
        }
        // 如果查询条件为null，回调illegalArgument
        if (mQuery == null) {
            Logger.d(TAG, "[searchPOIAsyn] Query is null.");
            // The checks run in order: query, type, location, route. Only the first failure is
            // reported. For example, a query with an empty type and a null location reports
            // invalidKeyword only. These callbacks run on the caller's thread before any search
            // starts.
            mOnRoutePOISearchListener.onRoutePoiSearched(null,SearchErrorCode.illegalArgument);
            return;
        }
        // 如果查询类型为null或者长度为0，回调invalidKeyword
        if (TextUtils.isEmpty(mQuery.getType())) {
            // TextUtils.isEmpty treats a null type and an empty one the same way.
            mOnRoutePOISearchListener.onRoutePoiSearched(null,SearchErrorCode.invalidKeyword);
            return;
        }
        // 如果查询的位置为null，回调invalidCenter
        if (mQuery.getLocation() == null) {
            mOnRoutePOISearchListener.onRoutePoiSearched(null,
                    SearchErrorCode.invalidCenter);
            return;
        }
        // 如果规划路线为空，回调missingArgument
        if (mQuery.getRouteBase() == null) {
            // A route is needed both for the offline request and for the duration that ResEvent
            // puts on each result item.
            mOnRoutePOISearchListener.onRoutePoiSearched(null,SearchErrorCode.missingArgument);
            return;
        }
        // 查询类型和位置合法，发送http请求，开启异步任务
        if(Tools.isNetworkActive()) {
            // 有网络时在线搜索
            LineAsyncTask lineAsyncTask = new LineAsyncTask();
            // The online path hands the listener straight to the task, so its results skip the
            // native engine and ResEvent.
            lineAsyncTask.setRoutePOISearchListener(
                    mOnRoutePOISearchListener);
            // The task receives the same query object, not a copy made here.
            lineAsyncTask.execute(mQuery);
        } else {
            // 无网络时离线搜索
            if (mHandle != 0) {
                // 准备参数
                Logger.i(TAG, "[query]");
                // 如果之前有查询则取消
                cancel();
                // 构造离线沿途搜索请求的builder
                mBuilder = new OfflineEnroutePoiSearchRequest.Builder();
                // 设置附加关键字属性
                StringBuilder keyword = new StringBuilder().append(mQuery.getType());
                // The keyword sent to the engine is the type, then "|" and the extra keyword when
                // there is one. For example, type "a" with keyword "b" gives "a|b". Type "a|" with
                // keyword "b" also gives "a|b", because no second "|" is added. An empty keyword
                // leaves just the type.
                if (!TextUtils.isEmpty(mQuery.getKeyword())) {
                    if (!keyword.toString().endsWith("|")) {
                        keyword.append("|");
                    }
                    keyword.append(mQuery.getKeyword());
                }
                mBuilder.setKeyword(keyword.toString());
                // 设置规划路线
                mBuilder.setRoute(mQuery.getRouteBase());
                // 设置搜索范围
                mBuilder.setEnrouteSearchWidth(mQuery.getRange());
                // The car position is converted from LatLonPoint into the engine's point type.
                mBuilder.setCarPosition(Tools.latLonPointToPoint(mQuery.getLocation()));
                // The built request is kept in a field until the next search or release. Its
                // handle is what nativeQuery receives.
                mOfflineEnrouteSearchRequest = mBuilder.build();
                // 发查询
                nativeQuery(mHandle, mOfflineEnrouteSearchRequest.getHandle());
            } else {
                // Without an engine the offline search only logs, and the listener gets no
                // callback.
                Logger.i(TAG, "[query] handle = NULL");
            }
        }
    }

    /**
     * A new wrapper is made only when the handle changes. For example, handles 5 then 5 keep one
     * wrapper, while 5 then 7 release the old wrapper before wrapping 7.
     */
    private void updateResult(long resultHandle) {
        // 更新查询结果句柄及结果
        if(resultHandle != mResultHandle) {
            if (mResult != null) {
                mResult.release();
            }
            mResult = new PoiSearchResult(resultHandle);
            mResultHandle = resultHandle;
        }
    }
    /**
     * The value goes to the engine without any range check on this side.
     */
    protected void setDataPreference(int dataPreference) {
        if (mHandle != 0) {
            Logger.i(TAG, "[setDataPreference] dataPreference = " + dataPreference);
            nativeSetDataPreference(mHandle, dataPreference);
        } else {
            Logger.w(TAG, "[setDataPreference] handle is NULL");
        }
    }

    /**
     * Returns 0 when there is no engine.
     */
    protected int getDataPreference() {
        if (mHandle != 0) {
            Logger.i(TAG, "[getDataPreference]");
            return nativeGetDataPreference(mHandle);
        } else {
            Logger.w(TAG, "[getDataPreference] handle is NULL");
            return 0;
        }
    }

    /**
     * searchRoutePOIAsyn calls this before each offline query, so any earlier engine query is
     * cancelled first.
     */
    protected void cancel() {
        if (mHandle != 0) {
            Logger.i(TAG, "[cancel]");
            nativeCancel(mHandle);
        } else {
            Logger.i(TAG, "[cancel] handle is NULL");
        }
    }

    protected void setUrl(String url) {
        if (mHandle != 0) {
            Logger.i(TAG, "[setUrl] url = " + url);
            nativeSetUrl(mHandle, url);
        } else {
            Logger.i(TAG, "[setUrl] handle is NULL");
        }
    }

    /**
     * Returns null when there is no engine.
     */
    protected String getUrl() {
        if (mHandle != 0) {
            Logger.i(TAG, "[getUrl]");
            return nativeGetUrl(mHandle);
        } else {
            Logger.i(TAG, "[getUrl] handle is NULL");
            return null;
        }
    }

    /**
     * This is null before the first wrapped result and after release().
     */
    protected PoiSearchResult getSearchResult() {
        return mResult;
    }

    /**
     * The list allows duplicates, so a listener added twice is called twice for each event.
     */
    protected void addListener(EnroutePoiSearchListener listener) {
        mOutListeners.add(listener);
    }

    /**
     * ArrayList.remove drops only the first matching entry.
     */
    protected void removeListener(EnroutePoiSearchListener listener) {
        mOutListeners.remove(listener);
    }

    /**
     * mHandle is zeroed before anything is freed, so a second call, including the one from
     * finalize, only logs a warning. The result wrapper is released before the engine, and then
     * every reference is dropped.
     */
    protected void release() {
        long handle = mHandle;
        if (handle != 0) {
            mHandle = 0;
            if (mResult != null) {
                mResult.release();
            }
            nativeRelease(handle);
            // 置空
            mResultHandle = 0;
            mResult = null;
            mOutListeners = null;
            mContext = null;
            mQuery = null;
            mOnRoutePOISearchListener = null;
            mBuilder = null;
            mOfflineEnrouteSearchRequest = null;
            resEvent = null;
        } else {
            Logger.w(TAG, "[release] handle is NULL!");
        }
    }

    /**
     * This frees the engine if release() was never called, but only when the garbage collector
     * finalizes the object.
     */
    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }

    /**
     * ResEvent reads eventType 1 to 5. For event 4 the object is a PoiSearchErrorInfo.
     */
    protected interface EnroutePoiSearchListener {
        void onEnroutePoiSearch(int eventType, Object object);
    }


    /**
     * Returns the engine handle. The engine reports events through the listener given here.
     */
    private native static long nativeCreate(RoutePOISearch obj, EnroutePoiSearchListener listener);

    /**
     * Takes the engine handle and the handle of a built offline request.
     */
    private native static void nativeQuery(long handle, long reqHandle);

    private native static void nativeCancel(long handle);

    private native static String nativeGetUrl(long handle);
    private native static void nativeSetUrl(long handle, String url);

    private native static void nativeRelease(long nativeHandle);

    protected native static void nativeSetDataPreference(long handle, int period);

    private native static int nativeGetDataPreference(long handle);

    /**
     * Translates the numbered engine events into outside-listener calls. Events 1 to 3 are only
     * logged; 4 reports an error and 5 reports results.
     */
    private class ResEvent implements EnroutePoiSearchListener{
        @Override
        public void onEnroutePoiSearch(int eventType, Object data) {
            // With no outside listener, every event is dropped, including results.
            if (mOnRoutePOISearchListener == null) {
                Logger.e("listener is not initialized.");
                return;
            }

            switch (eventType) {
                case 1:
                    // 查询开始
                    Logger.i("query started.");
                    break;
                case 2:
                    // 查询取消
                    Logger.i("query canceled.");
                    break;
                case 3:
                    // 查询结束
                    Logger.i("query finished.");
                    break;
                case 4:
                    // 请求失败
                    PoiSearchErrorInfo errorInfo = (PoiSearchErrorInfo)data;
                    Logger.i("query failed.");
                    Logger.i("error id is " + errorInfo.code);
                    Logger.i("error message is " + errorInfo.info);
                    // 将引擎错误码转换为搜索错误码
                    switch (errorInfo.code) {
                        case PoiSearchResult.PoiSearchErrorCode.genericError:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                    SearchErrorCode.genericError);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.illegalRequestData:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                    SearchErrorCode.illegalRequestData);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.missingArgument:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                    SearchErrorCode.missingArgument);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.rangeError:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                    SearchErrorCode.rangeError);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.illegalArgument:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                    SearchErrorCode.illegalArgument);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.routeDiffusionFailed:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                    SearchErrorCode.routeDiffusionFailed);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.poiDetailFailed:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                    SearchErrorCode.poiDetailFailed);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.noSupport:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                    SearchErrorCode.noSupport);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.notInMainThread:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                    SearchErrorCode.notInMainThread);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.isQuerying:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, SearchErrorCode.isQuerying);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.invalidAK:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                    SearchErrorCode.invalidAK);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.invalidSearchUrl:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                    SearchErrorCode.invalidSearchUrl);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.invalidFilter:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                    SearchErrorCode.invalidFilter);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.httpError:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                    SearchErrorCode.httpError);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.noData:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                    SearchErrorCode.noData);
                            break;
                        case PoiSearchResult.PoiSearchErrorCode.noResult:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                    SearchErrorCode.noResult);
                            break;
                        // Engine codes not listed above produce no callback, so the listener is
                        // not told about that failure.
                        default:
                            break;
                    }
                    break;
                case 5:
                    // 查询结果返回
                    try {
                        // A result event is reported as success when there are POIs or a named
                        // region. Otherwise it is reported as noResult.
                        ArrayList<RoutePOIItem> routePOIItems = new ArrayList<>();
                        int poiNum = mResult.getCurrentPoiNum();
                        // 有poi兴趣点结果
                        if (poiNum > 0) {
                            for (int i = 0; i < poiNum; i++) {
                                PoiItem poiItem = mResult.getPoiItemByIndex(i);
                                // POIs that are null or have no location are skipped. For example,
                                // if poiNum is 3 and one POI has a null location, 2 items are
                                // reported with code none. If all are skipped, an empty list is
                                // still reported as success.
                                if (poiItem != null && poiItem.location != null) {
                                    RoutePOIItem routePOIItem = new RoutePOIItem();
                                    routePOIItem.id = poiItem.poiId;
                                    routePOIItem.title = poiItem.title;
                                    routePOIItem.point = poiItem.location;
                                    routePOIItem.distance = poiItem.distance;
                                    // Every item gets the whole route's estimated time, not a time
                                    // for that POI.
                                    routePOIItem.duration = mQuery.getRouteBase().getEstimatedTime();
                                    routePOIItems.add(routePOIItem);
                                }
                            }
                            // The result carries mQuery as it is when the event arrives.
                            RoutePOISearchResult routeResult = new RoutePOISearchResult(
                                    routePOIItems, mQuery);
                            mOnRoutePOISearchListener.onRoutePoiSearched(routeResult, SearchErrorCode.none);
                        } else {
                            // 没有poi兴趣点结果，判断是否有区域结果
                            RegionPoiItem regionPoiItem = mResult.getCurrentRegionPoiItem();
                            // The region fallback is used only when there are no POIs and the
                            // region's complete name is not empty.
                            if (regionPoiItem != null && !"".equals(regionPoiItem.completeName)) {
                                RoutePOIItem routePOIItem = new RoutePOIItem();
                                // The id "0" marks the entry that stands for the region. Its
                                // distance keeps the default value.
                                routePOIItem.id = "0";
                                routePOIItem.title = regionPoiItem.completeName;
                                routePOIItem.point = Tools.pointToLatLonPoint(regionPoiItem.center);
                                routePOIItem.duration = mQuery.getRouteBase().getEstimatedTime();
                                routePOIItems.add(routePOIItem);
                                RoutePOISearchResult routeResult = new RoutePOISearchResult(
                                        routePOIItems, mQuery);
                                mOnRoutePOISearchListener.onRoutePoiSearched(routeResult,
                                        SearchErrorCode.none);
                            } else {
                                // 没有poi兴趣点结果，也没有区域结果，则认为没有结果
                                mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                        SearchErrorCode.noResult);
                            }
                        }
                    }catch(Exception e){
                        // Any exception, including a null mResult or a query without a route, is
                        // reported as noResult.
                        e.printStackTrace();
                        // 出现异常，认为没有结果
                        mOnRoutePOISearchListener.onRoutePoiSearched(null,
                                SearchErrorCode.noResult);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
