/*
 * Describes a response made of a code, a msg, noReadSize, two URL strings and a list of MessageBO
 * records, each field with a plain getter and setter and no checks. Unlike BusinessBeanCache,
 * neither this class nor its MessageBO implements Serializable, so instances cannot go through
 * Java object serialization. The nested MessageBO here has a smaller field set than
 * BusinessBeanCache.MessageBO, and the two are separate types that need field-by-field copying to
 * convert.
 */
package com.example.baselibrary.bean;

import java.util.ArrayList;

/**
 * 业务消息数据实体类
 */

public class BusinessMessageBean {

    private String code;
    private String msg;
    private String noReadSize;//未读消息数
    private String TRURL;//拖车
    private String AVTIVITYURL;//活动
    /**
     * Has no initializer, so getData returns null until setData runs; setData stores the caller's
     * list itself, not a copy.
     */
    private ArrayList<MessageBO> data;

    public String getAVTIVITYURL() {
        return AVTIVITYURL;
    }

    public void setAVTIVITYURL(String AVTIVITYURL) {
        this.AVTIVITYURL = AVTIVITYURL;
    }

    public String getNoReadSize() {
        return noReadSize;
    }

    public void setNoReadSize(String noReadSize) {
        this.noReadSize = noReadSize;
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

    public ArrayList<MessageBO> getData() {
        return data;
    }

    public void setData(ArrayList<MessageBO> data) {
        this.data = data;
    }

    public String getTRURL() {
        return TRURL;
    }

    public void setTRURL(String TRURL) {
        this.TRURL = TRURL;
    }

    /**
     * Static nested, so it can be created with new BusinessMessageBean.MessageBO() without any
     * enclosing BusinessMessageBean instance.
     */
    public static class MessageBO {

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

        /**
         * These accessors sit above the field they use; Java resolves fields regardless of where
         * they are declared in the class body.
         */
        public String getSHZT() {
            return SHZT;
        }

        public void setSHZT(String SHZT) {
            this.SHZT = SHZT;
        }

        /**
         * Kept as a String, so a value such as "00" keeps its leading zero; parsed as an int it
         * would become 0 and could no longer be told apart from "0".
         */
        private String SHZT;//审核状态 00 审核不通过单子，01为审核单子（即可归档单子）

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
    }

}
