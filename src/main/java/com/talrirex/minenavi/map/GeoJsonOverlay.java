/*
 * Map overlay whose native object is built from a content string passed to the constructor. The
 * native object is created by a static helper because the handle must be ready for the super(...)
 * call. That helper and each later native call run while holding NativeEnv.SyncObject. Each setter
 * checks the handle inherited from Overlay and only logs an error when it is 0.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;

public class GeoJsonOverlay extends Overlay
{
    private static final String TAG = "GeoJsonOverlay";

   private native static long nativeCreateWithContent(String content);
    private native static void nativeSetStyleClass(long handle, String styleClass);
    private native static boolean nativeLoadStyleSheet(long handle, String styleSheet);
    private native static void nativeSetHeightOffset(long handle, float heightOffset);
    private native static void nativeSetAlphaFactor(long handle, float alphaFactor);

    /**
     * Static so it can run as the argument of super(...), before this object exists, while still
     * taking the shared native lock.
     */
    private static long createWithContent(String content)
    {
        synchronized (NativeEnv.SyncObject)
        {
            return nativeCreateWithContent(content);
        }
    }

    public GeoJsonOverlay(String content)
    {
        super(createWithContent(content));
        // Marks the overlay as created through this constructor; the flag is inherited from
        // Overlay.
        mCreated = true;
    }

    public void setStyleClass(String styleClass)
    {
        if (mHandle != 0)
        {
            Logger.i(2, TAG, "[setStyleClass] -> styleClass = " + styleClass);
            synchronized (NativeEnv.SyncObject)
            {
                nativeSetStyleClass(mHandle, styleClass);
            }
        }
        else
        {
            Logger.e(TAG, "[setStyleClass] -> Native object is NULL!");
        }
    }

    /**
     * Returns the native load result, or false without any native call when the handle is 0. The
     * whole style sheet text is written to the log.
     */
    public boolean loadStyleSheet(String document)
    {
        if (mHandle != 0)
        {
            Logger.i(2, TAG, "[loadStyleSheet] -> styleSheet = " + document);
            // Placeholder only; it is always overwritten by the native result inside the lock.
            boolean loadResult = true;
            synchronized (NativeEnv.SyncObject)
            {
                loadResult = nativeLoadStyleSheet(mHandle, document);
            }
            return loadResult;
        }

        Logger.e(TAG, "[loadStyleSheet] -> Native object is NULL!");
        return false;
    }

    /**
     * Passes the offset to native code unchanged; no range is checked here.
     */
    public void setHeightOffset(float heightOffset)
    {
        if (mHandle != 0)
        {
            Logger.i(2, TAG, "[setHeightOffset] -> heightOffset = " + heightOffset);
            synchronized (NativeEnv.SyncObject)
            {
                nativeSetHeightOffset(mHandle, heightOffset);
            }
        }
        else
        {
            Logger.e(TAG, "[setHeightOffset] -> Native object is NULL!");
        }
    }

    public void setAlphaFactor(float alphaFactor)
    {
        if (mHandle != 0)
        {
            Logger.i(2, TAG, "[setAlphaFactor] -> alphaFactor = " + alphaFactor);
            synchronized (NativeEnv.SyncObject)
            {
                nativeSetAlphaFactor(mHandle, alphaFactor);
            }
        }
        else
        {
            Logger.e(TAG, "[setAlphaFactor] -> Native object is NULL!");
        }
    }
}
