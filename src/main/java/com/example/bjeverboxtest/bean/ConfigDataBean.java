/*
 * Wraps a code, a message and one nested CodeEntity holding twelve string settings, each with a
 * getter and setter. The wrapper supplies no lookup, defaults or validation.
 */
package com.example.bjeverboxtest.bean;

public class ConfigDataBean {

    private String code;
    private String msg;
    /**
     * Null until setData runs, so getData().getXTIP() and similar calls throw NullPointerException
     * on a bean whose data was never set.
     */
    private CodeEntity data;

    public CodeEntity getData() {
        return data;
    }

    public void setData(CodeEntity data) {
        this.data = data;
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
     * Non-static inner class, created as bean.new CodeEntity(). It is distinct from the other
     * beans' CodeEntity types, so code mixing them must write ConfigDataBean.CodeEntity.
     */
    public class CodeEntity {

        /**
         * BZ1 through BZ5 are five separate fields, not an array, so adding a sixth means a new
         * field plus its getter and setter.
         */
        private String BZ1;
        private String BZ2;
        private String BZ3;
        private String BZ4;
        private String BZ5;
        /**
         * Every value, XTIP included, is kept as a raw string; parsing into numbers or flags is
         * left to callers.
         */
        private String XTIP;
        private String WF2;
        private String WF1;
        private String LSWF;
        private String JGFS;
        private String SFKT;
        private String EWMXX;

        /**
         * Accessors appear in a different order from the field declarations; each still reads and
         * writes only its own field.
         */
        public String getEWMXX() {
            return EWMXX;
        }

        public void setEWMXX(String EWMXX) {
            this.EWMXX = EWMXX;
        }

        public String getLSWF() {
            return LSWF;
        }

        public void setLSWF(String LSWF) {
            this.LSWF = LSWF;
        }

        public String getBZ1() {
            return BZ1;
        }

        public void setBZ1(String BZ1) {
            this.BZ1 = BZ1;
        }

        public String getBZ2() {
            return BZ2;
        }

        public void setBZ2(String BZ2) {
            this.BZ2 = BZ2;
        }

        public String getBZ3() {
            return BZ3;
        }

        public void setBZ3(String BZ3) {
            this.BZ3 = BZ3;
        }

        public String getBZ4() {
            return BZ4;
        }

        public void setBZ4(String BZ4) {
            this.BZ4 = BZ4;
        }

        public String getBZ5() {
            return BZ5;
        }

        public void setBZ5(String BZ5) {
            this.BZ5 = BZ5;
        }

        public String getXTIP() {
            return XTIP;
        }

        public void setXTIP(String XTIP) {
            this.XTIP = XTIP;
        }

        public String getWF2() {
            return WF2;
        }

        public void setWF2(String WF2) {
            this.WF2 = WF2;
        }

        public String getWF1() {
            return WF1;
        }

        public void setWF1(String WF1) {
            this.WF1 = WF1;
        }

        public String getJGFS() {
            return JGFS;
        }

        public void setJGFS(String JGFS) {
            this.JGFS = JGFS;
        }

        public String getSFKT() {
            return SFKT;
        }

        public void setSFKT(String SFKT) {
            this.SFKT = SFKT;
        }
    }
}
