/*
 * Holds a list result: a String code and msg plus a DataBean that groups two separate lists, ysjq
 * of YsjqBean and zsgjq of ZsgjqBean. The two element types differ, and nothing here ties an entry
 * in one list to an entry in the other. Consumers read each list on its own and may find either
 * one null or empty. All accessors store and return references unchanged, so the lists stay shared
 * with whoever set them.
 */
package com.example.bjeverboxtest.activity.EventReceiving.bean;

import java.util.List;

public class AccidentListBean {

    private String code;
    /**
     * Null until set; check it before calling getYsjq or getZsgjq on it.
     */
    private DataBean data;
    private String msg;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * ysjq and zsgjq are filled independently. One can hold entries while the other is null,
         * so each needs its own null and empty check.
         */
        private List<YsjqBean> ysjq;
        private List<ZsgjqBean> zsgjq;

        /**
         * Returns the stored list, not a copy; changes made through it alter this bean.
         */
        public List<YsjqBean> getYsjq() {
            return ysjq;
        }

        public void setYsjq(List<YsjqBean> ysjq) {
            this.ysjq = ysjq;
        }

        public List<ZsgjqBean> getZsgjq() {
            return zsgjq;
        }

        public void setZsgjq(List<ZsgjqBean> zsgjq) {
            this.zsgjq = zsgjq;
        }

        /**
         * Mixes String fields with two long fields, sjcssj and cjsj.
         */
        public static class YsjqBean {

            private String sfbzj;
            private String sjjsrxm;
            private String id;
            private String sjzt;
            /**
             * Both long fields default to 0 when never set, so a value of 0 cannot be told apart
             * from an absent value.
             */
            private long sjcssj;
            private long cjsj;
            private String sfdd;
            /**
             * sjjsrpid and sjjsrxm are separate Strings. Nothing here keeps them consistent with
             * each other.
             */
            private String sjjsrpid;

            public String getSjjsrxm() {
                return sjjsrxm;
            }

            public void setSjjsrxm(String sjjsrxm) {
                this.sjjsrxm = sjjsrxm;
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

            /**
             * sfbzj and sfdd are plain Strings; callers compare their values with equals.
             */
            public String getSfbzj() {
                return sfbzj;
            }

            public void setSfbzj(String sfbzj) {
                this.sfbzj = sfbzj;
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
        }

        /**
         * Shares only the id, sfdd and sgclrxm field names with other beans in this file. zsgsj is
         * its single long field and reads 0 when unset.
         */
        public static class ZsgjqBean {

            private String id;
            private String sgzt;
            private String sgclrxm;
            private long zsgsj;
            /**
             * sgclrpid and sgclrxm are set separately, so one may be present while the other is
             * null.
             */
            private String sgclrpid;
            private String sfdd;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSgclrxm() {
                return sgclrxm;
            }

            public void setSgclrxm(String sgclrxm) {
                this.sgclrxm = sgclrxm;
            }

            public String getSgclrpid() {
                return sgclrpid;
            }

            public void setSgclrpid(String sgclrpid) {
                this.sgclrpid = sgclrpid;
            }

            public long getZsgsj() {
                return zsgsj;
            }

            public void setZsgsj(long zsgsj) {
                this.zsgsj = zsgsj;
            }

            public String getSgzt() {
                return sgzt;
            }

            public void setSgzt(String sgzt) {
                this.sgzt = sgzt;
            }

            public String getSfdd() {
                return sfdd;
            }

            public void setSfdd(String sfdd) {
                this.sfdd = sfdd;
            }
        }
    }
}
