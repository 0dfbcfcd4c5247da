/*
 * Holds a three-level nested record: an outer object with a code, a message and a DataBean; a
 * DataBean with three strings and a list of NorwegianRecordListBean rows; and each row with four
 * strings. There is no logic here: every getter returns the stored field as is, every setter
 * overwrites it, and all fields start as null until set. A reader going from getData to
 * getNorwegianRecordList to each row has to test every level for null.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

public class MoveCarHistoryDetailBean {

    private DataBean data;
    private String code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created without an outer instance. The accessors for shiftplace
     * come before the field declarations, which Java allows.
     */
    public static class DataBean {

        public String getShiftplace() {
            return shiftplace;
        }

        public void setShiftplace(String shiftplace) {
            this.shiftplace = shiftplace;
        }

        private String activityname;
        private String activitysite;
        private String shiftplace;
        private List<NorwegianRecordListBean> norwegianRecordList;

        public String getActivityname() {
            return activityname;
        }

        public void setActivityname(String activityname) {
            this.activityname = activityname;
        }

        public String getActivitysite() {
            return activitysite;
        }

        public void setActivitysite(String activitysite) {
            this.activitysite = activitysite;
        }

        /**
         * Returns the stored list reference itself, so any change a caller makes to the returned
         * list changes this bean's contents.
         */
        public List<NorwegianRecordListBean> getNorwegianRecordList() {
            return norwegianRecordList;
        }

        public void setNorwegianRecordList(List<NorwegianRecordListBean> norwegianRecordList) {
            this.norwegianRecordList = norwegianRecordList;
        }

        public static class NorwegianRecordListBean {

            private String urgingtime;
            private String hphm;
            private String sendmsgstate;
            private String sendmsg;

            public String getUrgingtime() {
                return urgingtime;
            }

            public void setUrgingtime(String urgingtime) {
                this.urgingtime = urgingtime;
            }

            public String getHphm() {
                return hphm;
            }

            public void setHphm(String hphm) {
                this.hphm = hphm;
            }

            public String getSendmsgstate() {
                return sendmsgstate;
            }

            public void setSendmsgstate(String sendmsgstate) {
                this.sendmsgstate = sendmsgstate;
            }

            public String getSendmsg() {
                return sendmsg;
            }

            public void setSendmsg(String sendmsg) {
                this.sendmsg = sendmsg;
            }
        }
    }
}
