package com.example.bjeverboxtest.activity.EventReceiving.bean;

/**
 * Reply of getInfo: the police officer's current duty record, data null when he is not on duty.
 * create_time, sgsj (duty start) and xgsj (duty end) are epoch milliseconds.
 */
public class GetInfoBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private long create_time;
        private long sgsj;
        private long xgsj;
        private String dthm;

        public String getId() {
            return id;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getSgsj() {
            return sgsj;
        }

        public long getXgsj() {
            return xgsj;
        }

        public String getDthm() {
            return dthm;
        }
    }
}
