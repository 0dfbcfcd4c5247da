/*
 * Bridges native location events to Java listeners and exposes GPS queries, road-switch choice,
 * simulation and online map matching. init hands native code a single internal listener, and that
 * listener passes each event on to every registered Listener along with the data given at
 * registration. Static state is shared by all calls: mInited gates every native query,
 * mInSimulation blocks a second simulation start, and the listener list persists until cleanup.
 * Calls made before init log an error and return null, 0 or false. addListener works at any time.
 */
package com.talrirex.minenavi.mapdal;

import java.util.ArrayList;

public class LocationManager {
    private static final String TAG = "[LocationManager]";
    
    /**
     * This is the callback shape passed to nativeInit. It carries no per-listener data, so the
     * wrapper in init adds that data.
     */
    private interface InternalListener {
        public void onEventChanged(int event, Object obj);
    }
    
    /**
     * Receives the event code, the event's object, and the data object supplied to addListener.
     */
    public interface Listener {
        public void onEventChanged(int event, Object data, Object obj);
    }
    
    /**
     * Event codes delivered as the first callback argument. The values are not contiguous.
     */
    public static class Event {
        public static final int gpsConnected = 0;
        public static final int gpsDisconnected = 1;
        public static final int gpsUpdated = 2;
        public static final int switchChoiceBegin = 5;
        public static final int switchChoiceEnd = 6;
        public static final int recognizeFinished = 7;
        public static final int gpsConnectedForDisplay = 12;
        public static final int gpsDisconnectedForDisplay = 13;
    }
    
    /**
     * Values for setSwitchChoice. getSwitchChoice returns 0 both for none and before init.
     */
    public static class SwitchChoice {
        public static final int none = 0;
        public static final int inMainRoad = 1;
        public static final int inSideRoad = 2;
        public static final int upBridge = 3;
        public static final int downBridge = 4;
    }
    
    private static class ListenerData {        
        Listener listener;
        Object data;
        public ListenerData(Listener l, Object o) {
            listener = l;
            data = o;
        }
    }
    
    /**
     * Created by init and set to null by cleanup.
     */
    private static InternalListener mInternalListener;
    /**
     * Initialized at declaration and never reassigned, only cleared, so the null checks in
     * addListener and removeListener always pass.
     */
    private static ArrayList<ListenerData> mListeners = new ArrayList<ListenerData>();
    
    private static boolean mInited = false;
    private static boolean mInSimulation = false;
    
    /**
     * A second call without cleanup logs an error and leaves the existing native listener in
     * place.
     */
    public static void init() {
        if (!mInited) {
            mInternalListener = new InternalListener() {
                @Override
                public void onEventChanged(int event, Object obj) {
                    // A copy is iterated, so a listener may add or remove listeners from inside
                    // its callback.
                    for (ListenerData ld : new ArrayList<ListenerData>(mListeners)) {
                        ld.listener.onEventChanged(event, obj, ld.data);
                    }
                };
            };
            nativeInit(mInternalListener);
            mInited = true;
        } else {
            Logger.e(TAG, "[init] Uninitialized!");
        }
    }
    
    /**
     * The flags are cleared before nativeCleanup, so guarded methods refuse calls from then on.
     * Listeners are dropped, so they must be added again after the next init.
     */
    public static void cleanup() {
        if (mInited) {
            mInited = false;
            mInSimulation = false;
            nativeCleanup();
            mInternalListener = null;
            mListeners.clear();
        } else {
            Logger.e(TAG, "[cleanup] Uninitialized!");
        }
    }
    
    /**
     * Duplicates are kept. The same listener added twice is called twice per event, once with each
     * data object.
     */
    public static void addListener(Listener l, Object data) {
        if (mListeners != null) {
            mListeners.add(new ListenerData(l, data));
        }
    }
    
    /**
     * Matches by identity and removes only the first entry. A listener added twice needs two calls
     * to be fully removed.
     */
    public static void removeListener(Listener l) {
        if (mListeners != null) {
            for (int i = 0; i < mListeners.size(); ++i) {
                if (mListeners.get(i).listener == l) {
                    mListeners.remove(i);
                    break;
                }
            }
        }
    }
    
    /**
     * Returns null before init.
     */
    public static GpsInfo getGpsInfo() {
        if (mInited) {
            return nativeGetGpsInfo();
        } else {
            Logger.e(TAG, "[getGpsInfo] Uninitialized!");
            return null;
        }
    }
    
    public static GpsInfo getOriginalGpsInfo() {
        if (mInited) {
            return nativeGetOriginalGpsInfo();
        } else {
            Logger.e(TAG, "[getOriginalGpsInfo] Uninitialized!");
            return null;
        }
    }
    
    public static void startSimulation(String filePath) {
        // Once mInSimulation is set, further calls are ignored until cleanup. isInSimulation
        // reports the flag without requiring init.
        if (mInited && !mInSimulation) {
            mInSimulation = true;
            Logger.d(TAG, "[startSimulation] filePath is " + filePath);
            nativeStartSimulation(filePath);
        }
    }
    
    public static void setSwitchChoice(int choice) {
        if (mInited) {
            Logger.d(TAG, "[setSwitchChoice] choice is " + choice);
            nativeSetSwitchChoice(choice);
        } else {
            Logger.e(TAG, "[setSwitchChoice] uninitilized");
        }
    }
    
    /**
     * Returns 0 before init, which is the same value as SwitchChoice.none.
     */
    public static int getSwitchChoice() {
        if (mInited) {
            int choice = nativeGetSwtichChoice();
            Logger.i(Logger.Package.Mapdal, TAG, "[getSwitchChoice] -> current choice is " + choice);
            return choice;
        } else {
            Logger.e(TAG, "[setSwitchChoice] -> Uninitialized!");
            return 0;
        }
    }
    
    public static void enableOnlineMapMatching(boolean enable) {
        if (mInited) {
            Logger.i(Logger.Package.Mapdal, TAG, "[enableOnlineMapMatching] -> enable is " + enable);
            nativeEnableOnlineMapMatching(enable);
        } else {
            Logger.e(TAG, "[enableOnlineMapMatching] -> Uninitialized!");
        }
    }
    
    /**
     * Returns false before init, whatever the native setting is.
     */
    public static boolean isOnlineMapMatchingEnabled() {
        if (mInited) {
            Logger.i(Logger.Package.Mapdal, TAG, "[isOnlineMapMatchingEnabled]");
            return nativeIsOnlineMapMatchingEnabled();
        } else {
            Logger.e(TAG, "[isOnlineMapMatchingEnabled] -> Uninitialized!");
            return false; 
        }
    }
    
    public static boolean isInSimulation() {
        return mInSimulation;
    }
    
    private static native void nativeInit(InternalListener listener);
    private static native void nativeCleanup();
    private static native GpsInfo nativeGetGpsInfo();
    private static native GpsInfo nativeGetOriginalGpsInfo();
    private static native void nativeStartSimulation(String filePath);
    private static native void nativeSetSwitchChoice(int switchChoice);
    private static native int nativeGetSwtichChoice();
    private static native void nativeEnableOnlineMapMatching(boolean enable);
    private static native boolean nativeIsOnlineMapMatchingEnabled();
}
