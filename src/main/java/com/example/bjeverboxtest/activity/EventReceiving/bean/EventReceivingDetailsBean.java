/*
 * Holds one detail result: a String code and msg, plus a DataBean payload with String fields, one
 * long field jssj and a list of ClxxBean entries. Accessors store and return values unchanged, and
 * every reference field reads null until its setter runs. Its nested DataBean and ClxxBean are
 * distinct types from the same-named classes in AccidentDetailsBean, even where their field names
 * match. Values must be copied field by field, not assigned across those types.
 */
package com.example.bjeverboxtest.activity.EventReceiving.bean;

import java.util.List;

public class EventReceivingDetailsBean {

    private String code;
    /**
     * Null until set; chained reads such as getData().getClxx() must check this step first.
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
         * sjlng and sjlat are Strings, so callers must parse them before any numeric use. Nothing
         * here checks that both are set together.
         */
        private String sjlng;
        private String sjlat;
        private String img2;
        private String ddtp;
        private String img1;
        private String xm;
        private String jszlx;
        private String dhhm;
        private String ddsj;
        private String sjlx;
        /**
         * This payload has vtime1 and vtime2 but no voi fields, unlike
         * AccidentDetailsBean.DataBean.
         */
        private String vtime1;
        private String vtime2;
        private String jszzt;
        /**
         * img4 is declared before img3, but each image field is independent, so the order has no
         * effect.
         */
        private String img4;
        private String img3;
        private String sfdd;
        /**
         * zjzt and sjzt are separate String fields; setting one leaves the other unchanged.
         */
        private String zjzt;
        private String bjlr;
        private String sjzt;
        /**
         * jssj is a long here, while AccidentDetailsBean.DataBean holds jssj as a String. Code
         * moving this value between the two beans must convert it, and an unset value reads as 0
         * here.
         */
        private long jssj;
        private String sjjsrxm;
        /**
         * Null until set, and it may be empty; readers should handle both cases before iterating.
         */
        private List<ClxxBean> clxx;

        public String getSjlng() {
            return sjlng;
        }

        public void setSjlng(String sjlng) {
            this.sjlng = sjlng;
        }

        public String getSjlat() {
            return sjlat;
        }

        public void setSjlat(String sjlat) {
            this.sjlat = sjlat;
        }

        public String getImg1() {
            return img1;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public String getImg2() {
            return img2;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public String getImg3() {
            return img3;
        }

        public void setImg3(String img3) {
            this.img3 = img3;
        }

        public String getImg4() {
            return img4;
        }

        public void setImg4(String img4) {
            this.img4 = img4;
        }

        public String getVtime1() {
            return vtime1;
        }

        public void setVtime1(String vtime1) {
            this.vtime1 = vtime1;
        }

        public String getVtime2() {
            return vtime2;
        }

        public void setVtime2(String vtime2) {
            this.vtime2 = vtime2;
        }

        public String getZjzt() {
            return zjzt;
        }

        public void setZjzt(String zjzt) {
            this.zjzt = zjzt;
        }

        public String getDdtp() {
            return ddtp;
        }

        public void setDdtp(String ddtp) {
            this.ddtp = ddtp;
        }

        public String getSjzt() {
            return sjzt;
        }

        public void setSjzt(String sjzt) {
            this.sjzt = sjzt;
        }

        public String getJszlx() {
            return jszlx;
        }

        public void setJszlx(String jszlx) {
            this.jszlx = jszlx;
        }

        public long getJssj() {
            return jssj;
        }

        public void setJssj(long jssj) {
            this.jssj = jssj;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getSjjsrxm() {
            return sjjsrxm;
        }

        public void setSjjsrxm(String sjjsrxm) {
            this.sjjsrxm = sjjsrxm;
        }

        public String getDhhm() {
            return dhhm;
        }

        public void setDhhm(String dhhm) {
            this.dhhm = dhhm;
        }

        public String getDdsj() {
            return ddsj;
        }

        public void setDdsj(String ddsj) {
            this.ddsj = ddsj;
        }

        public String getSjlx() {
            return sjlx;
        }

        public void setSjlx(String sjlx) {
            this.sjlx = sjlx;
        }

        public String getBjlr() {
            return bjlr;
        }

        public void setBjlr(String bjlr) {
            this.bjlr = bjlr;
        }

        public String getJszzt() {
            return jszzt;
        }

        public void setJszzt(String jszzt) {
            this.jszzt = jszzt;
        }

        public String getSfdd() {
            return sfdd;
        }

        public void setSfdd(String sfdd) {
            this.sfdd = sfdd;
        }


        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<ClxxBean> getClxx() {
            return clxx;
        }

        /**
         * Keeps the caller's list reference without copying it.
         */
        public void setClxx(List<ClxxBean> clxx) {
            this.clxx = clxx;
        }

        /**
         * Carries clbx on top of the five fields in AccidentDetailsBean's ClxxBean. Because the
         * two are different types, a list of one cannot be assigned where a list of the other is
         * expected.
         */
        public static class ClxxBean {
            /**
             * These fields have package access, so classes in this package can set them directly
             * and bypass the setters.
             */
            String clbx;
            String clid;
            String clpp;
            String clzt;
            String csys;
            String hphm;

            public String getClbx() {
                return clbx;
            }

            public void setClbx(String clbx) {
                this.clbx = clbx;
            }

            public String getClzt() {
                return clzt;
            }

            public void setClzt(String clzt) {
                this.clzt = clzt;
            }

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

            public String getCsys() {
                return csys;
            }

            public void setCsys(String csys) {
                this.csys = csys;
            }
        }
    }
}
