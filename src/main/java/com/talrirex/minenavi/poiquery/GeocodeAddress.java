/*
 * One geocoding match: the formatted address, its administrative parts from country down to
 * district, a building name, an area code and a point.
 */
package com.talrirex.minenavi.poiquery;

/**
 * 地理编码结果地址
 */
public class GeocodeAddress {
    protected String formatAddress;
    protected String country;
    protected String province;
    protected String city;
    protected String district;
    /** 名称 */
    protected String building;
    protected String adcode;
    protected LatLonPoint location;
}
