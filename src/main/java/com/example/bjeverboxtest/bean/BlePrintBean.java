/*
 * Holds one record of string fields plus an int flag and a Long id. The record is filled either
 * field by field through setters or all at once through the 36-argument constructor. It inherits
 * Serializable from BaseEntity. Two string constants are declared alongside the fields, but
 * nothing in this class assigns or compares them.
 */
package com.example.bjeverboxtest.bean;

/**
 * Declares no serialVersionUID of its own, so the JVM computes one from the class shape. Adding,
 * removing or renaming a field changes that id and breaks reading earlier serialized BlePrintBean
 * data.
 */
public class BlePrintBean extends BaseEntity {

    /**
     * These are strings, so callers compare with equals; a field holding "1" matches
     * STATUS_FINISH, while a null field matches neither constant.
     */
    public static final String STATUS_FINISH = "1";
    public static final String STATUS_UNFINISH = "0";


    /**
     * Primitive int starting at 0, so unlike the String fields it is never null; the no-argument
     * constructor leaves it at 0.
     */
    private int isCheck = 0;
    /**
     * Boxed Long, so it is null when no id has been set; unboxing a null id into a long throws
     * NullPointerException.
     */
    private Long id;
    private String unicode;
    private String dy_jybh;
    private String dy_police_id;
    private String dyr;
    private String qzr;
    private String qzrId;
    private String qzrCode;
    private String hphm;
    private String csys;
    private String csysmc;
    private String cllx;
    private String cllxmc;
    private String hpys;
    private String hpysmc;
    private String wfsj;
    private String gps;
    private String wfdd;
    /**
     * Capitalised names let the constructor assign RoadMessage and CustomRoad without this.,
     * because its parameters roadMessage and customRoad differ in case.
     */
    private String RoadMessage;
    private String CustomRoad;
    private String wfxw;
    private String sbsj;
    private String lybh;
    private String dyzt;
    private String status;
    /**
     * wfsj1, wfsj2 and wfsj3 are stored apart from wfsj, and no method here derives one from
     * another; each must be set on its own.
     */
    private String wfsj1;
    private String wfsj2;
    private String wfsj3;
    private String zpstr;
    private String imgone;
    private String imgtwo;
    private String imgthree;
    private String img_type;
    private String upState;
    private String saveTime;

    /**
     * Leaves every reference field null and isCheck at 0; fields are then filled through the
     * setters.
     */
    public BlePrintBean() {

    }

    /**
     * Parameters follow field declaration order, one per field. Since 34 of the 36 are String,
     * swapping two string arguments still compiles and silently stores values in the wrong fields,
     * so callers must match this order exactly.
     */
    public BlePrintBean(int isCheck, Long id, String unicode, String dy_jybh, String dy_police_id, String dyr,
                        String qzr, String qzrId, String qzrCode, String hphm, String csys, String csysmc,
                        String cllx, String cllxmc, String hpys, String hpysmc, String wfsj, String gps, String wfdd,
                        String roadMessage, String customRoad, String wfxw, String sbsj, String lybh, String dyzt, String status,
                        String wfsj1, String wfsj2, String wfsj3, String zpstr, String imgone, String imgtwo, String imgthree,
                        String img_type, String upState, String saveTime) {
        this.isCheck = isCheck;
        this.id = id;
        this.unicode = unicode;
        this.dy_jybh = dy_jybh;
        this.dy_police_id = dy_police_id;
        this.dyr = dyr;
        this.qzr = qzr;
        this.qzrId = qzrId;
        this.qzrCode = qzrCode;
        this.hphm = hphm;
        this.csys = csys;
        this.csysmc = csysmc;
        this.cllx = cllx;
        this.cllxmc = cllxmc;
        this.hpys = hpys;
        this.hpysmc = hpysmc;
        this.wfsj = wfsj;
        this.gps = gps;
        this.wfdd = wfdd;
        RoadMessage = roadMessage;
        CustomRoad = customRoad;
        this.wfxw = wfxw;
        this.sbsj = sbsj;
        this.lybh = lybh;
        this.dyzt = dyzt;
        this.status = status;
        this.wfsj1 = wfsj1;
        this.wfsj2 = wfsj2;
        this.wfsj3 = wfsj3;
        this.zpstr = zpstr;
        this.imgone = imgone;
        this.imgtwo = imgtwo;
        this.imgthree = imgthree;
        this.img_type = img_type;
        this.upState = upState;
        this.saveTime = saveTime;
    }

    public String getUpState() {
        return upState;
    }

    public void setUpState(String upState) {
        this.upState = upState;
    }

    /**
     * csysmc, cllxmc and hpysmc are stored separately from csys, cllx and hpys; no method here
     * fills one from the other.
     */
    public String getCsysmc() {
        return csysmc;
    }

    public void setCsysmc(String csysmc) {
        this.csysmc = csysmc;
    }

    public String getCllxmc() {
        return cllxmc;
    }

    public void setCllxmc(String cllxmc) {
        this.cllxmc = cllxmc;
    }

    public String getHpysmc() {
        return hpysmc;
    }

    public void setHpysmc(String hpysmc) {
        this.hpysmc = hpysmc;
    }

    /**
     * Returns the raw int; setIsCheck accepts any int value with no range check.
     */
    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUnicode() {
        return unicode;
    }

    public void setUnicode(String unicode) {
        this.unicode = unicode;
    }

    public String getDy_jybh() {
        return dy_jybh;
    }

    public void setDy_jybh(String dy_jybh) {
        this.dy_jybh = dy_jybh;
    }

    public String getDy_police_id() {
        return dy_police_id;
    }

    public void setDy_police_id(String dy_police_id) {
        this.dy_police_id = dy_police_id;
    }

    /**
     * Returns hphm exactly as stored, with no trimming or case change.
     */
    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getCsys() {
        return csys;
    }

    public void setCsys(String csys) {
        this.csys = csys;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getHpys() {
        return hpys;
    }

    public void setHpys(String hpys) {
        this.hpys = hpys;
    }

    public String getWfsj() {
        return wfsj;
    }

    public void setWfsj(String wfsj) {
        this.wfsj = wfsj;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getWfdd() {
        return wfdd;
    }

    public void setWfdd(String wfdd) {
        this.wfdd = wfdd;
    }

    public String getRoadMessage() {
        return RoadMessage;
    }

    /**
     * The parameter shares the field's name, so this. is needed here, unlike in the constructor.
     */
    public void setRoadMessage(String RoadMessage) {
        this.RoadMessage = RoadMessage;
    }

    public String getCustomRoad() {
        return CustomRoad;
    }

    public void setCustomRoad(String CustomRoad) {
        this.CustomRoad = CustomRoad;
    }

    public String getWfxw() {
        return wfxw;
    }

    public void setWfxw(String wfxw) {
        this.wfxw = wfxw;
    }

    public String getSbsj() {
        return sbsj;
    }

    public void setSbsj(String sbsj) {
        this.sbsj = sbsj;
    }

    public String getLybh() {
        return lybh;
    }

    public void setLybh(String lybh) {
        this.lybh = lybh;
    }

    public String getDyzt() {
        return dyzt;
    }

    public void setDyzt(String dyzt) {
        this.dyzt = dyzt;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string, including null; nothing here restricts status to STATUS_FINISH or
     * STATUS_UNFINISH.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getWfsj1() {
        return wfsj1;
    }

    public void setWfsj1(String wfsj1) {
        this.wfsj1 = wfsj1;
    }

    public String getWfsj2() {
        return wfsj2;
    }

    public void setWfsj2(String wfsj2) {
        this.wfsj2 = wfsj2;
    }

    public String getWfsj3() {
        return wfsj3;
    }

    public void setWfsj3(String wfsj3) {
        this.wfsj3 = wfsj3;
    }

    public String getZpstr() {
        return zpstr;
    }

    public void setZpstr(String zpstr) {
        this.zpstr = zpstr;
    }

    public String getImgone() {
        return imgone;
    }

    public void setImgone(String imgone) {
        this.imgone = imgone;
    }

    public String getImgtwo() {
        return imgtwo;
    }

    public void setImgtwo(String imgtwo) {
        this.imgtwo = imgtwo;
    }

    public String getImgthree() {
        return imgthree;
    }

    public void setImgthree(String imgthree) {
        this.imgthree = imgthree;
    }

    public String getImg_type() {
        return img_type;
    }

    public void setImg_type(String img_type) {
        this.img_type = img_type;
    }

    /**
     * saveTime is a String, so its format is whatever the caller supplies; nothing here parses or
     * validates it.
     */
    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * dyr, qzr, qzrId and qzrCode are independent strings; setting qzrId does not update qzr or
     * qzrCode.
     */
    public String getDyr() {
        return dyr;
    }

    public void setDyr(String dyr) {
        this.dyr = dyr;
    }

    public String getQzr() {
        return qzr;
    }

    public void setQzr(String qzr) {
        this.qzr = qzr;
    }

    public String getQzrId() {
        return qzrId;
    }

    public void setQzrId(String qzrId) {
        this.qzrId = qzrId;
    }

    public String getQzrCode() {
        return qzrCode;
    }

    public void setQzrCode(String qzrCode) {
        this.qzrCode = qzrCode;
    }
}
