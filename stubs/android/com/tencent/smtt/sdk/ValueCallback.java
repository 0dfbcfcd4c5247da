// Stand-in for the Tencent X5 web view SDK (com.tencent.smtt): a value handed back to the page.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
