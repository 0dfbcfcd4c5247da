/*
 * Holds one lazily created OkHttpClient with 15-second connect and read timeouts, shared through
 * getInstance. get sends an asynchronous GET, reads the whole body on OkHttp's callback thread,
 * then posts the outcome to the main looper so HttpCallback runs on the main thread. getClient
 * lets Util, in the same package, send its requests on this same client.
 */
package com.lantario.base;

import android.os.Handler;
import android.os.Looper;

import com.example.baselibrary.http.ServerAddress;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 共用的 OkHttp 客户端；get 的应答在主线程回调。
 */
public class OkHttpClientManager {

    private static OkHttpClientManager instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper; each callback result is posted through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    OkHttpClient getClient() {
        return client;
    }

    public void get(String url, final HttpCallback callback) {
        Request request = new Request.Builder().url(ServerAddress.rewrite(url)).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Success is judged by the status alone. A non-2xx reply reports only a message
                // such as HTTP 404 and drops the body.
                final boolean ok = response.isSuccessful();
                final String body;
                try {
                    // A missing body is read as empty text, so a successful reply with no body
                    // still reaches onSuccess.
                    body = response.body() == null ? "" : response.body().string();
                } catch (final IOException e) {
                    // The response is closed before reporting. The read error then reaches the
                    // callback the same way a connection failure does.
                    response.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e.getMessage());
                        }
                    });
                    return;
                }
                final int code = response.code();
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onSuccess(body);
                        } else {
                            callback.onError("HTTP " + code);
                        }
                    }
                });
            }
        });
    }

    /**
     * Callers subclass this. For each request exactly one of the two methods is called, and it is
     * called on the main thread.
     */
    public static abstract class HttpCallback {

        public abstract void onSuccess(String result);

        public abstract void onError(String msg);
    }
}
