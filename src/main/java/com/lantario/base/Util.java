/*
 * Sends query GETs on the shared OkHttpClientManager client and turns the outcome into
 * RequestListener calls on the main thread. Connection failures and body-read failures become
 * BaseError.networkError. Any status outside 200-299 becomes BaseError.serverError with the code
 * and body in the message.
 */
package com.lantario.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.baselibrary.http.ServerAddress;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 查询接口的网络请求：GET 请求，应答在主线程交给监听器。
 */
public class Util {

    private static final String TAG = "Util";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void requestHttp(final RequestListener listener, String url, final boolean debug) {
        final String requestUrl = ServerAddress.rewrite(url);
        // When debug is true, the URL is logged after it has passed through ServerAddress.rewrite.
        if (debug) {
            Log.d(TAG, "requestHttp url:" + requestUrl);
        }
        Request request = new Request.Builder().url(requestUrl).get().build();
        OkHttpClientManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(BaseError.networkError, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // A read error reuses onFailure, so the listener sees it as networkError.
                    onFailure(call, e);
                    return;
                } finally {
                    // The response is closed on both the success path and the read-error path,
                    // after the status code has been taken.
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, a 204 reaches onResult with its body text, while a 500
                        // gives serverError with HTTP 500 followed by the body.
                        if (code >= 200 && code < 300) {
                            listener.onResult(body);
                        } else {
                            listener.onError(BaseError.serverError, "HTTP " + code + " " + body);
                        }
                    }
                });
            }
        });
    }
}
