package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of the ticket lists (one page of tickets).
 */
public class IllegaBillEntity {

    private String code;
    private List<IllegaBill> data;

    public String getCode() {
        return code;
    }

    public List<IllegaBill> getData() {
        return data;
    }
}
