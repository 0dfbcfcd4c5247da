package com.example.bjeverboxtest.activity.EventReceiving.bean;

/**
 * One choice of a ticket's spinners: the name shown and the code sent to the server.
 */
public class CarColoreBean {
    private String name;
    private String code;

    public CarColoreBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
