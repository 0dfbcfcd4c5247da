package com.example.bjeverboxtest.util;

import com.example.baselibrary.http.HttpProxyInvocation;
import com.example.bjeverboxtest.http.IHttpService;

import java.lang.reflect.Proxy;

/**
 * Gives the app's server interface: every IHttpService call is turned into a request by
 * HttpProxyInvocation, whose reply goes back to the refresh method of the calling screen.
 */
public class ProxyUtils {

    private static IHttpService httpProxy;

    public static synchronized IHttpService getHttpProxy() {
        if (httpProxy == null) {
            httpProxy = (IHttpService) Proxy.newProxyInstance(IHttpService.class.getClassLoader(),
                    new Class[]{IHttpService.class}, new HttpProxyInvocation());
        }
        return httpProxy;
    }
}
