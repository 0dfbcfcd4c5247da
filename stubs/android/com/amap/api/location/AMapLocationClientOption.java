// Stand-in for the AMap location SDK (com.amap.api.location): the client's settings. The stand-in
// client uses the mode (which system providers), interval, once, address, cache (last known fix first)
// and mock settings; the others are kept as given.
package com.amap.api.location;

public class AMapLocationClientOption {
    private static AMapLocationProtocol locationProtocol = AMapLocationProtocol.HTTP;

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    long interval = 2000;
    boolean onceLocation;
    boolean onceLocationLatest;
    boolean needAddress = true;
    boolean locationCacheEnable = true;
    boolean mockEnable = true;
    boolean gpsFirst;
    long httpTimeOut = 30000;
    boolean sensorEnable;
    boolean wifiScan = true;

    /**
     * The real SDK also has a Battery_Saving mode, which uses the network only; this stub does not
     * offer it.
     */
    public enum AMapLocationMode {
        /** GPS and network. */
        Hight_Accuracy,
        /** GPS only. */
        Device_Sensors
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    /**
     * The protocol is only stored here; the real SDK uses it to choose HTTP or HTTPS for its own
     * requests.
     */
    public static void setLocationProtocol(AMapLocationProtocol protocol) {
        locationProtocol = protocol;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean sensorEnable) {
        this.sensorEnable = sensorEnable;
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        this.wifiScan = wifiScan;
        return this;
    }
}
