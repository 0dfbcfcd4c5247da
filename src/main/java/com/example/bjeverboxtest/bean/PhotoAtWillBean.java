/*
 * Stores one row of five values with plain getters and setters; wfsj is a primitive long starting
 * at 0, and the four strings start as null.
 */
package com.example.bjeverboxtest.bean;

/**
 * 随手拍  列表
 */

public class PhotoAtWillBean {

    private String id;
    /**
     * Unlike the other fields this is a long, so an unset value reads as 0 rather than null.
     */
    private long wfsj;
    private String hphm;
    private String zpstr1;// 本地路径
    private String wfxw; //    违法行为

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




}
