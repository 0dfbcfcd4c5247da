package com.example.bjeverboxtest.activity.EventReceiving.bean;

import java.util.List;

/**
 * Reply of the alarm history: one row per alarm with its feedback time (epoch milliseconds) and
 * status (sjzt "4"/"7" finished).
 */
public class HistoricalRecordsListBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private long fksj;
        private String sjzt;

        public String getId() {
            return id;
        }

        public long getFksj() {
            return fksj;
        }

        public String getSjzt() {
            return sjzt;
        }
    }
}
