package com.talrirex.minenavi.mapdal;

/**
 * The gyroscope calibration the engine's dead reckoning uses (NativeEnvParams.gyroscopeInformation).
 */
public final class GyroscopeManager {
    private static String sInformation;

    private GyroscopeManager() {
    }

    public static void setInfomation(String information) {
        sInformation = information;
    }
}
