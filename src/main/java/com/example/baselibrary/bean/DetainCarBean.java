/*
 * Holds a response with a code, a msg and a list of DataBean records, each built from String
 * fields with plain getters and setters. DataBean also carries a boolean isShowContent that is
 * false on every new record until setIsShowContent changes it. Neither class implements
 * Serializable.
 */
package com.example.baselibrary.bean;

import java.util.List;

/**
 * 被扣车辆数据
 */

public class DetainCarBean {

    private String code;
    private String msg;
    /**
     * Has no initializer, so getData returns null until setData stores a list; the list is kept as
     * passed, not copied.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so records can be created with new DetainCarBean.DataBean() and held in lists
     * independently of any DetainCarBean.
     */
    public static class DataBean {
        private String HPHM;//号牌号码
        private String GA;//罚没管理单位
        private String KOU_TIME;//罚没时间
        private String ADDRESS;//停放地点/拖车公司
        private String ID;

        private String PHONE;
        private String SORT;

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getSORT() {
            return SORT;
        }

        public void setSORT(String SORT) {
            this.SORT = SORT;
        }

        public String getREASON() {
            return REASON;
        }

        public void setREASON(String REASON) {
            this.REASON = REASON;
        }

        public String getDADUI() {
            return DADUI;
        }

        public void setDADUI(String DADUI) {
            this.DADUI = DADUI;
        }

        /**
         * Declared after their accessors, which is legal because Java resolves fields across the
         * whole class body.
         */
        private String REASON;
        private String DADUI;
        private boolean isShowContent = false;//是否展开

        /**
         * Returns the primitive, so the result is never null; false is also the state of any
         * record that was never updated.
         */
        public boolean getIsShowContent() {
            return isShowContent;
        }

        public void setIsShowContent(boolean isShowContent) {
            this.isShowContent = isShowContent;
        }

        public String getHPHM() {
            return HPHM;
        }

        public void setHPHM(String HPHM) {
            this.HPHM = HPHM;
        }

        public String getGA() {
            return GA;
        }

        public void setGA(String GA) {
            this.GA = GA;
        }

        public String getKOU_TIME() {
            return KOU_TIME;
        }

        public void setKOU_TIME(String KOU_TIME) {
            this.KOU_TIME = KOU_TIME;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        /**
         * A String like the rest; no parsing happens here, so whoever reads it decides which
         * values count as supported.
         */
        private String STATUS;//是否支持电话联系、查询详情

    }
}
