/*
 * Holds a response of a code, a msg, several status strings and a single CodeEntity in data, each
 * exposed through unchecked getters and setters. CodeEntity is a non-static inner class, so each
 * instance is tied to an enclosing CodeBean and must be created through one. Neither class
 * implements Serializable.
 */
package com.example.baselibrary.bean;

public class CodeBean {

    private String code;
    /**
     * Has a getter but no setter, and the class never assigns it, so getData returns null unless
     * the field is filled from outside the class, for example by reflection.
     */
    private CodeEntity data;
    private String msg;
    private String jybh;//绑定静音车辆的交易编号
    /**
     * A separate field from CodeEntity.verifyCode; the two are never kept in step, so a value set
     * on one is not visible through the other.
     */
    private String verifyCode;//静音车辆绑定需要的指标码
    private String jhjhzt;//激活锁定解锁
    private String USERID;//用户id
    private String isbindveh;//是否已经绑定车辆 0 未绑定  1 已绑定

    /**
     * Reads FLAG, which is declared just below; a Java method may use a field declared later in
     * the same class.
     */
    public String getFLAG() {
        return FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }

    private String FLAG;//是否需要提示 0 需要  1 不需要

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

    public String getJybh() {
        return jybh;
    }

    public void setJybh(String jybh) {
        this.jybh = jybh;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getJhjhzt() {
        return jhjhzt;
    }

    public void setJhjhzt(String jhjhzt) {
        this.jhjhzt = jhjhzt;
    }

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public String getIsbindveh() {
        return isbindveh;
    }

    public void setIsbindveh(String isbindveh) {
        this.isbindveh = isbindveh;
    }

    /**
     * Non-static, so creating one outside CodeBean needs an outer instance, as in codeBean.new
     * CodeEntity().
     */
    public class CodeEntity {

        private String BCGBFB;
        private String CGBFB;
        private String GPSLC;
        private String openid;
        private String unionid;
        private String verifyCode;//静音车辆指标码

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }

        public String getGPSLC() {
            return GPSLC;
        }

        public void setGPSLC(String GPSLC) {
            this.GPSLC = GPSLC;
        }

        public String getCGBFB() {
            return CGBFB;
        }

        public void setCGBFB(String CGBFB) {
            this.CGBFB = CGBFB;
        }

        public String getBCGBFB() {
            return BCGBFB;
        }

        public void setBCGBFB(String BCGBFB) {
            this.BCGBFB = BCGBFB;
        }
    }
}
