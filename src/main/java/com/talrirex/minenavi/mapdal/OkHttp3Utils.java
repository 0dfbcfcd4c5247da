/*
 * Sends requests through one shared OkHttp client with 15-second connect and read timeouts. Both
 * public methods build a request and pass it to execute, which runs the call synchronously on the
 * calling thread. Headers added with addGlobalHttpHeader apply only to requests built after the
 * call.
 */
package com.talrirex.minenavi.mapdal;

import com.example.baselibrary.http.ServerAddress;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP of the online search: a GET of a whole URL, or a form POST of the given fields. Every URL
 * passes through ServerAddress.rewrite, and the global headers go with every request. Returns the
 * body of a successful reply, or null.
 */
public final class OkHttp3Utils {
    private static final String TAG = "[OkHttp3Utils]";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * A ConcurrentHashMap lets headers be added on one thread while execute iterates on another
     * without a ConcurrentModificationException.
     */
    private static final Map<String, String> GLOBAL_HEADERS = new ConcurrentHashMap<>();

    private OkHttp3Utils() {
    }

    /**
     * A later call with the same key replaces the earlier value.
     */
    public static void addGlobalHttpHeader(String key, String value) {
        GLOBAL_HEADERS.put(key, value);
    }

    public static String getOkHttpString(String url) {
        return execute(new Request.Builder().url(ServerAddress.rewrite(url)));
    }

    public static String getOkHttpString(String url, Map<String, Object> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // String.valueOf turns a null value into the text "null" and a number into its decimal
            // text, e.g. 3 becomes "3".
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        return execute(new Request.Builder().url(ServerAddress.rewrite(url)).post(form.build()));
    }

    private static String execute(Request.Builder builder) {
        for (Map.Entry<String, String> header : GLOBAL_HEADERS.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Request request = builder.build();
        // try-with-resources closes the response and frees its connection on every path, including
        // the early null return.
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Logger.e(TAG, "[execute] " + request.url() + " -> " + response.code());
                return null;
            }
            // string() reads the whole body into memory and can throw IOException, which the catch
            // below turns into null.
            return response.body().string();
        } catch (IOException e) {
            Logger.e(TAG, "[execute] " + request.url() + " -> " + e);
            return null;
        }
    }
}
