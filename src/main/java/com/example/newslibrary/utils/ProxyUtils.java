package com.example.newslibrary.utils;

import com.example.baselibrary.http.HttpProxyInvocation;
import com.example.newslibrary.http.IHttpService;

import java.lang.reflect.Proxy;

/**
 * Gives the news server interface: every IHttpService call is turned into a request by
 * HttpProxyInvocation, whose reply goes back to the refresh method of the caller.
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
