package com.talrirex.minenavi.mapdal;

import android.content.Context;
import android.media.AudioManager;

/**
 * What NativeEnv.init hands to the engine. The constructor takes the app's package name and the
 * screen density; the rest keep their defaults until the caller sets them. key (the SDK key the
 * engine's authorisation checks) has no default.
 */
public class NativeEnvParams {
    public String appPath;
    public String appName;
    public int dpi;
    public int packetLoc;
    public String key;
    public boolean sdkAuthOfflineOnly;
    public NativeEnv.AuthCallback callback;
    public String fontFilePath;
    public String gyroscopeInformation;
    public boolean useAccelerometer;
    public boolean useCarSensor;
    public boolean customImagePostfixWithDpi;
    public int audioStreamType = AudioManager.STREAM_MUSIC;
    public long pluginOffset;

    public NativeEnvParams(Context context, String appPath) {
        this.appPath = appPath;
        this.appName = context.getPackageName();
        this.dpi = context.getResources().getDisplayMetrics().densityDpi;
    }
}
