/*
 * Wraps a list of IllegalInfo records, each with seventeen upper-case string fields and an int
 * isCheck that starts at 0. IllegalInfo is an inner, non-static class. By the language rules, each
 * instance is bound to an enclosing IllegalInfoBean and is built as outer.new IllegalInfo(), not
 * on its own. isCheck is the only field with an initial value and changes only through setIsCheck.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

public class IllegalInfoBean {


    /**
     * data stays null until setData runs, and getData returns the stored list itself, so editing
     * that list changes this bean.
     */
    private List<IllegalInfo> data;

    public List<IllegalInfo> getData() {
        return data;
    }

    public void setData(List<IllegalInfo> data) {
        this.data = data;
    }

    public class IllegalInfo {
        private String JDMC;
        private String ZPSTR1;
        private String ZPSTR2;
        private String ZPSTR3;
        private String CJFS;
        private String XZQH;
        private String WFXW;
        private String LDDM;
        private String HPHM;
        private String WFDD;
        private String XH;
        private String JTFS;
        /**
         * Only one WFSJ field exists here, while photos come as the three fields ZPSTR1 to ZPSTR3,
         * so the counts do not line up one to one.
         */
        private String WFSJ1;
        private String SHZT;
        private String WFDZ;
        private String FZJG;
        private String ZDYLD;

        /**
         * Starts at 0 on every new IllegalInfo. Nothing here limits it to 0 or 1, so any int
         * passed to setIsCheck is kept as is.
         */
        private int isCheck = 0;

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public String getJDMC() {
            return JDMC;
        }

        public void setJDMC(String JDMC) {
            this.JDMC = JDMC;
        }

        public String getZPSTR1() {
            return ZPSTR1;
        }

        public void setZPSTR1(String ZPSTR1) {
            this.ZPSTR1 = ZPSTR1;
        }

        public String getZPSTR2() {
            return ZPSTR2;
        }

        public void setZPSTR2(String ZPSTR2) {
            this.ZPSTR2 = ZPSTR2;
        }

        public String getZPSTR3() {
            return ZPSTR3;
        }

        public void setZPSTR3(String ZPSTR3) {
            this.ZPSTR3 = ZPSTR3;
        }

        public String getCJFS() {
            return CJFS;
        }

        public void setCJFS(String CJFS) {
            this.CJFS = CJFS;
        }

        public String getXZQH() {
            return XZQH;
        }

        public void setXZQH(String XZQH) {
            this.XZQH = XZQH;
        }

        public String getWFXW() {
            return WFXW;
        }

        public void setWFXW(String WFXW) {
            this.WFXW = WFXW;
        }

        public String getLDDM() {
            return LDDM;
        }

        public void setLDDM(String LDDM) {
            this.LDDM = LDDM;
        }

        public String getHPHM() {
            return HPHM;
        }

        public void setHPHM(String HPHM) {
            this.HPHM = HPHM;
        }

        public String getWFDD() {
            return WFDD;
        }

        public void setWFDD(String WFDD) {
            this.WFDD = WFDD;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getJTFS() {
            return JTFS;
        }

        public void setJTFS(String JTFS) {
            this.JTFS = JTFS;
        }

        public String getWFSJ1() {
            return WFSJ1;
        }

        public void setWFSJ1(String WFSJ1) {
            this.WFSJ1 = WFSJ1;
        }

        public String getSHZT() {
            return SHZT;
        }

        public void setSHZT(String SHZT) {
            this.SHZT = SHZT;
        }

        public String getWFDZ() {
            return WFDZ;
        }

        public void setWFDZ(String WFDZ) {
            this.WFDZ = WFDZ;
        }

        public String getFZJG() {
            return FZJG;
        }

        public void setFZJG(String FZJG) {
            this.FZJG = FZJG;
        }

        public String getZDYLD() {
            return ZDYLD;
        }

        /**
         * Unlike the other setters, the parameter is named s and assigned without this. This works
         * because s does not hide the field ZDYLD. Renaming the parameter to ZDYLD would make the
         * line assign the parameter to itself.
         */
        public void setZDYLD(String s) {
            ZDYLD = s;
        }
    }
}
