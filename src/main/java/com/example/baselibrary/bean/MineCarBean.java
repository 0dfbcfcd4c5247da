/*
 * Holds a response with a code, a message, a list of vehicle records, one user record and one
 * driver record. Despite their names, userList and driverList each hold a single object, while
 * only vehicleList is a List. All nested classes are static and store Strings only; setters keep
 * the given reference and getters return it, with no checks, so every field is null until set.
 * Vehicle, driver and user records each carry their own ID field, and ZT appears in both the
 * vehicle and driver records, so a caller must read these from the right object.
 */
package com.example.baselibrary.bean;

import java.util.List;

public class MineCarBean {

    private String code;
    private List<VehicleListBean> vehicleList;
    private String msg;
    /**
     * A single UserListBean, not a list; getUserList() returns one object or null.
     */
    private UserListBean userList;
    /**
     * Same pattern as userList: one DriverListBean or null.
     */
    private DriverListBean driverList;

    public UserListBean getUserList() {
        return userList;
    }

    public void setUserList(UserListBean userList) {
        this.userList = userList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DriverListBean getDriverList() {
        return driverList;
    }

    public void setDriverList(DriverListBean driverList) {
        this.driverList = driverList;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself; a list that was never set is null rather than empty, so loop
     * over it only after a null check.
     */
    public List<VehicleListBean> getVehicleList() {
        return vehicleList;
    }

    public void setVehicleList(List<VehicleListBean> vehicleList) {
        this.vehicleList = vehicleList;
    }

    /**
     * Nine String fields per vehicle; YXQZ is declared after the others but its accessors come
     * first.
     */
    public static class VehicleListBean {

        private String HPHM;
        private String HPZL;
        private String CLSBDH;
        private String SYR;
        private String ID;
        private String QZBFQZ;
        private String OWNER;
        private String YXQZ;
        private String ZT;

        public String getYXQZ() {
            return YXQZ;
        }

        public void setYXQZ(String YXQZ) {
            this.YXQZ = YXQZ;
        }

        public String getHPHM() {
            return HPHM;
        }

        public void setHPHM(String HPHM) {
            this.HPHM = HPHM;
        }

        public String getHPZL() {
            return HPZL;
        }

        public void setHPZL(String HPZL) {
            this.HPZL = HPZL;
        }

        public String getCLSBDH() {
            return CLSBDH;
        }

        public void setCLSBDH(String CLSBDH) {
            this.CLSBDH = CLSBDH;
        }

        public String getSYR() {
            return SYR;
        }

        public void setSYR(String SYR) {
            this.SYR = SYR;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getQZBFQZ() {
            return QZBFQZ;
        }

        public void setQZBFQZ(String QZBFQZ) {
            this.QZBFQZ = QZBFQZ;
        }

        public String getOWNER() {
            return OWNER;
        }

        public void setOWNER(String OWNER) {
            this.OWNER = OWNER;
        }

        public String getZT() {
            return ZT;
        }

        public void setZT(String ZT) {
            this.ZT = ZT;
        }
    }

    /**
     * All nine driver values are Strings, so any arithmetic on LJJF or SYJF needs parsing by the
     * caller, which must also handle null and non-numeric text.
     */
    public static class DriverListBean {

        private String LJJF;
        private String QFRQ;
        private String SYRQ;
        private String DABH;
        private String SYJF;
        /**
         * SFZMHM is also held by UserListBean; nothing here keeps the two copies in step, so each
         * is whatever it was set to.
         */
        private String SFZMHM;
        private String ID;
        private String ZT;
        private String XM;

        public String getLJJF() {
            return LJJF;
        }

        public void setLJJF(String LJJF) {
            this.LJJF = LJJF;
        }

        public String getQFRQ() {
            return QFRQ;
        }

        public void setQFRQ(String QFRQ) {
            this.QFRQ = QFRQ;
        }

        public String getSYRQ() {
            return SYRQ;
        }

        public void setSYRQ(String SYRQ) {
            this.SYRQ = SYRQ;
        }

        public String getDABH() {
            return DABH;
        }

        public void setDABH(String DABH) {
            this.DABH = DABH;
        }

        public String getSYJF() {
            return SYJF;
        }

        public void setSYJF(String SYJF) {
            this.SYJF = SYJF;
        }

        public String getSFZMHM() {
            return SFZMHM;
        }

        public void setSFZMHM(String SFZMHM) {
            this.SFZMHM = SFZMHM;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getZT() {
            return ZT;
        }

        public void setZT(String ZT) {
            this.ZT = ZT;
        }

        public String getXM() {
            return XM;
        }

        public void setXM(String XM) {
            this.XM = XM;
        }
    }

    /**
     * Eight String fields, including both PHONE and YPHONE, which are stored independently of each
     * other.
     */
    public static class UserListBean {

        private String HONOR;
        private String PHONE;
        private String SFZMHM;
        private String ID;
        private String USERNAME;
        private String JF;
        /**
         * ISCERTIFICATION also appears in LoginNewBean.LoginNew; the two are separate fields in
         * separate classes with no link between them.
         */
        private String ISCERTIFICATION;
        private String YPHONE;

        public String getYPHONE() {
            return YPHONE;
        }

        public void setYPHONE(String YPHONE) {
            this.YPHONE = YPHONE;
        }

        public String getHONOR() {
            return HONOR;
        }

        public void setHONOR(String HONOR) {
            this.HONOR = HONOR;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getSFZMHM() {
            return SFZMHM;
        }

        public void setSFZMHM(String SFZMHM) {
            this.SFZMHM = SFZMHM;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getUSERNAME() {
            return USERNAME;
        }

        public void setUSERNAME(String USERNAME) {
            this.USERNAME = USERNAME;
        }

        public String getJF() {
            return JF;
        }

        public void setJF(String JF) {
            this.JF = JF;
        }

        public String getISCERTIFICATION() {
            return ISCERTIFICATION;
        }

        public void setISCERTIFICATION(String ISCERTIFICATION) {
            this.ISCERTIFICATION = ISCERTIFICATION;
        }
    }
}
