/*
 * Creates a native mask drawer for a given method code and binds a Texture's native handle to it
 * as the mask. setRect then updates the mask rectangle. The handle and method are readable
 * afterwards.
 */
package com.talrirex.minenavi.map;

import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.Logger;

public class MaskDrawer {
    private static final String TAG = "[MaskDrawer]";
    private long mHandle = 0;
    /**
     * The texture whose native handle is bound in the constructor; a reference to it is kept for
     * the drawer's lifetime.
     */
    private Texture mTexture = null;
    private int mMethod;

    /**
     * Order matters: the native drawer must exist before the texture can be bound to its handle.
     * tex must not be null, or getHandle throws.
     */
    public MaskDrawer(Texture tex, int method) {
        mHandle = nativeCreate(method);
        mTexture = tex;
        nativeSetMaskWithTexture(mHandle, mTexture.getHandle());
        mMethod = method;
    }

    /**
     * Values accepted as the constructor's method argument; getMethod returns whichever was
     * passed.
     */
    public class Method {
        public static final int none = 0;
        public static final int stencil = 1;
        public static final int fbo = 2;
        public static final int clear = 3;
    }

    /** set the mask rectangle */
    public void setRect(Rect rectArea)
    {
        // A zero handle is only logged at info level, and the rectangle is dropped.
        if (mHandle != 0) {
            Logger.i(2, TAG, "[setRect] -> rect = " + rectArea);
            nativeSetRect(mHandle, rectArea.left, rectArea.top, rectArea.right, rectArea.bottom);
        }
        else {
            Logger.i(2, TAG, "[setRect] -> mHandle is 0L");
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public int getMethod() {
        return mMethod;
    }

    private static native long nativeCreate(int nMethod);
    private static native void nativeSetRect(long lHandle, int left, int top, int right, int bottom);
    private static native void nativeSetMaskWithTexture(long lHandle, long lTexHandle);
}
