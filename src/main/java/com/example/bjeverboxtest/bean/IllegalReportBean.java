/*
 * Holds one report as a nullable Long id and twenty strings. It is filled either field by field
 * through setters after the empty constructor, or all at once through the twenty-one-argument
 * constructor. No field is checked. The three image URL strings sit beside one ZPSTR string and
 * three WFSJ strings, and nothing here keeps them in step. getId returns the boxed Long, so it is
 * null on an object from the empty constructor until setId runs.
 */
package com.example.bjeverboxtest.bean;

public class IllegalReportBean {

    /**
     * id
     */
    private Long id;

    private String JYBH;

    private String HPZL;//车牌种类

    private String RoadMessage;//实景查询

    private String CustomRoad;//自定义路点

    private String ZPLX;//图片类型

    private String HPHM;//车牌号码

    private String WFDD;//违法地点

    private String CSYS;//车身颜色

    private String GPS;//gps位置信息

    private String ZQMJ;//执勤民警姓名

    private String WFSJ1;//图片采集机关1

    private String WFSJ2;//图片采集机关2

    private String WFSJ3;//图片采集机关3

    private String XZQH;//违法代码

    private String ZPSTR;//照片的Bitmap转换为Base64字符串

    private String timeStr;//照片的拍摄时间

    private String WFXW;//违法行为代码

    private String img1Url;//第一张图片在服务器端的url

    private String img2Url;//第二张图片在服务器端的url

    private String img3Url;//第三张图片在服务器端的url

    public IllegalReportBean() {
    }

    /**
     * Arguments are taken strictly by position, in the order the fields are declared. All but id
     * are strings, so misplacing two still compiles. For example, the fourth argument becomes
     * RoadMessage, the fifth CustomRoad and the fifteenth XZQH.
     */
    public IllegalReportBean(Long id, String JYBH, String HPZL, String roadMessage, String customRoad, String ZPLX,
                             String HPHM, String WFDD, String CSYS, String GPS, String ZQMJ, String WFSJ1,
                             String WFSJ2, String WFSJ3, String XZQH, String ZPSTR, String timeStr, String WFXW, String img1Url,
                             String img2Url, String img3Url) {
        this.id = id;
        this.JYBH = JYBH;
        this.HPZL = HPZL;
        // The parameters roadMessage and customRoad start in lower case while their fields start
        // in upper case; this. is used here, while the matching setters rely on the case
        // difference instead.
        this.RoadMessage = roadMessage;
        this.CustomRoad = customRoad;
        this.ZPLX = ZPLX;
        this.HPHM = HPHM;
        this.WFDD = WFDD;
        this.CSYS = CSYS;
        this.GPS = GPS;
        this.ZQMJ = ZQMJ;
        this.WFSJ1 = WFSJ1;
        this.WFSJ2 = WFSJ2;
        this.WFSJ3 = WFSJ3;
        this.XZQH = XZQH;
        this.ZPSTR = ZPSTR;
        this.timeStr = timeStr;
        this.WFXW = WFXW;
        this.img1Url = img1Url;
        this.img2Url = img2Url;
        this.img3Url = img3Url;
    }

    /**
     * setId accepts null and sits apart from getId, which is the last method in the class.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getJYBH() {
        return JYBH;
    }

    public void setJYBH(String JYBH) {
        this.JYBH = JYBH;
    }

    public String getHPZL() {
        return HPZL;
    }

    public void setHPZL(String HPZL) {
        this.HPZL = HPZL;
    }

    public String getRoadMessage() {
        return RoadMessage;
    }

    /**
     * Assigns without this. because the lower-case parameter name does not hide the upper-case
     * field. Renaming the parameter to RoadMessage would turn this into a self-assignment that
     * leaves the field unchanged.
     */
    public void setRoadMessage(String roadMessage) {
        RoadMessage = roadMessage;
    }

    public String getCustomRoad() {
        return CustomRoad;
    }

    /**
     * Same pattern as setRoadMessage: the different case of the parameter name is what lets the
     * bare assignment reach the field.
     */
    public void setCustomRoad(String customRoad) {
        CustomRoad = customRoad;
    }

    public String getZPLX() {
        return ZPLX;
    }

    public void setZPLX(String ZPLX) {
        this.ZPLX = ZPLX;
    }

    public String getHPHM() {
        return HPHM;
    }

    public void setHPHM(String HPHM) {
        this.HPHM = HPHM;
    }

    public String getWFDD() {
        return WFDD;
    }

    public void setWFDD(String WFDD) {
        this.WFDD = WFDD;
    }

    public String getCSYS() {
        return CSYS;
    }

    public void setCSYS(String CSYS) {
        this.CSYS = CSYS;
    }

    public String getGPS() {
        return GPS;
    }

    public void setGPS(String GPS) {
        this.GPS = GPS;
    }

    public String getZQMJ() {
        return ZQMJ;
    }

    public void setZQMJ(String ZQMJ) {
        this.ZQMJ = ZQMJ;
    }

    public String getWFSJ1() {
        return WFSJ1;
    }

    public void setWFSJ1(String WFSJ1) {
        this.WFSJ1 = WFSJ1;
    }

    public String getWFSJ2() {
        return WFSJ2;
    }

    public void setWFSJ2(String WFSJ2) {
        this.WFSJ2 = WFSJ2;
    }

    public String getWFSJ3() {
        return WFSJ3;
    }

    public void setWFSJ3(String WFSJ3) {
        this.WFSJ3 = WFSJ3;
    }

    public String getXZQH() {
        return XZQH;
    }

    public void setXZQH(String XZQH) {
        this.XZQH = XZQH;
    }

    /**
     * ZPSTR is a single string, while WFSJ1 to WFSJ3 and img1Url to img3Url come in threes;
     * nothing here ties ZPSTR to any one of the three.
     */
    public String getZPSTR() {
        return ZPSTR;
    }

    public void setZPSTR(String ZPSTR) {
        this.ZPSTR = ZPSTR;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getWFXW() {
        return WFXW;
    }

    public void setWFXW(String WFXW) {
        this.WFXW = WFXW;
    }

    public String getImg1Url() {
        return img1Url;
    }

    public void setImg1Url(String img1Url) {
        this.img1Url = img1Url;
    }

    public String getImg2Url() {
        return img2Url;
    }

    public void setImg2Url(String img2Url) {
        this.img2Url = img2Url;
    }

    public String getImg3Url() {
        return img3Url;
    }

    public void setImg3Url(String img3Url) {
        this.img3Url = img3Url;
    }

    public Long getId() {
        return this.id;
    }
}
