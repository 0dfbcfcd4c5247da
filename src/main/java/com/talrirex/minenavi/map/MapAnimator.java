package com.talrirex.minenavi.map;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.NdsRect;

import java.util.ArrayList;

/**
 * Map animation controller class.
 */
public class MapAnimator {
    private static final String TAG = "[MapAnimator]";

    //Pointer to native side MapAnimator
    private long mHandle = 0;

    /**
     * This is a package-private callback fired when an animation starts, so only classes in this
     * package can implement it and register through addListener.
     */
    interface Listener {
        void mapAnimatorDidStartAnimation();
    };

    /**
     * Constructor with MapRender object to create new MapAnimator.
     *
     * @param mapRender  MapRender to control
     */
    public MapAnimator(LantaRio mapRender) {
        Logger.d(TAG, "[init] MapAnimator constructor");
        synchronized (NativeEnv.SyncObject) {
            // Field initializers run before the constructor body, so mListener and mArrayList
            // already exist when the dispatcher is handed to nativeCreate, even though they are
            // declared at the end of the class. The native side receives only this one dispatcher,
            // and listeners added later reach it through mArrayList. A null mapRender throws
            // inside the lock, and Java releases the lock as the exception leaves the block.
            mHandle = nativeCreate(mapRender.getMapRenderHandle(), mListener);
        }
    }

    /**
     * Add a animation listener.
     * @param listener The animator which need to add
     */
    public void addListener(Listener listener) {
        // This is a plain ArrayList guarded by its own lock with no duplicate check, so a listener
        // added twice is called twice per start event.
        synchronized (mArrayList) {
            mArrayList.add(listener);
        }
    }

    /**
     * Remove a animation listener.
     * @param listener The animator which need to remove
     */
    public void removeListener(Listener listener) {
        // Only the first equal entry is removed. Removing a listener that was never added does
        // nothing.
        synchronized (mArrayList) {
            mArrayList.remove(listener);
        }
    }

    /**
     * Set the duration of animation.
     * user should set duration big than 0
     * @param duration  The duration of animation.
     * @return Current MapAnimator itself.
     */
    public MapAnimator setDuration(float duration) {
        // Every setter follows this pattern. With no handle it logs and still returns this, so a
        // chained call sequence keeps running as no-ops after release or when nativeCreate
        // returned 0.
        if (mHandle != 0) {
            Logger.d(TAG, "[setDuration] duration is " + duration);
            synchronized (NativeEnv.SyncObject) {
                nativeSetDuration(mHandle, duration);
            }
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

    /**
     * Get the duration of animation.
     *
     * @return  The duration of animation.
     */
    public float getDuration() {
        if (mHandle != 0) {
            Logger.d(TAG, "[getDuration]");
            synchronized (NativeEnv.SyncObject) {
                return nativeGetDuration(mHandle);
            }
        }
        // Without a handle this returns 0.0f, which a caller cannot tell apart from a real
        // duration of zero. getZoomStep behaves the same way.
        Logger.e(TAG, "[MapAnimator] Handle is null");
        return 0.0f;
    }

    /**
     * Set the zoom step when transform zoom level animation.
     *
     * @param step zoom step during a transform animation.
     * @return Current MapAnimator itself.
     */
    public MapAnimator setZoomStep(float step) {
        if (mHandle != 0) {
            Logger.d(TAG, "[setZoomStep] step is " + step);
            synchronized (NativeEnv.SyncObject) {
                nativeSetZoomStep(mHandle, step);
            }
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

    /**
     * Get the zoom step.
     *
     * @return  The zoom step.
     */
    public float getZoomStep() {
        if (mHandle != 0) {
            Logger.d(TAG, "[getZoomStep]");
            synchronized (NativeEnv.SyncObject) {
                return nativeGetZoomStep(mHandle);
            }
        }
        Logger.e(TAG, "[MapAnimator] Handle is null");
        return 0.0f;
    }

    /**
     * Begin a animation transaction with several animation properties.
     * If more than one property of camera is intented to change in a
     * same animation procedure/time, begin an animation transaction
     * by this method and commit it by calling commitAnimation following.
     *
     * @return Current MapAnimator itself
     */
    public MapAnimator beginAnimation() {
        if (mHandle != 0) {
            Logger.d(TAG, "[beginAnimation]");
            // Each native call except stopAnimation is made while holding
            // NativeEnv.SyncObject, the same lock used by MapGestureController, so these calls are
            // serialized across threads.
            synchronized (NativeEnv.SyncObject) {
                nativeBeginAnimation(mHandle);
            }
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

    /**
     * Commit the already set animations immediately within previous beginAnimation();
     *
     * @return Current MapAnimator itself.
     */
    public MapAnimator commitAnimation() {
        if (mHandle != 0) {
            Logger.d(TAG, "[commitAnimation]");
            synchronized (NativeEnv.SyncObject) {
                nativeCommitAnimation(mHandle);
            }
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

    /**
     * Stop current animation transaction immediately.
     * Not started animation or just the finished one will be ignored.
     *
     * @return  Current MapAnimator itself.
     */
    public MapAnimator stopAnimation() {
        if (mHandle != 0) {
            Logger.d(TAG, "[stopAnimation]");
            // Unlike the other native calls in this class, this one is made without holding
            // NativeEnv.SyncObject, so it does not wait for a thread that currently holds that
            // lock.
            nativeStopAnimation(mHandle);
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

    /**
     * Inquiry if current animator is in animation
     *
     * @return  true if MapAnimator is still working
     *      (commitAnimation already called but not finished yet);
     *       false if MapAnimator was not in animation currently.
     */
    public boolean isInAnimation() {
        if (mHandle != 0) {
            Logger.d(TAG, "[isInAnimation]");
            synchronized (NativeEnv.SyncObject) {
                return nativeIsInAnimation(mHandle);
            }
        }
        Logger.e(TAG, "[MapAnimator] Handle is null");
        return false;
    }

    /**
     * Set the world center for camera center and target.
     *
     * @param center  World center point to be set in screen unit of pixel.
     * @return  Current MapAnimator itself.
     */
    public MapAnimator setWorldCenter(Point center) {
        if (mHandle != 0) {
            Logger.d(TAG, "[setWorldCenter] center is " + center.toString());
            // The screen Point is converted through NdsPoint before reaching the native call,
            // which takes integer coordinates. setWorldCenterNds skips this step and passes its
            // values unchanged.
            NdsPoint tmpCenter = new NdsPoint(center);
            synchronized (NativeEnv.SyncObject) {
                nativeSetWorldCenter(mHandle, tmpCenter.x, tmpCenter.y);
            }
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

/**
 * Set the world center for camera center and target in Nds coordinate space
 *
 * @param center World center point to be set in nds coordinate space.
 * @return Current MapAnimator itself.
 */
public MapAnimator setWorldCenterNds(NdsPoint center) {
    if (mHandle != 0) {
        // This uses the same native entry as setWorldCenter, so the point must already be in NDS
        // coordinates because no conversion is applied here.
        Logger.d(TAG, "[setWorldCenterNds] center is " + center.toString());
        synchronized (NativeEnv.SyncObject) {
            nativeSetWorldCenter(mHandle, center.x, center.y);
        }
    } else {
        Logger.e(TAG, "[MapAnimator] Handle is null");
    }
    return this;
}

    /**
     * Set the zoom level of the camera. Invisible and invalid level will be truncated.
     *
     * @param zoomLevel  Zoom level to be set truly.
     * @return  Current MapAnimator itself.
     */
    public MapAnimator setZoomLevel(float zoomLevel) {
        if (mHandle != 0) {
            Logger.d(TAG, "[setZoomLevel] zoomLevel is " + zoomLevel);
            synchronized (NativeEnv.SyncObject) {
                nativeSetZoomLevel(mHandle, zoomLevel);
            }
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

    /**
     * Set the elevation between the camera and the world center.
     * Invisible and invalid elevation will be truncated.
     *
     * @param elevation  Elevation between the camera and the world center in meter to be set truly.
     * @return  Current MapAnimator itself.
     */
    public MapAnimator setElevation(float elevation) {
        if (mHandle != 0) {
            Logger.d(TAG, "[setElevation] elevation is " + elevation);
            synchronized (NativeEnv.SyncObject) {
                nativeSetElevation(mHandle, elevation);
            }
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

    /**
     * Set the heading angle (in a range of [0,360) degree)
     *      from north to up of the map on screen in clock-wise direction.
     *
     * @param heading  Heading angle (in a range of [0,360) degree) to be set truly.
     * @return Current MapAnimator itself.
     */
    public MapAnimator setHeading(float heading) {
        if (mHandle != 0) {
            Logger.d(TAG, "[setHeading] heading is " + heading);
            synchronized (NativeEnv.SyncObject) {
                nativeSetHeading(mHandle, heading);
            }
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

    /**
     * Shift map view by specific ratios of width and height to center.
     * Shifted paramters are illegal if they cross the display screen edge.
     *
     * @param ratioRightToCenter  Indicate the length to be shifted to the east
     *                            (on the right when large num) to the center.
     *                            Valid range is in [-1.0,1.0],
     *                            minus value indicates once in the west
     *                            (on the left when small num) of the center of screen.
     *@param ratioBelowCenter  Indicate the length to be shifted to the north
     *                           (below center when small or minus num) to the center.
     *                           Valid range is in [-1.0,1.0],
     *                           positive value indicates once in the south
     *                           (above center when small num) of the center of screen.
     * @return Current MapAnimator itself.
     */
    public MapAnimator setViewShift(float ratioRightToCenter, float ratioBelowCenter) {
        if (mHandle != 0) {
            Logger.d(TAG, "[setViewShift] ratioRightToCenter is " + ratioRightToCenter + "ratioBelowCenter is " + ratioBelowCenter);
            synchronized (NativeEnv.SyncObject) {
                nativeSetViewShift(mHandle, ratioRightToCenter, ratioBelowCenter);
            }
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

    /**
     * Set the FovY of camera. Invisible and invalid Fov will be truncated.
     *
     * @param fovY Angle of FovY direction in degree.
     * @return Current MapAnimator itself.
     */
    public MapAnimator setFovY(float fovY) {
        if (mHandle != 0) {
            Logger.d(TAG, "[setFovY] fovY is " + fovY);
            synchronized (NativeEnv.SyncObject) {
                nativeSetFovY(mHandle, fovY);
            }
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

    /**
     * Fit the camera to a world area specified in screen pixel coordinate.
     *
     * @param area  A rect area to fit in world coordinate space.
     * @return Current MapAnimator itself.
     */
    public MapAnimator fitWorldArea(Rect area) {
        if (mHandle != 0) {
            Logger.d(TAG, "[fitWorldArea] area is " + area.toShortString());
            synchronized (NativeEnv.SyncObject) {
                // Here both the NdsRect conversion and the native call run inside the lock. The
                // native side receives the edges as left, top, right and bottom.
                NdsRect tmpArea = (new NdsRect()).convertFromRect(area);
                nativeFitWorldArea(mHandle, tmpArea.left, tmpArea.top, tmpArea.right, tmpArea.bottom);
            }
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

    /**
     * Fit the camera to a world area specified in screen pixel coordinate.
     *
     * @param area       A rect area in nds coordinate to fit on fitToRect.
     * @param fitToRect  A rect area in screen coordinate which indicates where to land the area.
     * @return Current MapAnimator itself.
     */
    public MapAnimator fitWorldAreaToRect(Rect area, Rect fitToRect) {
        if (mHandle != 0) {
            Logger.d(TAG, "[fitWorldAreaToRect] -> area is " + area.toShortString() + ", fitToRect is " + fitToRect.toShortString());
            synchronized (NativeEnv.SyncObject) {
                NdsRect tmpArea = (new NdsRect()).convertFromRect(area);
                // The world area is passed as four edges, but the screen rect is passed as origin
                // plus size. For example, fitToRect Rect(100, 200, 500, 800) becomes 100, 200,
                // 400, 600. fitToRect is not converted through NdsRect and stays in screen pixels.
                nativeFitWorldAreaToScreenArea(mHandle, tmpArea.left, tmpArea.top, tmpArea.right, tmpArea.bottom, fitToRect.left, fitToRect.top, fitToRect.right - fitToRect.left, fitToRect.bottom - fitToRect.top);
            }
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

    /**
     * Perform a zoom-in because of a user operation.
     * Current zoom level will be increased if zoom-in action is valid.
     *
     * @return Current MapAnimator itself.
     */
    public MapAnimator setZoomIn() {
        if (mHandle != 0) {
            Logger.d(TAG, "[setZoomIn]");
            synchronized (NativeEnv.SyncObject) {
                nativeZoomIn(mHandle);
            }
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

    /**
     * Perform a zoom-out because of a user operation.
     * Current zoom level will be decreased if zoom-out action is valid.
     *
     * @return Current MapAnimator itself.
     */
    public MapAnimator setZoomOut() {
        if (mHandle != 0) {
            Logger.d(TAG, "[setZoomOut]");
            synchronized (NativeEnv.SyncObject) {
                nativeZoomOut(mHandle);
            }
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

    /**
     * Zoom in where screenPos was indicating.
     * Current zoom level and camera target will be changed if valid.
     *
     * @param screenPos  Position on the screen which indicates the central point of this zoom-in.
     * @return Current MapAnimator itself.
     */
    public MapAnimator setZoomInAtScreenPos(PointF screenPos) {
        if (mHandle != 0) {
            Logger.d(TAG, "[setZoomInAtScreenPos] screenPos is " + screenPos.toString());
            synchronized (NativeEnv.SyncObject) {
                nativeZoomInAtScreenPos(mHandle, screenPos.x, screenPos.y);
            }
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

    /**
     * Zoom out where screenPos was indicating.
     * Current zoom level and camera target will be changed if valid.
     *
     * @param screenPos  Position on the screen which indicates the central point of this zoom-out.
     * @return Current MapAnimator itself.
     */
    public MapAnimator setZoomOutAtScreenPos(Point screenPos) {
        if (mHandle != 0) {
            Logger.d(TAG, "[setZoomOutAtScreenPos] screenPos is " + screenPos.toString());
            synchronized (NativeEnv.SyncObject) {
                // Integer screen coordinates widen to float for the native call. This method takes
                // a Point while setZoomInAtScreenPos takes a PointF, but both reach the native
                // side as floats.
                nativeZoomOutAtScreenPos(mHandle, screenPos.x, screenPos.y);
            }
        } else {
            Logger.e(TAG, "[MapAnimator] Handle is null");
        }
        return this;
    }

    /**
     * Release MapAnimator object and related data.
     */
    public void release() {
        if (mHandle != 0) {
            Logger.i(TAG, "[release]");
            // The field is cleared before nativeRelease, so any later call on this object sees a
            // zero handle and becomes a logged no-op instead of passing the released handle again.
            // A second release only logs a warning. This call takes NativeEnv.SyncObject.
            long handle = mHandle;
            mHandle = 0;
            synchronized (NativeEnv.SyncObject) {
                nativeRelease(handle);
            }
        } else {
            Logger.w(TAG, "[release] MapAnimator Handle = NULL");
        }
    }

    /**
     * List of native methods.
     */
    private static native long nativeCreate(long mapRenderPtr, Listener listener);

    private static native void nativeRelease(long handle);

    private static native void nativeSetDuration(long handle, float duration);

    private static native float nativeGetDuration(long handle);

    private static native void nativeSetZoomStep(long handle, float step);

    private static native float nativeGetZoomStep(long handle);

    private static native void nativeBeginAnimation(long handle);

    private static native void nativeCommitAnimation(long handle);

    private static native void nativeStopAnimation(long handle);

    private static native boolean nativeIsInAnimation(long handle);

    /**
     * Coordinates are ints, so only whole NDS units can be passed.
     */
    private static native void nativeSetWorldCenter(long handle, int x, int y);

    private static native void nativeSetZoomLevel(long handle, float zoomLevel);

    private static native void nativeSetElevation(long handle, float elevation);

    private static native void nativeSetHeading(long handle, float heading);

    private static native void nativeSetViewShift(long handle, float ratioRightToCenter, float ratioBelowCenter);

    private static native void nativeSetFovY(long handle, float fovY);

    private static native void nativeFitWorldArea(long handle, int left, int top, int right, int bottom);

    /**
     * The first four ints are the NDS edges of the world area. par0 to par3 receive the screen
     * rect as left, top, width and height, in that order, as built by fitWorldAreaToRect.
     */
    private static native void nativeFitWorldAreaToScreenArea(long handle, int left, int top, int right, int bottom, int par0, int par1, int par2, int par3);

    private static native void nativeZoomIn(long handle);

    private static native void nativeZoomOut(long handle);

    private static native void nativeZoomInAtScreenPos(long handle, float x, float y);

    private static native void nativeZoomOutAtScreenPos(long handle, float x, float y);

    // Listener
    ArrayList<Listener> mArrayList = new ArrayList<Listener>();
    /**
     * This single dispatcher is the object nativeCreate receives. It calls every registered
     * listener in the order they were added, and a listener that throws stops the ones after it
     * from being called.
     */
    Listener mListener = new Listener() {

        @Override
        public void mapAnimatorDidStartAnimation() {
            // This iterates a copy of the list, so adding or removing a listener during dispatch
            // takes effect from the next start event.
            ArrayList<Listener> listeners;
            synchronized (mArrayList) {
                listeners = new ArrayList<Listener>(mArrayList);
            }
            for (Listener listener : listeners) {
                listener.mapAnimatorDidStartAnimation();
            }
        }
    };
}
