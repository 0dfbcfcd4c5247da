/*
 * Holds a face-library comparison response: a code string and a message string, plus a list of
 * DataBean matches, each of which carries a nested list of WFXWTJBean entries. All fields are
 * plain values behind getters and setters with no checks, so any list that is never set stays
 * null.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

/**
 * Describe: 人脸库比对结果实体类
 */
public class FaceCompareBean {

    private String code;
    private String msg;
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
     * DataBean is a static nested class, so it can be created without a FaceCompareBean instance,
     * unlike DutyBean.CodeEntity.
     */
    public static class DataBean {

        private String SFZH;
        private String ZPSTR;
        private String XSD;
        private String XM;
        private List<WFXWTJBean> WFXWTJ;

        public String getSFZH() {
            return SFZH;
        }

        public void setSFZH(String SFZH) {
            this.SFZH = SFZH;
        }

        public String getZPSTR() {
            return ZPSTR;
        }

        public void setZPSTR(String ZPSTR) {
            this.ZPSTR = ZPSTR;
        }

        public String getXSD() {
            return XSD;
        }

        public void setXSD(String XSD) {
            this.XSD = XSD;
        }

        public String getXM() {
            return XM;
        }

        public void setXM(String XM) {
            this.XM = XM;
        }

        public List<WFXWTJBean> getWFXWTJ() {
            return WFXWTJ;
        }

        public void setWFXWTJ(List<WFXWTJBean> WFXWTJ) {
            this.WFXWTJ = WFXWTJ;
        }

        /**
         * Each entry pairs a WFXW string with an int that reads as 0 when unset.
         */
        public static class WFXWTJBean {

            private String WFXW;
            private int CS;

            public String getWFXW() {
                return WFXW;
            }

            public void setWFXW(String WFXW) {
                this.WFXW = WFXW;
            }

            public int getCS() {
                return CS;
            }

            public void setCS(int CS) {
                this.CS = CS;
            }
        }
    }
}
