/*
 * Data holder for a geocoding request; its protected fields are reachable only from this package
 * or subclasses.
 */
package com.talrirex.minenavi.poiquery;

/**
 * 地理编码查询条件：地址名称和限定城市（可为空）。
 */
public class GeocodeQuery {
    protected String locationName;
    protected String city;
}
