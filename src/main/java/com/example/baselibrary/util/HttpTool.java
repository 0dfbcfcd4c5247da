/*
 * Sends POST requests to a server whose address comes from the Config properties IP and PORT,
 * creating a new xUtils HttpUtils for each call. Start and progress events are only logged under
 * the tag level1. On success the Callback receives the whole ResponseInfo, and on failure it
 * receives only the message.
 */
package com.example.baselibrary.util;

import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class HttpTool {

    public static void post(String control, RequestParams params, final Callback callback) {
        String ip = Config.getPropertie("IP");
        String port = Config.getPropertie("PORT");
        String serverUrl = "http://" + ip + ":" + port + control;

        //控制Xutils框架缓存过期时间，0是不缓存
        HttpUtils httpUtils = new HttpUtils();
        // Applies only to this call's own HttpUtils; 10000 is the expiry in milliseconds.
        httpUtils.configCurrentHttpCacheExpiry(10000);

        httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, serverUrl, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                Log.d("level1","请求开始");
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                Log.d("level1","请求中...");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Unlike HttpRequest, the caller receives the full ResponseInfo, not just the body
                // text.
                callback.success(responseInfo);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("level1","请求出错："+msg);
                callback.failure(msg);
            }
        });
    }

}
