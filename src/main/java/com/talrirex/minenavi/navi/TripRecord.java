/*
 * A Java view of a native trip record held through mHandle, with its data exposed in public
 * fields. The public constructor passes a JSON string, along with this object, to nativeCreate.
 * set() fills every public field in one call and derives points from trackPoint. The name setters
 * change the native record and then the Java field, and only while the handle is nonzero.
 * release() drops the handle before freeing it, so later calls, including the one from finalize(),
 * do nothing.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;

import java.util.Arrays;

public class TripRecord {

    public long startTime;
    public long endTime;
    public String startName; //起点
    public String endName;  //终点
    public Point startPosition; //起点位置
    public Point endPosition; //终点位置
    public int overspeedCount; //超速次数
    public int maxOverspeedRatio; //最大超速百分比
    public TripTrackPoint[] trackPoint; //轨迹点
    public int tripLength; //全程
    public float topSpeed; //最高速度
    public float averageSpeed; //平均速度
    /**
     * Holds the same Point objects as trackPoint[i].point, not copies.
     */
    public Point[] points; //轨迹点

    /**
     * Native record handle. A value of 0 means released or never created, and every native call
     * checks it first.
     */
    private long mHandle = 0;

    private static final String TAG = "[TripRecord]";

    /**
     * Wraps an existing native handle without parsing any JSON.
     */
    private TripRecord(long handle) {
        mHandle = handle;
    }

    public TripRecord(String tripJson) {
        // The Java object itself is passed to native code along with the JSON.
        mHandle = nativeCreate(this, tripJson);
    }

    /**
     * trip数据转json
     * @return json
     */
    public String toJson(boolean isMinifyResult) {
        if(0 != mHandle) {
            // Returns null when there is no handle.
            return nativeToJson(mHandle, isMinifyResult);
        } else {
            Logger.e(TAG, "[toJson] handle is null");
        }
        return null;
    }

    /**
     * 设置起点名称
     * @param startName 起点名称
     */
    public void setStartName(String startName) {
        if(0 != mHandle) {
            nativeSetStartName(mHandle, startName);
            // The Java field is updated only after the native record, so the two stay the same.
            // With no handle, neither changes.
            this.startName = startName;
        } else {
            Logger.e(TAG, "[setStartName] handle is null");
        }
    }

    /**
     * 设置终点名称
     * @param endName 终点名称
     */
    public void setEndName(String endName) {
        if(0 != mHandle) {
            nativeSetEndName(mHandle, endName);
            this.endName = endName;
        } else {
            Logger.e(TAG, "[setEndName] handle is null");
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if(0 != mHandle) {
            // The handle is copied and zeroed before the native free, so a repeated release() or a
            // later finalize() cannot free it twice.
            long temp = mHandle;
            mHandle = 0;
            Logger.d(TAG, "[release] handle is " + temp);
            nativeRelease(temp);
        }
    }

    protected void set(long startTime, long endTime, String startName, String endName, Point startPosition,
                       Point endPosition, int overspeedCount, int maxOverspeedRatio, TripTrackPoint[] trackPoint,
                       int tripLength, float topSpeed, float averageSpeed) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.startName = startName;
        this.endName = endName;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.overspeedCount = overspeedCount;
        this.maxOverspeedRatio = maxOverspeedRatio;
        this.trackPoint = trackPoint;
        this.tripLength = tripLength;
        this.topSpeed = topSpeed;
        this.averageSpeed = averageSpeed;

        // points is rebuilt with the same length as trackPoint; for example, three track points
        // give points[0..2], one for each. trackPoint must be non-null here.
        this.points = new Point[trackPoint.length];
        for(int i = 0; i < trackPoint.length; ++i) {
            this.points[i] = trackPoint[i].point;
        }
    }

    @Override
    public String toString() {
        return "TripRecord{" +
                "mHandle=" + mHandle +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", startName='" + startName + '\'' +
                ", endName='" + endName + '\'' +
                ", startPosition=" + startPosition +
                ", endPosition=" + endPosition +
                ", overspeedCount=" + overspeedCount +
                ", maxOverspeedRatio=" + maxOverspeedRatio +
                ", trackPoint=" + Arrays.toString(trackPoint) +
                ", tripLength=" + tripLength +
                ", topSpeed=" + topSpeed +
                ", averageSpeed=" + averageSpeed +
                ", points=" + Arrays.toString(points) +
                '}';
    }

    @Override
    protected void finalize() throws Throwable {
        // Does nothing when release() has already run.
        release();
        super.finalize();
    }

    private static native long nativeCreate(TripRecord tripRecord, String tripJson);
    private static native void nativeRelease(long handle);
    private static native String nativeToJson(long handle, boolean isMinifyResult);
    private static native void nativeSetStartName(long handle, String startName);
    private static native void nativeSetEndName(long handle, String endName);
}
