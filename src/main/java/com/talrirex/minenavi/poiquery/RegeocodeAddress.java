/*
 * Holds one reverse-geocoding answer: the country, province, city, district and their codes, a
 * formatted address, nearby POIs and nearby roads. The fields are protected and filled directly by
 * same-package code such as RegeocodeAsyncTask, while other callers read them through getters;
 * only the country code has a public setter.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.List;

/**
 * 逆地理编码的结果
 */
public class RegeocodeAddress {


    /**
     * 国家码
     */
    protected String countryCode;

    /**
     * 国家名
     */
    protected String country;

    /**
     * 省名
     */
    protected String province;

    /**
     * 城市名
     */
    protected String city;

    /**
     * 城市区号
     */
    protected String cityCode;

    /**
     * 区县名
     */
    protected String district;

    /**
     * 区域编号
     */
    protected String adCode;

    /**
     * 格式化地址
     */
    protected String formatAddress;

    /**
     * 周边的 poi
     */
    protected List<PoiItem> pois;

    /**
     * 周边的 道路
     */
    protected List<RegeocodeRoad> roads;


    public String getCountryCode() {
        return countryCode;
    }


    public String getCountry() {
        return country;
    }


    public String getProvince() {
        return province;
    }


    public String getCity() {
        return city;
    }


    public String getCityCode() {
        return cityCode;
    }


    public String getDistrict() {
        return district;
    }


    /**
     * Null when the lookup returned no POIs, because RegeocodeAsyncTask copies it from the first
     * POI's snippet.
     */
    public String getFormatAddress() {
        return formatAddress;
    }


    public String getAdCode() {
        return adCode;
    }


    public List<PoiItem> getPois() {
        return pois;
    }


    public List<RegeocodeRoad> getRoads() {
        return roads;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
