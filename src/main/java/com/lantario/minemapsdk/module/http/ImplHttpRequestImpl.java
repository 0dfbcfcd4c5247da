/*
 * Sends HTTP requests for a native caller through one shared OkHttp client and reports each
 * outcome back through an ImplHttpResponder. executeRequest rewrites the URL, adds the user agent,
 * conditional and custom headers, and enqueues the call; OkHttpCallback turns the response or
 * exception into responder calls. The client is built once in a static block with a custom trust
 * manager and hostname verifier. Both read assets through the static context that the two-argument
 * constructor sets, so that constructor must run before any HTTPS handshake. The context, the
 * custom headers and the client are shared by all instances, while the current call belongs to one
 * instance.
 */
package com.lantario.minemapsdk.module.http;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.lantario.minemapsdk.constants.ImplLantarioConstants;
import com.lantario.minemapsdk.http.ImplHttpIdentifier;
import com.lantario.minemapsdk.http.ImplHttpLogger;
import com.lantario.minemapsdk.http.ImplHttpRequest;
import com.lantario.minemapsdk.http.ImplHttpRequestUrl;
import com.lantario.minemapsdk.http.ImplHttpResponder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.math.BigInteger;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Implementation of the HTTP requests API with OkHttp.
 */

public class ImplHttpRequestImpl implements ImplHttpRequest {
    /**
     * Built once per class load from the identifier, the SDK label, a build tag, the Android API
     * level and the primary CPU ABI. It is passed through toHumanReadableAscii so that any
     * character outside printable ASCII becomes '?', because OkHttp rejects header values that
     * contain such characters.
     */
    private static final String userAgentString = ImplHttpRequestUtil.toHumanReadableAscii(
            String.format("%s %s (%s) Android/%s (%s)",
                    ImplHttpIdentifier.getIdentifier(),
                    "Lantario/7.2.0-SNAPSHOT",
                    "2de946368",
                    Build.VERSION.SDK_INT, Build.CPU_ABI));

    /**
     * Shared by all instances and replaced by setOkHttpClient. It stays null if the TLS setup in
     * the static block throws.
     */
    private static OkHttpClient client;
    /**
     * Holds the call this instance started most recently; a later executeRequest on the same
     * instance overwrites it, and cancelRequest acts only on that call.
     */
    private okhttp3.Call call;
    /**
     * Static, so the most recent two-argument constructor call sets it for every instance; the
     * hostname verifier and the trust manager read assets through it during handshakes.
     */
    private static Context context;
    /**
     * Each map is read for a "name" and a "value" entry; an entry with either one missing or empty
     * is skipped.
     */
    private static List<Map<String, String>> customizeHeaders;

    public ImplHttpRequestImpl() {
    }

    public ImplHttpRequestImpl(Context context, List<Map<String, String>> headers){
        // Assigns class-wide state rather than instance state, so each new instance built this way
        // replaces the context and headers used by all later requests.
        ImplHttpRequestImpl.context = context;
        ImplHttpRequestImpl.customizeHeaders = headers;
    }

    static {
        try {
            // The pool keeps at most 5 idle connections and evicts each after 1 second idle.
            // OkHttp needs the trust manager alongside the socket factory, so the same
            // trust-manager class is passed to both.
            client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .writeTimeout(1000, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(5,1, TimeUnit.SECONDS))
                .sslSocketFactory(getSSLSocketFactory(), new MyX509TrustManager())
                .hostnameVerifier(new MyHostnameVerifier())
                .dispatcher(getDispatcher())
                .build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void executeRequest(ImplHttpResponder callback, long nativePtr, String resourceUrl, String etag, String modified) {
        // Created before parsing, so even a malformed URL is reported through the same responder
        // path.
        OkHttpCallback okHttpCallback = new OkHttpCallback(callback);

        try {
            HttpUrl parsedUrl = HttpUrl.parse(resourceUrl);
            // HttpUrl.parse returns null for malformed or non-http(s) URLs. The failure is
            // reported with a null call, so no URL is logged, and it gets type 2 because
            // IllegalArgumentException matches no network exception class.
            if (parsedUrl == null) {
                ImplHttpLogger.log(Log.ERROR,
                        String.format("[HTTP] Unable to parse resourceUrl %s", resourceUrl));
                okHttpCallback.handleFailure(null, new IllegalArgumentException(
                        String.format("Unable to parse resourceUrl %s", resourceUrl)));
                return;
            }

            int querySize = parsedUrl.querySize();
            String host = parsedUrl.host().toLowerCase(ImplLantarioConstants.LANTARIO_LOCALE);
            // The requested URL is the rewritten one returned by ImplHttpRequestUrl, built from
            // the lowercased host and the query parameter count, not resourceUrl itself.
            String resUrl = ImplHttpRequestUrl.buildResourceUrl(host, resourceUrl, querySize);
            String tag = resUrl.toLowerCase(ImplLantarioConstants.LANTARIO_LOCALE);

            Request.Builder builder = new Request.Builder()
                    .url(resUrl)
                    .tag(tag)
                    .addHeader("User-Agent", userAgentString);

            // An etag takes precedence: if both are non-empty, only If-None-Match is sent; with
            // etag "" and a non-empty modified value, only If-Modified-Since is sent. A null
            // argument throws here and is reported through the catch below.
            if (etag.length() > 0) {
                builder.addHeader("If-None-Match", etag);
            } else if (modified.length() > 0) {
                builder.addHeader("If-Modified-Since", modified);
            }

            if (null != customizeHeaders && customizeHeaders.size() > 0) {
                for (Map<String ,String> header : customizeHeaders) {
                    String headerName = null;
                    String headerValue = null;
                    // The instanceof checks treat any non-String value, or an absent key, as
                    // missing, so such entries are skipped.
                    Object nameObj = header.get("name");
                    if(nameObj instanceof String){
                        headerName = String.valueOf(nameObj);
                    }
                    Object valueObj = header.get("value");
                    if(valueObj instanceof String){
                        headerValue = String.valueOf(valueObj);
                    }
                    if(TextUtils.isEmpty(headerName)||TextUtils.isEmpty(headerValue)){
                        continue;
                    }
                    // addHeader appends rather than replaces, so a custom header named like
                    // User-Agent adds a second value.
                    builder.addHeader(headerName, headerValue);
                }
            }
            Request request = builder.build();

            call = client.newCall(request);
            // The call runs on the dispatcher's threads, so responder methods are invoked on an
            // OkHttp worker thread, not the caller's.
            call.enqueue(okHttpCallback);
        } catch (Exception ex) {
            // Any exception raised while building or enqueueing, including an invalid header name
            // or value, reaches the responder instead of propagating to the native caller.
            okHttpCallback.handleFailure(call, ex);
        }
    }

    @Override
    public void cancelRequest() {
        // Does nothing before the first enqueue. OkHttp reports a cancelled call through
        // onFailure, which forwards it to the responder.
        if(call != null) {
            call.cancel();
        }
    }

    /**
     * The callback class that handles the response
     * and notifies the responder.
     */
    private static class OkHttpCallback implements Callback {
        private ImplHttpResponder httpRequest;

        OkHttpCallback(ImplHttpResponder httpRequest) {
            this.httpRequest = httpRequest;
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            handleFailure(call, e);
        }

        @Override
        public void onResponse(okhttp3.Call call, Response res) {
            // Successful and unsuccessful codes, such as 304 or 404, are both forwarded to the
            // responder below; only the log level differs.
            if (res.isSuccessful()) {
                ImplHttpLogger.log(Log.VERBOSE,
                        String.format("[HTTP] Request was successful (code = %s).", res.code()));
            } else {
                String msg = TextUtils.isEmpty(res.message()) ? "No additional information" : res.message();
                ImplHttpLogger.log(Log.DEBUG,
                        String.format("[HTTP] Request with response = %s: %s", res.code(), msg));
            }

            okhttp3.ResponseBody responseBody = res.body();
            if (responseBody == null) {
                ImplHttpLogger.log(Log.ERROR, "[HTTP] Received empty response body");
                return;
            }

            byte[] body = null;
            try {
                // bytes() reads the whole body into memory. The finally block closes the response
                // on both paths, and the code and headers are still readable after closing.
                body = responseBody.bytes();
            } catch (IOException e) {
                // A read error is classified like any other failure; for example, a connection
                // reset partway through the body is a SocketException and becomes type 0.
                onFailure(call, e);
                return;
            } finally {
                res.close();
            }

            // Any header absent from the response is passed as null.
            httpRequest.onResponse(res.code(), res.header("ETag"), res.header("Last-Modified"),
                    res.header("Cache-Control"), res.header("Expires"), res.header("Retry-After"),
                    res.header("x-rate-limit-reset"), res.header("TrafficTime"), body);
        }

        private void handleFailure(okhttp3.Call call, Exception e) {
            // Exceptions without a message get a fixed text, so the responder never receives a
            // null message.
            String errorMessage = e.getMessage() != null ? e.getMessage() : "Error processing the request";
            int type = getFailureType(e);

            // The URL is logged only when logging is enabled and a call exists; the parse-failure
            // path passes a null call.
            if (ImplHttpLogger.logEnabled && call != null && call.request() != null) {
                ImplHttpLogger.logFailure(type, errorMessage, call.request().url().toString());
            }

            httpRequest.handleFailure(type, errorMessage);
        }

        /**
         * Type 0 covers routing, DNS, socket, protocol and TLS errors, type 1 covers interrupted
         * I/O, and type 2 covers everything else. A SocketTimeoutException is an
         * InterruptedIOException and not a SocketException, so it gets type 1.
         */
        private int getFailureType(Exception e) {
            if (e instanceof NoRouteToHostException || e instanceof UnknownHostException || e instanceof SocketException
                    || e instanceof ProtocolException || e instanceof SSLException) {
                return 0;
            } else if (e instanceof InterruptedIOException) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    public static void enablePrintRequestUrlOnFailure(boolean enable) {
        // Sets a process-wide flag on ImplHttpLogger that affects all instances.
        ImplHttpLogger.logRequestUrl = enable;
    }

    public static void enableLog(boolean enable) {
        ImplHttpLogger.logEnabled = enable;
    }

    public static void setOkHttpClient(OkHttpClient client) {
        // Affects only calls created afterwards. A client supplied here gets none of the TLS setup
        // from the static block unless its builder configures it.
        ImplHttpRequestImpl.client = client;
    }

    private static Dispatcher getDispatcher() {
        Dispatcher dispatcher = new Dispatcher();
        // Raises OkHttp's default per-host concurrency limit to 20; the overall request limit
        // keeps its default.
        dispatcher.setMaxRequestsPerHost(20);
        return dispatcher;
    }

    private static SSLSocketFactory getSSLSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered.
        sslContext.init(null, new TrustManager[] { new MyX509TrustManager() }, new SecureRandom());
        return sslContext.getSocketFactory();
    }

    private static class MyHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Reads and parses config.ini from the assets on every call, with no caching.
            HashMap<String, String> map = getFromAssets("config.ini");
            if (map == null || map.isEmpty()) {
                // A missing file yields an empty map, because getFromAssets swallows the
                // IOException, so standard hostname verification applies.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }

            // Keys carry their section name as a prefix, so only a hostname entry placed before
            // any [section] line is found here; under [net] the key would be "nethostname".
            String hosts = map.get("hostname");
            if (TextUtils.isEmpty(hosts)) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }

            // A value such as "hostA;hostB" lists the allowed hosts. The connection's host must
            // equal one of them exactly and case-sensitively, then must still pass standard
            // verification; any other host is rejected.
            String[] hostnames = hosts.split(";");
            if(hostnames==null || hostnames.length==0){
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }

            for (String item: hostnames) {
                if (hostname.equals(item)) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            }

            return false;
        }

        /**
         * A small INI reader. Blank lines are skipped, "[name]" sets the key prefix, lines
         * starting with ';' are comments, and other lines split at the first '=', so values may
         * contain '='. Only the whole line is trimmed, so "hostname = x" yields key "hostname "
         * and value " x".
         */
        private HashMap<String, String> getFromAssets(String fileName) {
            HashMap<String, String> map = new HashMap<>();
            StringBuilder sb = new StringBuilder();
            // Throws if the context has not been set through the two-argument constructor.
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = null;
            try {
                bf = new BufferedReader(new InputStreamReader(
                        assetManager.open(fileName)));
                String line;
                String temp = "";
                while ((line = bf.readLine()) != null) {
                    line = line.trim();
                    if ("".equals(line)) {
                        continue;
                    } else if (line.startsWith("[") && line.endsWith("]")) {
                        temp = line.substring(1, line.length() - 1);
                        sb.append(temp + "\r\n");
                    } else if (line.startsWith(";")) {
                        line = "#" + line.substring(1, line.length());
                        sb.append(line + "\r\n");
                    } else {
                        int index = line.indexOf("=");
                        if (index != -1) {
                            String key, value;
                            key = temp + line.substring(0, index);
                            value = line.substring(index + 1);
                            map.put(key, value);
                            sb.append(key + "=" + value + "\r\n");
                        }
                    }
                }
            } catch (IOException e) {
                sb.delete(0, sb.length());
                e.printStackTrace();
            } finally {
                if (bf != null) {
                    try {
                        bf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Empty if the file cannot be opened. If reading fails partway, entries parsed before
            // the error are kept.
            return map;
        }
    }

    private static class MyX509TrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(final X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public void checkServerTrusted(
                final X509Certificate[] chain, final String authType)
                throws CertificateException {
            if (chain == null) {
                throw new CertificateException("X509Certificate array is null.");
            }
            if (!(chain.length > 0)) {
                throw new CertificateException("X509Certificate is empty.");
            }
            // Only the exact key-exchange name "ECDHE_RSA" passes, so chains negotiated with any
            // other key exchange are rejected before any certificate is examined.
            if (null == authType || !authType.equals("ECDHE_RSA")) {
                throw new CertificateException("AuthType is not ECDHE_RSA.");
            }

            try {
                TrustManagerFactory tmf = TrustManagerFactory.
                        getInstance("X509");
                // A null KeyStore initializes the factory with the platform's default trust store;
                // every default trust manager must accept the chain, and any rejection propagates.
                tmf.init((KeyStore) null);
                for (TrustManager trustManager : tmf.getTrustManagers()) {
                    ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                throw new CertificateException(e);
            } catch (KeyStoreException e) {
                e.printStackTrace();
                throw new CertificateException(e);
            }

            String pubKey = "";
            String subjectDN = "";
            String issuerDN = "";

            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");

                // Matches names ending in .cer or .crt, case-insensitively, inside the certificate
                // asset folder.
                String[] files = ImplHttpRequestUtil.listFiles(context, "certificate", "(?i).*\\.(cer|crt)");

                if(files == null || files.length==0){
                    // Without a bundled certificate, the platform trust check above is the only
                    // check.
                    return;
                }

                // Only the first matching file is used, in the order AssetManager.list returns
                // them.
                InputStream in = context.getAssets().open("certificate/" + files[0]);
                X509Certificate c;
                try {
                    c = (X509Certificate) cf.generateCertificate(in);
                } finally {
                    in.close();
                }
                // The encoded key is turned into unsigned hex. Leading zero bytes are dropped, but
                // both sides are encoded the same way, so the comparison stays consistent.
                pubKey = new BigInteger(1, c.getPublicKey().getEncoded()).toString(16);
                subjectDN = c.getSubjectDN().getName();
                issuerDN = c.getIssuerDN().getName();
            } catch (IOException e) {
                e.printStackTrace();
            }

            boolean flag = false;

            // The pin matches if any certificate in the chain, whether leaf, intermediate or root,
            // has the same public key, subject DN and issuer DN as the bundled one.
            for (X509Certificate cert : chain) {
                PublicKey key = cert.getPublicKey();
                String clientPubKey = new BigInteger(1, key.getEncoded()).toString(16);
                String clientSubjectDN = cert.getSubjectDN().getName();
                String clientIssuerDN = cert.getIssuerDN().getName();

                if ( pubKey.equals(clientPubKey) && subjectDN.equals(clientSubjectDN) && issuerDN.equals(clientIssuerDN) ) {
                    flag = true;
                    break;
                }
            }

            if (!flag) {
                throw new CertificateException("Server's certificate is not equals to client's certificate.");
            }

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
