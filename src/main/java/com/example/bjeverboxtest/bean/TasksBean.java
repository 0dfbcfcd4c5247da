/*
 * Holds a list of Tasks, each carrying five String fields. The list stays null until setData
 * supplies one, and setData keeps the caller's list itself.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

public class TasksBean {

    /**
     * getData returns this same reference, so changes to the returned list show up in the bean.
     */
    private List<Tasks> data;

    public List<Tasks> getData() {
        return this.data;
    }

    public void setData(List<Tasks> data) {
        this.data = data;
    }

    /**
     * Inner, non-static class, so each Tasks needs an enclosing TasksBean to be created, as in
     * bean.new Tasks().
     */
    public class Tasks {

        private String JYBH;

        private String DJBH;

        private String SGDZ;

        private String JYLX;

        private String XM;

        public String getJYBH() {
            return JYBH;
        }

        public void setJYBH(String JYBH) {
            this.JYBH = JYBH;
        }

        public String getDJBH() {
            return DJBH;
        }

        public void setDJBH(String DJBH) {
            this.DJBH = DJBH;
        }

        public String getSGDZ() {
            return SGDZ;
        }

        public void setSGDZ(String SGDZ) {
            this.SGDZ = SGDZ;
        }

        public String getJYLX() {
            return JYLX;
        }

        public void setJYLX(String JYLX) {
            this.JYLX = JYLX;
        }

        public String getXM() {
            return XM;
        }

        public void setXM(String XM) {
            this.XM = XM;
        }

    }


}
