/*
 * Holds one detail result: a String code and msg, plus a DataBean payload made of String fields
 * and a list of ClxxBean entries. Each getter returns its field exactly as stored, and each setter
 * stores its argument without validation, defaults or conversion. Whatever the code that fills
 * these objects puts in is what readers get back. Callers reach nested values by chaining, such as
 * getData().getClxx(), and must check each step for null, because a new instance holds nothing
 * until its setters run.
 */
package com.example.bjeverboxtest.activity.EventReceiving.bean;

import java.util.List;

/**
 * A new instance has null code, data and msg; nothing here fills them in.
 */
public class AccidentDetailsBean {

    /**
     * The code is a String, so compare it with equals rather than ==; an unset bean returns null
     * here.
     */
    private String code;
    /**
     * Stays null until setData runs, so chained calls like getData().getClxx() need a null check
     * on this step first.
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
         * Every scalar field in this payload is a String, including jssj, ddsj, vtime1 and vtime2.
         * Any parsing or conversion of these values happens in the caller.
         */
        private String descri;
        private String sgclrxm;
        /**
         * img1 to img4 are independent fields declared out of order. Declaration order has no
         * effect on their accessors or on how they are read.
         */
        private String img2;
        private String jssj;
        private String ddtp;
        private String img1;
        private String xm;
        private String jszlx;
        private String dhhm;
        private String ddsj;
        private String sjlx;
        private String vtime1;
        /**
         * Nothing in this class links voi1 to vtime1 or voi2 to vtime2. Keeping each pair
         * consistent is left to the code that sets them.
         */
        private String voi1;
        private String vtime2;
        private String voi2;
        private String jszzt;
        private String sgzt;
        private String sfdd;
        /**
         * The underscore is part of the field name, so its accessors are getEm_id and setEm_id.
         * Any name-based mapping of this bean depends on that exact spelling.
         */
        private String em_id;
        private String img3;
        private String img4;
        /**
         * Null until set, and it may also be set to an empty list; readers should handle both
         * cases before iterating.
         */
        private List<ClxxBean> clxx;

        public String getDescri() {
            return descri;
        }

        public void setDescri(String descri) {
            this.descri = descri;
        }

        public String getSgclrxm() {
            return sgclrxm;
        }

        public void setSgclrxm(String sgclrxm) {
            this.sgclrxm = sgclrxm;
        }

        public String getJssj() {
            return jssj;
        }

        public void setJssj(String jssj) {
            this.jssj = jssj;
        }

        public String getImg2() {
            return img2;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public String getDdtp() {
            return ddtp;
        }

        public void setDdtp(String ddtp) {
            this.ddtp = ddtp;
        }

        public String getImg1() {
            return img1;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public String getJszlx() {
            return jszlx;
        }

        public void setJszlx(String jszlx) {
            this.jszlx = jszlx;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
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

        public String getVtime1() {
            return vtime1;
        }

        public void setVtime1(String vtime1) {
            this.vtime1 = vtime1;
        }

        public String getVoi1() {
            return voi1;
        }

        public void setVoi1(String voi1) {
            this.voi1 = voi1;
        }

        public String getVtime2() {
            return vtime2;
        }

        public void setVtime2(String vtime2) {
            this.vtime2 = vtime2;
        }

        public String getVoi2() {
            return voi2;
        }

        public void setVoi2(String voi2) {
            this.voi2 = voi2;
        }

        public String getJszzt() {
            return jszzt;
        }

        public void setJszzt(String jszzt) {
            this.jszzt = jszzt;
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

        public String getEm_id() {
            return em_id;
        }

        public void setEm_id(String em_id) {
            this.em_id = em_id;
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

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through it
         * changes this bean.
         */
        public List<ClxxBean> getClxx() {
            return clxx;
        }

        /**
         * Keeps the caller's list reference as is, so later changes the caller makes to that list
         * also show up here.
         */
        public void setClxx(List<ClxxBean> clxx) {
            this.clxx = clxx;
        }

        /**
         * Its fields have no access modifier, so any class in this package can read or write them
         * directly and bypass the getters and setters.
         */
        public static class ClxxBean {
            /**
             * All five entry fields are Strings and default to null; no field here is marked as
             * required.
             */
            String clzt;
            String clpp;
            String clid;
            String hphm;
            String csys;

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
