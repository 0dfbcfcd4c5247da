package com.example.bjeverboxtest.activity.EventReceiving.bean;

/**
 * Reply of receiving an alarm (警情接警): code "1" on success.
 */
public class EventReceivingJiejinBean {

    private String code;

    public String getCode() {
        return code;
    }
}
