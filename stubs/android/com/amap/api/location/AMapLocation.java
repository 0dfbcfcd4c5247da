// Stand-in for the AMap location SDK (com.amap.api.location): a system Location plus the result code
// and the reverse-geocoded address parts ("" when unknown).
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    static final int LOCATION_TYPE_GPS = 1;
    static final int LOCATION_TYPE_NETWORK = 2;

    int errorCode;
    String errorInfo = "success";
    String locationDetail = "";
    int locationType;
    /**
     * The real AMapLocation also has getters for province, city, district and POI name; this stub
     * has only these four address parts.
     */
    String address = "";
    String street = "";
    String streetNum = "";
    String aoiName = "";

    AMapLocation(Location location) {
        super(location);
        locationType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_NETWORK;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAoiName() {
        return aoiName;
    }
}
