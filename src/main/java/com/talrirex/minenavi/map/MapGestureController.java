package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * Gesture controller for map, convert mobile phone gestures to MapRender manipulations.
 */
public final class MapGestureController {
    private static final String TAG = "[MapGestureController]";

    //Pointer to native side MapGestureController
    private long mHandle = 0;

    /**
     * The handle returned here is not checked or logged. If it is 0, every later method logs a
     * warning and does nothing. A null mapRender throws inside the lock, which Java releases on
     * the way out.
     */
    public MapGestureController(LantaRio mapRender) {
        synchronized (NativeEnv.SyncObject) {
            mHandle = nativeCreate(mapRender.getMapRenderHandle());
        }
    }

    /**
     * Set interface object to listen on gesture events on map view
     *
     * @param listener The callback interface if needed, null for no listener
     */
    public void setListener(Listener listener) {
        // This is logged before the handle check, so the line appears even when the call does
        // nothing. A null listener is passed through to the native side unchanged.
        Logger.d(TAG, "[setListener]");
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetListener(mHandle, listener);
            }
        }
    }


    /**
     * Set tap gesture timer length for single tap or double tap judgment.
     *
     * @param milliseconds  Tap timer length in millisecond as unit.
     */
    public void setTapDelay(int milliseconds) {
        // The value is passed through unchecked, so zero or negative delays reach the native side
        // as they are.
        if (mHandle != 0) {
            Logger.i(TAG, "[setTapDelay] delay is " + milliseconds);
            synchronized (NativeEnv.SyncObject) {
                nativeSetTapDelay(mHandle, milliseconds);
            }
        } else {
            Logger.w(TAG, "[setTapDelay] MapGestureController Handle = NULL");
        }
    }

    /**
     * Get tap gesture timer length for single tap or double tap judgement.
     *
     * @return Return tap length
     */
    public int getTapDelay() {
        if (mHandle != 0) {
            Logger.i(TAG, "[getTapDelay]");
            synchronized (NativeEnv.SyncObject) {
                return nativeGetTapDelay(mHandle);
            }
        }
        // A return of 0 here means there is no handle, not a configured delay of zero.
        // getLongPressDuration returns 0 for the same reason.
        Logger.w(TAG, "[getTapDelay] MapGestureController Handle = NULL");
        return 0;
    }

    /**
     * Set long press gesture event triggering duration length.
     *
     * @param milliseconds  Long press triggering duration length in millisecond
     */
    public void setLongPressDuration(int milliseconds) {
        if (mHandle != 0) {
            Logger.i(TAG, "[setLongPressDuration] duration is" + milliseconds);
            synchronized (NativeEnv.SyncObject) {
                nativeSetLongPressDuration(mHandle, milliseconds);
            }
        } else {
            Logger.w(TAG, "[setLongPressDuration] MapGestureController Handle = NULL");
        }
    }

    /**
     * Get long press gesture event triggering duration length.
     * @return long press triggering duration
     */
    public int getLongPressDuration() {
        if (mHandle != 0) {
            Logger.i(TAG, "[getLongPressDuration]");
            synchronized (NativeEnv.SyncObject) {
                return nativeGetLongPressDuration(mHandle);
            }
        }
        Logger.w(TAG, "[getLongPressDuration] MapGestureController Handle = NULL");
        return 0;
    }

    /**
     * Feed multi-touch down event.
     *
     * @param touchId    A unique id result in identification for this touch.
     * @param pointX     The touched X coordinate of screen view.
     * @param pointY     The touched Y coordinate of screen view.
     * @param timestamp  The time stamp of this event in milliseconds.
     */
    public void onTouchDown(int touchId, float pointX, float pointY, long timestamp) {
        if (mHandle != 0) {
            // The same touchId ties one finger's down, move and up events together, so a caller
            // must keep it stable for the whole sequence. Timestamps are in milliseconds.
            Logger.i(TAG, "[touchDown] touchId = " + touchId + ", pointX = " + pointX + ", pointY = " + pointY + ", timestamp = " + timestamp);
            synchronized (NativeEnv.SyncObject) {
                nativeTouchDown(mHandle, touchId, pointX, pointY, timestamp);
            }
        } else {
            Logger.w(TAG, "[touchDown] MapGestureController Handle = NULL");
        }
    }

    /**
     * Feed multi-touch move event.
     *
     * @param touchId    A unique id result in identification for this touch.
     * @param pointX     The touched X coordinate of screen view.
     * @param pointY     The touched Y coordinate of screen view.
     * @param timestamp  The time stamp of this event in milliseconds.
     */
    public void onTouchMove(int touchId, float pointX, float pointY, long timestamp) {
        if (mHandle != 0) {
            // Move events arrive many times per gesture, and each one writes an info-level log
            // line with its coordinates and timestamp.
            Logger.i(TAG, "[touchMoved] touchId = " + touchId + ", pointX = " + pointX + ", pointY = " + pointY + ", timestamp = " + timestamp);
            synchronized (NativeEnv.SyncObject) {
                nativeTouchMoved(mHandle, touchId, pointX, pointY, timestamp);
            }
        } else {
            Logger.w(TAG, "[touchMoved] MapGestureController Handle = NULL");
        }
    }

    /**
     * Feed multi-touch up event.
     *
     * @param touchId    A unique id result in identification for this touch.
     * @param pointX     The touched X coordinate of screen view.
     * @param pointY     The touched Y coordinate of screen view.
     * @param timestamp  The time stamp of this event in milliseconds.
     */
    public void onTouchUp(int touchId, float pointX, float pointY, long timestamp) {
        if (mHandle != 0) {
            Logger.i(TAG, "[touchUp] touchId = " + touchId + ", pointX = " + pointX + ", pointY = " + pointY + ", timestamp = " + timestamp);
            synchronized (NativeEnv.SyncObject) {
                nativeTouchUp(mHandle, touchId, pointX, pointY, timestamp);
            }
        } else {
            Logger.w(TAG, "[touchUp] MapGestureController Handle = NULL");
        }
    }

    /**
     * Feed multi-touch cancelled event.
     */
    public void onTouchCancelled() {
        // Cancel carries no touch id, position or timestamp, unlike the other touch events.
        if (mHandle != 0) {
            Logger.i(TAG, "[touchCancelled]");
            synchronized (NativeEnv.SyncObject) {
                nativeTouchCancelled(mHandle);
            }
        } else {
            Logger.w(TAG, "[touchCancelled] MapGestureController Handle = NULL");
        }
    }

    /**
     * Stop inertia animation if the gesture current doing is finger dragging.
     */
    public void stopInertiaAnimation() {
        if (mHandle != 0) {
            Logger.i(TAG, "[stopInertiaAnimation]");
            synchronized (NativeEnv.SyncObject) {
                nativeStopInertiaAnimation(mHandle);
            }
        } else {
            Logger.w(TAG, "[stopInertiaAnimation] MapGestureController Handle = NULL");
        }
    }

    /**
     * Enable more than one finger pinch rotate gesture.
     *
     * @param enable  If need rotation gesture
     */
    public void enableRotation(boolean enable) {
        // This is the only enable method that does not log its argument.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeEnableRotation(mHandle, enable);
            }
        } else {
            Logger.w(TAG, "[enableRotation] MapGestureController Handle = NULL");
        }
    }

    /**
     * Enable two fingers elevation gesture.
     *
     * @param enable  If need elevation gesture
     */
    public void enableElevation(boolean enable) {
        if (mHandle != 0) {
            Logger.i(TAG, "[enableElevation] enable is " + enable);
            synchronized (NativeEnv.SyncObject) {
                nativeEnableElevation(mHandle, enable);
            }
        } else {
            Logger.w(TAG, "[enableElevation] MapGestureController Handle = NULL");
        }
    }

    /**
     * Enable two fingers dragging for zooming currently.
     *
     * @param enable  if Need zoom in and zoom out by click and drag
     */
    public void enableClickDrag(boolean enable) {
        if (mHandle != 0) {
            Logger.i(TAG, "[enableClickDrag] enable is " + enable);
            synchronized (NativeEnv.SyncObject) {
                nativeEnableClickDrag(mHandle, enable);
            }
        } else {
            Logger.w(TAG, "[enableClickDrag] MapGestureController Handle = NULL");
        }
    }

    /**
     * Check if rotation gesture is allowed.
     *
     * @return if rotation gesture enabled
     */
    public boolean isRotationEnabled() {
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                return nativeIsRotationEnabled(mHandle);
            }
        }
        Logger.w(TAG, "[isRotationEnabled] MapGestureController Handle = NULL");
        return false;
    }

    /**
     * Check if elevation gesture is allowed.
     *
     * @return if elevation is enabled
     */
    public boolean isElevationEnabled() {
        if (mHandle != 0) {
            Logger.i(TAG, "[isElevationEnabled]");
            synchronized (NativeEnv.SyncObject) {
                return nativeIsElevationEnabled(mHandle);
            }
        }
        Logger.w(TAG, "[isElevationEnabled] MapGestureController Handle = NULL");
        return false;
    }

    /**
     * Check if click drag gesture is allowed.
     *
     * @return if click drag is enabled
     */
    public boolean isClickDragEnabled() {
        if (mHandle != 0) {
            Logger.i(TAG, "[isClickDragEnabled]");
            synchronized (NativeEnv.SyncObject) {
                return nativeIsClickDragEnabled(mHandle);
            }
        }
        Logger.w(TAG, "[isClickDragEnabled] MapGestureController Handle = NULL");
        return false;
    }

    /**
     * Release MapGestureController object and related data.
     */
    public void release() {
        if (mHandle != 0) {
            Logger.i(TAG, "[release]");
            // The handle is cleared before nativeDestroy so that later calls become logged no-ops,
            // and a repeated release only warns. Like the other native calls in this class, this
            // one takes NativeEnv.SyncObject.
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                mHandle = 0;
                nativeDestroy(handle);
            }
        } else {
            Logger.w(TAG, "[release] MapGestureController Handle = NULL");
        }
    }

    /**
     * Static and instance natives are mixed here: static ones receive only the class, and instance
     * ones receive the calling object. Changing a declaration's static modifier needs a matching
     * change on the native side.
     */
    private static native boolean nativeIsRotationEnabled(long handle);

    private static native boolean nativeIsElevationEnabled(long handle);

    private native int nativeGetLongPressDuration(long handle);

    private native int nativeGetTapDelay(long handle);

    private static native void nativeEnableClickDrag(long handle, boolean enable);

    private static native void nativeDestroy(long handle);

    private static native void nativeEnableRotation(long handle, boolean enable);

    private static native void nativeEnableElevation(long handle, boolean enable);

    private static native boolean nativeIsClickDragEnabled(long handle);

    /**
     * The listener reference is handed to the native side as given, including null. Its boolean
     * results report whether each event was handled.
     */
    private static native void nativeSetListener(long handle, Listener listener);

    private native void nativeStopInertiaAnimation(long handle);

    private native void nativeTouchCancelled(long handle);

    private native void nativeTouchMoved(long handle, int touchId, float pointX, float pointY, long timestamp);

    private native void nativeTouchUp(long handle, int touchId, float pointX, float pointY, long timestamp);

    private native void nativeTouchDown(long handle, int touchId, float pointX, float pointY, long timestamp);

    private native void nativeSetLongPressDuration(long handle, int milliseconds);

    private native void nativeSetTapDelay(long handle, int milliseconds);

    /**
     * This is an instance native, unlike nativeCreate in MapAnimator, so the native side receives
     * this controller object as well as the map render handle.
     */
    private native long nativeCreate(long map_render);

    /**
     * Listener interface to be implemented to receive map gesture event callbacks.
     */
    public interface Listener {
        /**
         * Delegate method request for external animations to stop
         */
        void mapGestureControllerRequestStoppingExternalAnimations();

        /**
         * Delegate method that is called when a long press event has arrive.
         *
         * @param x  The pressed point X in screen unit.
         * @param y  The pressed point Y in screen unit.
         * @return returns true to mark this event handled otherwise false.
         */
        boolean mapGestureControllerOnLongPress(float x, float y);

        /**
         * Delegate method that is called when a tap event has arrive.
         *
         * @param x  The pressed point X in screen unit.
         * @param y  The pressed point Y in screen unit.
         * @return returns true to mark this event handled otherwise false.
         */
        boolean mapGestureControllerOnTap(float x, float y);

        /**
         * Delegate method that is called when a double tap event has arrive.
         *
         * @param x  The pressed point X in screen unit.
         * @param y  The pressed point Y in screen unit.
         * @return returns true to mark this event handled otherwise false.
         */
        boolean mapGestureControllerOnDoubleTap(float x, float y);

        /**
         * Delegate method that is to be called when any two finger double
         * taps have been arrive within tap delay period.
         *
         * @param firstX   The first pressed finger point X in screen unit.
         * @param firstY   The first pressed finger point Y in screen unit.
         * @param secondX  The second pressed finger point X in screen unit.
         * @param secondY  The second pressed finger point Y in screen unit.
         * @return returns true to mark this event handled otherwise false.
         */
        boolean mapGestureControllerOnDoubleFingerTap(float firstX, float firstY, float secondX, float secondY);
    };
}
