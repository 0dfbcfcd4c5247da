package com.example.bjeverboxtest.activity.EventReceiving.service;

/**
 * 定位上报成功的回调接口
 */

public interface OnReceiverListener {
    /**
     * 定位信息上报成功时回调
     * @param times 广播中携带的 time 值
     */
    void onComplete(String times);



}
