/*
 * Receives the Volley result of one request and forwards it by reflection to the page object given
 * at construction. A success goes to the method named by refreshMethod with the parsed result.
 * Server errors and parse failures go to showErrorMessage. Network errors go to onFainal. Both
 * callbacks first dismiss the loading dialog keyed by refreshMethod, but only when the page class
 * is still running.
 */
package com.example.baselibrary.http;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baselibrary.base.BaseApplication;
import com.example.baselibrary.util.DialogUtils;
import com.example.baselibrary.util.JsonUtils;
import com.example.baselibrary.util.ReflectUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {

    private static final String INFO = "data";
    private static final String OPCODE = "code";
    private static final String ERROR = "showErrorMessage";
    private static final int SUCCESS = 1;
    private Class<?> resultCls;
    private String refreshMethod;
    private Object context;
    private RequestQueue mVolleyQueue;

    public HttpResponseHandler(Object context, Class<?> resultCls, String refreshMethod) {
        super();
        this.context = context;
        this.resultCls = resultCls;
        this.refreshMethod = refreshMethod;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(BaseApplication.isRunning( context.getClass())){
            DialogUtils.dismissLoading(refreshMethod);
        }
        ReflectUtils.invokeMethod(context, "onFainal", error, refreshMethod, new Class[]{VolleyError.class, String.class});
    }

    @Override
    public void onResponse(JSONObject response) {
        // -5 is reported as the code when the response has no "code" field, or when an exception
        // occurs before it is read.
        int error = -5;
        try {
            if (BaseApplication.isRunning( context.getClass())) {
                DialogUtils.dismissLoading(refreshMethod);
            }
            error = response.optInt(OPCODE, error);
            // Only code 1 counts as success. The whole response is parsed into resultCls and
            // passed to the refresh method.
            if (error == SUCCESS)
                ReflectUtils.invokeMethod(context, refreshMethod, JsonUtils.parserJSONObject(
                        response,
                        resultCls), resultCls);
            else {
                // Any other code turns the server's "msg" into an exception, so it shares the
                // catch below. A missing "msg" throws its own JSONException instead.
                throw new JSONException(response.getString("msg"));
            }
        } catch (Exception e) {
            // Calls showErrorMessage(Integer code, String message, String refreshMethod) on the
            // page.
            ReflectUtils.invokeMethod(context, ERROR, error, e.getMessage(),
                    refreshMethod, Integer.class, String.class, String.class);
        }
    }
}
