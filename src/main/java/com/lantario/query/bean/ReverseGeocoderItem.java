/*
 * Plain bean for a reverse-geocoding result. It does no lookup itself, so adcode holds whatever
 * text was set, whether code or name.
 */
package com.lantario.query.bean;

/**
 * 逆地理编码结果：地址、行政区（代码，查询后换为名称）与最近道路名。
 */
public class ReverseGeocoderItem {
    private String address;
    private String adcode;
    private String roadname;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getRoadname() {
        return roadname;
    }

    public void setRoadname(String roadname) {
        this.roadname = roadname;
    }
}
