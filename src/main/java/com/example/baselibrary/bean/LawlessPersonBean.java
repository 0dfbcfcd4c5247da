/*
 * Holds a response made of a code, a message and a single data object, which carries one summary
 * and two lists of item records. Unlike LawlessAutoBean, data here is one object, not a list. Each
 * class only stores and returns Strings and references: setters keep the given object, getters
 * return that same object, and nothing is checked, converted or copied. Any field not set stays
 * null, so the summary and both lists need null checks before use. All nested classes are static
 * and can be built without an enclosing instance.
 */
package com.example.baselibrary.bean;

import java.util.List;

public class LawlessPersonBean {

    private String code;
    /**
     * A single object, so a caller reads getData().getCountDriver() directly; if data is null that
     * chain throws NullPointerException.
     */
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Groups a summary with two lists whose element types share an identical field set.
     */
    public static class DataBean {

        /**
         * Summary with FKJE, WFJFS and WFS only; it lacks the XM field of LawlessAutoBean's
         * CountPdBean.
         */
        private CountDriverBean countDriver;
        /**
         * The names alerdyDriver and handlDriver are what the getters and setters expose as
         * property names; renaming a field here also renames getAlerdyDriver or getHandlDriver for
         * every caller.
         */
        private List<AlerdyDriverBean> alerdyDriver;
        private List<HandlDriverBean> handlDriver;

        public CountDriverBean getCountDriver() {
            return countDriver;
        }

        public void setCountDriver(CountDriverBean countDriver) {
            this.countDriver = countDriver;
        }

        /**
         * Returns the live list, so callers that sort or filter it in place alter the bean's
         * contents.
         */
        public List<AlerdyDriverBean> getAlerdyDriver() {
            return alerdyDriver;
        }

        public void setAlerdyDriver(List<AlerdyDriverBean> alerdyDriver) {
            this.alerdyDriver = alerdyDriver;
        }

        public List<HandlDriverBean> getHandlDriver() {
            return handlDriver;
        }

        public void setHandlDriver(List<HandlDriverBean> handlDriver) {
            this.handlDriver = handlDriver;
        }

        public static class CountDriverBean {

            private String FKJE;
            private String WFJFS;
            private String WFS;

            /**
             * Returns the stored String unchanged; no trimming or number formatting happens, so a
             * value such as "200" stays text and must be parsed before any arithmetic.
             */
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
        }

        /**
         * Fifteen String fields with the same names as in HandlDriverBean; the two are distinct
         * types, so one list cannot be assigned to the other without copying each item.
         */
        public static class AlerdyDriverBean {

            private String CLJG;
            private String FKJE;
            private String JDSBH;
            private String JDSLB;
            private String JKBJ;
            private String JSZH;
            /**
             * Stored as given; any meaning for its values is decided outside this class.
             */
            private String READMARK;
            private String WFBH;
            private String WFDZ;
            /**
             * WFJFS and FKJE also appear in CountDriverBean, but nothing here ties the per-item
             * values to the summary, so a total is whatever the summary holds, not a sum computed
             * from these lists.
             */
            private String WFJFS;
            private String WFNR;
            private String WFSJ;
            private String WFXW;
            /**
             * Like every other field, a String with no default, so an item that never had it set
             * yields null from getXXLY.
             */
            private String XXLY;
            private String ZNJ;

            public String getCLJG() {
                return CLJG;
            }

            public void setCLJG(String CLJG) {
                this.CLJG = CLJG;
            }

            public String getFKJE() {
                return FKJE;
            }

            public void setFKJE(String FKJE) {
                this.FKJE = FKJE;
            }

            public String getJDSBH() {
                return JDSBH;
            }

            public void setJDSBH(String JDSBH) {
                this.JDSBH = JDSBH;
            }

            public String getJDSLB() {
                return JDSLB;
            }

            public void setJDSLB(String JDSLB) {
                this.JDSLB = JDSLB;
            }

            public String getJKBJ() {
                return JKBJ;
            }

            public void setJKBJ(String JKBJ) {
                this.JKBJ = JKBJ;
            }

            public String getJSZH() {
                return JSZH;
            }

            public void setJSZH(String JSZH) {
                this.JSZH = JSZH;
            }

            public String getREADMARK() {
                return READMARK;
            }

            public void setREADMARK(String READMARK) {
                this.READMARK = READMARK;
            }

            public String getWFBH() {
                return WFBH;
            }

            public void setWFBH(String WFBH) {
                this.WFBH = WFBH;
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

            public String getXXLY() {
                return XXLY;
            }

            public void setXXLY(String XXLY) {
                this.XXLY = XXLY;
            }

            public String getZNJ() {
                return ZNJ;
            }

            public void setZNJ(String ZNJ) {
                this.ZNJ = ZNJ;
            }
        }

        /**
         * Same fifteen fields as AlerdyDriverBean; adding a field to only one of them leaves the
         * two lists carrying different data under otherwise matching names.
         */
        public static class HandlDriverBean {

            private String CLJG;
            private String FKJE;
            private String JDSBH;
            private String JDSLB;
            private String JKBJ;
            private String JSZH;
            private String READMARK;
            private String WFBH;
            private String WFDZ;
            private String WFJFS;
            private String WFNR;
            private String WFSJ;
            private String WFXW;
            private String XXLY;
            private String ZNJ;

            public String getCLJG() {
                return CLJG;
            }

            public void setCLJG(String CLJG) {
                this.CLJG = CLJG;
            }

            public String getFKJE() {
                return FKJE;
            }

            public void setFKJE(String FKJE) {
                this.FKJE = FKJE;
            }

            public String getJDSBH() {
                return JDSBH;
            }

            public void setJDSBH(String JDSBH) {
                this.JDSBH = JDSBH;
            }

            public String getJDSLB() {
                return JDSLB;
            }

            public void setJDSLB(String JDSLB) {
                this.JDSLB = JDSLB;
            }

            public String getJKBJ() {
                return JKBJ;
            }

            public void setJKBJ(String JKBJ) {
                this.JKBJ = JKBJ;
            }

            public String getJSZH() {
                return JSZH;
            }

            public void setJSZH(String JSZH) {
                this.JSZH = JSZH;
            }

            public String getREADMARK() {
                return READMARK;
            }

            public void setREADMARK(String READMARK) {
                this.READMARK = READMARK;
            }

            public String getWFBH() {
                return WFBH;
            }

            public void setWFBH(String WFBH) {
                this.WFBH = WFBH;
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

            public String getXXLY() {
                return XXLY;
            }

            public void setXXLY(String XXLY) {
                this.XXLY = XXLY;
            }

            public String getZNJ() {
                return ZNJ;
            }

            public void setZNJ(String ZNJ) {
                this.ZNJ = ZNJ;
            }
        }
    }
}
