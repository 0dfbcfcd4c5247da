package com.talrirex.minenavi.mapdal;

/**
 * A favourite place held by the engine, known by its native handle.
 */
public class NcPoiFavoriteItem {
    protected long mHandle;

    public long getHandle() {
        return mHandle;
    }

    @Override
    public String toString() {
        return "NcPoiFavoriteItem{handle=" + mHandle + "}";
    }
}
