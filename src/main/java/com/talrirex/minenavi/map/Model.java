/*
 * Overlay backed by a native object created from a file path. It exposes three float properties:
 * keep-scale size, heading and scale factor. Every native call checks for a non-zero handle and
 * runs under NativeEnv.SyncObject. Getters fall back to 0.0f when the native object is missing.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;

public class Model extends Overlay
{
    private static final String TAG = "[Model]";

    /**
     * Wraps an existing handle; mCreated is not set here, so ownership is whatever Overlay gives
     * by default.
     */
    private Model(long lHandle) {
        super(lHandle);
    }

    /**
     * super receives the handle returned by nativeCreate before mCreated is set, which marks the
     * native object as owned by this overlay.
     */
    protected Model(String filePath) {
        super(nativeCreate(filePath));
        mCreated = true;
    }
    /**
     * The value is logged before the handle check, so a log line appears even when the call is
     * dropped.
     */
    public void setKeepScaleSize(float keepScaleSize) {
        Logger.i(2, TAG, "[setKeepScaleSize] -> size = " + keepScaleSize);
        if(mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetKeepScaleSize(mHandle, keepScaleSize);
            }
        } else {
            Logger.e(TAG, "[setKeepScaleSize] Native object is NULL");
        }
    }

    public float getKeepScaleSize() {
        float fKeepScaleSize = 0.0f;
        // The 0.0f initial value is what callers get when there is no native object.
        if(mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                fKeepScaleSize = nativeGetKeepScaleSize(mHandle);
            }
        } else {
            Logger.e(TAG, "[setKeepScaleSize] Native object is NULL");
        }
        return fKeepScaleSize;
    }

    public void setHeading(float heading) {
        Logger.i(2, TAG, "[setHeading] -> heading = " + heading);
        if(mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetHeading(mHandle, heading);
            }
        } else {
            Logger.e(TAG, "[setHeading] Native object is NULL");
        }
    }

    /**
     * The logged and returned value is 0.0f when the handle is zero, the same as a real heading of
     * 0.
     */
    public float getHeading() {
        float heading = 0.0f;
        if(mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                heading = nativeGetHeading(mHandle);
            }
        } else {
            Logger.e(TAG, "[getHeading] Native object is NULL");
        }
        Logger.i(2, TAG, "[getHeading] -> heading = " + heading);
        return heading;
    }


    public void setScaleFactor(float scaleFactor) {
        Logger.i(2, TAG, "[setScaleFactor] -> scaleFactor = " + scaleFactor);
        if(mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetScaleFactor(mHandle, scaleFactor);
            }
        } else {
            Logger.e(TAG, "[setScaleFactor] Native object is NULL");
        }
    }


    /**
     * As with getHeading, 0.0f is both the fallback and a valid factor.
     */
    public float getScaleFactor() {
        float factor = 0.0f;
        if(mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                factor = nativeGetScaleFactor(mHandle);
            }
        } else {
            Logger.e(TAG, "[getScaleFactor] Native object is NULL");
        }
        Logger.i(2, TAG, "[getScaleFactor] -> scaleFactor = " + factor);
        return factor;
    }

    private static native long nativeCreate(String filePath);
    private static native void nativeSetKeepScaleSize(long handle, float size);
    private static native long nativeSetKeepScaleSize(long handle);
    private static native float nativeGetKeepScaleSize(long handle);

    private static native void nativeSetHeading(long handle, float heading);
    private static native float nativeGetHeading(long handle);

    private static native void nativeSetScaleFactor(long handle, float scaleFactor);
    private static native float nativeGetScaleFactor(long handle);

}
