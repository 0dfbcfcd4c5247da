// Stand-in for xUtils 2 (com.lidroid.xutils.HttpUtils): real HTTP over HttpURLConnection on a
// background thread, callbacks on the main Looper. Every URL goes through ServerAddress.rewrite.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.example.baselibrary.http.ServerAddress;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    /**
     * An unbounded cached pool of daemon threads starts each request at once. xUtils 2 queues
     * requests on a small fixed pool, three threads by default.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xutils-http");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int timeout = 15 * 1000;

    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /** Kept for the callers; this stand-in caches no answers. */
    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    /** The answer body is delivered as a String (the callers use RequestCallBack&lt;String&gt;). */
    public <T> HttpHandler<T> send(final HttpRequest.HttpMethod method, final String url,
                                   final RequestParams params, final RequestCallBack<T> callBack) {
        MAIN.post(callBack::onStart);
        // Each request is tried only once, and any failure goes straight to onFailure. xUtils 2
        // retries a failed request, three times by default.
        EXECUTOR.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = open(url);
                conn.setRequestMethod(method.name());
                if (method == HttpRequest.HttpMethod.POST) {
                    byte[] body = formBody(params);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    conn.setFixedLengthStreamingMode(body.length);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = conn.getResponseCode();
                if (code >= 300) {
                    fail(callBack, new HttpException(code, conn.getResponseMessage(), null));
                    return;
                }
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                long total = conn.getContentLengthLong();
                copy(conn.getInputStream(), buf, total, 0, callBack);
                @SuppressWarnings("unchecked")
                T result = (T) new String(buf.toByteArray(), charset(conn.getContentType()));
                MAIN.post(() -> callBack.onSuccess(new ResponseInfo<>(result)));
            } catch (IOException | RuntimeException e) {
                fail(callBack, new HttpException(0, e.toString(), e));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
        // This handle is empty, so a started request can't be cancelled through it. The xUtils 2
        // handler can be cancelled.
        return new HttpHandler<>();
    }

    /**
     * Writes the answer to {@code target}. With autoResume an existing partial file is continued with a
     * Range request (a 416 answer means it is already complete). autoRename (naming the file after the
     * server's file name) is not done: the file always goes to {@code target}.
     */
    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
                                      final boolean autoRename, final RequestCallBack<File> callBack) {
        MAIN.post(callBack::onStart);
        EXECUTOR.execute(() -> {
            HttpURLConnection conn = null;
            File file = new File(target);
            try {
                long have = autoResume && file.isFile() ? file.length() : 0;
                conn = open(url);
                if (have > 0) {
                    conn.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = conn.getResponseCode();
                if (code >= 300) {
                    fail(callBack, new HttpException(code, conn.getResponseMessage(), null));
                    return;
                }
                boolean append = have > 0 && code == HttpURLConnection.HTTP_PARTIAL;
                if (!append) {
                    have = 0;
                }
                long length = conn.getContentLengthLong();
                long total = length < 0 ? -1 : length + have;
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                try (OutputStream out = new FileOutputStream(file, append)) {
                    copy(conn.getInputStream(), out, total, have, callBack);
                }
                MAIN.post(() -> callBack.onSuccess(new ResponseInfo<>(file)));
            } catch (IOException | RuntimeException e) {
                fail(callBack, new HttpException(0, e.toString(), e));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
        // As with send, the empty handle can't stop a running download, unlike the xUtils 2
        // handler.
        return new HttpHandler<>();
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(ServerAddress.rewrite(url)).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        return conn;
    }

    /** Copies the body, reporting progress to onLoading at most every 100 ms and once at the end. */
    private static void copy(InputStream in, OutputStream out, long total, long current,
                             RequestCallBack<?> callBack) throws IOException {
        byte[] buf = new byte[8192];
        long last = 0;
        try (InputStream input = in) {
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                long now = SystemClock.uptimeMillis();
                if (now - last >= 100) {
                    last = now;
                    loading(callBack, total, current);
                }
            }
        }
        loading(callBack, total, current);
    }

    private static void loading(RequestCallBack<?> callBack, long total, long current) {
        final long t = total < 0 ? current : total;
        MAIN.post(() -> callBack.onLoading(t, current, false));
    }

    private static void fail(RequestCallBack<?> callBack, HttpException e) {
        MAIN.post(() -> callBack.onFailure(e, e.getMessage()));
    }

    private static byte[] formBody(RequestParams params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.getBodyParams().entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        }
        return sb.toString().getBytes("UTF-8");
    }

    private static String charset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    return part.substring(8).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }
}
