/*
 * Sends the app's HTTP requests through Volley. post turns a string map into one JSON string and
 * an MD5 token of that same string, and passes both to JsonObjectPostRequest on the
 * application-wide queue. On failure it shows a toast, then calls the caller's optional callback.
 * get sends a JSON body to a URL rewritten by ServerAddress and reports failures only through the
 * toast. The singleton holds the Context from the most recent getInstance call, and every toast
 * uses that Context.
 */
package com.example.bjeverboxtest.http;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.baselibrary.base.BaseApplication;
import com.example.baselibrary.http.JsonObjectPostRequest;
import com.example.baselibrary.http.ServerAddress;
import com.example.baselibrary.util.MD5Util;
import com.example.bjeverboxtest.util.VolleyErrorResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求
 */
public class VolleyUtils implements Response.ErrorListener{
    /**
     * Replaced on every getInstance call, so error toasts appear in whichever Context asked last.
     */
    private static Context context;
    private static VolleyUtils volleyUtils = null;

    /**
     * Always stores the new context, even when the instance already exists. The instance itself is
     * created only once.
     */
    public static VolleyUtils getInstance(Context mContext) {
        context = mContext;
        if (volleyUtils == null) {
            synchronized (VolleyUtils.class) {
                volleyUtils = new VolleyUtils();
            }
        }
        return volleyUtils;
    }

    /**
     * The result has two keys: jsonStr, the request serialized as a JSON object, and token, the
     * MD5 of exactly that string. If serializing throws, the exception is logged and the map comes
     * back with only what was added before the failure, which may be nothing.
     */
    public Map<String, String> getRequest(Map<String, String> request) {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> map = new HashMap<>();

        try {
            for (Map.Entry<String, String> entry : request.entrySet()) {

                String key = entry.getKey();
                Object object = entry.getValue();
                jsonObject.put(key, object);

                if (key.equals("HPZL")){
                    Log.i("======VolleyUtils======", "======HPZL:"+object+"======");
                }
            }

            // toString is called once for each entry. Both calls see the same JSONObject, so the
            // token always matches the jsonStr value.
            map.put("jsonStr", jsonObject.toString());
            map.put("token", MD5Util.MD5Encode(jsonObject.toString()));
        } catch (Exception e) {
            Log.e("getRequest", e.toString());
        }

        return map;
    }

    /**
     * Failures first go through the shared onErrorResponse, which logs and shows a toast. The
     * caller's errorResponse, if not null, is called after that.
     */
    public void post(String url, final Map<String, String> request, Response.Listener<JSONObject> response, final VolleyErrorResponse errorResponse) {
        JsonObjectPostRequest jsonObjectPostRequest = new JsonObjectPostRequest(url, response, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyUtils.this.onErrorResponse(error);
                if (errorResponse != null) {
                    errorResponse.callBack();
                }
            }
        }, getRequest(request));

        RequestQueue requestQueue = BaseApplication.getInstance().getRequestQueue();
        // DefaultRetryPolicy takes the timeout in ms, the maximum number of retries, and a backoff
        // multiplier. This gives 600000 ms (10 minutes) per attempt and one retry. With a
        // multiplier of 1.0, the retry also waits up to 10 minutes.
        jsonObjectPostRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 60 * 1000, 1, 1.0f));
        requestQueue.add(jsonObjectPostRequest);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("onErrorResponse", error.toString());
        Toast.makeText(context, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Unlike post, this uses Volley's default retry policy. Errors go only to this class's own
     * toast handler.
     */
    public void get(String url, JSONObject request, Response.Listener<JSONObject> response) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerAddress.rewrite(url), request, response, this);
        RequestQueue requestQueue = BaseApplication.getInstance().getRequestQueue();
        requestQueue.add(jsonObjectRequest);
    }

}
