/*
 * Runs one nearby search around a point. start checks the center, builds a query string from the
 * radius, count and type fields, and passes it to Util.requestHttp with this object as the
 * RequestListener. The onResult and onError callbacks then refill resultItems or store errorMsg,
 * and report to the caller's Listener. Each run reports state 0 first and ends with state 2; state
 * 1 is sent only from onResult. Setters affect the next start only. cleanUp nulls the listener and
 * the list, so the instance is not started again afterwards.
 */
package com.lantario.query;

import android.util.Log;

import com.google.gson.Gson;
import com.lantario.base.BaseError;
import com.lantario.base.BaseEvent;
import com.lantario.base.Point;
import com.lantario.base.RequestListener;
import com.lantario.base.Util;
import com.lantario.query.bean.SearchNearbyData;
import com.lantario.query.bean.SearchNearbyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近查询
 */
public class SearchNearby implements RequestListener {
    private final static String TAG = "SearchNearby";

    private Listener mListener = null;
    private Point centerPoint;//起始点
    /**
     * Appended to the query string without escaping, as the type parameter.
     */
    private String type = "link,poi,road,cross,apt";//类型
    /**
     * 搜索半径
     */
    private int radius = 1000;
    private int count = 5;//数量
    private boolean isFinish = true;
    /**
     * One list object per instance. onResult clears and refills it in place, so a reference taken
     * from getResultItems sees later results; cleanUp sets it to null.
     */
    private List<SearchNearbyItem> resultItems;
    private Object mUserData;
    private String errorMsg;

    public class Error extends BaseError {

        /**
         * The value 6 is also the input-check code in Suggest and WorldManager.
         */
        public final static int centerPointError = 0x06;

    }

    public class Event extends BaseEvent {
    }


    /**
     * 错误回调
     */
    public interface Listener {

        /**
         * @param state    0 开始，1 有结果，2 结束
         * @param userData 搜索的时候传入的值
         */
        void onSearchNearby(int state, Object userData);


        /**
         * @param errorCode 错误码，详细查看{@link BaseError}
         * @param userData  搜索的时候传入的值
         */
        void onError(int errorCode, Object userData);


    }


    public SearchNearby(final Listener listener) {
        this(listener, null);
    }

    /**
     * @param listener
     */

    public SearchNearby(final Listener listener, Object userData) {
        if (QueryConfig.isDebug) Log.d(TAG, "create Geocode");
        mListener = listener;
        this.mUserData = userData;

        // Runs on every construction, so each instance owns its own list and getResultItems
        // returns non-null until cleanUp.
        if (resultItems == null) {
            resultItems = new ArrayList<>();
        }

    }


    /**
     * 获取查询结果
     *
     * @return
     */
    public List<SearchNearbyItem> getResultItems() {
        // Returns the live list, not a copy; it is cleared at the start of each onResult.
        return resultItems;
    }

    /**
     * 是否开启调试
     *
     * @param debug
     */
    public void openDebug(final boolean debug) {
        if (QueryConfig.isDebug) Log.d(TAG, "Open Debug");
        // Writes the static QueryConfig.isDebug, so logging changes for SearchNearby, Suggest and
        // WorldManager alike, not just this instance.
        QueryConfig.isDebug = debug;
    }


    /**
     * 设置查询半径
     *
     * @param radius
     */
    public void setRadius(final int radius) {
        if (QueryConfig.isDebug) Log.d(TAG, "set radius:"
                + radius);
        this.radius = radius;
    }


    /**
     * 设置结果返回数量。
     *
     * @param count
     */
    public void setCount(final int count) {
        if (QueryConfig.isDebug) Log.d(TAG, "set count:"
                + count);
        this.count = count;
    }

    /**
     * 获取错误信息
     *
     * @return
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * 开始搜索
     *
     * @param centerPoint
     */
    public void start(final Point centerPoint) {
        // Uses the current radius field, e.g. after setRadius(500) the request carries radius=500.
        start(centerPoint, radius);
    }

    /**
     * 开始搜索
     *
     * @param centerPoint centerPoint
     * @param radius      radius > 0 .默认是1000
     */
    public void start(final Point centerPoint,
                      int radius) {

        // State 0 is sent before any check, so even a rejected call yields 0, then an error, then
        // 2.
        mListener.onSearchNearby(0, mUserData);
        if (QueryConfig.isDebug) Log.d(TAG, "SearchNearby start() param:"
                + "address=" + centerPoint + ","
                + "radius=" + radius);

        // A null point, or one with x or y exactly 0, counts as missing: the listener gets
        // centerPointError, then state 2, and no request is made.
        if (centerPoint == null || centerPoint.x == 0 || centerPoint.y == 0) {

            /**
             *错误回调
             */
            mListener.onError(Error.centerPointError, mUserData);
            mListener.onSearchNearby(2, mUserData);
            return;
        }

        // Example: with the field at 1000, start(p, 0) or start(p, -5) send radius=1000, while
        // start(p, 300) sends 300 and leaves the field at 1000.
        if (radius <= 0) {
            radius = this.radius;
        }

        isFinish = false;
        // The location value is Point.toString() appended as is. count is not checked, so
        // setCount(0) or a negative value reaches the service unchanged.
        Util.requestHttp(this,
                new StringBuffer("http://minedata.cn/service/search/around?token=YOUR_TOKEN")
                        .append("&location=")
                        .append(centerPoint.toString())
                        .append("&type=").append(type)
                        .append("&radius=").append(radius)
                        .append("&count=").append(count)
                        .toString(),
                QueryConfig.isDebug);
    }

    @Override
    public void onResult(String result) {
        if (QueryConfig.isDebug) Log.d(TAG, "reqeustHttp success");
        if (QueryConfig.isDebug) Log.d(TAG, result);
        // Cleared before parsing so that a failed or empty reply leaves no rows from the previous
        // search.
        resultItems.clear();
        Gson gson = new Gson();
        SearchNearbyData searchNearbyData = null;
        // Gson parse errors are RuntimeExceptions. Catching them here means a malformed body still
        // ends with states 1 and 2, just with an empty list.
        try {
            searchNearbyData = gson.fromJson(result, SearchNearbyData.class);
        } catch (RuntimeException e) {
            if (QueryConfig.isDebug) Log.d(TAG, "parse response failed", e);
        }
        // rows is null when the JSON has no rows key; only a non-null list is copied in.
        List<SearchNearbyItem> tmp = searchNearbyData == null ? null : searchNearbyData.getRows();
        if (tmp != null) {
            resultItems.addAll(tmp);
        }
        /**
         * 回调数据
         */
        mListener.onSearchNearby(1, mUserData);
        mListener.onSearchNearby(2, mUserData);
        isFinish = true;

    }


    /**
     * onError 请求回调
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        if (QueryConfig.isDebug) Log.d(TAG, "reqeustHttp Error");
        // Kept for getErrorMsg; onResult does not reset it, so it still holds the last failure
        // text after a later success.
        this.errorMsg = errorMsg;
        /**
         * 错误回调
         */
        mListener.onError(errorCode, mUserData);
        mListener.onSearchNearby(2, mUserData);
        isFinish = true;
    }

    public void cleanUp() {
        // After this, start and both callbacks would call a null listener, so call it only when no
        // request is pending and the instance is done with.
        mListener = null;
        mUserData = null;
        resultItems = null;
        errorMsg = null;
    }
}
