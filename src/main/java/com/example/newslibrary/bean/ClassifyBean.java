package com.example.newslibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of queryContent: one page of news items. Serializable because the list is cached.
 */
public class ClassifyBean implements Serializable {

    private List<Classify> data;

    public List<Classify> getData() {
        return data;
    }

    public void setData(List<Classify> data) {
        this.data = data;
    }
}
