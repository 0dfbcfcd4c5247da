/*
 * Holds one record of twenty-two string fields on top of BaseEntity, read and written through
 * plain getters and setters. There is no no-argument constructor, so each instance comes from one
 * of the two constructors. Each constructor fills only four fields, and every other field stays
 * null until its setter runs. Both fill hphm and csysmc; one adds dyr and dysj, the other zfyy and
 * zfsj.
 */
package com.example.bjeverboxtest.bean;

public class IllegaBill extends BaseEntity {
    private String xh;
    private String unicode;
    private String xm;
    private String hphm;
    private String csysmc;
    private String cllxmc;
    private String hpysmc;
    private String wfsj;
    private String wfdz;
    private String qzr;//签章人
    private String sbsj;
    /**
     * zpstr1 to zpstr3 are three separate fields rather than a list, so code that handles them
     * must read each getter in turn.
     */
    private String zpstr1;
    private String zpstr2;
    private String zpstr3;
    /**
     * No allowed values are enforced for state; setState accepts any string, including null.
     */
    private String state;
    private String dyr;
    private String dysj;
    private String zfr;
    private String zfsj;
    private String qksm;
    private String zfyy;
    private String scsj;

    public String getScsj() {
        return scsj;
    }

    public void setScsj(String scsj) {
        this.scsj = scsj;
    }

    /**
     * Stores its four arguments in hphm, csysmc, dyr and dysj, in that order. All four are
     * strings, so swapping two arguments still compiles but puts them in the wrong fields.
     */
    public IllegaBill(String hphm, String csysmc, String dyr, String dysj) {

        this.hphm = hphm;
        this.csysmc = csysmc;
        this.dyr = dyr;
        this.dysj = dysj;

    }

    /**
     * Fills hphm, csysmc, zfyy and zfsj from the second to fifth arguments. For example, new
     * IllegaBill(a, "P", "C", "R", "T") gives hphm "P", csysmc "C", zfyy "R" and zfsj "T", and
     * leaves dyr and dysj null.
     */
    public IllegaBill(String s, String hphm, String csysmc, String zfyy, String zfsj) {
        this.hphm = hphm;
        this.csysmc = csysmc;
        this.zfyy = zfyy;
        this.zfsj = zfsj;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getUnicode() {
        return unicode;
    }

    public void setUnicode(String unicode) {
        this.unicode = unicode;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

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

    public String getWfsj() {
        return wfsj;
    }

    public void setWfsj(String wfsj) {
        this.wfsj = wfsj;
    }

    public String getWfdz() {
        return wfdz;
    }

    public void setWfdz(String wfdz) {
        this.wfdz = wfdz;
    }

    public String getDyr() {
        return dyr;
    }

    public void setDyr(String dyr) {
        this.dyr = dyr;
    }

    public String getDysj() {
        return dysj;
    }

    public void setDysj(String dysj) {
        this.dysj = dysj;
    }

    public String getQzr() {
        return qzr;
    }

    public void setQzr(String qzr) {
        this.qzr = qzr;
    }

    public String getSbsj() {
        return sbsj;
    }

    public void setSbsj(String sbsj) {
        this.sbsj = sbsj;
    }

    public String getZfyy() {
        return zfyy;
    }

    public void setZfyy(String zfyy) {
        this.zfyy = zfyy;
    }

    public String getQksm() {
        return qksm;
    }

    public void setQksm(String qksm) {
        this.qksm = qksm;
    }

    public String getZfr() {
        return zfr;
    }

    public void setZfr(String zfr) {
        this.zfr = zfr;
    }

    public String getZfsj() {
        return zfsj;
    }

    public void setZfsj(String zfsj) {
        this.zfsj = zfsj;
    }

    public String getZpstr1() {
        return zpstr1;
    }

    public void setZpstr1(String zpstr1) {
        this.zpstr1 = zpstr1;
    }

    public String getZpstr2() {
        return zpstr2;
    }

    public void setZpstr2(String zpstr2) {
        this.zpstr2 = zpstr2;
    }

    public String getZpstr3() {
        return zpstr3;
    }

    public void setZpstr3(String zpstr3) {
        this.zpstr3 = zpstr3;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }
}
