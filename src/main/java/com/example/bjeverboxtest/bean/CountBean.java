/*
 * Wraps a code, a message and one nested CodeEntity of ten string fields. Unlike the other
 * wrappers in this package, data has a getter and no setter, so it can be filled only from inside
 * the class or by reflection.
 */
package com.example.bjeverboxtest.bean;

public class CountBean {

    private String code;
    private String msg;
    private CodeEntity data;

    /**
     * Returns null unless data was assigned by reflection, since no method here writes it.
     */
    public CodeEntity getData() {
        return data;
    }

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
     * Non-static inner class, created as bean.new CodeEntity(); it is separate from the same-named
     * types in CarInfoBean, CarNoBean and ConfigDataBean.
     */
    public class CodeEntity {

        /**
         * All ten values are strings, so arithmetic on them requires parsing first; a null or
         * non-numeric value makes Integer.parseInt throw.
         */
        private String SJTJ;
        private String SFZTJ;
        private String WFTCTJ;
        private String HPHMTJ;
        private String SSPTJ;
        private String ZHCXTJ;
        private String SJBFB;
        private String SSPBFB;
        private String ZHCXBFB;
        /**
         * Fields ending in TJ and fields ending in BFB are stored separately; nothing here
         * computes one from another.
         */
        private String WFTCBFB;

        public String getSFZTJ() {
            return SFZTJ;
        }

        public void setSFZTJ(String SFZTJ) {
            this.SFZTJ = SFZTJ;
        }

        public String getHPHMTJ() {
            return HPHMTJ;
        }

        public void setHPHMTJ(String HPHMTJ) {
            this.HPHMTJ = HPHMTJ;
        }

        public String getWFTCTJ() {
            return WFTCTJ;
        }

        public void setWFTCTJ(String WFTCTJ) {
            this.WFTCTJ = WFTCTJ;
        }

        public String getSSPBFB() {
            return SSPBFB;
        }

        public void setSSPBFB(String SSPBFB) {
            this.SSPBFB = SSPBFB;
        }

        public String getSJTJ() {
            return SJTJ;
        }

        public void setSJTJ(String SJTJ) {
            this.SJTJ = SJTJ;
        }

        public String getSJBFB() {
            return SJBFB;
        }

        public void setSJBFB(String SJBFB) {
            this.SJBFB = SJBFB;
        }

        public String getWFTCBFB() {
            return WFTCBFB;
        }

        public void setWFTCBFB(String WFTCBFB) {
            this.WFTCBFB = WFTCBFB;
        }

        public String getSSPTJ() {
            return SSPTJ;
        }

        public void setSSPTJ(String SSPTJ) {
            this.SSPTJ = SSPTJ;
        }

        public String getZHCXTJ() {
            return ZHCXTJ;
        }

        public void setZHCXTJ(String ZHCXTJ) {
            this.ZHCXTJ = ZHCXTJ;
        }

        public String getZHCXBFB() {
            return ZHCXBFB;
        }

        public void setZHCXBFB(String ZHCXBFB) {
            this.ZHCXBFB = ZHCXBFB;
        }
    }
}
