/*
 * Carries twelve public string fields with no methods and no constructor of its own, so callers
 * fill and read them directly, and any field left unassigned stays null.
 */
package com.example.bjeverboxtest.bean;

public class IllegalRequestBean {
    /**
     * 交易编号
     */
    public String JYBH;
    /**
     * 号牌种类
     */
    public String HPZL;
    /**
     * 车身颜色
     */
    public String CSYS;
    /**
     * 违法地点
     */
    public String WFDD;
    /**
     * 执勤民警
     */
    public String ZQMJ;
    /**
     * gps位置信息
     */
    public String GPS;
    /**
     * 图片包含内容
     */
    public String ZPLX;
    /**
     * 车牌号码
     */
    public String HPHM;
    /**
     * RoadMessage
     */
    public String RoadMessage;
    /**
     * CustomRoad
     */
    public String CustomRoad;
    /**
     * zpstr
     */
    public String ZPSTR;
    /**
     * 号牌颜色
     */
    public String HPYS;
}
