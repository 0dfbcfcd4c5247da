/*
 * Reports connectivity from the active network as one of three codes; isHasNet and isWifiOpen both
 * derive from getNetworkState.
 */
package com.example.baselibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's connectivity, from ConnectivityManager's active network.
 */
public class NetUtil {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    public static boolean isHasNet(Context context) {
        return getNetworkState(context) != NETWORK_NONE;
    }

    public static boolean isWifiOpen(Context context) {
        return getNetworkState(context) == NETWORK_WIFI;
    }

    /**
     * 0 when offline, 1 on Wi-Fi, 2 on any other connected network (mobile data).
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network, or a network not yet connected all
        // count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
