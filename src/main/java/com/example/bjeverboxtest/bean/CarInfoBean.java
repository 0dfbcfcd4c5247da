/*
 * Wraps a code, a message and one nested CodeEntity with four string fields, all reached through
 * getter and setter pairs. Nothing here checks code before data is read.
 */
package com.example.bjeverboxtest.bean;

public class CarInfoBean {

    private String code;
    private String msg;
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
     * Non-static inner class, created as bean.new CodeEntity(). It is distinct from the same-named
     * nested types in CarNoBean, ConfigDataBean and CountBean, so code using more than one of them
     * must qualify the name, as CarInfoBean.CodeEntity.
     */
    public class CodeEntity {

        private String HPHM;
        private String CSYSRES;
        private String HPHMRES;
        private String CLPPRES;

        public String getCLPPRES() {
            return CLPPRES;
        }

        public void setCLPPRES(String CLPPRES) {
            this.CLPPRES = CLPPRES;
        }

        public String getCSYSRES() {
            return CSYSRES;
        }

        public void setCSYSRES(String CSYSRES) {
            this.CSYSRES = CSYSRES;
        }

        public String getHPHMRES() {
            return HPHMRES;
        }

        public void setHPHMRES(String HPHMRES) {
            this.HPHMRES = HPHMRES;
        }

        public String getHPHM() {
            return HPHM;
        }

        public void setHPHM(String HPHM) {
            this.HPHM = HPHM;
        }
    }
}
