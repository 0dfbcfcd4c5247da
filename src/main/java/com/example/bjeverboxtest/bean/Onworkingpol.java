/*
 * Wraps a list of Workingpol entries, each holding six strings with one getter and setter apiece,
 * and stores values with no further logic.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * 根据队号和当前时间查询处于工作状态的警员
 */

public class Onworkingpol {
    /**
     * Null until setData is called; getData returns this same list, not a copy.
     */
    private List<Workingpol> data;

    public List<Workingpol> getData() {
        return data;
    }

    public void setData(List<Workingpol> data) {
        this.data = data;
    }

    /**
     * Not static, so a Workingpol can only be constructed through an enclosing Onworkingpol
     * instance, as in outer.new Workingpol(). Each setter takes a parameter named value and
     * overwrites its field.
     */
    public class Workingpol {
        private String JYBH;      //警员编号

        public String getJYBH() {
            return JYBH;
        }

        public void setJYBH(String value) {
            this.JYBH = value;
        }

        private String JYLX;  //警员类型

        public String getJYLX() {
            return JYLX;
        }

        public void setJYLX(String value) {
            this.JYLX = value;
        }

        private String DMSM1;     //警员电话号码

        public String getDMSM1() {
            return DMSM1;
        }

        public void setDMSM1(String value) {
            this.DMSM1 = value;
        }

        private String GPS;       //设备号

        public String getGPS() {
            return GPS;
        }

        public void setGPS(String value) {
            this.GPS = value;
        }

        private String DMZ;        //设备类型

        public String getDMZ() {
            return DMZ;
        }

        public void setDMZ(String value) {
            this.DMZ = value;
        }

        private String XM;

        public String getXM() {
            return XM;
        }

        public void setXM(String XM) {
            this.XM = XM;
        }
    }
}
