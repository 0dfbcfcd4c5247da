package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of the reviewed random-photo records.
 */
public class PhotoRecordBeanResponse {

    private List<PhotoRecordBean> data;

    public List<PhotoRecordBean> getData() {
        return data;
    }
}
