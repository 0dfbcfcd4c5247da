package com.example.bjeverboxtest.activity.EventReceiving.service;

/**
 * 时长回调接口
 */

public interface OnDudrationListener {

    /**
     * @param fileName 文件名
     * @param time     时长
     */
    void onComplete(String fileName, int time);

}
