package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NcPoiFavoriteItem;

/**
 * NC POI favorites
 */
class NcPoiFavorites {
    /**
     * Thin wrapper over a favourites store held on the native side. Each call passes the item's
     * native handle, so item must not be null.
     */
    private static final String TAG = "[NcPoiFavorites]";

    /**
     * Singleton initialization
     */
    private static class SingletonHolder {
        public static final NcPoiFavorites instance = new NcPoiFavorites();
    }

    /**
     * Get the singleton object of the favorites
     */
    protected static NcPoiFavorites getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Add a favorite entry
     * @param item NC position collection entry object
     * @return Boolean value, "true" means successful addition, "false" means unsuccessful
     */
    protected boolean addItem(NcPoiFavoriteItem item) {
        Logger.d(8, TAG, "[addItem] item is " + item);
        return nativeAddItem(item.getHandle());
    }

    /**
     * Remove a favorite entry
     * @param item NC position collection entry object
     * @return Boolean value, "true" means removal completed, and "false" means unfinished
     */
    protected boolean removeItem(NcPoiFavoriteItem item) {
        Logger.d(8, TAG, "[removeItem] item is " + item);
        return nativeRemoveItem(item.getHandle());
    }

    /**
     * Is there a favorite entry?
     * @param item NC Position Collection Entry Object
     * @return Boolean value, "true" means it exists, and "false" means it does not exist
     */
    protected boolean itemExists(NcPoiFavoriteItem item) {
        Logger.d(8, TAG, "[itemExists] item is " + item);
        return nativeItemExists(item.getHandle());
    }

    /**
     * Save a favorite entry
     * @param item NC position collection entry object
     * @return Boolean value, "true" means it is saved, and "false" means it is not saved
     */
    protected boolean saveItem(NcPoiFavoriteItem item) {
        Logger.d(8, TAG, "[saveItem] item is " + item);
        return nativeSaveItem(item.getHandle());
    }

    /**
     * Get the total number of favorite entries
     */
    protected int getItemCount() {
        return nativeGetItemCount();
    }

    /**
     *  Get a collection entry at a certain index
     * @param index The index value of the collection
     * @return NC entry object
     */
    protected NcPoiFavoriteItem getItemAtIndex(int index) {
        return nativeGetItemAtIndex(index);
    }

    /** JNI interface */
    private static native boolean nativeAddItem(long itemHandle);
    private static native boolean nativeRemoveItem(long itemHandle);
    private static native boolean nativeItemExists(long itemHandle);
    private static native boolean nativeSaveItem(long itemHandle);
    private static native int nativeGetItemCount();
    private static native NcPoiFavoriteItem nativeGetItemAtIndex(int index);
}
