/*
 * Plain holder for two Strings, macdz and zt, each with a getter and setter and no checks.
 */
package com.example.bjeverboxtest.bean;

public class Verifyprinter {

    private String macdz;
    private String zt;

    public String getMacdz() {
        return macdz;
    }

    public void setMacdz(String macdz) {
        this.macdz = macdz;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
