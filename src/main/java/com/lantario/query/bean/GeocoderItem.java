/*
 * Plain bean for one geocoding result. Location stays as longitude,latitude text that callers must
 * split and parse, and adcode can be resolved with ParametersConfig.getAdminNameByCode.
 */
package com.lantario.query.bean;

/**
 * 地理编码结果项：地址、坐标（"经度,纬度"）与行政区划代码。
 */
public class GeocoderItem {
    private String address;
    private String location;
    private String adcode;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }
}
