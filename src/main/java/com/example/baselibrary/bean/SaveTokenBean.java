package com.example.baselibrary.bean;

/**
 * Reply of saveToken (the real-name result was stored).
 */
public class SaveTokenBean {

    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
