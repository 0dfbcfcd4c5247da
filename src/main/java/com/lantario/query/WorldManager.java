/*
 * Sends a point to the service and parses the single WorldManagerItem it returns. start(Point)
 * rejects a missing point, then sends the location and the 0/1 geometry flag set through
 * isGeometry, with this object as the RequestListener. onResult replaces the stored item and
 * reports states 1 and 2; a Gson failure goes to onError instead. onError stores the message,
 * forwards the code and reports state 2. Each start(Point) begins with state 0. cleanUp drops the
 * listener, user data and item, so the instance is not started again after it.
 */
package com.lantario.query;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lantario.base.BaseError;
import com.lantario.base.BaseEvent;
import com.lantario.base.Point;
import com.lantario.base.RequestListener;
import com.lantario.base.Util;
import com.lantario.query.bean.WorldManagerItem;

import java.io.InputStream;
import java.util.Properties;

/**
 * 根据坐标查询行政区划.
 */
public class WorldManager implements RequestListener {
    private final static String TAG = "WorldManager";
    private Listener mListener = null;
    /**
     * Kept at 0 or 1 by isGeometry and sent verbatim as the geometry parameter; 0 applies until
     * isGeometry is called.
     */
    private int geometry = 0;//取值0或1，表示是否需要几何面。默认取0，即不需要几何图形
    private boolean isFinish = true;
    /**
     * Holds the last parsed reply; null before the first one and after cleanUp.
     */
    private WorldManagerItem worldManagerItem;
    private Object mUserData;
    private String errorMsg;

    public class Error extends BaseError {

        /**
         * Same value 6 as the point and text checks in SearchNearby and Suggest.
         */
        public final static int pointError = 0x06;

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
        void onWorldManager(int state, Object userData);


        /**
         * @param errorCode 错误码，详细查看{@link BaseError}
         * @param userData  搜索的时候传入的值
         */
        void onError(int errorCode, Object userData);


    }


    public WorldManager(final Listener listener) {
        this(listener, null);
    }

    /**
     * @param listener
     */

    public WorldManager(final Listener listener, Object userData) {
        if (QueryConfig.isDebug) Log.d(TAG, "create WorldManager");
        mListener = listener;
        this.mUserData = userData;
    }


    /**
     * 是否获取行政区划几何图形
     *
     * @param geometry
     */
    public void isGeometry(boolean geometry) {
        // Maps the boolean to the 1 or 0 appended to the request, e.g. isGeometry(true) makes the
        // next start send geometry=1.
        if (geometry) {
            this.geometry = 1;
        } else {
            this.geometry = 0;
        }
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
     * 读取assets中的行政区划属性文件
     */
    public void start(Context context, String name) {
        InputStream inputStream = null;
        try {
            String path = System.getProperty("user.dir");
            inputStream = context.getAssets().open("china_admin_properties.json");
            Properties properties = new Properties();
            properties.load(inputStream);
            properties.getProperty("name");
            properties.getProperty("age");
            Log.d("tag", path);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }


    /**
     * 开始搜索
     *
     * @param point
     */
    public void start(final Point point) {

        // State 0 goes out before validation, so a rejected point still yields 0, an error, then
        // 2.
        mListener.onWorldManager(0, mUserData);
        if (QueryConfig.isDebug) Log.d(TAG, "WorldManager start() param:"
                + "point=" + point);

        // x or y exactly 0 counts as missing, the same rule as SearchNearby: the listener gets
        // pointError, then state 2, and nothing is sent.
        if (point == null || point.x == 0 || point.y == 0) {

            /**
             *错误回调
             */
            mListener.onError(Error.pointError, mUserData);
            mListener.onWorldManager(2, mUserData);
            return;
        }

        isFinish = false;
        // Only location and geometry are sent; no radius or count applies here.
        Util.requestHttp(this,
                new StringBuffer("http://minedata.cn/service/search/adminByPoint?token=YOUR_TOKEN")
                        .append("&location=")
                        .append(point.toString())
                        .append("&geometry=").append(geometry)
                        .toString(),
                QueryConfig.isDebug);
    }

    @Override
    public void onResult(String result) {
        if (QueryConfig.isDebug) Log.d(TAG, "reqeustHttp success");
        if (QueryConfig.isDebug) Log.d(TAG, result);

        Gson gson = new Gson();
        // Replaced on each response, not merged. A response Gson cannot parse is reported as
        // error 4 and the previous item stays.
        try {
            worldManagerItem = gson.fromJson(result, WorldManagerItem.class);
        } catch (Exception e) {
            // Going through onError also stores e.getMessage() for getErrorMsg and sends state 2,
            // so no state 1 is reported for this reply.
            onError(4, e.getMessage());
            return;
        }
        /**
         * 回调数据
         */
        mListener.onWorldManager(1, mUserData);
        mListener.onWorldManager(2, mUserData);
        isFinish = true;

    }


    /**
     * onError 请求回调
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        if (QueryConfig.isDebug) Log.d(TAG, "reqeustHttp Error");
        // Kept for getErrorMsg and not reset by a later success.
        this.errorMsg = errorMsg;
        /**
         * 错误回调
         */
        mListener.onError(errorCode, mUserData);
        mListener.onWorldManager(2, mUserData);
        isFinish = true;
    }

    public void cleanUp() {
        // After this, start and both callbacks would reach a null listener, so call it only once
        // no request is pending.
        mListener = null;
        mUserData = null;
        worldManagerItem = null;
    }

    /**
     * 获取查询结果
     *
     * @return
     */
    public WorldManagerItem getWorldManagerItem() {
        // Returns the stored object itself; null until the first parsed reply.
        return worldManagerItem;
    }

}
