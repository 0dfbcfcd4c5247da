// Stand-in for the navigation engine's region database (libmapbar_navicore's offline data, which
// can't be had): every lookup answers "not found" (-1).
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

/**
 * The engine's administrative-region database. It is read from the engine's offline data, which
 * this build does not have: it keeps its init state, and every lookup answers "not found" (-1).
 */
public final class WorldManager {
    private static final WorldManager INSTANCE = new WorldManager();
    private boolean mInited;

    private WorldManager() {
    }

    public static WorldManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        mInited = true;
    }

    public void cleanup() {
        mInited = false;
    }

    public boolean isInited() {
        return mInited;
    }

    public int getIdByAdminCode(int adminCode) {
        return -1;
    }

    public int getIdByAdminCodeStr(String adminCode) {
        return -1;
    }

    public int getAdminCodeByWmrId(int wmrId) {
        return -1;
    }

    public int getPedIdByPosition(Point position) {
        return -1;
    }

    /**
     * The generation of the installed navigation data; 0 while none is installed.
     */
    public int getNaviDataGeneration() {
        return 0;
    }
}
