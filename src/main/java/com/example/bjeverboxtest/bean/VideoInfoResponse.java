package com.example.bjeverboxtest.bean;

/**
 * Reply of the video review save: msg "成功" on success, otherwise data tells who handled it.
 */
public class VideoInfoResponse {

    private String msg;
    private String data;

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
