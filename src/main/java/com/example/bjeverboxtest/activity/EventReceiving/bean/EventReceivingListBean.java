/*
 * Holds a list result whose data is directly a List of DataBean, not a wrapper object holding
 * several lists as in AccidentListBean. Each entry carries identifiers and status Strings, plus
 * two long fields. Accessors store and return values unchanged, so the list and its entries are
 * shared references and may be null until set.
 */
package com.example.bjeverboxtest.activity.EventReceiving.bean;

import java.util.List;

public class EventReceivingListBean {

    private String code;
    private String msg;
    /**
     * Null until set and possibly empty; check both before iterating over the entries.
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

    public static class DataBean {
        /**
         * clrpid and sjjsrpid are independent fields; nothing here requires them to match.
         */
        private String clrpid;
        /**
         * 重大事故编号
         */
        private String zjdid;
        /**
         * sfbzj and sfdd are plain Strings; compare their values with equals.
         */
        private String sfbzj;
        private String id;
        private String sjzt;
        /**
         * sjcssj and cjsj are primitive longs, so an unset value reads as 0 rather than null.
         */
        private long sjcssj;
        private long cjsj;
        private String sfdd;
        private String sjjsrpid;
        private String sjjsrxm;
        /**
         * zjzt and sjzt are kept apart; updating one leaves the other unchanged.
         */
        private String zjzt;

        public String getClrpid() {
            return clrpid;
        }

        public void setClrpid(String clrpid) {
            this.clrpid = clrpid;
        }

        public String getSfbzj() {
            return sfbzj;
        }

        public void setSfbzj(String sfbzj) {
            this.sfbzj = sfbzj;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSjzt() {
            return sjzt;
        }

        public void setSjzt(String sjzt) {
            this.sjzt = sjzt;
        }

        public long getSjcssj() {
            return sjcssj;
        }

        public void setSjcssj(long sjcssj) {
            this.sjcssj = sjcssj;
        }

        public long getCjsj() {
            return cjsj;
        }

        public void setCjsj(long cjsj) {
            this.cjsj = cjsj;
        }

        public String getSfdd() {
            return sfdd;
        }

        public void setSfdd(String sfdd) {
            this.sfdd = sfdd;
        }

        public String getSjjsrpid() {
            return sjjsrpid;
        }

        public void setSjjsrpid(String sjjsrpid) {
            this.sjjsrpid = sjjsrpid;
        }

        public String getSjjsrxm() {
            return sjjsrxm;
        }

        public void setSjjsrxm(String sjjsrxm) {
            this.sjjsrxm = sjjsrxm;
        }

        public String getZjzt() {
            return zjzt;
        }

        public void setZjzt(String zjzt) {
            this.zjzt = zjzt;
        }

        /**
         * The accessors for zjdid sit after the others, but accessor order has no effect on
         * behavior.
         */
        public String getZjdid() {
            return zjdid;
        }

        public void setZjdid(String zjdid) {
            this.zjdid = zjdid;
        }
    }
}
