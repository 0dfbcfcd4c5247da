/*
 * Geocodes an address within a city code through one HTTP request and keeps the parsed
 * GeocoderItem rows. start validates the address and adCode, appends them and the source to
 * QueryConfig.GEOCODER_URL, and passes the URL to Util.requestHttp with this object as the
 * callback. onResult parses the response with Gson into resultItems, and onError stores the
 * failure message. The Listener's onReverseGeocoder receives event 0 on start, 1 after results are
 * stored, and 2 when the request ends, with onError sent before 2 on any failure.
 */
package com.lantario.query;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lantario.base.BaseError;
import com.lantario.base.BaseEvent;
import com.lantario.base.RequestListener;
import com.lantario.base.Util;
import com.lantario.query.bean.GeocoderData;
import com.lantario.query.bean.GeocoderItem;

import java.util.ArrayList;
import java.util.List;

public class Geocoder implements RequestListener {

    private Listener mListener = null;//监听
    private static final String TAG = "Geocode";
    private Object mUserData;
    private int source = 1;
    private boolean isFinish = true;
    private int adCode;
    private List<GeocoderItem> resultItems;
    private String address;
    private String errorMsg;

    /**
     * Here 6 means a missing address and 7 means a bad adCode; the same numbers mean other things
     * in BusRoute.Error.
     */
    public class Error extends BaseError {

        /**
         * 参数不能为空
         */
        public final static int addressNotNull = 6;

        /**
         * 参数不能为空
         */
        public final static int adCodeNotNull = 7;

    }

    public class Event extends BaseEvent {
    }

    /**
     * 地理编码事件监听器
     */
    public interface Listener {

        /**
         * 地理编码完成事件
         *
         * @param event    事件
         * @param userData 自定义参数
         */
        void onReverseGeocoder(int event, Object userData);

        /**
         * 错误回调
         *
         * @param errorCode 错误代码
         * @param userData  自定义参数
         */
        void onError(int errorCode, Object userData);
    }

    /**
     * 构造函数。
     *
     * @param listener 事件监听器
     * @param userData 自定义参数
     */
    public Geocoder(Listener listener, Object userData) {
        if (QueryConfig.isDebug) {
            Log.d(TAG, "create Geocode");
        }
        this.mListener = listener;
        this.mUserData = userData;
        if(resultItems==null){
            resultItems=new ArrayList<>();
        }
    }

    /**
     * 获取解析完的jsonResult
     * @return 结果列表
     */
    public List<GeocoderItem> getResultItems(){
        return resultItems;
    }

    /**
     * 构造函数。
     *
     * @param listener 事件监听器
     */
    public Geocoder(Listener listener) {
        this(listener, null);
    }

    /**
     * 是否打印log，正式部署时应该关闭。
     *
     * @param enable 开关
     */
    public void openDebug(boolean enable) {
        if (QueryConfig.isDebug) {
            Log.d(TAG, "Open Debug");
        }
        QueryConfig.isDebug = enable;
    }

    /**
     * 设置数据源。
     *
     * @param source 数据源
     */
    public void setSource(int source) {
        if (QueryConfig.isDebug) {
            Log.d(TAG, "set source:" + source);
        }
        this.source = source;
    }

    /**
     * 获取失败原因
     *
     * @return 返回失败原因，若为null则没有错误信息
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * 发起请求初始化参数。
     *
     * @param adrAddress 地址
     * @param adCode 城市区域
     */
    public void start(String adrAddress,int adCode) {
        // Event 0 goes out before validation, so rejected input still yields 0, then onError, then
        // 2.
        mListener.onReverseGeocoder(0, mUserData);
        if(QueryConfig.isDebug){
            Log.d(TAG,"Geocoder start() param:address="+adrAddress+","+adCode);
        }

        // TextUtils.isEmpty treats null and the empty string alike; a string of only spaces
        // passes.
        if (TextUtils.isEmpty(adrAddress)) {
            mListener.onError(Geocoder.Error.addressNotNull, mUserData);
            mListener.onReverseGeocoder(2, mUserData);
            return;
        }
        if (adCode<=0) {
            mListener.onError(Geocoder.Error.adCodeNotNull, mUserData);
            mListener.onReverseGeocoder(2, mUserData);
            return;
        }
        isFinish = false;
        // Reset so that getErrorMsg returns null while this request runs and after it succeeds.
        errorMsg = null;
        StringBuffer sb = new StringBuffer(QueryConfig.GEOCODER_URL);
        // Uri.encode percent-encodes the address, so spaces, '&' or non-ASCII text cannot break
        // the query string. adCode and source are numbers and are appended as they are.
        sb.append("&address=").append(Uri.encode(adrAddress)).
           append("&adCode=").append(adCode).
           append("&source=").append(source);
        Util.requestHttp(this, sb.toString(), QueryConfig.isDebug);
    }

    @Override
    public void onResult(String result) {
        // Both are null after cleanUp, so a late response is dropped.
        if (resultItems == null || mListener == null) {
            return;
        }
        if (QueryConfig.isDebug) {
            Log.d(TAG, "reqeustHttp success");
            Log.d(TAG, result);
        }
        // Cleared before parsing, so a parse failure leaves an empty list rather than old rows.
        resultItems.clear();
        Gson gson = new Gson();
        try {
            GeocoderData geocoderData = gson.fromJson(result,GeocoderData.class);
            List<GeocoderItem> items = geocoderData.getRows();
            resultItems.addAll(items);
        } catch (Exception e) {
            // Any parsing exception becomes error code 4 with its message, and onError then sends
            // event 2.
            onError(4, e.getMessage());
            return;
        }
        mListener.onReverseGeocoder(1, mUserData);
        mListener.onReverseGeocoder(2, mUserData);
        isFinish=true;
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (mListener == null) {
            return;
        }
        if (QueryConfig.isDebug) {
            Log.d(TAG, "reqeustHttp Error");
        }
        errorMsg =msg;
        mListener.onError( errorCode,mUserData);
        mListener.onReverseGeocoder(2, mUserData);
        isFinish=true;
    }

    /**
     * 清除所有变量，应在不需要使用时调用。
     */
    public void cleanUp() {
        // After this, onResult and onError return early, so nothing reaches the old listener.
        errorMsg = null;
        mUserData = null;
        mListener = null;
        resultItems=null;
    }
}
