package com.example.bjeverboxtest.bean;

/**
 * Reply of verifyprinter: whether the Bluetooth printer is registered (data.zt "1").
 */
public class VerifyEntity {

    private Verifyprinter data;

    public Verifyprinter getData() {
        return data;
    }
}
