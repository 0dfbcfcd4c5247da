/*
 * Wraps a status string and one AccidentInfoDel record, which in turn holds string fields and a
 * list of CarInfo entries. All state is plain fields behind getter and setter pairs with no
 * validation. Unlike AccidentInfoBean, none of these types implements Serializable.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

public class AccidentInfoDelBean {

    /**
     * Independent of the STATUS field inside AccidentInfoDel; both start as null.
     */
    private String STATUS;
    private AccidentInfoDel data;

    public AccidentInfoDel getData() {
        return data;
    }

    public void setData(AccidentInfoDel data) {
        this.data = data;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing AccidentInfoDelBean and is created
     * as bean.new AccidentInfoDel().
     */
    public class AccidentInfoDel {

        private String BJSJ;
        private String SGDZ;
        private String BJRXM;
        private String PHOTO1;
        private String BJDH;
        private String SGFL;
        private String STATUS;
        private String PHOTO2;
        private String BJXQ;
        /**
         * Null until setVehicles is called; an empty list and null are distinct states, and
         * callers must handle both.
         */
        private List<CarInfo> vehicles;

        public String getBJXQ() {
            return BJXQ;
        }

        public void setBJXQ(String BJXQ) {
            this.BJXQ = BJXQ;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this record.
         */
        public List<CarInfo> getVehicles() {
            return vehicles;
        }

        public void setVehicles(List<CarInfo> vehicles) {
            this.vehicles = vehicles;
        }

        public String getPHOTO1() {
            return PHOTO1;
        }

        public void setPHOTO1(String PHOTO1) {
            this.PHOTO1 = PHOTO1;
        }

        public String getPHOTO2() {
            return PHOTO2;
        }

        public void setPHOTO2(String PHOTO2) {
            this.PHOTO2 = PHOTO2;
        }

        public String getSGDZ() {
            return SGDZ;
        }

        public void setSGDZ(String SGDZ) {
            this.SGDZ = SGDZ;
        }

        public String getBJSJ() {
            return BJSJ;
        }

        public void setBJSJ(String BJSJ) {
            this.BJSJ = BJSJ;
        }

        public String getBJRXM() {
            return BJRXM;
        }

        public void setBJRXM(String BJRXM) {
            this.BJRXM = BJRXM;
        }

        public String getBJDH() {
            return BJDH;
        }

        public void setBJDH(String BJDH) {
            this.BJDH = BJDH;
        }

        public String getSGFL() {
            return SGFL;
        }

        public void setSGFL(String SGFL) {
            this.SGFL = SGFL;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

    }

    /**
     * Declared in AccidentInfoDelBean rather than inside AccidentInfoDel, so each CarInfo needs an
     * AccidentInfoDelBean instance, as bean.new CarInfo(), even when it is put into an
     * AccidentInfoDel's vehicles list.
     */
    public class CarInfo {

        /**
         * All five values are raw strings; any parsing of them is left to callers.
         */
        private String syxz;
        private String hphm;
        private String yxqz;
        private String bxzzrq;
        private String syr;

        public String getHphm() {
            return hphm;
        }

        public void setHphm(String hphm) {
            this.hphm = hphm;
        }

        public String getYxqz() {
            return yxqz;
        }

        public void setYxqz(String yxqz) {
            this.yxqz = yxqz;
        }

        public String getSyr() {
            return syr;
        }

        public void setSyr(String syr) {
            this.syr = syr;
        }

        public String getSyxz() {
            return syxz;
        }

        public void setSyxz(String syxz) {
            this.syxz = syxz;
        }

        public String getBxzzrq() {
            return bxzzrq;
        }

        public void setBxzzrq(String bxzzrq) {
            this.bxzzrq = bxzzrq;
        }
    }
}
