package com.example.bjeverboxtest.bean;

/**
 * The plain reply of the update/submit calls: code "1" on success, msg the server's message and
 * data a single text (a message, a picture URL or a flag such as the lead flag "1").
 */
public class MessageBean {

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
