/*
 * Wraps a code, a message and a list of CodeEntity records, each a set of eight string fields.
 * Everything is plain getter and setter access with no validation or copying.
 */
package com.example.bjeverboxtest.bean;

import java.util.List;

public class CarNoBean {

    private String code;
    private String msg;
    /**
     * Null until setData is called; callers iterating it must handle both null and an empty list.
     */
    private List<CodeEntity> data;

    /**
     * Returns the stored list itself, so additions or removals by a caller change this bean.
     */
    public List<CodeEntity> getData() {
        return data;
    }

    public void setData(List<CodeEntity> data) {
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
     * Non-static inner class, so each list entry is created through an enclosing CarNoBean, as
     * bean.new CodeEntity(). It is a different type from CarInfoBean.CodeEntity despite the shared
     * name.
     */
    public class CodeEntity {
        private String HPHM;
        private String CLPP;
        private String CSYS;
        private String STATUS;
        private String UPDATETIME;
        /**
         * ID is a String, so sorting or comparing ids goes by text, where "10" sorts before "9".
         */
        private String ID;
        private String REASON;
        private String UPDATEUSER;

        public String getUPDATEUSER() {
            return UPDATEUSER;
        }

        public void setUPDATEUSER(String UPDATEUSER) {
            this.UPDATEUSER = UPDATEUSER;
        }

        public String getHPHM() {
            return HPHM;
        }

        public void setHPHM(String HPHM) {
            this.HPHM = HPHM;
        }

        public String getCLPP() {
            return CLPP;
        }

        public void setCLPP(String CLPP) {
            this.CLPP = CLPP;
        }

        public String getCSYS() {
            return CSYS;
        }

        public void setCSYS(String CSYS) {
            this.CSYS = CSYS;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getUPDATETIME() {
            return UPDATETIME;
        }

        public void setUPDATETIME(String UPDATETIME) {
            this.UPDATETIME = UPDATETIME;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getREASON() {
            return REASON;
        }

        public void setREASON(String REASON) {
            this.REASON = REASON;
        }
    }
}
