/*
 * Fetches suggestions for a keyword within an area code. start requires non-empty text and a
 * positive adCode argument, then builds the request from the URL-encoded text, searchType and
 * pageCount, and passes it to Util.requestHttp with this object as the RequestListener. onResult
 * replaces the contents of resultItems with the parsed rows; onError stores the message for
 * getErrorMsg. Every start begins with state 0 to the Listener, and every finished path, rejected
 * or answered, ends with state 2. cleanUp nulls the listener and the list, after which the
 * instance is not reused.
 */
package com.lantario.query;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lantario.base.BaseError;
import com.lantario.base.BaseEvent;
import com.lantario.base.RequestListener;
import com.lantario.base.Util;
import com.lantario.query.bean.SuggestData;
import com.lantario.query.bean.SuggestItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入提示搜索
 */
public class Suggest implements RequestListener {
    private final static String TAG = "Suggest";

    private Listener mListener = null;
    private String errorMsg;
    /**
     * Stored by setAdCode and returned by getAdCode; start sends its own adCode argument instead.
     */
    private int adCode;
    /**
     * Appended to the query string without escaping, as is pageCount.
     */
    private String searchType = "all";//搜索类型
    private int pageCount = 10;//默认值为10条记录数。
    private String input;//搜索关键字
    private boolean isFinish = true;
    /**
     * One list per instance, cleared and refilled in place by onResult, so references from
     * getResultItems see later results; it is null after cleanUp.
     */
    private List<SuggestItem> resultItems;
    private Object mUserData;

    public class Error extends BaseError {

        /**
         * Codes 6 and 7 are the two input checks done in start; 6 is also used by SearchNearby and
         * WorldManager for their point checks.
         */
        public final static int textNotNull = 0x06;//搜索用词参数为空。
        public final static int adCodeNotNull = 0x07;//ad参数为空。

    }

    public class Event extends BaseEvent {


    }

    /**
     * 错误回调
     */
    public interface Listener {

        /**
         * @param state    0 开始，1 有结果，2 结束
         * @param userData  搜索的时候传入的值
         */
        void onSuggest(int state, Object userData);


        /**
         * @param errorCode 错误码，详细查看{@link BaseError}
         * @param userData  搜索的时候传入的值
         */
        void onError(int errorCode, Object userData);


    }


    public Suggest(final Listener listener) {
        this(listener, null);
    }

    /**
     * @param listener
     */

    public Suggest(final Listener listener, Object userData) {
        if (QueryConfig.isDebug) Log.d(TAG, "create Geocode");
        mListener = listener;
        this.mUserData = userData;

        if (resultItems == null) {
            resultItems = new ArrayList<>();
        }

    }


    /**
     * 获取查询结果
     *
     * @return
     */
    public List<SuggestItem> getResultItems() {
        // Returns the live list, not a copy.
        return resultItems;
    }

    /**
     * 是否开启调试
     *
     * @param debug
     */
    public void openDebug(final boolean debug) {
        if (QueryConfig.isDebug) Log.d(TAG, "Open Debug");
        // Sets the static QueryConfig.isDebug, shared by every query class here.
        QueryConfig.isDebug = debug;
    }


    public int getAdCode() {
        return adCode;
    }

    /**
     * 搜索城市的adCode
     *
     * @param adCode
     */
    public void setAdCode(int adCode) {
        this.adCode = adCode;
    }


    public String getSearchType() {
        return searchType;
    }

    /**
     * 搜索类型
     *
     * @param searchType
     */
    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * 设置查询返回结果数量
     *
     * @param pageCount
     */
    public void setPageCount(int pageCount) {
        // Sent unchecked as pageCount on the next start; 0 or negative values pass through.
        this.pageCount = pageCount;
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
     * @param text
     * @param adCode
     */
    public void start(final String text, final int adCode) {
        // State 0 goes out before validation, so a rejected call still yields 0, an error, then 2.
        mListener.onSuggest(0, mUserData);
        if (QueryConfig.isDebug) Log.d(TAG, "Suggest start() param:"
                + "input=" + text + ","
                + adCode);

        // TextUtils.isEmpty is true for null and for zero length. Whitespace-only text passes and
        // is sent.
        if (TextUtils.isEmpty(text)) {

            /**
             *错误回调
             */
            mListener.onError(Error.textNotNull, mUserData);
            mListener.onSuggest(2, mUserData);
            return;
        }

        // Checked after the text, so a call with both values missing reports only textNotNull.
        // Zero or negative codes end with adCodeNotNull and no request.
        if (adCode <= 0) {
            /**
             *错误回调
             */
            mListener.onError(Error.adCodeNotNull, mUserData);
            mListener.onSuggest(2, mUserData);
            return;
        }

        isFinish = false;
        // Only the text goes through Uri.encode, e.g. a space becomes %20; searchType is appended
        // raw.
        Util.requestHttp(this,
                new StringBuffer("http://minedata.cn/service/tips/smartTips?token=YOUR_TOKEN")
                        .append("&input=").append(Uri.encode(text))
                        .append("&adCode=").append(adCode)
                        .append("&searchType=").append(searchType)
                        .append("&pageCount=").append(pageCount)
                        .toString(),
                QueryConfig.isDebug);
    }

    @Override
    public void onResult(String result) {
        if (QueryConfig.isDebug) Log.d(TAG, "reqeustHttp success");
        if (QueryConfig.isDebug) Log.d(TAG, result);
        // Cleared first so that a failed parse or missing rows leaves an empty list rather than
        // old results.
        resultItems.clear();
        Gson gson = new Gson();
        SuggestData suggestData = null;
        // Only JsonParseException is caught, which Gson's syntax errors extend. The list then
        // stays empty and states 1 and 2 still follow.
        try {
            suggestData = gson.fromJson(result, SuggestData.class);
        } catch (JsonParseException e) {
            if (QueryConfig.isDebug) Log.d(TAG, "parse failed", e);
        }
        List<SuggestItem> tmp = suggestData == null ? null : suggestData.getRows();
        if (tmp != null) resultItems.addAll(tmp);
        /**
         * 回调数据
         */
        mListener.onSuggest(1, mUserData);
        mListener.onSuggest(2, mUserData);
        isFinish = true;

    }


    /**
     * onError 请求回调
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        if (QueryConfig.isDebug) Log.d(TAG, "reqeustHttp Error");
        // Kept for getErrorMsg and not reset by a later onResult.
        this.errorMsg = errorMsg;
        /**
         * 错误回调
         */
        mListener.onError(errorCode, mUserData);
        mListener.onSuggest(2, mUserData);
        isFinish = true;
    }

    public void cleanUp() {
        // After this, start and both callbacks would reach a null listener, so call it only once
        // no request is pending.
        mListener = null;
        mUserData = null;
        errorMsg = null;
        resultItems = null;
        input = null;
    }
}
