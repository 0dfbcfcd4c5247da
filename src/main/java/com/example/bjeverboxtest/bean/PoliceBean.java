/*
 * Holds nine string values for one person, each with a getter and setter, and implements
 * Serializable so instances can be written with Java object serialization.
 */
package com.example.bjeverboxtest.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes it, and previously serialized instances then fail to read
 * back with InvalidClassException.
 */
public class PoliceBean implements Serializable {
    private String xh;//序号
    private String xm;//姓名
    private String jybh;//警员编号
    private String sfzmhm;//身份证号码
    private String phone;//电话号码
    private String jylx;//警员类型
    private String fjcnt;//附件数量
    /**
     * Kept as a raw string; setJhjhzt accepts any value, not only the four listed.
     */
    private String jhjhzt;// 计划/紧急状态  0：今日排班；1：计划内待命；2：计划外待命；3：勤务中
    private String jyjs1;

    public String getJhjhzt() {
        return jhjhzt;
    }

    public void setJhjhzt(String jhjhzt) {
        this.jhjhzt = jhjhzt;
    }

    public String getJyjs1() {
        return jyjs1;
    }

    public void setJyjs1(String jyjs1) {
        this.jyjs1 = jyjs1;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getJybh() {
        return jybh;
    }

    public void setJybh(String jybh) {
        this.jybh = jybh;
    }

    public String getSfzmhm() {
        return sfzmhm;
    }

    public void setSfzmhm(String sfzmhm) {
        this.sfzmhm = sfzmhm;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getJylx() {
        return jylx;
    }

    public void setJylx(String jylx) {
        this.jylx = jylx;
    }

    public String getFjcnt() {
        return fjcnt;
    }

    public void setFjcnt(String fjcnt) {
        this.fjcnt = fjcnt;
    }
}
