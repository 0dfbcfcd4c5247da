// Stand-in for the AMap search SDK (com.amap.api.services.geocoder): a reverse-geocoding request. The
// system geocoder takes no search radius or coordinate type, so only the point is kept.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
