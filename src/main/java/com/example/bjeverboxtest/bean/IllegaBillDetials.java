package com.example.bjeverboxtest.bean;

/**
 * Reply of getdetailbyunicode: one ticket (文书) by its unicode.
 */
public class IllegaBillDetials {

    private String code;
    private IllegaBill data;

    public String getCode() {
        return code;
    }

    public IllegaBill getData() {
        return data;
    }
}
