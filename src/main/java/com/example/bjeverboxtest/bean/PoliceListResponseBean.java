package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of the police/auxiliary police lists of the squadron.
 */
public class PoliceListResponseBean {

    private List<PoliceBean> data;

    public List<PoliceBean> getData() {
        return data;
    }
}
