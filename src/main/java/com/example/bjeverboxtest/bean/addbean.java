package com.example.bjeverboxtest.bean;

/**
 * Reply of the reading-score increase: code "1" on success.
 */
public class addbean {

    private String code;

    public String getCode() {
        return code;
    }
}
