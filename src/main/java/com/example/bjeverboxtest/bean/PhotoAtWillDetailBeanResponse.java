package com.example.bjeverboxtest.bean;

/**
 * Reply of the random-photo record detail.
 */
public class PhotoAtWillDetailBeanResponse {

    private PhotoAtWillDetailBean data;

    public PhotoAtWillDetailBean getData() {
        return data;
    }
}
