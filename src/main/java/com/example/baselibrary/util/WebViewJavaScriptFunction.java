package com.example.baselibrary.util;

/**
 * The object a web page reaches as its JavaScript bridge; implementations add their own
 * JavascriptInterface methods.
 */
public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);
}
