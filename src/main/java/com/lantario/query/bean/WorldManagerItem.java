/*
 * Plain bean for the region containing a coordinate: that region's own adcode and name, plus the
 * province and city it belongs to. All four are strings left null until set.
 */
package com.lantario.query.bean;

/**
 * 坐标所在行政区：代码、名称与上级名称。
 */
public class WorldManagerItem {
    private String adcode;
    private String name;
    private String province;
    private String city;

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
