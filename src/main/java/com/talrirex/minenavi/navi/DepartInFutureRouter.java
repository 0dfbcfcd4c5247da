/*
 * Wraps a native router that plans future departures for a RoutePlan and passes its events to Java
 * listeners. The constructor creates the native object and hands it an InnerListener whose
 * callbacks turn raw route handles into RouteBase objects and send each event to the registered
 * Listeners. Public queries forward to native calls through mHandle; once release has set it to 0,
 * each logs an error and returns a fixed default. Nothing in this class calls release itself, so
 * the owner must call it when done.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;

import java.util.ArrayList;

public class DepartInFutureRouter {
    private static final String TAG = "[DepartInFutureRouter]";
    /**
     * Native object handle; 0 means released, and every public method checks it before any native
     * call.
     */
    private long mHandle = 0;
    public interface InnerListener {
        void departInFutureRouterRouteFailed(int reason);
        void departInFutureRouterRouteArrayAdded(long[] rotueBaseHandles);
        void departInFutureRouterRouteArrayRemoved(long[] rotueBaseHandles);
        void departInFutureRouterEtaBarUpdated(long[] datetimeArray, int[] etaArray);
        long[] departInFutureRouterGetVisibleTimeSlices();
    }
    public interface Listener {
        void onRouteFailed(int reason);
        void onRouteArrayAdded(RouteBase[] routeBases);
        void onRouteArrayRemoved(RouteBase[] routeBases);
        void onEtaBarUpdated(long[] datetimeArray, int[] etaArray);
        long[] onGetVisibleTimeSlices();
    }

    /**
     * addListener allows duplicates, and each copy is notified; removeListener drops only the
     * first equal entry.
     */
    private ArrayList<Listener> mListeners = new ArrayList<Listener>();

    public DepartInFutureRouter(RoutePlan routePlan) {
        if (mHandle == 0) {
            // This InnerListener is the only path from native events to Listeners, and it reads
            // mListeners at callback time, so listeners added after construction still get later
            // events.
            mHandle = nativeCreate(routePlan.getRoutePlan(), new InnerListener() {
                @Override
                public void departInFutureRouterRouteFailed(int reason) {
                    for (Listener listener : new ArrayList<Listener>(mListeners)) {
                        listener.onRouteFailed(reason);
                    }
                }

                @Override
                public void departInFutureRouterRouteArrayAdded(long[] rotueBaseHandles) {
                    // Each handle gets a new RouteBase, and this one array is shared by every
                    // listener of the event, so a listener that changes it affects those after it.
                    RouteBase[] routeBases = new RouteBase[rotueBaseHandles.length];
                    for (int i = 0; i < rotueBaseHandles.length; ++i) {
                        routeBases[i] = new RouteBase(rotueBaseHandles[i]);
                    }
                    // Listeners run in registration order, over a copy, so one may be added or
                    // removed from inside a callback.
                    for (Listener listener : new ArrayList<Listener>(mListeners)) {
                        listener.onRouteArrayAdded(routeBases);
                    }
                }

                @Override
                public void departInFutureRouterRouteArrayRemoved(long[] rotueBaseHandles) {
                    // Removed routes arrive as bare handles and get fresh RouteBase wrappers, not
                    // the objects earlier passed to onRouteArrayAdded.
                    RouteBase[] routeBases = new RouteBase[rotueBaseHandles.length];
                    for (int i = 0; i < rotueBaseHandles.length; ++i) {
                        routeBases[i] = new RouteBase(rotueBaseHandles[i]);
                    }
                    for (Listener listener : new ArrayList<Listener>(mListeners)) {
                        listener.onRouteArrayRemoved(routeBases);
                    }
                }

                @Override
                public void departInFutureRouterEtaBarUpdated(long[] datetimeArray, int[] etaArray) {
                    for (Listener listener : new ArrayList<Listener>(mListeners)) {
                        listener.onEtaBarUpdated(datetimeArray, etaArray);
                    }
                }

                @Override
                public long[] departInFutureRouterGetVisibleTimeSlices() {
                    // Only the first registered listener answers, because the loop returns on its
                    // first pass; with no listeners the native side gets null.
                    for (Listener listener : mListeners) {
                        return listener.onGetVisibleTimeSlices();
                    }
                    return null;
                }
            });
            Logger.d(TAG, TAG + " init");
        }
    }

    /**
     * Returns -1 after release, otherwise the native result for the UTC timestamp.
     */
    public int selectWithTime(long utcTimestamp) {
        int ret = -1;
        if (0 != mHandle) {
            Logger.d(TAG, "[selectWithTime] utcTimestamp = " + utcTimestamp);
            ret = nativeSelectWithTime(mHandle, utcTimestamp);
        } else {
            Logger.e(TAG,"[selectWithTime] Handle is null");
        }
        return ret;
    }

    public long selectedTime() {
        long ret = 0;
        if (0 != mHandle) {
            Logger.d(TAG,"[selectedTime]");
            ret = nativeSelectedTime(mHandle);
        } else {
            Logger.e(TAG,"[selectedTime] Handle is null");
        }
        return ret;
    }

    /**
     * Returns 0 after release, which a caller cannot tell apart from a real ETA of 0.
     */
    public int etaAtTime(long utcTimestamp) {
        int ret = 0;
        if (0 != mHandle) {
            Logger.d(TAG,"[selectedTime]  = " + utcTimestamp);
            ret = nativeEtaAtTime(mHandle, utcTimestamp);
        } else {
            Logger.e(TAG,"[selectedTime] Handle is null");
        }
        return ret;
    }

    /**
     * Returns false after release, so a released router looks the same as one that is not routing.
     */
    public boolean isRouting() {
        boolean ret = false;
        if (0 != mHandle) {
            ret = nativeIsRouting(mHandle);
            Logger.d(TAG,"[isRouting] = " + ret);
            return ret;
        } else {
            Logger.e(TAG,"[isRouting] Handle is null");
            return false;
        }
    }

    /**
     * Zeroing mHandle right after the native release makes a second call only log instead of
     * freeing the same native object twice.
     */
    public void release() {
        if (0 != mHandle) {
            nativeRelease(mHandle);
            mHandle = 0;
            Logger.d(TAG,"[release] ");
        } else {
            Logger.e(TAG,"[release] Handle is null");
        }
    }

    private static native long nativeCreate(long routePlan, InnerListener listener);
    private static native int nativeSelectWithTime(long handle, long utcTimestamp);
    private static native long nativeSelectedTime(long handle);
    private static native int nativeEtaAtTime(long handle, long utcTimestamp);
    private static native boolean nativeIsRouting(long handle);
    private static native void nativeRelease(long handle);

    public void addListener(Listener listener) {
        this.mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        this.mListeners.remove(listener);
    }
}
