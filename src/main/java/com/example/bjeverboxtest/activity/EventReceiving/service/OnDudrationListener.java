package com.example.bjeverboxtest.activity.EventReceiving.service;

/**
 * 时长回调接口
 */

public interface OnDudrationListener {

    /**
     * @param duration 时长
     * @param position 行号
     */
    void onComplete(String duration, int position);

}
