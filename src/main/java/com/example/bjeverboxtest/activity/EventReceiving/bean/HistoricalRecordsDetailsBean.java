/*
 * Holds a response made of a text code, a message and one data object, where the data object
 * carries string and long fields plus two lists of nested records. Every field is private and has
 * a plain getter and setter with no checks, conversion or copying, so a getter returns exactly the
 * reference or value last set. Unset objects, strings and lists read back as null, and unset long
 * fields read back as 0.
 */
package com.example.bjeverboxtest.activity.EventReceiving.bean;

import java.util.List;

public class HistoricalRecordsDetailsBean {

    /**
     * Kept as a String, so any comparison against a status value has to be a text comparison
     * rather than a numeric one.
     */
    private String code;
    /**
     * Null until setData is called, so callers must check it before reaching into the nested
     * fields.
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

    /**
     * Declared static, so it can be built and filled without an instance of the outer response
     * class.
     */
    public static class DataBean {

        private String sjay;
        private String clrxm;
        private String sjzt;
        /**
         * Like the other long fields here, this defaults to 0 when never set, so 0 cannot be told
         * apart from a missing value.
         */
        private long jssj;
        private String sjjsrxm;
        private long zsgsj;
        private long ddsj;
        private String sjlx;
        private long fksj;
        private String cszt;
        private String sjjsrpid;
        private String id;
        private long zjsj;
        private String clrpid;
        private String sfdd;
        /**
         * The underscore carries into the accessor names getEvent_result and setEvent_result, so
         * renaming this field also changes those method names.
         */
        private String event_result;
        private long sfsj;
        /**
         * Both lists stay null until set, so callers should check for null before iterating. The
         * setters store the caller's list itself, so later changes to that list show through the
         * getters.
         */
        private List<ClrxxBean> clrxx;
        private List<ClArrayBean> clArray;

        public String getSjay() {
            return sjay;
        }

        public void setSjay(String sjay) {
            this.sjay = sjay;
        }

        public String getClrxm() {
            return clrxm;
        }

        public void setClrxm(String clrxm) {
            this.clrxm = clrxm;
        }

        public String getSjzt() {
            return sjzt;
        }

        public void setSjzt(String sjzt) {
            this.sjzt = sjzt;
        }

        public long getJssj() {
            return jssj;
        }

        public void setJssj(long jssj) {
            this.jssj = jssj;
        }

        public String getSjjsrxm() {
            return sjjsrxm;
        }

        public void setSjjsrxm(String sjjsrxm) {
            this.sjjsrxm = sjjsrxm;
        }

        public long getZsgsj() {
            return zsgsj;
        }

        public void setZsgsj(long zsgsj) {
            this.zsgsj = zsgsj;
        }

        public long getDdsj() {
            return ddsj;
        }

        public void setDdsj(long ddsj) {
            this.ddsj = ddsj;
        }

        public String getSjlx() {
            return sjlx;
        }

        public void setSjlx(String sjlx) {
            this.sjlx = sjlx;
        }

        public long getFksj() {
            return fksj;
        }

        public void setFksj(long fksj) {
            this.fksj = fksj;
        }

        public String getCszt() {
            return cszt;
        }

        public void setCszt(String cszt) {
            this.cszt = cszt;
        }

        public String getSjjsrpid() {
            return sjjsrpid;
        }

        public void setSjjsrpid(String sjjsrpid) {
            this.sjjsrpid = sjjsrpid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getZjsj() {
            return zjsj;
        }

        public void setZjsj(long zjsj) {
            this.zjsj = zjsj;
        }

        public String getClrpid() {
            return clrpid;
        }

        public void setClrpid(String clrpid) {
            this.clrpid = clrpid;
        }

        public String getSfdd() {
            return sfdd;
        }

        public void setSfdd(String sfdd) {
            this.sfdd = sfdd;
        }

        /**
         * Returns the stored string unchanged, which is null when nothing has been set.
         */
        public String getEvent_result() {
            return event_result;
        }

        public void setEvent_result(String event_result) {
            this.event_result = event_result;
        }

        public long getSfsj() {
            return sfsj;
        }

        public void setSfsj(long sfsj) {
            this.sfsj = sfsj;
        }

        public List<ClrxxBean> getClrxx() {
            return clrxx;
        }

        public void setClrxx(List<ClrxxBean> clrxx) {
            this.clrxx = clrxx;
        }

        /**
         * Returns the same list object passed to setClArray, not a copy.
         */
        public List<ClArrayBean> getClArray() {
            return clArray;
        }

        public void setClArray(List<ClArrayBean> clArray) {
            this.clArray = clArray;
        }

        /**
         * Static nested record type for the clArray list. It has six string fields, each with its
         * own getter and setter, so any unset field reads as null.
         */
        public static class ClArrayBean{

            private String clpp;
            private String clid;
            private String hphm;
            private String clzt;
            private String csys;
            private String clbx;

            public String getClpp() {
                return clpp;
            }

            public void setClpp(String clpp) {
                this.clpp = clpp;
            }

            public String getClid() {
                return clid;
            }

            public void setClid(String clid) {
                this.clid = clid;
            }

            public String getHphm() {
                return hphm;
            }

            public void setHphm(String hphm) {
                this.hphm = hphm;
            }

            public String getClzt() {
                return clzt;
            }

            public void setClzt(String clzt) {
                this.clzt = clzt;
            }

            public String getCsys() {
                return csys;
            }

            public void setCsys(String csys) {
                this.csys = csys;
            }

            public String getClbx() {
                return clbx;
            }

            public void setClbx(String clbx) {
                this.clbx = clbx;
            }
        }

        /**
         * Static nested record type for the clrxx list, with four string fields. The accessors are
         * declared in a different order from the fields, but each getter and setter pair still
         * reads and writes only its own field.
         */
        public static class ClrxxBean {

            private String jybh;
            private String jyxm;
            private String ssdd;
            private String sszd;

            public String getJyxm() {
                return jyxm;
            }

            public void setJyxm(String jyxm) {
                this.jyxm = jyxm;
            }

            public String getSsdd() {
                return ssdd;
            }

            public void setSsdd(String ssdd) {
                this.ssdd = ssdd;
            }

            public String getSszd() {
                return sszd;
            }

            public void setSszd(String sszd) {
                this.sszd = sszd;
            }

            /**
             * Returns jybh, declared first among the fields but exposed last, and null until
             * setJybh is called.
             */
            public String getJybh() {
                return jybh;
            }

            public void setJybh(String jybh) {
                this.jybh = jybh;
            }
        }
    }
}
