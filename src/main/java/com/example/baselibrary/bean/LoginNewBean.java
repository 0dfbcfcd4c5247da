/*
 * Holds a login result: a SystemMaintenance string plus a list of user records, each made of
 * twelve String fields. The outer class only stores and returns its two fields. The user record is
 * a non-static inner class, so code that builds one by hand must do so through a LoginNewBean
 * instance. No field is checked or defaulted, so any unset value reads as null.
 */
package com.example.baselibrary.bean;

import java.util.List;

public class LoginNewBean {

    /**
     * The field name starts with a capital letter, while its accessors are getSystemMaintenance
     * and setSystemMaintenance.
     */
    private String SystemMaintenance;
    /**
     * A list, so a caller after one user record has to check it is non-null and non-empty before
     * taking get(0).
     */
    private List<LoginNew> data;

    public List<LoginNew> getData() {
        return data;
    }

    public void setData(List<LoginNew> data) {
        this.data = data;
    }

    public String getSystemMaintenance() {
        return SystemMaintenance;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so this bare
     * assignment targets the field without needing this.
     */
    public void setSystemMaintenance(String systemMaintenance) {
        SystemMaintenance = systemMaintenance;
    }

    public class LoginNew {

        private String USERNAME;
        private String WMJF;
        private String XM;
        private String USERID;
        private String ISCERTIFICATION;
        private String INVITECODE;
        private String INVITEHTML;
        private String PHONEMODEL;
        private String OPERSYS;
        private String UNIONID;
        private String OPENID;
        private String INTEGRALPATH;

        /**
         * Accessors are not in field-declaration order, but there is a getter and setter for each
         * of the twelve fields.
         */
        public String getPHONEMODEL() {
            return PHONEMODEL;
        }

        public void setPHONEMODEL(String PHONEMODEL) {
            this.PHONEMODEL = PHONEMODEL;
        }

        public String getOPERSYS() {
            return OPERSYS;
        }

        public void setOPERSYS(String OPERSYS) {
            this.OPERSYS = OPERSYS;
        }

        public String getUSERNAME() {
            return USERNAME;
        }

        public void setUSERNAME(String USERNAME) {
            this.USERNAME = USERNAME;
        }

        public String getINVITECODE() {
            return INVITECODE;
        }

        public void setINVITECODE(String INVITECODE) {
            this.INVITECODE = INVITECODE;
        }

        public String getINVITEHTML() {
            return INVITEHTML;
        }

        public void setINVITEHTML(String INVITEHTML) {
            this.INVITEHTML = INVITEHTML;
        }

        public String getUSERID() {
            return USERID;
        }

        public void setUSERID(String USERID) {
            this.USERID = USERID;
        }

        public String getXM() {
            return XM;
        }

        public void setXM(String XM) {
            this.XM = XM;
        }

        public String getWMJF() {
            return WMJF;
        }

        public void setWMJF(String WMJF) {
            this.WMJF = WMJF;
        }

        public String getINTEGRALPATH() {
            return INTEGRALPATH;
        }

        public void setINTEGRALPATH(String INTEGRALPATH) {
            this.INTEGRALPATH = INTEGRALPATH;
        }

        public String getOPENID() {
            return OPENID;
        }

        public void setOPENID(String OPENID) {
            this.OPENID = OPENID;
        }

        public String getUNIONID() {
            return UNIONID;
        }

        public void setUNIONID(String UNIONID) {
            this.UNIONID = UNIONID;
        }

        public String getISCERTIFICATION() {
            return ISCERTIFICATION;
        }

        public void setISCERTIFICATION(String ISCERTIFICATION) {
            this.ISCERTIFICATION = ISCERTIFICATION;
        }
    }
}
