/*
 * Holds one record as eleven independent string fields with plain accessors and no validation.
 * Several names match fields of JDCInfoBean, such as hphm, fzjg, syr, yxqz, hdzk and clsbdh, but
 * neither class extends anything, so values move between them field by field; here clpp1 is
 * spelled in lower case.
 */
package com.example.bjeverboxtest.bean;

public class LSJSZInfoBean {
    private String hphm;//号牌号码
    /**
     * Kept as a raw string; no date parsing or format check takes place.
     */
    private String djrq;//初次登记日期
    private String fzjg;//发证机关
    private String syr;//持有人
    private String sfzmhm;//身份证号
    private String yxqz;//有效期止
    /**
     * These original plate fields are independent of hphm above; nothing here keeps them in step
     * or requires them to differ.
     */
    private String yhphm;//原始号牌
    private String yhpzl;//原始号牌种类
    private String clpp1;//车辆名称
    private String hdzk;//核定载客
    private String clsbdh;//车辆识别号

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getDjrq() {
        return djrq;
    }

    public void setDjrq(String djrq) {
        this.djrq = djrq;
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

    public String getSfzmhm() {
        return sfzmhm;
    }

    public void setSfzmhm(String sfzmhm) {
        this.sfzmhm = sfzmhm;
    }

    public String getYxqz() {
        return yxqz;
    }

    public void setYxqz(String yxqz) {
        this.yxqz = yxqz;
    }

    public String getYhphm() {
        return yhphm;
    }

    public void setYhphm(String yhphm) {
        this.yhphm = yhphm;
    }

    public String getYhpzl() {
        return yhpzl;
    }

    public void setYhpzl(String yhpzl) {
        this.yhpzl = yhpzl;
    }

    public String getClpp1() {
        return clpp1;
    }

    public void setClpp1(String clpp1) {
        this.clpp1 = clpp1;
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
}
