/*
 * Holds one record made of an int isCheck starting at 0, a boxed Long id and fourteen strings. It
 * is filled through the sixteen-argument constructor or through setters after the empty one. The
 * two constants give the string values used for status. imgone, imgtwo and imgthree are three
 * separate fields rather than a list. No setter checks its value.
 */
package com.example.bjeverboxtest.bean;

public class IllegalparkingEntity {
    private int isCheck = 0;
    /**
     * A boxed Long, so an unset id reads as null rather than 0.
     */
    private Long id; //主键

    public IllegalparkingEntity() {
    }

    /**
     * The argument order differs from the field order: imgone, imgtwo and imgthree come right
     * after status, then img_type and saveTime. All fourteen trailing parameters are strings. For
     * example, passing img_type in the thirteenth slot compiles and stores it in imgtwo.
     */
    public IllegalparkingEntity( int isCheck, Long id, String unicode, String wfsj1,
                                 String wfsj2, String wfsj3, String zpstr, String sbsj,
                                 String jybh, String police_id, String status, String imgone,
                                 String imgtwo, String imgthree, String img_type,String saveTime) {

        // The argument overwrites isCheck here, so the 0 default holds only for the empty
        // constructor.
        this.isCheck = isCheck;
        this.id = id;
        this.unicode = unicode;
        this.wfsj1 = wfsj1;
        this.wfsj2 = wfsj2;
        this.wfsj3 = wfsj3;
        this.zpstr = zpstr;
        this.sbsj = sbsj;
        this.jybh = jybh;
        this.police_id = police_id;
        this.status = status;
        this.imgone = imgone;
        this.imgtwo = imgtwo;
        this.imgthree = imgthree;
        this.img_type = img_type;
        this.saveTime = saveTime;

    }
    /**
     * These fields are declared below the constructor. Instance fields are visible throughout the
     * class body, so the assignments above are legal wherever the fields are placed.
     */
    private String unicode;
    private String wfsj1;
    private String wfsj2;
    private String wfsj3;
    private String zpstr;
    private String sbsj;
    private String jybh;
    private String police_id;
    //状态为：已上传--1 未上传--0
    private String status;
    //“1”：路边取证；“2”：违停上传；
    private String img_type;
    private String saveTime;

    /**
     * status is a String, so it must be compared with these constants using equals. == compares
     * references and can fail for equal text built at run time.
     */
    public static final String STATUS_UNFINISH="0";
    public static final String STATUS_FINISH="1";

    private String imgone;//图片本地路径1
    private String imgtwo;//图片本地路径2
    private String imgthree;//图片本地路径3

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

    public String getSbsj() {
        return sbsj;
    }

    public void setSbsj(String sbsj) {
        this.sbsj = sbsj;
    }

    public String getJybh() {
        return jybh;
    }

    public void setJybh(String jybh) {
        this.jybh = jybh;
    }

    public String getPolice_id() {
        return police_id;
    }

    public void setPolice_id(String police_id) {
        this.police_id = police_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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


    public String getSaveTime() {
        return saveTime;
    }

    /**
     * Stores saveTime as given, with no format check; null is accepted.
     */
    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }
}
