/*
 * Receives a row's position and its new checkbox state when that state changes.
 */
package com.example.bjeverboxtest.adapter;

public interface VideoIllegalReportTodoCallBack {
    void callBack(int position, boolean isCheck);
}
