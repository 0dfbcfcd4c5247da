/*
 * Holds one saved capture record as plain fields, with a no-argument constructor and a full one,
 * and a getter and setter for each field. The setters store values without any check, so they
 * accept null and any text. The accessor names keep the field spelling, underscores included.
 */
package com.example.bjeverboxtest.bean;

/**
 * A locally saved non-site violation capture (table ILLEGAL_CAR_ENTITY, see IllegalCarEntityDao):
 * up to three photos of one car with their times, waiting for upload. wfType must be set before
 * the entity is stored (its column is NOT NULL).
 */
public class IllegalCarEntity {

    /**
     * This is an int, not a boolean, and nothing restricts it to 0 or 1. It is 0 after the
     * no-argument constructor.
     */
    private int isCheck;
    /**
     * This is a boxed Long, so it can be null, unlike isCheck.
     */
    private Long id;
    private String jybh;
    private String car_num;
    private String car_type;
    private String address;
    private String imgone;
    private String imgtwo;
    private String imgthree;
    private String img_type;
    private String jy_name;
    private String gps;
    private String street;
    private String streetNoCode;
    private String road;
    private String status;
    private String time1;
    private String time2;
    private String time3;
    private String wfType;
    private String saveTime;

    /**
     * Every String and the id start as null and isCheck as 0. The caller fills the fields through
     * the setters, wfType included, before the entity is stored.
     */
    public IllegalCarEntity() {
    }

    /**
     * The parameters follow the field order exactly. Many String parameters sit next to each
     * other, so passing two of them in swapped order still compiles and silently stores values in
     * the wrong fields.
     */
    public IllegalCarEntity(int isCheck, Long id,
            String jybh, String car_num, String car_type, String address, String imgone, String imgtwo, String imgthree,
            String img_type, String jy_name, String gps, String street, String streetNoCode,
            String road, String status, String time1, String time2, String time3, String wfType, String saveTime) {
        this.isCheck = isCheck;
        this.id = id;
        this.jybh = jybh;
        this.car_num = car_num;
        this.car_type = car_type;
        this.address = address;
        this.imgone = imgone;
        this.imgtwo = imgtwo;
        this.imgthree = imgthree;
        this.img_type = img_type;
        this.jy_name = jy_name;
        this.gps = gps;
        this.street = street;
        this.streetNoCode = streetNoCode;
        this.road = road;
        this.status = status;
        this.time1 = time1;
        this.time2 = time2;
        this.time3 = time3;
        this.wfType = wfType;
        this.saveTime = saveTime;
    }

    /**
     * Returns the int as stored, without turning it into a flag.
     */
    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * This can return null, so callers unboxing it must check first.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJybh() {
        return jybh;
    }

    public void setJybh(String jybh) {
        this.jybh = jybh;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * imgone to imgthree hold photo texts. Any of them can be null when fewer than three photos
     * were taken.
     */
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

    public String getJy_name() {
        return jy_name;
    }

    public void setJy_name(String jy_name) {
        this.jy_name = jy_name;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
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

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * time1 to time3 are kept as text and are not parsed here, so their format is whatever the
     * caller stored.
     */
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

    public String getWfType() {
        return wfType;
    }

    /**
     * This also accepts null, which would leave the record unable to pass the NOT NULL column when
     * it is stored.
     */
    public void setWfType(String wfType) {
        this.wfType = wfType;
    }

    public String getSaveTime() {
        return saveTime;
    }

    /**
     * saveTime is text, like the photo times, and no format is enforced.
     */
    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }
}
