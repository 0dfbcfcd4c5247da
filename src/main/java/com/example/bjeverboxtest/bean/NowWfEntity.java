/*
 * Holds one record with a Long id, an int isCheck flag and 23 string fields covering a plate, an
 * officer, three images, a type, a location, three times, a save time and a status. It can be
 * built empty and filled by setters, or filled at once by the 25-argument constructor. Every
 * getter returns its field unchanged except getSfty, getZftcc and getParkingCode, which turn null
 * into an empty string.
 */
package com.example.bjeverboxtest.bean;

public class NowWfEntity {

    /**
     * These are the intended values for status, matching the field's comment, but setStatus
     * accepts any string. A comparison written as STATUS_FINISH.equals(getStatus()) returns false
     * rather than throwing when status is null.
     */
    public static final String STATUS_UNFINISH = "0";
    public static final String STATUS_FINISH = "1";

    /**
     * Starts at 0 with the no-argument constructor; the full constructor replaces it with its
     * first argument.
     */
    private int isCheck = 0;

    /**
     * A wrapper Long, so it is null until assigned, and unboxing it into a long throws
     * NullPointerException in that state.
     */
    private Long id;
    // 车牌号码
    private String carNum;
    // 执法人员警员编号
    private String jybh;
    // 警员姓名
    private String jy_name;
    // 照片
    private String imgone;
    /**
     * imgone, imgtwo and imgthree are three independent slots; nothing here requires them to be
     * filled in order or counts how many are set.
     */
    private String imgtwo;
    private String imgthree;
    // 照片类型
    private String img_type;
    // 违法类型
    private String wfType;
    // 违法类型内容
    private String wfTypeContent;
    // 位置
    private String address;
    private String street;
    private String streetNoCode;
    private String gps;
    // 违法时间
    private String time1;
    /**
     * time1 to time3 are likewise separate strings with no format check.
     */
    private String time2;
    private String time3;
    // 保存时间
    private String saveTime;

    private String carNumType;

    private String customRoad;

    // 0 未执行完成  1 已执行完成
    private String status;

    private String sfty ;
    private String zftcc ;
    // 代号
    private String parkingCode ;

    public NowWfEntity() {
    }

    /**
     * Assigns all 25 arguments by position. Since 23 of them are Strings, swapping two of them
     * still compiles and stores values in the wrong fields, so callers must follow this exact
     * order.
     */
    public NowWfEntity(int isCheck, Long id, String carNum, String jybh, String jy_name, String imgone, String imgtwo, String imgthree, String img_type, String wfType, String wfTypeContent, String address, String street, String streetNoCode, String gps, String time1, String time2, String time3, String saveTime, String carNumType, String customRoad,
                       String status, String sfty, String zftcc, String parkingCode) {
        this.isCheck = isCheck;
        this.id = id;
        this.carNum = carNum;
        this.jybh = jybh;
        this.jy_name = jy_name;
        this.imgone = imgone;
        this.imgtwo = imgtwo;
        this.imgthree = imgthree;
        this.img_type = img_type;
        this.wfType = wfType;
        this.wfTypeContent = wfTypeContent;
        this.address = address;
        this.street = street;
        this.streetNoCode = streetNoCode;
        this.gps = gps;
        this.time1 = time1;
        this.time2 = time2;
        this.time3 = time3;
        this.saveTime = saveTime;
        this.carNumType = carNumType;
        this.customRoad = customRoad;
        this.status = status;
        this.sfty = sfty;
        this.zftcc = zftcc;
        this.parkingCode = parkingCode;
    }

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

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getJybh() {
        return jybh;
    }

    public void setJybh(String jybh) {
        this.jybh = jybh;
    }

    public String getJy_name() {
        return jy_name;
    }

    public void setJy_name(String jy_name) {
        this.jy_name = jy_name;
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

    public String getWfType() {
        return wfType;
    }

    public void setWfType(String wfType) {
        this.wfType = wfType;
    }

    public String getWfTypeContent() {
        return wfTypeContent;
    }

    public void setWfTypeContent(String wfTypeContent) {
        this.wfTypeContent = wfTypeContent;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNoCode() {
        return streetNoCode;
    }

    public void setStreetNoCode(String streetNoCode) {
        this.streetNoCode = streetNoCode;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getTime3() {
        return time3;
    }

    public void setTime3(String time3) {
        this.time3 = time3;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public String getCarNumType() {
        return carNumType;
    }

    public void setCarNumType(String carNumType) {
        this.carNumType = carNumType;
    }

    public String getCustomRoad() {
        return customRoad;
    }

    public void setCustomRoad(String customRoad) {
        this.customRoad = customRoad;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns "" when sfty is null, so callers can use string methods on the result without a null
     * check. The field itself stays null, and setSfty(null) restores that state.
     */
    public String getSfty() {
        return sfty == null ? "" : sfty;
    }

    public void setSfty(String sfty) {
        this.sfty = sfty;
    }

    /**
     * Same null-to-empty rule as getSfty, so a null zftcc and an empty one read back identically.
     */
    public String getZftcc() {
        return zftcc == null ? "" : zftcc;
    }

    public void setZftcc(String zftcc) {
        this.zftcc = zftcc;
    }

    /**
     * Same null-to-empty rule, so this getter cannot show whether parkingCode was never set or was
     * set to an empty string.
     */
    public String getParkingCode() {
        return parkingCode == null ? "" : parkingCode;
    }

    public void setParkingCode(String parkingCode) {
        this.parkingCode = parkingCode;
    }
}
