package com.talrirex.minenavi.mapdal;

import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;
import android.text.TextUtils;

import com.talrirex.minenavi.poiquery.LatLonPoint;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Helpers of the SDK: the conversions between degrees and the engine's integer points (degrees
 * times 100000, x longitude and y latitude), the network state and the device ids.
 */
public final class Tools {
    private static final String TAG = "[Tools]";

    private Tools() {
    }

    public static boolean isStringValid(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * True when Wi-Fi or mobile data is connected, as NativeEnv sees it.
     */
    public static boolean isNetworkActive() {
        int status = NativeEnv.getNetworkStatus(NativeEnv.getContext());
        return status == NativeEnv.NetworkStatus.wifi || status == NativeEnv.NetworkStatus.mobile;
    }

    public static Point latLngToPoint(LatLng latLng) {
        return new Point((int) Math.round(latLng.longitude * 100000), (int) Math.round(latLng.latitude * 100000));
    }

    public static NdsPoint latLngToNdsPoint(LatLng latLng) {
        return new NdsPoint(new PointD(latLng.longitude, latLng.latitude));
    }

    public static Point latLonPointToPoint(LatLonPoint latLonPoint) {
        if (latLonPoint == null) {
            return null;
        }
        return new Point((int) Math.round(latLonPoint.getLongitude() * 100000),
                (int) Math.round(latLonPoint.getLatitude() * 100000));
    }

    public static LatLonPoint pointToLatLonPoint(Point point) {
        if (point == null) {
            return null;
        }
        return new LatLonPoint(point.y / 100000.0, point.x / 100000.0);
    }

    /**
     * The device id the offline licence names: Android's ANDROID_ID.
     */
    public static String getPhoneID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The CID of the SD card, or "" when it cannot be read.
     */
    public static String getSdcardSerial() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/block/mmcblk1/device/cid"))) {
            String cid = reader.readLine();
            return cid == null ? "" : cid.trim();
        } catch (IOException e) {
            Logger.w(TAG, "[getSdcardSerial] " + e.getMessage());
            return "";
        }
    }
}
