/*
 * Carries the single point a reverse-geocoding lookup is made for; RegeocodeAsyncTask writes its
 * longitude and latitude into the request URL.
 */
package com.talrirex.minenavi.poiquery;

/**
 * 逆地理编码查询条件，按经纬度查询
 */
public class RegeocodeQuery {
    /**
     * 地址经纬度
     */
    protected LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point) {
        this.point = point;
    }


    /**
     * 获取查询点，经纬度
     *
     * @return 查询点
     */
    public LatLonPoint getPoint() {
        return point;
    }

    /**
     * 设置查询点，经纬度
     *
     * @param point 传入点
     */
    public void setPoint(LatLonPoint point) {
        this.point = point;
    }
}
