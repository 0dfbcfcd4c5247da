/*
 * Drives a native POI search-result layer that is created against a map's render handle and
 * released explicitly or on finalization. POI lists are turned into arrays of native PoiItem
 * handles before being handed over. Every call except listener registration checks the layer
 * handle and holds NativeEnv.SyncObject around the native call. Clicks come back from native code
 * through a single inner listener, which fans them out to each listener registered through
 * addPoiClickListener.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.Range;

import java.util.ArrayList;

public class PoiSearchResultLayer {
    private final static String TAG = "[PoiSearchResultLayer]";
    /**
     * The one listener handed to nativeCreate, held in a field for the lifetime of this layer.
     */
    private PoiClickedListener mInnerListener;
    /**
     * Listeners added by callers; changing this list never touches the native side.
     */
    private ArrayList<PoiClickedListener> mOutListeners;
    /**
     * 0 before creation succeeds and after release; every method checks it first.
     */
    private long mHandle = 0;

    public PoiSearchResultLayer(LantaRio map) {

        mOutListeners = new ArrayList<>();

        // The native side gets this one listener, which forwards each click to the registered
        // listeners in order. It iterates a copy, so a listener added or removed inside
        // onPoiClicked takes effect from the next click.
        mInnerListener = new PoiClickedListener() {
            @Override
            public void onPoiClicked(PoiItem poiItem) {
                for (PoiClickedListener l : new ArrayList<PoiClickedListener>(mOutListeners)) {
                    l.onPoiClicked(poiItem);
                }
            }
        };

        // Creates the native layer bound to the map's render handle; if this returns 0, every
        // later call only logs an error.
        mHandle = nativeCreate(map.getMapRenderHandle(), mInnerListener);
    }

    public void setPoiItems(ArrayList<PoiItem> poiItems) {
        if (mHandle == 0) {
            Logger.e(TAG, "[setPoiItems] PoiSearchResultLayer Handle is null");
            return;
        }

        Logger.i(TAG, "[setPoiItems]");

        // Handles are gathered into a parallel array. One item with handle 0 aborts the whole call
        // before anything is sent: for three items where the second has handle 0, not even the
        // first reaches native code. An empty list sends a zero-length array.
        long[] poiItemHandles = new long[poiItems.size()];

        for (int i = 0; i < poiItems.size(); i ++) {
            if (poiItems.get(i).getHandle() == 0) {
                Logger.e(TAG, "[setPoiItems] PoiItem Handle is null");
                return;
            }

            poiItemHandles[i] = poiItems.get(i).getHandle();
        }

        synchronized (NativeEnv.SyncObject) {
            nativeSetPoiItems(mHandle, poiItemHandles);
        }
    }

    public void syncPoiItems(ArrayList<PoiItem> poiItems) {
        if (mHandle == 0) {
            Logger.e(TAG, "[syncPoiItems] PoiSearchResultLayer Handle is null");
            return;
        }

        // Same validation as setPoiItems; only the native call differs, and here the log line is
        // written after validation.
        long[] poiItemHandles = new long[poiItems.size()];

        for (int i = 0; i < poiItems.size(); i ++) {
            if (poiItems.get(i).getHandle() == 0) {
                Logger.e(TAG, "[syncPoiItems] PoiItem Handle is null");
                return;
            }

            poiItemHandles[i] = poiItems.get(i).getHandle();
        }

        Logger.i(TAG, "[syncPoiItems]");

        synchronized (NativeEnv.SyncObject) {
            nativeSyncPoiItems(mHandle, poiItemHandles);
        }
    }

    public void setSinglePoiItem(PoiItem poiItem, boolean isWithSmallIcon) {
        if (mHandle == 0) {
            Logger.e(TAG, "[setSinglePoiItem] PoiSearchResultLayer Handle is null");
            return;
        }

        // As in setSelectedPoiItem and removePoiItem, an item whose native handle is 0 is rejected
        // with a log and the layer is left unchanged.
        long poiItemHandle = poiItem.getHandle();

        if (poiItemHandle == 0) {
            Logger.e(TAG, "[setSinglePoiItem] PoiItem Handle is null");
            return;
        }

        Logger.i(TAG, "[setSinglePoiItem] poiItemHandle = " + poiItemHandle
                + ", isWithSmallIcon = " + isWithSmallIcon);

        synchronized (NativeEnv.SyncObject) {
            nativeSetSinglePoiItem(mHandle, poiItemHandle, isWithSmallIcon);
        }
    }

    public void setSelectedPoiItem(PoiItem poiItem) {
        if (mHandle == 0) {
            Logger.e(TAG, "[setSelectedPoiItem] PoiSearchResultLayer Handle is null");
            return;
        }

        long poiItemHandle = poiItem.getHandle();

        if (poiItemHandle == 0) {
            Logger.e(TAG, "[setSelectedPoiItem] PoiItem Handle is null");
            return;
        }

        Logger.i(TAG, "[setSelectedPoiItem] poiItemHandle = " + poiItemHandle);

        synchronized (NativeEnv.SyncObject) {
            nativeSetSelectedPoiItem(mHandle, poiItemHandle);
        }
    }

    public void unselectPoiItem() {
        if (mHandle == 0) {
            Logger.e(TAG, "[unselectPoiItem] PoiSearchResultLayer Handle is null");
            return;
        }

        Logger.i(TAG, "[unselectPoiItem]");

        synchronized (NativeEnv.SyncObject) {
            nativeUnselectPoiItem(mHandle);
        }
    }

    public void removePoiItem(PoiItem poiItem) {
        if (mHandle == 0) {
            Logger.e(TAG, "[removePoiItem] PoiSearchResultLayer Handle is null");
            return;
        }

        long poiItemHandle = poiItem.getHandle();

        if (poiItemHandle == 0) {
            Logger.e(TAG, "[removePoiItem] PoiItem Handle is null");
            return;
        }

        Logger.i(TAG, "[removePoiItem] poiItemHandle = " + poiItemHandle);

        synchronized (NativeEnv.SyncObject) {
            nativeRemovePoiItem(mHandle, poiItemHandle);
        }
    }

    public void setTextDisplayLevelRange(Range textDisplayRange) {
        if (mHandle == 0) {
            Logger.e(TAG, "[setTextDisplayLevelRange] PoiSearchResultLayer Handle is null");
            return;
        }

        Logger.i(TAG, "[setTextDisplayLevelRange]");

        synchronized (NativeEnv.SyncObject) {
            // Only the range's lower and upper bounds are passed, as floats.
            nativeSetTextDisplayLevelRange(mHandle, textDisplayRange.lower, textDisplayRange.upper);
        }
    }

    public void clearAllPois() {
        if (mHandle == 0) {
            Logger.e(TAG, "[clearAllPois] PoiSearchResultLayer Handle is null");
            return;
        }

        Logger.i(TAG, "[clearAllPoisOnPoiSearchResultLayer]");

        synchronized (NativeEnv.SyncObject) {
            // Reuses nativeSetPoiItems with a null array rather than the zero-length array that
            // setPoiItems sends for an empty list.
            nativeSetPoiItems(mHandle, null);
        }
    }

    public void release() {
        if (mHandle == 0) {
            Logger.e(TAG, "[cleanup] PoiSearchResultLayer Handle is null");
            return;
        }

        Logger.i(TAG, "[cleanup]");

        synchronized (NativeEnv.SyncObject) {
            // The handle is copied and the field zeroed before the native release, all under the
            // lock, so later calls on this object see 0 and return early.
            long handle = mHandle;
            mHandle = 0;
            nativeRelease(handle);
        }
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice per click;
     * removePoiClickListener removes only the first occurrence.
     */
    public void addPoiClickListener(PoiClickedListener l) {
        mOutListeners.add(l);
    }

    public void removePoiClickListener(PoiClickedListener l) {
        mOutListeners.remove(l);
    }

    /**
     * Releases only if the handle is still held, so after an explicit release this does nothing
     * beyond super.finalize.
     */
    protected void finalize() throws Throwable {
        super.finalize();

        if (mHandle != 0) {
            release();
        }
    }

    /**
     * Every native method takes the layer pointer first; PoiItems travel as their native handles,
     * not as Java objects.
     */
    private static native long nativeCreate(long nativePtr, PoiClickedListener listener);
    private static native void nativeRelease(long nativePtr);
    private static native void nativeSetPoiItems(long nativePtr, long[] pPoiItems);
    private static native void nativeSyncPoiItems(long nativePtr, long[] pPoiItems);
    private static native void nativeSetSinglePoiItem(long nativePtr, long pPoiItem, boolean isSmallIcon);
    private static native void nativeSetTextDisplayLevelRange(long nativePtr, float lower, float upper);
    private static native void nativeSetSelectedPoiItem(long nativePtr, long pPoiItem);
    private static native void nativeUnselectPoiItem(long nativePtr);
    private static native void nativeRemovePoiItem(long nativePtr, long pPoiItem);

    public interface PoiClickedListener{
        public void onPoiClicked(PoiItem poiItem);
    }
}
