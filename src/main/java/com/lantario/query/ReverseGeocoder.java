/*
 * Resolves a point to an address and a nearby road name by sending two HTTP requests at once and
 * merging the answers into one ReverseGeocoderItem. start builds the reverse-geocoding URL in
 * setUrlParam and sends it through Util.requestHttp with a ReverseGeocoderListener, then sends the
 * road-name request through OkHttpClientManager in getRouteName. Both callbacks report to the
 * private onResult, which counts finished requests in loadSum and notifies the Listener only when
 * the second one ends, writing mRoadName into the item at that point. Failures go through the
 * private onError, which stores the message and forwards the code, and the closing event 2 still
 * follows.
 */
package com.lantario.query;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lantario.base.BaseError;
import com.lantario.base.BaseEvent;
import com.lantario.base.OkHttpClientManager;
import com.lantario.base.ParametersConfig;
import com.lantario.base.Point;
import com.lantario.base.RequestListener;
import com.lantario.base.Util;
import com.lantario.query.bean.ReverseGeocoderItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReverseGeocoder {

    private Listener mListener = null;//监听
    private static final String TAG = "ReverseGeocode";
    private ReverseGeocoderItem reverseGeocoderItem;
    private String errorMsg;
    /**
     * mRoadName holds the text from the last road-name response; start resets it to an empty
     * string.
     */
    private String mTagRev ="reverse", mTagRoad ="road", mRoadName;
    private Object mUserData;
    /**
     * Counts the requests that have reported event 2 since start: 0 means neither has finished,
     * and 1 means one is still pending.
     */
    private int loadSum = 0;
    /**
     * Kept for the ParametersConfig lookup when the reverse-geocoding response arrives.
     */
    private Context mContext;
    private ReverseGeocoderParams mReverseGeocoderParams;
    private boolean isFinish = true;

    public class Error extends BaseError {
        /**
         * 点坐标不能为空
         */
        public final static int pointError = 6;
    }

    public class Event extends BaseEvent {
    }

    /**
     * 逆地理编码事件监听器
     */
    public interface Listener {

        /**
         * 逆地理编码完成事件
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
     * @param params   请求参数
     * @param userData 自定义参数
     */
    public ReverseGeocoder(Listener listener, ReverseGeocoderParams params, Object userData) {
        if (QueryConfig.isDebug) {
            Log.d(TAG, "create ReverseGeocode");
        }
        this.mListener = listener;
        this.mReverseGeocoderParams = params;
        this.mUserData = userData;
    }

    /**
     * 构造函数。
     *
     * @param listener 事件监听器
     */
    public ReverseGeocoder(Listener listener) {
        // Supplies a default ReverseGeocoderParams, because start and setUrlParam read its fields.
        this(listener, new ReverseGeocoderParams(), null);
    }

    /**
     * 构造函数。
     *
     * @param listener 事件监听器
     * @param params   请求参数
     */
    public ReverseGeocoder(Listener listener, ReverseGeocoderParams params) {
        this(listener, params, null);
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
     * @param context 环境
     * @param point   输入点坐标
     */
    public void start(Context context, Point point) {
        mContext = context;
        mListener.onReverseGeocoder(0, mUserData);

        if (QueryConfig.isDebug) {
            Log.d(TAG, "onReverseGeocoder start() param:point=" + point);
        }

        // A coordinate of exactly 0 on either axis is treated like a null point and rejected with
        // code 6.
        if (point == null || point.x == 0 || point.y == 0) {
            mListener.onError(ReverseGeocoder.Error.pointError, mUserData);
            mListener.onReverseGeocoder(2, mUserData);
            return;
        }
        isFinish = false;
        // Both are reset before either request is sent, so onResult counts this pair of responses
        // from zero.
        mRoadName = "";
        loadSum = 0;
        String revUrl = setUrlParam() + "&location=" + point.toString();
        Util.requestHttp(new ReverseGeocoderListener(), revUrl, QueryConfig.isDebug);

        // Degrees are multiplied by 3600*128 and truncated to int; for example, y = 39.9 gives
        // 18385920. The values are sent as lat,lon, which is y first and then x.
        int lat = (int) (point.y * 3600 * 128);
        int lon = (int) (point.x * 3600 * 128);

        // roadRadius and kind go out here exactly as set, while setUrlParam substitutes its own
        // defaults. With the default params, kind=1 is sent here and kind=0 is sent to the
        // reverse-geocoding service.
        String routeUrl = QueryConfig.REVERSEGEOCODER_BMW_CNS_URL
                + "language=" + 1
                + "&bear=" + 4095
                + "&roadtype=" + 15
                + "&zipflag=" + 0 +
                "&collectlen=" + mReverseGeocoderParams.roadRadius +
                "&kind=" + mReverseGeocoderParams.kind +
                "&point=" + lat + "," + lon;
        getRouteName(routeUrl);
    }

    /**
     * 请求路名。
     *
     * @param route 请求地址
     */
    private void getRouteName(String route) {
        if (QueryConfig.isDebug) {
            Log.d(TAG, "getRouteName request url:" + route);
        }
        OkHttpClientManager.getInstance().get(
                route, new OkHttpClientManager.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            if (QueryConfig.isDebug) {
                                Log.d(TAG, "getRouteName reqeustHttp success");
                                Log.d(TAG, result);
                            }
                            // Only the text of the first matching name element is kept; an answer
                            // without one gives an empty road name, not an error.
                            result = getElementsByTag("name", result);
                            mRoadName = result;
                            // The road request reports event 1 and then event 2; onResult forwards
                            // the 1 only if the reverse request has already finished.
                            ReverseGeocoder.this.onResult(1, mTagRoad);
                            ReverseGeocoder.this.onResult(2, mTagRoad);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (QueryConfig.isDebug) {
                                Log.d(TAG, "getRouteName requestHttp sucess exception:" + e.getMessage());
                            }
                            // A parse exception here is reported as code 5 and a failed road
                            // request as code 2. In both cases event 2 is still recorded so the
                            // pair can complete.
                            ReverseGeocoder.this.onError(5, e.getMessage(), mTagRoad);
                            ReverseGeocoder.this.onResult(2, mTagRoad);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (QueryConfig.isDebug) {
                            Log.d(TAG, "reqeustHttp fail msg:" + msg);
                        }
                        ReverseGeocoder.this.onError(2, msg, mTagRoad);
                        ReverseGeocoder.this.onResult(2, mTagRoad);
                    }
                }
        );
    }

    /**
     * 控制事件完成，两个请求都结束后才通知监听器。
     *
     * @param event 事件
     * @param tag   标志
     */
    private void onResult(int event, String tag) {
        if (mListener == null) {
            return;
        }
        // Example: if the reverse request finishes first, its event 1 is ignored and its event 2
        // raises loadSum to 1. The road request's event 1 then sets the road name and notifies,
        // and its event 2 notifies and raises loadSum to 2. Either order gives one event 2, and
        // one event 1 only if the later request succeeded.
        switch (event) {
            case 2:
                if (loadSum > 0) {
                    mListener.onReverseGeocoder(2, mUserData);
                    isFinish = true;
                }
                loadSum++;
                break;
            case 1:
                if (loadSum > 0) {
                    if (reverseGeocoderItem != null) {
                        // The item is null when the reverse request failed, in which case only the
                        // event is sent.
                        reverseGeocoderItem.setRoadname(mRoadName);
                    }
                    mListener.onReverseGeocoder(1, mUserData);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 控制异常完成。
     *
     * @param errorCode  错误代码
     * @param msg        错误提示
     * @param onErrorTag onErrorTag
     */
    private void onError(int errorCode, String msg, String onErrorTag) {
        // Does not send event 2 itself; every caller follows with onResult(2, ...) so that the
        // pair count stays correct.
        errorMsg = msg;
        if (mListener != null) {
            mListener.onError(errorCode, mUserData);
        }
    }

    /**
     * 获取路名。
     *
     * @param tag  标志
     * @param html 返回内容
     * @return 返回路名
     */
    private String getElementsByTag(String tag, String html) {
        // The pattern requires a space after the tag name and does not use DOTALL, so
        // '<name>x</name>' and text spanning lines do not match. For example, '<name lang="1">Ring
        // Road</name>' yields 'Ring Road'.
        String reg = "<" + tag + " .*?>(.*?)</" + tag + ">";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(html);
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return "";
        }
    }

    /**
     * 输入请求参数。
     *
     * @return 返回请求地址
     */
    private String setUrlParam() {
        String requestParam = QueryConfig.REVESERGEOCODER_URL;
        // Any field outside its accepted values falls back to a fixed default: type 1, radius and
        // roadRadius 300, kind 0, source 1. The single '|' evaluates both sides but gives the same
        // result as '||' on these booleans.
        if (mReverseGeocoderParams.type == 1 | mReverseGeocoderParams.type == 2) {
            requestParam += "&type=" + mReverseGeocoderParams.type;
        } else {
            requestParam += "&type=1";
        }
        if (mReverseGeocoderParams.radius <= 0) {
            requestParam += "&radius=300";
        } else {
            requestParam += "&radius=" + mReverseGeocoderParams.radius;
        }
        if (mReverseGeocoderParams.roadRadius <= 0) {
            requestParam += "&roadRadius=300";
        } else {
            requestParam += "&roadRadius=" + mReverseGeocoderParams.roadRadius;
        }
        if (mReverseGeocoderParams.kind == 0 | mReverseGeocoderParams.kind == 2) {
            requestParam += "&kind=" + mReverseGeocoderParams.kind;
        } else {
            requestParam += "&kind=0";
        }
        if (mReverseGeocoderParams.source == 1 | mReverseGeocoderParams.source == 2) {
            requestParam += "&source=" + mReverseGeocoderParams.source;
        } else {
            requestParam += "&source=1";
        }
        return requestParam;
    }

    /**
     * 清除所有变量，应在不需要使用时调用。
     */
    public void cleanUp() {
        // With mListener null, onResult stops notifying. loadSum is reset to 0.
        mContext = null;
        reverseGeocoderItem = null;
        mReverseGeocoderParams = null;
        mListener = null;
        mRoadName = null;
        loadSum = 0;
        mUserData = null;
    }

    /**
     * 获取解析完的jsonResult
     *
     * @return 逆地理编码结果
     */
    public ReverseGeocoderItem getReverseGeocoderItem() {
        return reverseGeocoderItem;
    }

    /**
     * 逆地理编码异步请求处理类。
     */
    class ReverseGeocoderListener implements RequestListener {

        @Override
        public void onResult(String result) {
            if (QueryConfig.isDebug) {
                Log.d(TAG, "reqeustHttp rev success");
                Log.d(TAG, result);
            }
            try {
                Gson gson = new Gson();
                // Any exception while parsing or looking up the adcode, including a null item, is
                // caught below and reported as code 5.
                reverseGeocoderItem = gson.fromJson(result, ReverseGeocoderItem.class);
                // The adcode field is overwritten with the value
                // ParametersConfig.getAdminNameByCode returns for it, looked up with the context
                // saved in start.
                reverseGeocoderItem.setAdcode(ParametersConfig.getAdminNameByCode(mContext, reverseGeocoderItem.getAdcode()));
                ReverseGeocoder.this.onResult(1, mTagRev);
            } catch (Exception e) {
                e.printStackTrace();
                ReverseGeocoder.this.onError(5, e.getMessage(), mTagRev);
            }
            // Event 2 is recorded whether parsing worked or not, so the road request's completion
            // can still close the pair.
            ReverseGeocoder.this.onResult(2, mTagRev);
        }

        @Override
        public void onError(int errorCode, String msg) {
            if (QueryConfig.isDebug) {
                Log.d(TAG, "reqeustHttp rev Error");
            }
            ReverseGeocoder.this.onError(errorCode, msg, mTagRev);
            ReverseGeocoder.this.onResult(2, mTagRev);
        }
    }
}
