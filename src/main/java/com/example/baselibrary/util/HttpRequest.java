/*
 * Wraps one shared xUtils HttpUtils instance for GET and POST requests whose responses are read as
 * Strings. Each call sets a 10-second timeout on that shared instance, then forwards the xUtils
 * result to a RequestCallBackListener. onSuccess receives the response body text, and onFailure
 * receives only the message string, without the HttpException.
 */
package com.example.baselibrary.util;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 网络请求工具类
 */
public class HttpRequest {
    // Http Tools
    private static HttpUtils http = new HttpUtils();

    // GET请求
    public static void get(String url, final RequestCallBackListener listener) {
        // 设置超时时间
        http.configTimeout(10 * 1000);
        http.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                listener.onSuccess(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Only the message is passed on; the HttpException e is not given to the listener.
                listener.onFailure(s);
            }
        });
    }

    // POST请求
    public static void post(String url, RequestParams params, final RequestCallBackListener listener) {
        // 10 * 1000 is 10000 ms; the value is set on the shared client, so it also stays in force
        // for later GET and POST calls.
        http.configTimeout(10 * 1000);
        http.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                listener.onSuccess(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                listener.onFailure(s);
            }
        });
    }

    // 回调监听接口
    public interface RequestCallBackListener {
        /**
         * Receives responseInfo.result, the response body as text.
         */
        void onSuccess(String result);

        /**
         * Receives xUtils' failure message string.
         */
        void onFailure(String errorMsg);
    }
}
