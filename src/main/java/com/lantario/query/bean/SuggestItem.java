/*
 * Plain bean for one input-suggestion entry. Name, address and location are strings that stay null
 * until set, and location is not parsed here.
 */
package com.lantario.query.bean;

/**
 * 输入提示项：名称、地址与坐标。
 */
public class SuggestItem {
    private String name;
    private String address;
    private String location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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
}
