package com.example.baselibrary.bean;

/**
 * Reply of getSignature: the signature the real-name SDK starts with.
 */
public class SignBean {

    private String code;
    private String msg;
    private String signature;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSignature() {
        return signature;
    }
}
