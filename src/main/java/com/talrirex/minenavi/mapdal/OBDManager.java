package com.talrirex.minenavi.mapdal;

import android.content.Context;

/**
 * The car's OBD link of the engine. The OBD service is a device this build does not have: the
 * manager only keeps whether it was started.
 */
public final class OBDManager {
    private static final OBDManager INSTANCE = new OBDManager();
    private Context mContext;

    private OBDManager() {
    }

    public static OBDManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
    }

    public void cleanup() {
        mContext = null;
    }
}
