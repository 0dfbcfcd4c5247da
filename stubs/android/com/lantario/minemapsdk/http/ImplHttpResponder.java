package com.lantario.minemapsdk.http;

/** Stand-in for the map renderer SDK's HTTP responder: records the last answer or failure. */
public class ImplHttpResponder {

    public int code = -1;
    public byte[] body;
    public String failure;

    public void onResponse(int code, String etag, String lastModified, String cacheControl, String expires,
                           String retryAfter, String xRateLimitReset, String trafficTime, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public void handleFailure(int type, String errorMessage) {
        failure = errorMessage;
    }
}
