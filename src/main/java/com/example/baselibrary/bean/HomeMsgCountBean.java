/*
 * Holds the unread-message reply: the status code and msg sit at the top level, and the count sits
 * one level down in data, so callers read getData().getNoReadCount().
 */
package com.example.baselibrary.bean;

/**
 * Reply of noReadCount: data.noReadCount is the number of unread messages.
 */
public class HomeMsgCountBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int noReadCount;

        public int getNoReadCount() {
            // 0 when the count was never set, since an int field defaults to 0.
            return noReadCount;
        }
    }
}
