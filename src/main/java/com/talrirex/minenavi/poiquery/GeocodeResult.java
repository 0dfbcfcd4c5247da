/*
 * Pairs a geocoding request with the addresses found for it. The constructor stores both
 * references as given, so a null list, or later changes to the list, show through.
 */
package com.talrirex.minenavi.poiquery;

import java.util.List;

/**
 * 地理编码查询结果：查询条件和找到的地址。
 */
public class GeocodeResult {
    protected GeocodeQuery geocodeQuery;
    protected List<GeocodeAddress> geocodeAddressList;

    public GeocodeResult(GeocodeQuery query, List<GeocodeAddress> addresses) {
        this.geocodeQuery = query;
        this.geocodeAddressList = addresses;
    }
}
