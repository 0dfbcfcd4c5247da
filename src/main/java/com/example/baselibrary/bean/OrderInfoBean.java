package com.example.baselibrary.bean;

/**
 * Reply of getOrderInfo: the signed order string handed to the authorisation SDK.
 */
public class OrderInfoBean {

    private String code;
    private String msg;
    private String orderInfo;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
