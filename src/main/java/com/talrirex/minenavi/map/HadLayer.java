/*
 * Switches parts of a native map layer on and off. The constructor allocates the layer from the
 * map's render handle while holding NativeEnv.SyncObject. Each enable method logs the flag and
 * forwards it under the same lock. Unlike the other layers, these methods do nothing, and log
 * nothing, when the handle is 0.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;

public class HadLayer
{
    private static final String TAG = "[HadLayer]";

    /**
     * Native layer handle set once by the constructor; 0 makes every enable method a silent no-op.
     */
    private long mHandle = 0;

    private static native long nativeAlloc(long maphandle);
    private static native void nativeEnableHadLayer(long handle, boolean enable);
    private static native void nativeEnableHadLinkShow(long handle, boolean enable);
    private static native void nativeEnableHadLaneShow(long handle, boolean enable);
    private static native void nativeEnableHadLaneBoundaryShow(long handle, boolean enable);
    private static native void nativeEnableHadObjectShow(long handle, boolean enable);

    public HadLayer(LantaRio map)
    {
        synchronized (NativeEnv.SyncObject)
        {
            mHandle = nativeAlloc(map.getMapRenderHandle());
        }
    }

    /**
     * Turns the layer as a whole on or off; the four methods below each switch one kind of element
     * in the same layer.
     */
    public void enableHadLayer(boolean enable)
    {
        if (mHandle != 0)
        {
            Logger.i(TAG, "[enableHadLayer] enable = " + enable);
            synchronized (NativeEnv.SyncObject)
            {
                nativeEnableHadLayer(mHandle, enable);
            }
        }
    }

    /**
     * Forwards the flag only when a handle exists; no state is kept on the Java side, so the
     * current setting cannot be read back here.
     */
    public void enableHadLinkShow(boolean enable)
    {
        if (mHandle != 0)
        {
            Logger.i(TAG, "[enableHadLinkShow] enable = " + enable);
            synchronized (NativeEnv.SyncObject)
            {
                nativeEnableHadLinkShow(mHandle, enable);
            }
        }
    }

    public void enableHadLaneShow(boolean enable)
    {
        if (mHandle != 0)
        {
            Logger.i(TAG, "[enableHadLaneShow] enable = " + enable);
            synchronized (NativeEnv.SyncObject)
            {
                nativeEnableHadLaneShow(mHandle, enable);
            }
        }
    }

    public void enableHadLaneBoundaryShow(boolean enable)
    {
        if (mHandle != 0)
        {
            Logger.i(TAG, "[enableHadLaneBoundaryShow] enable = " + enable);
            synchronized (NativeEnv.SyncObject)
            {
                nativeEnableHadLaneBoundaryShow(mHandle, enable);
            }
        }
    }

    public void enableHadObjectShow(boolean enable)
    {
        if (mHandle != 0)
        {
            Logger.i(TAG, "[enableHadObjectShow] enable = " + enable);
            synchronized (NativeEnv.SyncObject)
            {
                nativeEnableHadObjectShow(mHandle, enable);
            }
        }
    }
}
