/*
 * Holds a response made of a code, a message and a list of per-plate records, each record carrying
 * one summary object and two lists of item records. Every leaf value is a String and every class
 * is a plain holder: setters store what they are given and getters hand back that same reference,
 * with no validation, parsing or copying. Fields stay null until set, so a reader must null-check
 * data, countPd, already and notyet before walking the tree. The nested classes are static, so
 * each can be created without an outer instance.
 */
package com.example.baselibrary.bean;

import java.util.List;

public class LawlessAutoBean {

    /**
     * Kept as a String with no interpretation here; comparing it against any expected value is
     * left to callers.
     */
    private String code;
    private String msg;
    /**
     * A list rather than a single object, unlike the data field of LawlessPersonBean; if nothing
     * sets it, it stays null rather than empty.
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

    /**
     * Returns the stored list itself, so adding or removing items through it changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of data, keyed by HPHM and combining a summary with two item lists.
     */
    public static class DataBean {

        private String HPHM;
        private CountPdBean countPd;
        /**
         * AlreadyBean and NotyetBean have the same seven fields but are separate types, so a
         * List<AlreadyBean> cannot be passed where a List<NotyetBean> is expected; shared handling
         * needs duplicated code or a copy between the types.
         */
        private List<AlreadyBean> already;
        private List<NotyetBean> notyet;

        public String getHPHM() {
            return HPHM;
        }

        public void setHPHM(String HPHM) {
            this.HPHM = HPHM;
        }

        public CountPdBean getCountPd() {
            return countPd;
        }

        public void setCountPd(CountPdBean countPd) {
            this.countPd = countPd;
        }

        public List<AlreadyBean> getAlready() {
            return already;
        }

        public void setAlready(List<AlreadyBean> already) {
            this.already = already;
        }

        public List<NotyetBean> getNotyet() {
            return notyet;
        }

        public void setNotyet(List<NotyetBean> notyet) {
            this.notyet = notyet;
        }

        /**
         * Its FKJE, WFJFS and WFS fields also appear in LawlessPersonBean's CountDriverBean, and
         * XM is extra here, so the two summary types are not interchangeable.
         */
        public static class CountPdBean {

            private String FKJE;
            private String WFJFS;
            private String WFS;
            private String XM;

            public String getFKJE() {
                return FKJE;
            }

            public void setFKJE(String FKJE) {
                this.FKJE = FKJE;
            }

            public String getWFJFS() {
                return WFJFS;
            }

            public void setWFJFS(String WFJFS) {
                this.WFJFS = WFJFS;
            }

            public String getWFS() {
                return WFS;
            }

            public void setWFS(String WFS) {
                this.WFS = WFS;
            }

            public String getXM() {
                return XM;
            }

            public void setXM(String XM) {
                this.XM = XM;
            }
        }

        public static class AlreadyBean {

            private String FKJE;
            /**
             * Stored exactly as given like every other field; nothing in this class maps its
             * values to any meaning.
             */
            private String READMARK;
            private String WFDZ;
            private String WFJFS;
            private String WFNR;
            private String WFSJ;
            private String WFXW;

            public String getFKJE() {
                return FKJE;
            }

            public void setFKJE(String FKJE) {
                this.FKJE = FKJE;
            }

            public String getREADMARK() {
                return READMARK;
            }

            public void setREADMARK(String READMARK) {
                this.READMARK = READMARK;
            }

            public String getWFDZ() {
                return WFDZ;
            }

            public void setWFDZ(String WFDZ) {
                this.WFDZ = WFDZ;
            }

            public String getWFJFS() {
                return WFJFS;
            }

            public void setWFJFS(String WFJFS) {
                this.WFJFS = WFJFS;
            }

            public String getWFNR() {
                return WFNR;
            }

            public void setWFNR(String WFNR) {
                this.WFNR = WFNR;
            }

            public String getWFSJ() {
                return WFSJ;
            }

            public void setWFSJ(String WFSJ) {
                this.WFSJ = WFSJ;
            }

            public String getWFXW() {
                return WFXW;
            }

            public void setWFXW(String WFXW) {
                this.WFXW = WFXW;
            }
        }

        /**
         * Field-for-field the same as AlreadyBean; a field added to one class has to be added to
         * the other if both lists are to carry the same data.
         */
        public static class NotyetBean {

            private String FKJE;
            private String READMARK;
            private String WFDZ;
            private String WFJFS;
            private String WFNR;
            private String WFSJ;
            private String WFXW;

            public String getFKJE() {
                return FKJE;
            }

            public void setFKJE(String FKJE) {
                this.FKJE = FKJE;
            }

            public String getREADMARK() {
                return READMARK;
            }

            public void setREADMARK(String READMARK) {
                this.READMARK = READMARK;
            }

            public String getWFDZ() {
                return WFDZ;
            }

            public void setWFDZ(String WFDZ) {
                this.WFDZ = WFDZ;
            }

            public String getWFJFS() {
                return WFJFS;
            }

            public void setWFJFS(String WFJFS) {
                this.WFJFS = WFJFS;
            }

            public String getWFNR() {
                return WFNR;
            }

            public void setWFNR(String WFNR) {
                this.WFNR = WFNR;
            }

            public String getWFSJ() {
                return WFSJ;
            }

            public void setWFSJ(String WFSJ) {
                this.WFSJ = WFSJ;
            }

            public String getWFXW() {
                return WFXW;
            }

            public void setWFXW(String WFXW) {
                this.WFXW = WFXW;
            }
        }
    }
}
