/*
 * Plain bean for one nearby-search result with SearchItem's fields minus id. Location and distance
 * are text and stay null until set, so callers must parse and null-check them.
 */
package com.lantario.query.bean;

/**
 * 周边检索结果项：名称、地址、坐标、类别与距离（米）。
 */
public class SearchNearbyItem {
    private String name;
    private String address;
    private String location;
    private String type;
    /**
     * Held as text; compare distances numerically only after parsing.
     */
    private String distance;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
