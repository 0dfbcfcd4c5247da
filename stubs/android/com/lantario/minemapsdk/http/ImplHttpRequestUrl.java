package com.lantario.minemapsdk.http;

import com.example.baselibrary.http.ServerAddress;

/**
 * Stand-in for the map renderer SDK's resource URL builder: the URL as given, through the app's
 * one server setting (ServerAddress.rewrite).
 */
public final class ImplHttpRequestUrl {

    private ImplHttpRequestUrl() {
    }

    public static String buildResourceUrl(String host, String resourceUrl, int querySize) {
        return ServerAddress.rewrite(resourceUrl);
    }
}
