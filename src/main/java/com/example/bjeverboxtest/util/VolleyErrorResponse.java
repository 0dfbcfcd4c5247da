/*
 * Callback with a single no-argument method, callBack.
 */
package com.example.bjeverboxtest.util;

public interface VolleyErrorResponse {

    public void callBack();
}
