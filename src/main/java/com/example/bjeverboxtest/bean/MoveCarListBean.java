/*
 * Holds the reply of the move-car task list. data wraps a permission text and the list of tasks.
 * Every value, times and states included, arrives as unparsed text, so callers compare and format
 * strings themselves. A list or field the reply leaves out stays null.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Reply of taskList: the move-car tasks of the police officer and whether he may create one.
 */
public class MoveCarListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is a text, not a boolean, so callers must compare it against the server's value.
         */
        private String createPermissions;
        /**
         * This is null when the reply has no tasks field. Callers must check for null before
         * iterating.
         */
        private List<TaskListBean> taskList;

        public String getCreatePermissions() {
            return createPermissions;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public static class TaskListBean {
            private String taskid;
            /**
             * starttime and endtime are raw texts, so ordering or parsing them is left to the
             * caller.
             */
            private String starttime;
            private String endtime;
            private String activitysite;
            private String activityname;
            private String shiftplace;
            private String contactnumber;
            private String state;
            /**
             * This is a permission per task, separate from createPermissions on the enclosing
             * data.
             */
            private String editPermissions;
            private String creater;

            public String getTaskid() {
                return taskid;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getActivitysite() {
                return activitysite;
            }

            public String getActivityname() {
                return activityname;
            }

            public String getShiftplace() {
                return shiftplace;
            }

            public String getContactnumber() {
                return contactnumber;
            }

            public String getState() {
                return state;
            }

            public String getEditPermissions() {
                return editPermissions;
            }

            public String getCreater() {
                return creater;
            }
        }
    }
}
