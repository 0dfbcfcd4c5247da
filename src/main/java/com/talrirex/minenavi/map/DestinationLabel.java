/*
 * Holds a native destination label allocated against the render handle of the given LantaRio map
 * and forwards styling and route settings to it. Each setter calls its native method only when
 * mHandle is non-zero and otherwise logs "Uninitialized!"; unlike CompassOverlay, no shared lock
 * is taken around these calls. finalize releases the native object once and then zeroes the
 * handle, so the label lives until garbage collection frees it.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.navi.RouteBase;

public class DestinationLabel {
    private static final String TAG = "[DestinationLabel]";
    /**
     * Zero means not allocated or already released; every setter tests it before any native call.
     */
    private long mHandle = 0L;

    public DestinationLabel(LantaRio map) {
        // A null map throws NullPointerException here; the returned handle is stored without a
        // zero check, so a failed allocation only shows up as later "Uninitialized!" logs.
        this.mHandle = nativeAlloc(map.getMapRenderHandle());
    }

    private static native long nativeAlloc(long mapRenderHandle);

    private static native void nativeRelease(long handle);

    private static native void nativeSetArrivalLineHeight(long handle, float lineHeight);

    private static native void nativeSetArrivalTextSize(long handle, int textSize);

    private static native void nativeSetBorderRadius(long handle, float radius);

    private static native void nativeSetIconPaths(long handle, String firstPath, String secondPath);

    private static native void nativeSetPadding(long handle, int padding);

    private static native void nativeSetPlaceNameLineHeight(long handle, float lineHeight);

    private static native void nativeSetPlaceNameTextSize(long handle, int textSize);

    private static native void nativeSetRouteBase(long handle, long routeBase);

    private static native void nativeSetShowArrivalTime(long handle, boolean show);

    @Override
    protected void finalize()
            throws Throwable {
        // Runs when the garbage collector finalizes the object; zeroing the handle makes a second
        // finalize call skip nativeRelease.
        if (this.mHandle != 0L) {
            nativeRelease(this.mHandle);
            this.mHandle = 0L;
        }
        super.finalize();
    }

    public void setArrivalLineHeight(float lineHeight) {
        if (this.mHandle != 0L) {
            nativeSetArrivalLineHeight(this.mHandle, lineHeight);
            return;
        }
        Logger.e("[DestinationLabel]", "[setArrivalLineHeight] Uninitialized!");
    }

    public void setArrivalTextSize(int textSize) {
        if (this.mHandle != 0L) {
            nativeSetArrivalTextSize(this.mHandle, textSize);
            return;
        }
        Logger.e("[DestinationLabel]", "[setArrivalTextSize] Uninitialized!");
    }

    public void setBorderRadius(float radius) {
        if (this.mHandle != 0L) {
            nativeSetBorderRadius(this.mHandle, radius);
            return;
        }
        Logger.e("[DestinationLabel]", "[setBorderRadius] Uninitialized!");
    }

    /**
     * Both paths are passed as given; nulls are not filtered on the Java side.
     */
    public void setIconPaths(String firstPath, String secondPath) {
        if (this.mHandle != 0L) {
            nativeSetIconPaths(this.mHandle, firstPath, secondPath);
            return;
        }
        Logger.e("[DestinationLabel]", "[setIconPaths] Uninitialized!");
    }

    public void setPadding(int padding) {
        if (this.mHandle != 0L) {
            nativeSetPadding(this.mHandle, padding);
            return;
        }
        Logger.e("[DestinationLabel]", "[setPadding] Uninitialized!");
    }

    public void setPlaceNameLineHeight(float lineHeight) {
        if (this.mHandle != 0L) {
            nativeSetPlaceNameLineHeight(this.mHandle, lineHeight);
            return;
        }
        Logger.e("[DestinationLabel]", "[setPlaceNameLineHeight] Uninitialized!");
    }

    public void setPlaceNameTextSize(int textSize) {
        if (this.mHandle != 0L) {
            nativeSetPlaceNameTextSize(this.mHandle, textSize);
            return;
        }
        Logger.e("[DestinationLabel]", "[setPlaceNameTextSize] Uninitialized!");
    }

    public void setRouteBase(RouteBase routeBase) {
        if (this.mHandle != 0L) {
            // A null route sends handle 0 to the native side instead of calling getRouteBase on
            // null.
            if (routeBase == null) {
                nativeSetRouteBase(this.mHandle, 0L);
                return;
            }
            nativeSetRouteBase(this.mHandle, routeBase.getRouteBase());
            return;
        }
        // The error entry for this setter carries the label [setIconPaths].
        Logger.e("[DestinationLabel]", "[setIconPaths] Uninitialized!");
    }

    /**
     * With no handle the flag is dropped after the error log, not kept for later.
     */
    public void setShowArrivalTime(boolean show) {
        if (this.mHandle != 0L) {
            nativeSetShowArrivalTime(this.mHandle, show);
            return;
        }
        Logger.e("[DestinationLabel]", "[setShowArrivalTime] Uninitialized!");
    }
}
