/*
 * Plain data holder whose six String fields are copied in and out unchanged through getter and
 * setter pairs; nothing is validated, trimmed or derived, and any field that is never set stays
 * null.
 */
package com.example.bjeverboxtest.bean;

public class FJDCInfoBean {
    /**
     * 号牌号码
     */
    private String hphm;
    /**
     * 身份证明号码
     */
    private String sfzmhm;
    /**
     * zwpp has no description of its own, and like the other fields it is stored exactly as
     * passed.
     */
    private String zwpp;
    /**
     * 车架号
     */
    private String cjh;
    /**
     * 车身颜色
     */
    private String csys;

    /**
     * 联系电话
     */
    private String lxdh;

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getSfzmhm() {
        return sfzmhm;
    }

    public void setSfzmhm(String sfzmhm) {
        this.sfzmhm = sfzmhm;
    }

    public String getZwpp() {
        return zwpp;
    }

    public void setZwpp(String zwpp) {
        this.zwpp = zwpp;
    }

    public String getCjh() {
        return cjh;
    }

    public void setCjh(String cjh) {
        this.cjh = cjh;
    }

    public String getCsys() {
        return csys;
    }

    public void setCsys(String csys) {
        this.csys = csys;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }
}
