package com.example.bjeverboxtest.bean;

/**
 * Reply of getCountIllage: data is the count shown on the statistics page.
 */
public class UserCenterBean {

    private String data;

    public String getData() {
        return data;
    }
}
