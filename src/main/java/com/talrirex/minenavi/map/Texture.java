/*
 * Wraps a native texture object reached through a long handle, made either at a given width and
 * height or from a file path or URL, where a handle of zero means no native object. Each getter
 * returns 0 without calling native code while the handle is zero. release frees the native object
 * and zeroes the handle, so later calls, including the one from finalize, do nothing.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;

public class Texture {
  private static final String TAG = "[Texture]";
  /**
   * Zero until a constructor stores what native creation returned, and zero again after release.
   */
  private long mHandle = 0L;

  public Texture(int width, int height) {
    mHandle = nativeCreate(width, height);
  }

  public Texture(String url) {
    mHandle = nativeCreateWithFile(url);
  }

  protected long getHandle() {
    return mHandle;
  }

  /**
   * Padded sizes and the id come from native code; zero is also what a released texture reports.
   */
  public int getTextureId() {
    int id = 0;
    if(mHandle != 0L) {
      id = nativeGetTextureId(mHandle);
      Logger.d(TAG, "[getTextureId] id is " + id);
    }
    return id;
  }

  public int getWidthAfterPadded() {
    int width = 0;
    if(mHandle != 0L) {
      width = nativeGetWidthAfterPadded(mHandle);
    }
    return width;
  }

  public int getHeightAfterPadded() {
    int height = 0;
    if(mHandle != 0L) {
      height = nativeGetHeightAfterPadded(mHandle);
    }
    return height;
  }

  protected void release() {
    if(mHandle != 0L) {
      Logger.d(TAG, "[release] handle is " + mHandle);
      nativeRelease(mHandle);
      mHandle = 0L;
    }
  }

  protected void finalize() throws Throwable {
    release();
    super.finalize();
  }

  private static native long nativeCreate(int width, int height);

  private static native long nativeCreateWithFile(String url);

  private static native int nativeGetTextureId(long handle);

  private static native int nativeGetWidthAfterPadded(long handle);

  private static native int nativeGetHeightAfterPadded(long handle);

  private static native void nativeRelease(long handle);
}
