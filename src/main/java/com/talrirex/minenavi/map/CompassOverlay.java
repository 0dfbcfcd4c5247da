/*
 * Wraps a native compass overlay object behind Java getters and setters for dot color, dot radius,
 * line width, scale factor, facing direction and target direction. The constructor creates the
 * native object and passes its handle to Overlay. Every accessor then tests mHandle for zero,
 * calls the matching native method while holding NativeEnv.SyncObject, and logs the call. Holding
 * that one shared object serializes these native calls with any other code that synchronizes on
 * it. When the handle is zero, getters return 0 and setters do nothing beyond logging an error.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;

public class CompassOverlay
  extends Overlay
{
  private static final String TAG = "[CompassOverlay]";
  
  /**
   * Creates the native overlay for the given path and radius and returns its handle; the
   * constructor hands the result to Overlay without checking it, so a zero result only shows up
   * later as "Native Object is NULL" errors.
   */
  private static native long nativeCreate(String path, float radius);
  
  private static native int nativeGetDotColor(long handle);
  
  private static native float nativeGetDotRadius(long handle);
  
  private static native float nativeGetFacingDirection(long handle);
  
  private static native float nativeGetLineWidth(long handle);
  
  private static native float nativeGetScaleFactor(long handle);
  
  private static native float nativeGetTargetDirection(long handle);
  
  private static native void nativeSetDotColor(long handle, int color);
  
  private static native void nativeSetDotRadius(long handle, float dotRadius);
  
  private static native void nativeSetFacingDirection(long handle, float direction);
  
  private static native void nativeSetLineWidth(long handle, float width);
  
  private static native void nativeSetScaleFactor(long handle, float factor);
  
  private static native void nativeSetTargetDirection(long handle, float direction);
  
  public CompassOverlay(String path, float radius)
  {
    // nativeCreate has to run inside the super(...) argument because super must be the first
    // statement; creation is not done under NativeEnv.SyncObject, unlike the accessors.
    super(nativeCreate(path, radius));
    // Logs the arguments only; the returned handle is not logged.
    Logger.i(2, "[CompassOverlay]", "[nativeCreate] -> path = " + path + "; radius = " + radius);
  }
  
  public float getDotRadius()
  {
    float dotRadius = 0.0F;
    // A zero handle means there is no native object; the native call is skipped and the initial
    // 0.0F is returned.
    if (this.mHandle != 0L) {
      // The shared lock is held only around the native call, not around the logging.
      synchronized (NativeEnv.SyncObject)
      {
        dotRadius = nativeGetDotRadius(this.mHandle);
      }
    } else {
      Logger.e("[CompassOverlay]", "[getDotRadius] Native Object is NULL");
    }
    // Logs on both paths, so a zero-handle call produces an error entry followed by dotRadius =
    // 0.0.
    Logger.i(2, "[CompassOverlay]", "[getDotRadius] -> dotRadius = " + dotRadius);
    return dotRadius;
  }
  
  public int getDotColor()
  {
    // 0 is also what a zero-handle call returns, so a caller cannot tell it apart from a native
    // color value of 0.
    int color = 0;
    if (this.mHandle != 0L) {
      synchronized (NativeEnv.SyncObject)
      {
        color = nativeGetDotColor(this.mHandle);
      }
    } else {
      // This getter and setDotColor log under the labels [getColor] and [setColor], so search for
      // those when tracing dot color calls.
      Logger.e("[CompassOverlay]", "[getColor] Native Object is NULL");
    }
    Logger.i(2, "[CompassOverlay]", "[getColor] -> color = " + color);
    return color;
  }
  
  public float getFacingDirection()
  {
    float direction = 0.0F;
    if (this.mHandle != 0L) {
      synchronized (NativeEnv.SyncObject)
      {
        // Returns the value as the native side keeps it; nothing is normalized to a range here.
        direction = nativeGetFacingDirection(this.mHandle);
      }
    } else {
      Logger.e("[CompassOverlay]", "[getFacingDirection] Native Object is NULL");
    }
    Logger.i(2, "[CompassOverlay]", "[getFacingDirection] -> direction = " + direction);
    return direction;
  }
  
  public float getLineWidth()
  {
    float lineWidth = 0.0F;
    if (this.mHandle != 0L) {
      synchronized (NativeEnv.SyncObject)
      {
        lineWidth = nativeGetLineWidth(this.mHandle);
      }
    } else {
      Logger.e("[CompassOverlay]", "[getLineWidth] Native Object is NULL");
    }
    Logger.i(2, "[CompassOverlay]", "[getLineWidth] -> lineWidth = " + lineWidth);
    return lineWidth;
  }
  
  public float getScaleFactor()
  {
    float scaleFactor = 0.0F;
    if (this.mHandle != 0L) {
      synchronized (NativeEnv.SyncObject)
      {
        scaleFactor = nativeGetScaleFactor(this.mHandle);
      }
    } else {
      Logger.e("[CompassOverlay]", "[getScaleFactor] Native Object is NULL");
    }
    Logger.i(2, "[CompassOverlay]", "[getScaleFactor] -> scaleFactor = " + scaleFactor);
    return scaleFactor;
  }
  
  public float getTargetDirection()
  {
    float direction = 0.0F;
    if (this.mHandle != 0L) {
      synchronized (NativeEnv.SyncObject)
      {
        direction = nativeGetTargetDirection(this.mHandle);
      }
    } else {
      Logger.e("[CompassOverlay]", "[getTargetDirection] Native Object is NULL");
    }
    Logger.i(2, "[CompassOverlay]", "[getTargetDirection] -> direction = " + direction);
    return direction;
  }
  
  public void setDotColor(int color)
  {
    // Setters log the requested value before the handle check, so the log shows the attempt even
    // when it is dropped.
    Logger.i(2, "[CompassOverlay]", "[setColor] -> color = " + color);
    if (this.mHandle != 0L) {
      synchronized (NativeEnv.SyncObject)
      {
        nativeSetDotColor(this.mHandle, color);
      }
    } else {
      // With a zero handle the color is discarded, not kept for a later native object.
      Logger.e("[CompassOverlay]", "[setColor] Native Object is NULL");
    }
  }
  
  public void setDotRadius(float dotRadius)
  {
    Logger.i(2, "[CompassOverlay]", "[setDotRadius] -> dotRadius = " + dotRadius);
    if (this.mHandle != 0L) {
      synchronized (NativeEnv.SyncObject)
      {
        nativeSetDotRadius(this.mHandle, dotRadius);
      }
    } else {
      Logger.e("[CompassOverlay]", "[setDotRadius] Native Object is NULL");
    }
  }
  
  public void setFacingDirection(float direction)
  {
    Logger.i(2, "[CompassOverlay]", "[setFacingDirection] -> direction = " + direction);
    if (this.mHandle != 0L) {
      synchronized (NativeEnv.SyncObject)
      {
        // The direction is forwarded unchanged; no wrapping to 0–360 happens on the Java side.
        nativeSetFacingDirection(this.mHandle, direction);
      }
    } else {
      Logger.e("[CompassOverlay]", "[setFacingDirection] Native Object is NULL");
    }
  }
  
  public void setLineWidth(float width)
  {
    Logger.i(2, "[CompassOverlay]", "[setLineWidth] -> width = " + width);
    if (this.mHandle != 0L) {
      synchronized (NativeEnv.SyncObject)
      {
        nativeSetLineWidth(this.mHandle, width);
      }
    } else {
      Logger.e("[CompassOverlay]", "[setLineWidth] Native Object is NULL");
    }
  }
  
  public void setScaleFactor(float factor)
  {
    Logger.i(2, "[CompassOverlay]", "[setScaleFactor] -> factor = " + factor);
    if (this.mHandle != 0L) {
      synchronized (NativeEnv.SyncObject)
      {
        // No range check: zero or negative factors reach native code as given.
        nativeSetScaleFactor(this.mHandle, factor);
      }
    } else {
      Logger.e("[CompassOverlay]", "[setScaleFactor] Native Object is NULL");
    }
  }
  
  /**
   * Same pattern as setFacingDirection: the value is logged first, then forwarded under the shared
   * lock only if the handle is non-zero.
   */
  public void setTargetDirection(float direction)
  {
    Logger.i(2, "[CompassOverlay]", "[setTargetDirection] -> direction = " + direction);
    if (this.mHandle != 0L) {
      synchronized (NativeEnv.SyncObject)
      {
        nativeSetTargetDirection(this.mHandle, direction);
      }
    } else {
      Logger.e("[CompassOverlay]", "[setTargetDirection] Native Object is NULL");
    }
  }
}
