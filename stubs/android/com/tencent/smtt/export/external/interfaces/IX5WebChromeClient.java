// Stand-in for the Tencent X5 web view SDK (com.tencent.smtt): only the callback type is named by the app.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
    }
}
