/*
 * Holds a list of SurveilListEntity that the constructor creates empty. There is no setter, so
 * callers add entries through getData.
 */
package com.example.bjeverboxtest.bean;

import java.util.ArrayList;
import java.util.List;

public class SurveilListBean {

    public SurveilListBean() {
        data = new ArrayList<SurveilListEntity>();
    }

    private List<SurveilListEntity> data;

    public List<SurveilListEntity> getData() {
        return this.data;
    }

}
