package com.lantario.minemapsdk.http;

/** Stand-in for the map renderer SDK's HTTP request interface (the renderer calls it for map resources). */
public interface ImplHttpRequest {

    void executeRequest(ImplHttpResponder responder, long nativePtr, String resourceUrl, String etag, String modified);

    void cancelRequest();
}
