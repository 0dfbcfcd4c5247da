/*
 * Models a response with a code, a message and a data object holding a list of historical task
 * entries, each made of string fields and an int urgingCount. The nested classes are static, so a
 * DataBean or HistoricalTaskListBean can be created on its own with new, without an outer
 * instance, unlike the inner classes of LoginBean.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

public class MoveCarHistoryBean {

    private String code;
    private String msg;
    /**
     * Null until setData is called; no default object is created.
     */
    private DataBean data;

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

    public static class DataBean {
        /**
         * Starts null, unlike the pre-filled list in LineBean, so a missing list and an empty one
         * are different cases for callers.
         */
        private List<HistoricalTaskListBean> historicalTaskList;

        public List<HistoricalTaskListBean> getHistoricalTaskList() {
            return historicalTaskList;
        }

        public void setHistoricalTaskList(List<HistoricalTaskListBean> historicalTaskList) {
            this.historicalTaskList = historicalTaskList;
        }

        public static class HistoricalTaskListBean {

            private String taskid;
            private String activityname;
            private String creater;
            private String activitysite;
            private String shiftplace;
            private String contactnumber;
            /**
             * Both times are stored as strings in no checked format, and nothing enforces that
             * starttime comes before endtime.
             */
            private String endtime;
            private String starttime;
            /**
             * An int, so it reads 0 both when the count was zero and when it was never set.
             */
            private int urgingCount;

            public String getContactnumber() {
                return contactnumber;
            }

            public void setContactnumber(String contactnumber) {
                this.contactnumber = contactnumber;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getShiftplace() {
                return shiftplace;
            }

            public void setShiftplace(String shiftplace) {
                this.shiftplace = shiftplace;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }
            public int getUrgingCount() {
                return urgingCount;
            }

            /**
             * Any int, including a negative one, is stored without a check.
             */
            public void setUrgingCount(int urgingCount) {
                this.urgingCount = urgingCount;
            }
            public String getTaskid() {
                return taskid;
            }

            public void setTaskid(String taskid) {
                this.taskid = taskid;
            }

            public String getActivityname() {
                return activityname;
            }

            public void setActivityname(String activityname) {
                this.activityname = activityname;
            }

            public String getCreater() {
                return creater;
            }

            public void setCreater(String creater) {
                this.creater = creater;
            }

            public String getActivitysite() {
                return activitysite;
            }

            public void setActivitysite(String activitysite) {
                this.activitysite = activitysite;
            }
        }
    }
}
