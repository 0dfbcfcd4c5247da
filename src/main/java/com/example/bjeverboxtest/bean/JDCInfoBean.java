/*
 * Holds one record as fourteen independent string fields, each with a plain getter and setter;
 * nothing is computed, validated or cross-checked, and every field stays null until its setter is
 * called.
 */
package com.example.bjeverboxtest.bean;

public class JDCInfoBean {
    private String hphm;//号牌号码
    private String hpzl;//号牌种类
    private String fzjg;//发证机关
    private String syr;//所有人
    /**
     * Dates such as this one and the insurance end date below are kept as raw strings, so their
     * format comes straight from whoever calls the setter, and no parsing or comparison happens
     * here.
     */
    private String yxqz;//有效期止

    private String csys;//车身颜色
    /**
     * Unlike every other field in this class, this name starts with a capital letter, while its
     * accessors are still named getClpp1 and setClpp1.
     */
    private String Clpp1;//车辆厂牌

    private String syxz;//使用性质
    private String zt;//状态

    private String fdjh;//发动机号
    private String hdzk;//核定载客
    private String clsbdh;//车辆识别号
    private String bxzzrq;//保险止日期
    private String lxdh;//联系电话

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getHpzl() {
        return hpzl;
    }

    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }

    public String getFzjg() {
        return fzjg;
    }

    public void setFzjg(String fzjg) {
        this.fzjg = fzjg;
    }

    public String getSyr() {
        return syr;
    }

    public void setSyr(String syr) {
        this.syr = syr;
    }

    public String getYxqz() {
        return yxqz;
    }

    public void setYxqz(String yxqz) {
        this.yxqz = yxqz;
    }

    public String getCsys() {
        return csys;
    }

    public void setCsys(String csys) {
        this.csys = csys;
    }

    public String getClpp1() {
        return Clpp1;
    }

    public void setClpp1(String clpp1) {
        // No this. prefix is needed because the parameter clpp1 differs in case from the field
        // Clpp1; renaming the parameter to Clpp1 would turn this line into a self-assignment and
        // leave the field unchanged.
        Clpp1 = clpp1;
    }

    public String getSyxz() {
        return syxz;
    }

    public void setSyxz(String syxz) {
        this.syxz = syxz;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getFdjh() {
        return fdjh;
    }

    public void setFdjh(String fdjh) {
        this.fdjh = fdjh;
    }

    public String getHdzk() {
        return hdzk;
    }

    public void setHdzk(String hdzk) {
        this.hdzk = hdzk;
    }

    public String getClsbdh() {
        return clsbdh;
    }

    public void setClsbdh(String clsbdh) {
        this.clsbdh = clsbdh;
    }

    public String getBxzzrq() {
        return bxzzrq;
    }

    public void setBxzzrq(String bxzzrq) {
        this.bxzzrq = bxzzrq;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }
}
