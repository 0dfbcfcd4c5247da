package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of getGroupList (组织统计): the units with their totals and member counts, the same
 * groups getGroupListNew answers with, shown as expandable groups.
 */
public class TongjiBean {

    private List<WorkStatisticsBean.StatisticsBean> data;

    public List<WorkStatisticsBean.StatisticsBean> getData() {
        return data;
    }
}
