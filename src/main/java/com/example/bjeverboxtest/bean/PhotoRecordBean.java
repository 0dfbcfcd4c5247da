/*
 * Holds one list row of nine values with plain getters and setters; createTime and wfsj are
 * primitive longs starting at 0, and the other seven are Strings starting as null.
 */
package com.example.bjeverboxtest.bean;

/**
 * 路口抓拍  列表
 */

public class PhotoRecordBean {

    private long createTime;
    private String id;
    private long wfsj;
    /**
     * spstr appears only in this class; the other eight fields use the same names and types as
     * fields of PhotoAtWillDetailBean.
     */
    private String spstr;
    private String hphm;
    private String zpstr1;
    private String wfxw;
    private String sfxg;
    /**
     * zt is kept as a raw string, and no allowed values are checked here.
     */
    private String zt;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getWfsj() {
        return wfsj;
    }

    public void setWfsj(long wfsj) {
        this.wfsj = wfsj;
    }

    public String getSpstr() {
        return spstr;
    }

    public void setSpstr(String spstr) {
        this.spstr = spstr;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getZpstr1() {
        return zpstr1;
    }

    public void setZpstr1(String zpstr1) {
        this.zpstr1 = zpstr1;
    }

    public String getWfxw() {
        return wfxw;
    }

    public void setWfxw(String wfxw) {
        this.wfxw = wfxw;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getSfxg() {
        return sfxg;
    }

    public void setSfxg(String sfxg) {
        this.sfxg = sfxg;
    }
}
