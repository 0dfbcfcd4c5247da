/*
 * Holds one person response made of a code, a message, a single GetDriverBean and a list of
 * VehListBean entries. The vehicle list starts as an empty ArrayList, while the driver section
 * starts as null. Both nested types are static and hold only Strings, and each getter returns what
 * its setter last stored.
 */
package com.example.baselibrary.bean;

import java.util.ArrayList;
import java.util.List;

public class PersonInfo {

    private String code;
    private String msg;
    /**
     * The accessors take their names from this field, hence getGetDriver and setGetDriver; the
     * value is null until set.
     */
    private GetDriverBean getDriver;
    /**
     * Because it starts empty, getVehList returns a list rather than null unless setVehList is
     * later called with null. setVehList replaces the list object instead of merging into it, and
     * the getter returns the stored list itself, so changes made through it are seen here.
     */
    private List<VehListBean> vehList = new ArrayList<>();

    public GetDriverBean getGetDriver() {
        return getDriver;
    }

    public void setGetDriver(GetDriverBean getDriver) {
        this.getDriver = getDriver;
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

    public List<VehListBean> getVehList() {
        return vehList;
    }

    public void setVehList(List<VehListBean> vehList) {
        this.vehList = vehList;
    }

    /**
     * One entry of vehList, made of three independent Strings; nothing checks them against one
     * another.
     */
    public static class VehListBean {

        private String HPZL;
        private String HPHM;
        private String ZT;

        public String getHPZL() {
            return HPZL;
        }

        public void setHPZL(String HPZL) {
            this.HPZL = HPZL;
        }

        public String getHPHM() {
            return HPHM;
        }

        public void setHPHM(String HPHM) {
            this.HPHM = HPHM;
        }

        public String getZT() {
            return ZT;
        }

        public void setZT(String ZT) {
            this.ZT = ZT;
        }
    }

    /**
     * Every field is a String, so any numeric use of one needs the caller to parse it first, and
     * an unset field reads null.
     */
    public static class GetDriverBean {

        private String COUNTVIO;
        /**
         * ISSOCIAL and the other IS-prefixed fields are Strings, not booleans, so testing one
         * means comparing strings, and an unset one reads null rather than false.
         */
        private String ISSOCIAL;
        private String ISMASTERMIND;
        private String USERNAME;
        private String ISCERTIFICATION;
        private String UNCOUNTVIO;
        private String JF;
        private String ISCIVILIZED;
        private String JFLINE;
        private String LJJF;
        private String QFRQ;    // 签发日期
        private String LONGDAY; // 累计驾龄
        private String honoraryTitle;// 荣誉
        public String getHonoraryTitle() {
            return honoraryTitle;
        }

        public void setHonoraryTitle(String honoraryTitle) {
            this.honoraryTitle = honoraryTitle;
        }
        public String getLJJF() {
            return LJJF;
        }

        public void setLJJF(String LJJF) {
            this.LJJF = LJJF;
        }

        public String getJFLINE() {
            return JFLINE;
        }

        public void setJFLINE(String JFLINE) {
            this.JFLINE = JFLINE;
        }

        public String getCOUNTVIO() {
            return COUNTVIO;
        }

        public void setCOUNTVIO(String COUNTVIO) {
            this.COUNTVIO = COUNTVIO;
        }

        public String getISSOCIAL() {
            return ISSOCIAL;
        }

        public void setISSOCIAL(String ISSOCIAL) {
            this.ISSOCIAL = ISSOCIAL;
        }

        public String getISMASTERMIND() {
            return ISMASTERMIND;
        }

        public void setISMASTERMIND(String ISMASTERMIND) {
            this.ISMASTERMIND = ISMASTERMIND;
        }

        public String getUSERNAME() {
            return USERNAME;
        }

        public void setUSERNAME(String USERNAME) {
            this.USERNAME = USERNAME;
        }

        public String getISCERTIFICATION() {
            return ISCERTIFICATION;
        }

        public void setISCERTIFICATION(String ISCERTIFICATION) {
            this.ISCERTIFICATION = ISCERTIFICATION;
        }

        public String getUNCOUNTVIO() {
            return UNCOUNTVIO;
        }

        public void setUNCOUNTVIO(String UNCOUNTVIO) {
            this.UNCOUNTVIO = UNCOUNTVIO;
        }

        public String getJF() {
            return JF;
        }

        public void setJF(String JF) {
            this.JF = JF;
        }

        public String getISCIVILIZED() {
            return ISCIVILIZED;
        }

        public void setISCIVILIZED(String ISCIVILIZED) {
            this.ISCIVILIZED = ISCIVILIZED;
        }

        /**
         * LONGDAY and QFRQ are independent Strings; nothing here derives one from the other, so
         * keeping them consistent is up to whoever sets them.
         */
        public String getLONGDAY() {
            return LONGDAY;
        }

        public void setLONGDAY(String LONGDAY) {
            this.LONGDAY = LONGDAY;
        }

        public String getQFRQ() {
            return QFRQ;
        }

        public void setQFRQ(String QFRQ) {
            this.QFRQ = QFRQ;
        }
    }
}
