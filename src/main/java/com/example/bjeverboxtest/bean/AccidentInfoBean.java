/*
 * Holds a status string and one nested AccidentInfo record as plain serializable fields, read and
 * written only through getter and setter pairs with no checks. The outer STATUS and the nested
 * record's STATUS are separate fields, so setting one leaves the other untouched.
 */
package com.example.bjeverboxtest.bean;

import java.io.Serializable;

public class AccidentInfoBean implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes earlier serialized
     * AccidentInfoBean data fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String STATUS;
    private AccidentInfo data;

    public AccidentInfo getData() {
        return data;
    }

    public void setData(AccidentInfo data) {
        this.data = data;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    /**
     * Static, so it can be read without an instance; it returns the same constant as the field
     * above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Non-static inner class: an AccidentInfo is created through an enclosing instance, as
     * bean.new AccidentInfo(), and serializing it also writes that enclosing AccidentInfoBean
     * through its hidden reference to it.
     */
    public class AccidentInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String STATUS;
        private String DJBH;
        private String BJXQ;
        private String BJSJ;
        private String BJRXM;
        private String SGDZ;
        private String PHOTO1;
        private String JD;
        private String WD;

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getDJBH() {
            return DJBH;
        }

        public void setDJBH(String DJBH) {
            this.DJBH = DJBH;
        }

        public String getBJXQ() {
            return BJXQ;
        }

        public void setBJXQ(String BJXQ) {
            this.BJXQ = BJXQ;
        }

        public String getBJSJ() {
            return BJSJ;
        }

        public void setBJSJ(String BJSJ) {
            this.BJSJ = BJSJ;
        }

        public String getSGDZ() {
            return SGDZ;
        }

        public void setSGDZ(String SGDZ) {
            this.SGDZ = SGDZ;
        }

        public String getBJRXM() {
            return BJRXM;
        }

        public void setBJRXM(String BJRXM) {
            this.BJRXM = BJRXM;
        }

        public String getPHOTO1() {
            return PHOTO1;
        }

        public void setPHOTO1(String PHOTO1) {
            this.PHOTO1 = PHOTO1;
        }

        public String getJD() {
            return JD;
        }

        public void setJD(String JD) {
            this.JD = JD;
        }

        public String getWD() {
            return WD;
        }

        public void setWD(String WD) {
            this.WD = WD;
        }
    }
}
