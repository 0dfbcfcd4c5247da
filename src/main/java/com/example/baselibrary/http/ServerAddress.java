package com.example.baselibrary.http;

import java.net.URI;

/**
 * The one place every HTTP client of the app reads its server from: when the JVM system property
 * {@code app.server} is set (e.g. {@code http://127.0.0.1:18080}), the scheme, host and port of each
 * request URL are replaced by it; unset, the URL is used as written.
 */
public final class ServerAddress {

    private ServerAddress() {
    }

    public static String rewrite(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        URI uri = URI.create(url.trim());
        if (uri.getScheme() == null || uri.getRawAuthority() == null) {
            return url;
        }
        String rest = url.trim().substring(uri.getScheme().length() + 3 + uri.getRawAuthority().length());
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }
}
