package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of the score history: one entry per day with that day's total.
 */
public class HistoricalIntegralBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String date;
        private String totalNum;

        public String getDate() {
            return date;
        }

        public String getTotalNum() {
            return totalNum;
        }
    }
}
