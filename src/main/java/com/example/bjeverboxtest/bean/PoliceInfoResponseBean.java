package com.example.bjeverboxtest.bean;

/**
 * Reply of the police officer detail used by the edit screen.
 */
public class PoliceInfoResponseBean {

    private PoliceInfoBean data;

    public PoliceInfoBean getData() {
        return data;
    }
}
