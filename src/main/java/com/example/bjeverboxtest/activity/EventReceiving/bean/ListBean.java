/*
 * Parsed as a status code plus a list of entries, each holding jyxm, policeId and phone strings;
 * nothing here assigns the fields, so their values come only from reflection-based parsing, and
 * each field name must equal its reply key.
 */
package com.example.bjeverboxtest.activity.EventReceiving.bean;

import java.util.List;

/**
 * Reply of getFreePolice: the free police officers an alarm can be transferred to.
 */
public class ListBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String jyxm;
        private String policeId;
        private String phone;

        public String getJyxm() {
            return jyxm;
        }

        public String getPoliceId() {
            return policeId;
        }

        public String getPhone() {
            return phone;
        }
    }
}
