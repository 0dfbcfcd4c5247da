/*
 * Holds a list response made of a code, a message, an int noReadSize and a list of MsglistEntity
 * rows, each row made of eleven String fields. The accessors store and return values as given,
 * with no copying or checks. noReadSize is a separate value and is not computed from the rows'
 * ISREAD fields, so the two can disagree.
 */
package com.example.baselibrary.bean;

import java.util.List;

public class MsglistBean {

    private String code;
    private String msg;
    /**
     * As a primitive int, noReadSize reads 0 when never set and can never be null, so a 0 cannot
     * be told apart from a missing value.
     */
    private int noReadSize;
    /**
     * null until setData is called; getData returns the caller's list itself, not a copy, so
     * changes made through it are seen here.
     */
    private List<MsglistEntity> data;


    /**
     * @return the data
     */
    public List<MsglistEntity> getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(List<MsglistEntity> data) {
        this.data = data;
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

    public int getNoReadSize() {
        return noReadSize;
    }

    public void setNoReadSize(int noReadSize) {
        this.noReadSize = noReadSize;
    }

    /**
     * Static nested row type, so rows can be created without a MsglistBean instance.
     */
    public static class MsglistEntity {

        private String CLSBDH;
        private String HPHM;
        private String HTTPURL;
        private String ID;
        /**
         * ISREAD is a String, so any read or unread test is a string comparison made by the
         * caller, and an unset value reads null.
         */
        private String ISREAD;
        private String JSZH;
        private String JTLX;
        private String TSSJ;
        private String TXLX;
        private String TXNR;
        private String U_ID;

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

        public String getHTTPURL() {
            return HTTPURL;
        }

        public void setHTTPURL(String HTTPURL) {
            this.HTTPURL = HTTPURL;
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

        public String getJSZH() {
            return JSZH;
        }

        public void setJSZH(String JSZH) {
            this.JSZH = JSZH;
        }

        public String getJTLX() {
            return JTLX;
        }

        public void setJTLX(String JTLX) {
            this.JTLX = JTLX;
        }

        public String getTSSJ() {
            return TSSJ;
        }

        public void setTSSJ(String TSSJ) {
            this.TSSJ = TSSJ;
        }

        public String getTXLX() {
            return TXLX;
        }

        public void setTXLX(String TXLX) {
            this.TXLX = TXLX;
        }

        public String getTXNR() {
            return TXNR;
        }

        public void setTXNR(String TXNR) {
            this.TXNR = TXNR;
        }

        public String getU_ID() {
            return U_ID;
        }

        public void setU_ID(String U_ID) {
            this.U_ID = U_ID;
        }
    }
}
