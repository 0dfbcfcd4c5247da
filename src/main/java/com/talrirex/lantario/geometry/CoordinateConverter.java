/*
 * Converts a LatLng between WGS84 and GCJ02 through a chained object: from sets the source system,
 * coord sets the point, and convert applies either the forward shift (WGS84 to GCJ02) or its
 * approximate inverse. The result is written back into that same LatLng. The forward shift adds
 * offsets from transformLat and transformLon, scaled by the point's latitude. Points outside a
 * fixed latitude/longitude box pass through unchanged.
 */
package com.talrirex.lantario.geometry;

public class CoordinateConverter {

    public enum CoordType {
        WGS84,
        GCJ02
    }

    /**
     * Both fields persist between calls, so convert acts on whatever the last from and coord calls
     * set.
     */
    private LatLng latLng;
    private CoordType coordType;

    public CoordinateConverter from(CoordType value) {
        coordType = value;
        return this;
    }

    public CoordinateConverter coord(LatLng value) {
        latLng = value;
        return this;
    }

    /**
     * Returns null when no point was set; otherwise coordType must also be set, because a switch
     * on a null enum throws NullPointerException. The returned object is the LatLng passed to
     * coord, overwritten in place, so calling convert a second time on it shifts it again.
     */
    public LatLng convert() {
        if (latLng == null) {
            return null;
        }
        LatLng convertedLatLng;
        switch (coordType) {
            case WGS84:
                convertedLatLng = gps84_To_Gcj02(latLng.getLatitude(), latLng.getLongitude());
                latLng.setLatitude(convertedLatLng.getLatitude());
                latLng.setLongitude(convertedLatLng.getLongitude());
                break;

            case GCJ02:
                convertedLatLng = gcj_To_Gps84(latLng.getLatitude(), latLng.getLongitude());
                latLng.setLatitude(convertedLatLng.getLatitude());
                latLng.setLongitude(convertedLatLng.getLongitude());
                break;
        }
        return latLng;
    }

    private double pi = 3.1415926535897932384626;

    private double a = 6378245.0;

    private double ee = 0.00669342162296594323;

    /**
     * x and y are offsets from longitude 105 and latitude 35. The raw offsets are divided by
     * factors built from a, ee and the sine and cosine of the input latitude, then added to the
     * input.
     */
    private LatLng gps84_To_Gcj02(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new LatLng(lat, lon);
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
        double mgLat = lat + dLat;
        double mgLon = lon + dLon;

        return new LatLng(mgLat, mgLon);
    }

    /**
     * Computes the same forward shift as gps84_To_Gcj02, used here as the basis of the inverse.
     */
    private LatLng transform(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new LatLng(lat, lon);
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
        double mgLat = lat + dLat;
        double mgLon = lon + dLon;

        return new LatLng(mgLat, mgLon);
    }

    /**
     * 传入gcj02坐标系，返回gps84坐标系
     */
    private LatLng gcj_To_Gps84(double lat, double lon) {
        // Inverse by reflection: if forward(p) = p + d, then 2p - forward(p) = p - d, with d taken
        // at the shifted point. Outside the box transform returns the input, so 2*lat - lat leaves
        // it unchanged.
        LatLng gps = transform(lat, lon);
        double longitude = lon * 2 - gps.getLongitude();
        double latitude = lat * 2 - gps.getLatitude();
        return new LatLng(latitude, longitude);
    }

    private double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Edges count as inside, so a latitude of exactly 0.8293 is shifted.
     */
    private boolean outOfChina(double lat, double lon) {
        if (lat < 0.8293 || lat > 55.8271) {
            return true;
        }
        if (lon < 72.004 || lon > 137.8347) {
            return true;
        }
        return false;
    }

}
