/*
 * Carries a response made of code, msg, two URL strings, noReadSize and a list of MessageBO
 * records, in a form that Java serialization can write and read back. BusinessBeanCache and its
 * static nested MessageBO are both Serializable. MessageBO has every field of
 * BusinessMessageBean.MessageBO plus fourteen more, but the two are unrelated types, so moving
 * data between them means copying each field by hand. All members are plain accessors with no
 * checks, so any String may be null, and data stays null until setData is called.
 */
package com.example.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BusinessBeanCache implements Serializable {
    /**
     * Fixed explicitly, so adding or removing fields in this outer class keeps older serialized
     * copies readable; a field missing from an older copy comes back as null.
     */
    private static final long serialVersionUID = -2315638230642736132L;

    private String code;
    private String msg;
    private String TRURL;//拖车
    private String AVTIVITYURL;//活动
    private String noReadSize;
    /**
     * setData stores the caller's ArrayList by plain assignment, so the caller and this bean share
     * the same list and a change made through either is seen by both.
     */
    private ArrayList<MessageBO> data;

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

    public String getNoReadSize() {
        return noReadSize;
    }

    public void setNoReadSize(String noReadSize) {
        this.noReadSize = noReadSize;
    }

    public String getTRURL() {
        return TRURL;
    }

    public void setTRURL(String TRURL) {
        this.TRURL = TRURL;
    }

    public String getAVTIVITYURL() {
        return AVTIVITYURL;
    }

    public void setAVTIVITYURL(String AVTIVITYURL) {
        this.AVTIVITYURL = AVTIVITYURL;
    }

    public ArrayList<MessageBO> getData() {
        return data;
    }

    public void setData(ArrayList<MessageBO> data) {
        this.data = data;
    }

    /**
     * Static, so Java serialization does not write it as a field; it exists only to expose the
     * constant above to callers.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Declares no serialVersionUID of its own, so the JVM derives one from the class structure;
     * any added, removed or retyped member changes that value, and data serialized before the
     * change then fails to deserialize with InvalidClassException.
     */
    public static class MessageBO implements Serializable {

        /**
         * Every field is a String, so any numeric or flag value arrives as text and must be parsed
         * by whoever reads it.
         */
        private String CLSBDH;
        private String HPHM;
        private String ID;
        private String ISREAD;
        private String JTLX;
        private String TSSJ;//时间
        private String TXLX;
        private String TXNR;
        private String currentDay;//日期

        private String PA_STRATEGY;//攻略介绍

        private String MPZURL_IOS;
        private String MPZURL_ANDROID;

        private String U_ID;
        private String JSZH;
        private String HTTPURL;

        /**
         * A newly constructed MessageBO returns "-1" here instead of null until setIsOnclickFlag
         * is called; that setter accepts any string, including null.
         */
        private String isOnclickFlag = "-1";//违章是否点击标志


        public String getIsOnclickFlag() {
            return isOnclickFlag;
        }

        public void setIsOnclickFlag(String isOnclickFlag) {
            this.isOnclickFlag = isOnclickFlag;
        }

        public String getHTTPURL() {
            return HTTPURL;
        }

        public void setHTTPURL(String HTTPURL) {
            this.HTTPURL = HTTPURL;
        }

        public String getJSZH() {
            return JSZH;
        }

        public void setJSZH(String JSZH) {
            this.JSZH = JSZH;
        }

        public String getU_ID() {
            return U_ID;
        }

        /**
         * The parameter u_ID differs from the field U_ID only in case, and Java names are
         * case-sensitive, so the bare assignment writes the field without needing a this
         * qualifier.
         */
        public void setU_ID(String u_ID) {
            U_ID = u_ID;
        }

        /**
         * Declared after several accessors that use it; in Java the position of a field
         * declaration within the class body has no effect on behaviour.
         */
        private String MXXMB;  //目录

        private String MXXDM;//代码

        private String MXXMC; //名称

        private String MXXTB;//图标

        private String MKDK;//模块定开

        private String MXXBT;//标题

        private String MXXFBT;//副标题

        private String MXXLX;//类型

        private String SHZT;

        public String getMXXMB() {
            return MXXMB;
        }

        public void setMXXMB(String MXXMB) {
            this.MXXMB = MXXMB;
        }

        public String getMPZURL_IOS() {
            return MPZURL_IOS;
        }

        public void setMPZURL_IOS(String MPZURL_IOS) {
            this.MPZURL_IOS = MPZURL_IOS;
        }

        public String getMXXDM() {
            return MXXDM;
        }

        public void setMXXDM(String MXXDM) {
            this.MXXDM = MXXDM;
        }

        public String getMXXMC() {
            return MXXMC;
        }

        public void setMXXMC(String MXXMC) {
            this.MXXMC = MXXMC;
        }

        public String getMXXTB() {
            return MXXTB;
        }

        public void setMXXTB(String MXXTB) {
            this.MXXTB = MXXTB;
        }

        public String getMKDK() {
            return MKDK;
        }

        public void setMKDK(String MKDK) {
            this.MKDK = MKDK;
        }

        public String getMXXBT() {
            return MXXBT;
        }

        public void setMXXBT(String MXXBT) {
            this.MXXBT = MXXBT;
        }

        public String getMPZURL_ANDROID() {
            return MPZURL_ANDROID;
        }

        public void setMPZURL_ANDROID(String MPZURL_ANDROID) {
            this.MPZURL_ANDROID = MPZURL_ANDROID;
        }

        public String getMXXFBT() {
            return MXXFBT;
        }

        public void setMXXFBT(String MXXFBT) {
            this.MXXFBT = MXXFBT;
        }

        public String getMXXLX() {
            return MXXLX;
        }

        public void setMXXLX(String MXXLX) {
            this.MXXLX = MXXLX;
        }



        public String getTSSJ() {
            return TSSJ;
        }

        public void setTSSJ(String TSSJ) {
            this.TSSJ = TSSJ;
        }

        public String getTXNR() {
            return TXNR;
        }

        public void setTXNR(String TXNR) {
            this.TXNR = TXNR;
        }

        public String getCLSBDH() {
            return CLSBDH;
        }

        public void setCLSBDH(String CLSBDH) {
            this.CLSBDH = CLSBDH;
        }

        public String getHPHM() {
            return HPHM;
        }

        public void setHPHM(String HPHM) {
            this.HPHM = HPHM;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getISREAD() {
            return ISREAD;
        }

        public void setISREAD(String ISREAD) {
            this.ISREAD = ISREAD;
        }

        public String getTXLX() {
            return TXLX;
        }

        public void setTXLX(String TXLX) {
            this.TXLX = TXLX;
        }

        public String getJTLX() {
            return JTLX;
        }

        public void setJTLX(String JTLX) {
            this.JTLX = JTLX;
        }

        public String getCurrentDay() {
            return currentDay;
        }

        public void setCurrentDay(String currentDay) {
            this.currentDay = currentDay;
        }

        public String getPA_STRATEGY() {
            return PA_STRATEGY;
        }

        public void setPA_STRATEGY(String PA_STRATEGY) {
            this.PA_STRATEGY = PA_STRATEGY;
        }

        public String getSHZT() {
            return SHZT;
        }

        public void setSHZT(String SHZT) {
            this.SHZT = SHZT;
        }
    }

}
