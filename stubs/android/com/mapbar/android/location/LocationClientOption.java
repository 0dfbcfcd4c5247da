// Stand-in for the Mapbar location SDK (com.mapbar.android.location): the client's settings. Only the
// scan intervals are used by the stand-in client; priority, expiry and result type (coordinate system)
// are kept as given.
package com.mapbar.android.location;

public class LocationClientOption {
    int priority;
    long scanSpanGPS = 1000;
    long gpsExpire;
    long scanSpanNetWork = 1000;
    int resultType;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setScanSpanGPS(long scanSpanGPS) {
        this.scanSpanGPS = scanSpanGPS;
    }

    public void setGpsExpire(long gpsExpire) {
        this.gpsExpire = gpsExpire;
    }

    public void setScanSpanNetWork(long scanSpanNetWork) {
        this.scanSpanNetWork = scanSpanNetWork;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }
}
