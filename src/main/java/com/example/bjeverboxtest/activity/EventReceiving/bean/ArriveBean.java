package com.example.bjeverboxtest.activity.EventReceiving.bean;

/**
 * Reply of the arrival report (警情/事故到达现场): code "1" on success.
 */
public class ArriveBean {

    private String code;

    public String getCode() {
        return code;
    }
}
