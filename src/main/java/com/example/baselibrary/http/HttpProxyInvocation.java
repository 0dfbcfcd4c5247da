/*
 * Turns calls on an annotated service interface into Volley POST requests. invoke reads the
 * HttpRequest annotation of the called method and builds a response handler bound to the first
 * argument, which is the calling page. It then builds the parameter map and passes everything to
 * httpPost, which shows a loading dialog and queues the request. Results arrive later through
 * HttpResponseHandler, so both return paths of invoke give back a new placeholder Object, not a
 * result. Callers pass the page first, then one value for each annotation argument name, in order.
 */
package com.example.baselibrary.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.base.BaseApplication;
import com.example.baselibrary.base.BaseFragment;
import com.example.baselibrary.util.DialogUtils;
import com.example.baselibrary.util.MD5Util;
import com.example.baselibrary.util.NetUtil;
import com.example.baselibrary.util.ReflectUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.baselibrary.util.WshLogUtils;
import com.google.gson.Gson;
import com.lantario.minemapsdk.ImplAccountManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HttpProxyInvocation implements InvocationHandler {

    private RequestQueue mVolleyQueue;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        // With no network, a toast is shown and the method returns. No handler, dialog or request
        // is created.
        if (NetUtil.getNetworkState(ImplAccountManager.getApplicationContext()) == NetUtil.NETWORK_NONE) {
            ToastUtils.custom("请打开网络连接");
            return new Object();
        }

        String[] arguments = method.getAnnotation(HttpRequest.class).arguments();
        Class resultCls = method.getAnnotation(HttpRequest.class).resultClass();
        String refreshMethod = method.getAnnotation(HttpRequest.class).refreshMethod();
        String baseURL = method.getAnnotation(HttpRequest.class).baseURL();
        boolean isOpenLoading = method.getAnnotation(HttpRequest.class).openLoading();
        // The handler reports back to args[0] by reflection, calling the method whose name is
        // given by refreshMethod.
        HttpResponseHandler httpResponse = ReflectUtils.constructHttpResponse(args[0], resultCls, refreshMethod);
        // The URL is baseURL followed by the Java method name, so a method named login goes to
        // baseURL + "login".
        httpPost(isOpenLoading, baseURL + method.getName(), args, httpResponse, createRequestParams(baseURL, arguments, args, refreshMethod), refreshMethod);
        // The parameters are built a second time only for this log line.
        WshLogUtils.i("grage", baseURL + method.getName() + "?" + printLog(createRequestParams(baseURL, arguments, args, refreshMethod)));
        WshLogUtils.i("grage", "请求结果执行方法==" + refreshMethod);
        return new Object();
    }

    /**
     * Pairs arguments[i] with args[i + 1]. A null value fails in toString(). Fewer call arguments
     * than names fails with an index error. For a URL containing "GYAppServerNew" the plain map is
     * returned. Otherwise all values are serialized into one JSON string, sent as "jsonStr", plus
     * its MD5 as "token". For example, arguments {"id"} with args {page, 7} gives jsonStr
     * {"id":"7"} and the MD5 of that text. The default baseURL contains "JYAppServerNew", so by
     * default it takes the wrapped form.
     */
    private Map<String, String> createRequestParams(String url, String[] arguments, Object[] args, String refreshMethod) {
        Map<String, String> mapParams = new HashMap<String, String>();
        Map<String, String> mapTokenParams = new HashMap<String, String>();
        if (arguments.length != 0) {
            // args[0] is the calling page, so argument values start at index 1
            for (int i = 0; i < arguments.length; i++) {
                mapParams.put(arguments[i], args[i + 1].toString());
            }
        }
        if (url.contains("GYAppServerNew")) {
            return mapParams;
        }
        String json = new Gson().toJson(mapParams).toString();
        mapTokenParams.put("jsonStr", json);
        mapTokenParams.put("token", MD5Util.MD5Encode(json));
        return mapTokenParams;
    }

    /**
     * Builds a query-string-like text "k1=v1&k2=v2". Values longer than 1024 characters are cut to
     * their first 1024 characters. An empty map gives "".
     */
    private String printLog(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        Set<String> set = map.keySet();
        for (String str : set) {
            String val = map.get(str);
            if(val.length() > 1024){
                val = val.substring(0,1024);
            }
            sb.append(str).append("=").append(val).append("&");
        }
        if (sb.length() == 0) {
            return "";
        }
        return sb.subSequence(0, sb.length() - 1).toString();
    }

    /**
     * The context comes from args[0]. Anything that is not a BaseActivity is cast to BaseFragment,
     * and its activity is used.
     */
    public void httpPost(boolean isOpenLoading, String method, Object[] args, HttpResponseHandler httpResponse, Map<String, String> mapParams, String refreshMethod) {
        Context context;
        if (args[0] instanceof BaseActivity) {
            context = (Context) args[0];
        } else {
            context = ((BaseFragment) args[0]).getActivity();
        }
        // The dialog is keyed by refreshMethod, so HttpResponseHandler can dismiss the same dialog
        // later.
        if (isOpenLoading && BaseApplication.isRunning(context.getClass())) {
            DialogUtils.showLoading(context, refreshMethod);
        }
        mVolleyQueue = BaseApplication.getInstance().getRequestQueue();
        if (NetUtil.isHasNet(BaseApplication.getInstance())) {
            JsonObjectPostRequest jsonObjectPost = new JsonObjectPostRequest(method, httpResponse, httpResponse, mapParams);
            // Timeout is 600000 ms (ten minutes) with one retry. A backoff multiplier of 1.0 keeps
            // the retry's timeout at ten minutes.
            jsonObjectPost.setRetryPolicy(new DefaultRetryPolicy(600000, 1, 1.0f));
            mVolleyQueue.add(jsonObjectPost);
        } else if (BaseApplication.isRunning(args[0].getClass())) {
            DialogUtils.dismissLoading(refreshMethod);
        }
    }
}
