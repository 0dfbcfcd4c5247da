/*
 * Wraps a native favorite-POI map layer and turns its click callbacks into Java events. The
 * constructor builds a private InternalListener proxy and hands it to nativeAlloc together with
 * the map's render handle. Native code then reports clicks through the proxy, which passes them to
 * every registered Listener. Home and company clicks hand back the items stored by setHomeItem and
 * setCompanyItem. Other favorite clicks arrive as native item handles and are looked up in the map
 * that syncItems rebuilds. Every native-facing method checks mHandle first, and release zeroes it,
 * so calls after release only log an error.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NcPoiFavoriteItem;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FavoritePoiLayer
{
    private static final String TAG = "[FavoritePoiLayer]";
    /**
     * Native layer handle; 0 means allocation gave nothing or release already ran, and the
     * setters, selection and sync methods then only log an error.
     */
    private long mHandle = 0;
    /**
     * Copy-on-write list, so a listener may add or remove listeners while the proxy is iterating
     * over it during a callback.
     */
    private CopyOnWriteArrayList<Listener> mListeners;
    /**
     * Maps each synced item's native handle to its Java object, so a handle reported by native
     * code can be turned back into the item passed to listeners.
     */
    private HashMap<Long, NcPoiFavoriteItem> mItemsContainer;
    private NcPoiFavoriteItem mHomeItem;
    private NcPoiFavoriteItem mCompanyItem;

    /**
     * Kept in a field so the proxy given to nativeAlloc stays referenced from this layer until
     * release.
     */
    private InternalListener mListenerProxy;

    public interface Listener
    {
        void onHomeClicked(NcPoiFavoriteItem item);
        void onCompanyClicked(NcPoiFavoriteItem item);
        void onFavPoiClicked(NcPoiFavoriteItem item);
    }

    /**
     * Callback shape used by native code: home and company clicks carry no data, and favorite
     * clicks carry only the item's native handle.
     */
    private interface InternalListener
    {
        void onHomeClicked();
        void onCompanyClicked();
        void onFavPoiClicked(long itemHandle);
    }

    public FavoritePoiLayer(LantaRio map)
    {
        mListeners = new CopyOnWriteArrayList<Listener>();
        mItemsContainer = new HashMap<>();
        mListenerProxy = new InternalListener()
        {
            @Override
            public void onHomeClicked()
            {
                for (Listener listener : mListeners)
                {
                    listener.onHomeClicked(mHomeItem);
                }
            }

            @Override
            public void onCompanyClicked()
            {
                for (Listener listener : mListeners)
                {
                    listener.onCompanyClicked(mCompanyItem);
                }
            }

            @Override
            public void onFavPoiClicked(long itemHandle)
            {
                // Only items from the last syncItems call are found; an unknown handle logs an
                // error and no listener is called.
                NcPoiFavoriteItem item = mItemsContainer.get(itemHandle);
                if (null != item)
                {
                    for (Listener listener : mListeners)
                    {
                        listener.onFavPoiClicked(item);
                    }
                }
                else
                {
                    Logger.e(TAG, "[onFavPoiClicked] poi item not found!");
                }
            }
        };

        // Allocated last, so the listeners, item map and proxy already exist when the native layer
        // receives the proxy.
        mHandle = nativeAlloc(map.getMapRenderHandle(), mListenerProxy);
    }

    public void addListener(Listener listener)
    {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener)
    {
        mListeners.remove(listener);
    }

    /**
     * Stores the item for later click callbacks and sends its handle to native code; null clears
     * the home item by sending handle 0. With no native handle the field is left unchanged.
     */
    public void setHomeItem(NcPoiFavoriteItem item)
    {
        if (mHandle != 0)
        {
            Logger.d(TAG, "[setHomeItem]");

            mHomeItem = item;

            if (item != null)
            {
                nativeSetHomeItem(mHandle, item.getHandle());
            }
            else
            {
                nativeSetHomeItem(mHandle, 0);
            }
        }
        else
        {
            Logger.e(TAG, "[setHomeItem] handle is NULL!");
        }
    }

    /**
     * Same as setHomeItem but for the company slot; null sends handle 0.
     */
    public void setCompanyItem(NcPoiFavoriteItem item)
    {
        if (mHandle != 0)
        {
            Logger.d(TAG, "[setCompanyItem]");

            mCompanyItem = item;

            if (item != null)
            {
                nativeSetCompanyItem(mHandle, item.getHandle());
            }
            else
            {
                nativeSetCompanyItem(mHandle, 0);
            }
        }
        else
        {
            Logger.e(TAG, "[setCompanyItem] handle is NULL!");
        }
    }

    /**
     * item must not be null, because both the log line and the native call dereference it.
     */
    public void selectItem(NcPoiFavoriteItem item)
    {
        if (mHandle != 0)
        {
            Logger.d(TAG, "[selectItem] item = " + item.toString());
            nativeSelectItem(mHandle, item.getHandle());
        }
        else
        {
            Logger.e(TAG, "[selectItem] handle is NULL!");
        }
    }

    public void unselectAll()
    {
        if (mHandle != 0)
        {
            Logger.d(TAG, "[unselectAll]");

            nativeUnselectAll(mHandle);
        }
        else
        {
            Logger.e(TAG, "[unselectAll] handle is NULL!");
        }
    }

    /**
     * Rebuilds the handle lookup first, then sends handles in list order; for three items A, B, C
     * the array is {A.getHandle(), B.getHandle(), C.getHandle()}. Two items with the same handle
     * both appear in the array, but the lookup keeps only the later one.
     */
    public void syncItems(List<NcPoiFavoriteItem> items)
    {
        if (mHandle != 0)
        {
            Logger.d(TAG, "[syncItems]");

            if (items != null)
            {
                buildItemHash(items);

                long [] handles = new long[items.size()];
                for (int i = 0; i < items.size(); i++)
                {
                    handles[i] = items.get(i).getHandle();
                }
                nativeSyncItems(mHandle, handles);
            }
            else
            {
                nativeSyncItems(mHandle, null);
            }
        }
        else
        {
            Logger.e(TAG, "[syncItems] handle is NULL!");
        }
    }

    /**
     * Clears and refills the handle-to-item map so click lookups match exactly the list just
     * synced.
     */
    private void buildItemHash(List<NcPoiFavoriteItem> items)
    {
        mItemsContainer.clear();

        if (null != items)
        {
            for (NcPoiFavoriteItem item : items)
            {
                mItemsContainer.put(item.getHandle(), item);
            }
        }
    }

    public void release()
    {
        if (mHandle != 0)
        {
            // The handle is zeroed before nativeRelease, so any later call on this layer sees 0
            // and a second release only logs an error.
            long savedHandle = mHandle;
            mHandle = 0;
            nativeRelease(savedHandle);
            mListeners = null;
            mItemsContainer = null;
            mListenerProxy = null;
        }
        else
        {
            Logger.e(TAG, "[release] handle is NULL!");
        }
    }

    /**
     * Release runs on finalization too; if release was already called, this only logs the
     * null-handle error.
     */
    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        release();
    }

    private static native long nativeAlloc(long mapHandle, InternalListener listener);
    private static native void nativeRelease(long handle);

    private static native void nativeSetHomeItem(long handle, long poiItemHandle);
    private static native void nativeSetCompanyItem(long handle, long poiItemHandle);

    private static native void nativeSyncItems(long handle, long [] handles);
    private static native void nativeSelectItem(long handle, long poiItemHandle);
    private static native void nativeUnselectAll(long handle);
}
