/*
 * Sends form POSTs synchronously through one shared OkHttpClient, with 15-second connect and read
 * timeouts. Each URL passes through ServerAddress.rewrite before the request is built.
 */
package com.talrirex.lantario.util;

import com.example.baselibrary.http.ServerAddress;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 同步的表单 POST 请求。
 */
public class OkHttp3Utils {

    /**
     * One client for all calls, so they share its connection pool and its timeouts.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * 以表单提交 params（值取 String.valueOf），返回应答；调用方负责关闭。
     */
    public static Response doPostT(String url, Map<String, Object> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // A null map sends an empty form. A null value is sent as the text "null", because
        // String.valueOf turns null into that text.
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder().url(ServerAddress.rewrite(url)).post(form.build()).build();
        // execute blocks until the response headers arrive or a timeout hits, so it must not run
        // on Android's main thread.
        return client.newCall(request).execute();
    }
}
