/*
 * Receives either a query's response text or an error type from BaseError with a message.
 */
package com.lantario.base;

/**
 * 网络请求的回调，均在主线程调用。
 */
public interface RequestListener {

    void onResult(String content);

    void onError(int errorType, String errorMessage);
}
