package com.talrirex.minenavi.mapdal;

/**
 * Whether the engine checks the SDK key (NativeEnv.enableSdkAuth); on unless turned off. The check
 * itself is the engine's.
 */
public final class SdkAuth {
    private static final SdkAuth INSTANCE = new SdkAuth();
    private volatile boolean mEnabled = true;

    private SdkAuth() {
    }

    public static SdkAuth getInstance() {
        return INSTANCE;
    }

    public void enable(boolean enable) {
        mEnabled = enable;
    }

    public boolean isEnable() {
        return mEnabled;
    }
}
