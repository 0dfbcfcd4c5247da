package com.talrirex.minenavi.map;

/**
 * A route style loaded by the engine, known by its native handle (0: none).
 */
public class RouteOverlayStyleLoader {
    protected long mHandle;

    public long getHandle() {
        return mHandle;
    }
}
