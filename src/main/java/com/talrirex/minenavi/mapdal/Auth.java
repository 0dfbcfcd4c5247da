package com.talrirex.minenavi.mapdal;

/**
 * The data authorisation mode the engine checks navigation data under
 * (NativeEnv.setDataAuthMode). The check itself is the engine's.
 */
public final class Auth {
    private static final Auth INSTANCE = new Auth();
    private volatile int mMode;

    private Auth() {
    }

    public static Auth getInstance() {
        return INSTANCE;
    }

    public void enable(int mode) {
        mMode = mode;
    }

    public int isEnabled() {
        return mMode;
    }
}
