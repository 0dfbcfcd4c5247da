package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of the random-photo list waiting for review.
 */
public class PhotoAtWillBeanResponse {

    private List<PhotoAtWillBean> data;

    public List<PhotoAtWillBean> getData() {
        return data;
    }
}
