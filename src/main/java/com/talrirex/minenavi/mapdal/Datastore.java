/*
 * Wraps one native datastore handle behind Java methods that refresh a tree of data items and
 * create, pause, resume, cancel, retry and delete their update tasks. The handle comes from
 * nativeAlloc in the constructor and is freed by release. Every method that passes the handle to
 * native code first checks that it is non-zero. When it is zero, the method logs and returns null,
 * 0 or false, or does nothing. Native events arrive on one inner EventHandler, which forwards each
 * event to every handler registered with addEventHandler. Offline-data read locks are static and
 * counted across all instances, so they work without any handle.
 */
package com.talrirex.minenavi.mapdal;

import java.util.ArrayList;

public class Datastore {
    /**
     * Callbacks for refresh outcomes and, per data item id, for file-list queries, downloads and
     * installs; progress comes as a float and failures as an int error code, and a Datastore gives
     * its own inner implementation to native code.
     */
    public interface EventHandler {
        /// <summary>
        ///     代理方法，数据刷新完成
        /// </summary>
        void onDatastoreRefreshed();

        /// <summary>
        ///     代理方法，无网络数据刷新
        /// </summary>
        void onDatastoreRefreshedNoNetwork();

        /// <summary>
        ///     代理方法，已取消数据刷新
        /// </summary>
        void onDatastoreRefreshCanceled();

        /// <summary>
        ///     代理方法，数据刷新失败
        /// </summary>
        void onDatastoreRefreshFailed();

        void onDatastoreDataItemQueryFileListSucceeded(String id);

        void onDatastoreDataItemQueryFileListFailed(String id, int nErrorCode);

        void onDatastoreDownloadingDataItemBegan(String idDataItem);

        void onDatastoreDownloadingDataItemProgressUpdated(String id, float progress);

        void onDatastoreDownloadingDataItemCompleted(String id);

        void onDatastoreDownloadingDataItemFailed(String idDataItem, int nErrorCode);

        void onDatastoreInstallDataItemBegan(String idDataItem);

        void onDatastoreInstallDataItemProgressUpdated(String idDataItem, float fProgress);

        void onDatastoreInstallDataItemFinished(String id);

        void onDatastoreInstallDataItemFailed(String id, int errorCode);

        void onDataItemStateChanged(String idDataItem);
    }

    /**
     * Selectors for getJsonPath; each value picks one file name under the same fixed config
     * directory.
     */
    public final class JsonType {
        public static final int datastoreItem = 0;
        public static final int datastore     = 1;
        public static final int localData     = 2;
    }

    /**
     * Error numbers as plain ints 0 through 3 with no enum type behind them, so any int is
     * accepted wherever one is expected.
     */
    public static final class ErrorCode {
        public static final int downloadFailed       = 0;
        public static final int createDirFailed      = 1;
        public static final int notEnoughDiskSpace   = 2;
        public static final int installFailed        = 3;
    }

    /**
     * Single-bit flags, each on its own bit from 0 (jv) to 8 (unknown), so they combine with |:
     * for example map | poi = 2 | 8 = 10. all is 0xffffffff, every bit set, which is -1 as a Java
     * int, and none is 0. Declaration order does not follow bit order, since poi is bit 3 while
     * base is bit 6.
     */
    public static class MapDataType {
        /**
        * 全部地图数据
        */
        public static final int all = 0xffffffff, none = 0x0,
                jv = 1,
                map = 1 << 1,
                mjo = 1 << 2,
                /**
                * 基础地图
                */
                base = 1 << 6,
                rp = 1 << 4,
                wmr = 1 << 5,
                cmr = 1 << 7,
                /**
                * Point of Interest
                */
                poi = 1 << 3,

                /**
                * 未知
                */
                unknown = 1 << 8;
    }

    /**
     * Passed unchanged to nativeFilterNodes by filterNodes; two methods take no arguments and give
     * a yes/no for the whole search, while onDatastoreShouldKeepItem takes one DatastoreItem.
     */
    public interface DatastoreNodeFilter {
        public boolean onDatastoreFlattenNodes();
        public boolean onDatastoreShouldKeepItem(DatastoreItem dsi);
        public boolean onDatastoreMatchDataNodeOnly();
    }
    /**
     * Registered listeners in registration order; ArrayList does not reject duplicates, so a
     * handler added twice gets each event twice and one removeEventHandler call takes away only
     * its first copy. Created in the constructor and emptied, not nulled, by release.
     */
    private              ArrayList<EventHandler> mEventHandlers;
    /**
     * Field initializers run before the constructor body, so this dispatcher already exists when
     * the constructor passes it to nativeAlloc. Each method forwards its event with the same id,
     * progress or error code to every registered handler in list order.
     */
    private EventHandler mInnerDatastoreEventHandler       = new EventHandler() {
        @Override
        public void onDatastoreRefreshed() {
            // This iterates a copy of the list, so a handler added or removed from inside a
            // callback takes effect from the next event.
            for (EventHandler handler : new ArrayList<EventHandler>(mEventHandlers)) {
                handler.onDatastoreRefreshed();
            }
        }

        @Override
        public void onDatastoreRefreshedNoNetwork() {
            for (EventHandler handler : new ArrayList<EventHandler>(mEventHandlers)) {
                handler.onDatastoreRefreshedNoNetwork();
            }
        }

        @Override
        public void onDatastoreRefreshCanceled() {
            for (EventHandler handler : new ArrayList<EventHandler>(mEventHandlers)) {
                handler.onDatastoreRefreshCanceled();
            }
        }

        @Override
        public void onDatastoreRefreshFailed() {
            for (EventHandler handler : new ArrayList<EventHandler>(mEventHandlers)) {
                handler.onDatastoreRefreshFailed();
            }
        }

        @Override
        public void onDatastoreDataItemQueryFileListSucceeded(String id) {
            for (EventHandler handler : new ArrayList<EventHandler>(mEventHandlers)) {
                handler.onDatastoreDataItemQueryFileListSucceeded(id);
            }
        }

        @Override
        public void onDatastoreDataItemQueryFileListFailed(String id, int errorCode) {
            for (EventHandler handler : new ArrayList<EventHandler>(mEventHandlers)) {
                handler.onDatastoreDataItemQueryFileListFailed(id, errorCode);
            }
        }


        @Override
        public void onDatastoreDownloadingDataItemBegan(String id) {
            for (EventHandler handler : new ArrayList<EventHandler>(mEventHandlers)) {
                handler.onDatastoreDownloadingDataItemBegan(id);
            }
        }

        // Progress is forwarded exactly as native code supplies it; nothing here checks or clamps
        // its range.
        @Override
        public void onDatastoreDownloadingDataItemProgressUpdated(String id, float progress) {
            for (EventHandler handler : new ArrayList<EventHandler>(mEventHandlers)) {
                handler.onDatastoreDownloadingDataItemProgressUpdated(id, progress);
            }
        }

        @Override
        public void onDatastoreDownloadingDataItemCompleted(String id) {
            for (EventHandler handler : new ArrayList<EventHandler>(mEventHandlers)) {
                handler.onDatastoreDownloadingDataItemCompleted(id);
            }
        }

        @Override
        public void onDatastoreDownloadingDataItemFailed(String id, int errorCode) {
            for (EventHandler handler : new ArrayList<EventHandler>(mEventHandlers)) {
                handler.onDatastoreDownloadingDataItemFailed(id, errorCode);
            }
        }

        @Override
        public void onDatastoreInstallDataItemBegan(String id) {
            for (EventHandler handler : new ArrayList<EventHandler>(mEventHandlers)) {
                handler.onDatastoreInstallDataItemBegan(id);
            }
        }

        @Override
        public void onDatastoreInstallDataItemProgressUpdated(String id, float progress) {
            for (EventHandler handler : new ArrayList<EventHandler>(mEventHandlers)) {
                handler.onDatastoreInstallDataItemProgressUpdated(id, progress);
            }
        }

        @Override
        public void onDatastoreInstallDataItemFinished(String id) {
            for (EventHandler handler : new ArrayList<EventHandler>(mEventHandlers)) {
                handler.onDatastoreInstallDataItemFinished(id);
            }
        }

        @Override
        public void onDatastoreInstallDataItemFailed(String id, int errorCode) {
            for (EventHandler handler : new ArrayList<EventHandler>(mEventHandlers)) {
                handler.onDatastoreInstallDataItemFailed(id, errorCode);
            }
        }

        @Override
        public void onDataItemStateChanged(String id) {
            for (EventHandler handler : new ArrayList<EventHandler>(mEventHandlers)) {
                handler.onDataItemStateChanged(id);
            }
        }
    };
    /**
     * Opaque pointer to the native datastore; 0 means not allocated or already released, and every
     * native-backed method tests it before use.
     */
    private              long    mDatastoreHandle          = 0;
    private static final String  TAG                       = "[Datastore]";
    /**
     * Static, so it is shared by every Datastore. It counts locks not yet unlocked.
     */
    private static       int     mLockOfflineDataReferenceCount;

    //region <public methods>
    //-------------------------------------------------------------------------------------------
    //# <public methods>
    /// <summary>
    ///     释放底层资源
    /// </summary>
    public void release() {
        // A second release finds the handle already 0 and only logs.
        if (mDatastoreHandle != 0) {
            Logger.d(TAG, "[release]");
            // The handle is copied and the field zeroed before nativeDestory, so any call made
            // during or after destruction takes the uninitialized branch instead of passing a
            // freed pointer.
            long datastore = mDatastoreHandle;
            mDatastoreHandle = 0;
            nativeDestory(datastore);
            // Only the list is emptied and it stays non-null, so add and remove still work after
            // release.
            mEventHandlers.clear();
        } else {
            Logger.e(TAG, "[destory] Uninitialized!");
        }
    }

    /// <summary>
    ///     添加事件处理器
    /// </summary>
    /// <param name="eventHandler">要添加的事件处理器</param>
    public void addEventHandler(EventHandler eventHandler) {
        // Pass a non-null handler: the dispatcher calls each entry directly, so a null entry would
        // throw NullPointerException at the next event. No handle check is made here.
        mEventHandlers.add(eventHandler);
    }

    /// <summary>
    ///     移除事件处理器
    /// </summary>
    /// <param name="eventHandler">要移除的事件处理器</param>
    public void removeEventHandler(EventHandler eventHandler) {
        // Removes by equals, first match only; removing a handler that was never added does
        // nothing.
        mEventHandlers.remove(eventHandler);
    }

    /// <summary>
    ///     服务器连接url
    /// </summary>
    public String getServerUrl() {
        if (mDatastoreHandle != 0) {
            return nativeGetServerUrl(mDatastoreHandle);
        } else {
            Logger.e(TAG, "[getServerUrl] Uninitialized!");
        }
        return null;
    }

    /// <summary>
    ///     数据版本号
    /// </summary>
    public void setServerVersion(int nServerVersion) {
        if (mDatastoreHandle != 0) {
            nativeSetServerVersion(mDatastoreHandle, nServerVersion);
        } else {
            Logger.e(TAG, "[setServerVersion] Uninitialized!");
        }
    }

    /// <summary>
    ///     当前服务器版本号
    /// </summary>
    public int getCurrentServerVersion() {
        if (mDatastoreHandle != 0) {
            return nativeGetCurrentServerVersion(mDatastoreHandle);
        } else {
            Logger.e(TAG, "[getCurrentServerVersion] Uninitialized!");
        }
        // A caller cannot tell this 0 from a real version 0 by the result alone.
        return 0;
    }

    /// <summary>
    ///     获取树形列表
    /// </summary>
    public DatastoreItem getRoot() {
        if (mDatastoreHandle != 0) {
            return nativeGetRoot(mDatastoreHandle);
        } else {
            Logger.e(TAG, "[getRoot] Uninitialized!");
        }
        // The root is built by native code; its children are fetched later, on demand, by
        // DatastoreItem.getSubnodes.
        return null;
    }

    /// <summary>
    ///     本地数据存放路径
    /// </summary>
    public String getLocalDataPath() {
        if (mDatastoreHandle != 0) {
            return nativeGetLocalDataPath(mDatastoreHandle);
        } else {
            Logger.e(TAG, "[getLocalDataPath] Uninitialized!");
        }
        return null;
    }

    /// <summary>
    ///     获取ID获取对应的任务
    /// </summary>
    public DataUpdateTask getDataUpdateTaskWithId(String id) {
        if (mDatastoreHandle != 0) {
            DataUpdateTask task = nativeGetDataUpdateTaskWithId(mDatastoreHandle, id);
            Logger.d(TAG, "[getDataUpdateTaskWithId] id = " + id + ", task = " + task);
            return task;
        } else {
            Logger.e(TAG, "[getDataUpdateTaskWithId] Uninitialized!");
        }
        return null;
    }

    /// <summary>
    ///     强制下载列表更新
    /// </summary>
    public void setNeedsRefresh() {
        if (mDatastoreHandle != 0) {
            Logger.d(TAG, "[setNeedRefresh]");
            nativeSetNeedsRefresh(mDatastoreHandle);
        } else {
            Logger.e(TAG, "[setNeedsRefresh] Uninitialized!");
        }
    }

    /// <summary>
    ///     取消下载列表的更新
    /// </summary>
    public void cancelRefreshing() {
        if (mDatastoreHandle != 0) {
            Logger.d(TAG, "[cancelRefreshing]");
            nativeCancelRefreshing(mDatastoreHandle);
        } else {
            Logger.e(TAG, "[cancelRefreshing] Uninitialized!");
        }
    }

    /// <summary>
    ///     获取DatastoreItem
    /// </summary>
    public DatastoreItem getDatastoreItemById(String id) {
        if (mDatastoreHandle != 0) {
            DatastoreItem item = nativeGetItemWithId(mDatastoreHandle, id);
            Logger.d(TAG, "[getDatastoreItemById] " + item);
            return item;
        } else {
            Logger.e(TAG, "[getDatastoreItemById] Uninitialized!");
        }
        return null;
    }

    /// <summary>
    ///     创建更新任务
    /// </summary>
    public boolean createUpdateTaskForItem(String id) {
        if (mDatastoreHandle != 0) {
            Logger.d(TAG, "[createUpdateTaskForItem] id = " + id);
            // False also comes back when the handle is 0, so false alone does not show which case
            // happened.
            return nativeCreateUpdateTaskForItem(mDatastoreHandle, id);
        } else {
            Logger.e(TAG, "[createUpdateTaskForItem] Uninitialized!");
        }
        return false;
    }

    /// <summary>
    ///     恢复数据项任务
    /// </summary>
    public boolean resumeDataItem(String id) {
        if (mDatastoreHandle != 0) {
            Logger.d(TAG, "[resumeDataItem] before id = " + id);
            // Logged before and after the native call so each resume shows its id and result as a
            // pair.
            boolean result = nativeResumeDataItem(mDatastoreHandle, id);
            Logger.d(TAG, "[resumeDataItem] after id = " + id + ", ret = " + result);
            return result;
        } else {
            Logger.e(TAG, "[resumeDataItem] Uninitialized!");
        }
        return false;
    }

    /// <summary>
    ///     暂停数据项任务
    /// </summary>
    public boolean pauseDataItem(String id) {
        if (mDatastoreHandle != 0) {
            Logger.d(TAG, "[pauseDataItem] before id = " + id);
            boolean result = nativePauseDataItem(mDatastoreHandle, id);
            Logger.d(TAG, "[pauseDataItem] after id = " + id + ", ret = " + result);
            return result;
        } else {
            Logger.e(TAG, "[pauseDataItem] Uninitialized!");
        }
        return false;
    }

    /// <summary>
    ///     取消数据项任务
    /// </summary>
    public boolean cancelDataItem(String id) {
        if (mDatastoreHandle != 0) {
            Logger.d(TAG, "[cancelDataIte] before id = " + id);
            boolean result = nativeCancelDataItem(mDatastoreHandle, id);
            Logger.d(TAG, "[cancelDataItem] after id = " + id + ", ret = " + result);
            return result;
        } else {
            Logger.e(TAG, "[cancelDataItem] Uninitialized!");
        }
        return false;
    }

    /// <summary>
    ///     删除数据项
    /// </summary>
    public void deleteDataItem(String id) {
        if (mDatastoreHandle != 0) {
            Logger.d(TAG, "[deleteDataItem] id = " + id);
            // Unlike pause, resume and cancel, this returns nothing, so the caller gets no success
            // flag.
            nativeDeleteDataItem(mDatastoreHandle, id);
        } else {
            Logger.e(TAG, "[deleteDataItem] Uninitialized!");
        }
    }

    public void retryDataItem(String id) {
        if (mDatastoreHandle != 0) {
            Logger.d(TAG, "[retryDataItem] id = " + id);
            nativeRetryDataItem(mDatastoreHandle, id);
        } else {
            Logger.e(TAG, "[retryDataItem] Uninitialized!");
        }
    }


    /// <summary>
    ///     获取下载任务列表
    /// </summary>
    public DataUpdateTask[] getDownloadTaskList() {
        if (mDatastoreHandle != 0) {
            DataUpdateTask[] tasks = nativeGetDownloadTaskList(mDatastoreHandle);
            // Logs the array length, or null when native code returns no array.
            Logger.d(TAG, "[getDownloadTaskList] " + (tasks != null ? tasks.length : null));
            return tasks;
        } else {
            Logger.e(TAG, "[getDownloadTaskList] Uninitialized!");
        }
        return null;
    }

    //filterNodesWithKeyword 按关键字搜索主树
    public DatastoreItem[] filterNodesWithKeyword(String keyword) {
        if (mDatastoreHandle != 0) {
            // The search runs in native code; when uninitialized this returns null and logs at
            // debug level, not as an error like most other methods.
            DatastoreItem[] items = nativeFilterNodesWithKeyword(mDatastoreHandle, keyword);
            Logger.d(TAG, "[filterNodesWithKeyword] items num is " + items.length);
            return items;
        } else {
            Logger.d(TAG, "[filterNodesWithKeyword] Uninitilized!");
        }
        return null;
    }
    //filterNodes 搜索主树算法
    public DatastoreItem[] filterNodes(DatastoreNodeFilter filter) {
        if (mDatastoreHandle != 0) {
            // The filter goes to native code as it is; the Java side neither checks nor wraps it.
            DatastoreItem[] items = nativeFilterNodes(mDatastoreHandle, filter);

            Logger.d(TAG, "[filterNodes] items num is " + items.length);
            return items;
        } else {
            Logger.d(TAG, "[filterNodes] Uninitilized!");
        }
        return null;
    }

    public static String getJsonPath(int jsontype) {
        // Static and independent of any handle or localDataPath, because the directory prefix is a
        // fixed absolute string. For JsonType.localData the result is that directory plus
        // local_data.json. An int outside 0 to 2 matches no case and returns the directory alone,
        // ending in a slash.
        StringBuilder sb = new StringBuilder();
        sb.append("/userdata/datastore/006000000/config/");
        switch (jsontype)
        {
            case JsonType.datastoreItem: sb.append("datastore_item.json"); break;
            case JsonType.datastore: sb.append("datastore.json"); break;
            case JsonType.localData: sb.append("local_data.json"); break;
        }
        return sb.toString();
    }

    /**
     * Every call reaches native code and raises the count, so each lock needs its own unlock.
     */
    public static void lockForReadingOfflineData(String lockDescription) {
        Logger.d(TAG, "[lockForReadingOfflineData] lockDescription = " + lockDescription);
        // The counter is raised before the native lock call, so if that call throws, the count
        // still includes this lock.
        ++mLockOfflineDataReferenceCount;
        nativeLockForReadingOfflineData(lockDescription);
    }

    /**
     * Acts only when the count is above 0, so unbalanced unlock calls do nothing.
     */
    public static void unlockForReadingOfflineData(String lockDescription) {
        if (mLockOfflineDataReferenceCount > 0) {
            Logger.d(TAG, "[unlockForReadingOfflineData] lockDescription = " + lockDescription);
            --mLockOfflineDataReferenceCount;
            // The description is not matched against the one given to lock; only the count decides
            // whether the native unlock runs.
            nativeUnlockForReadingOfflineData(lockDescription);
        }
    }
    //retainLockDescriptions 返回当前保留的锁描述
    public static String[] retainLockDescriptions() {
        // Goes straight to native code, using neither a handle nor the Java counter.
        return nativeRetainLockDescriptions();
    }

    public void saveLocalDataToJson() {
        if (mDatastoreHandle != 0) {
            Logger.d(TAG, "[saveLocalDataToJson]");
            // Takes no path argument; where the JSON is written is decided in native code.
            nativeSaveLocalDataToJson(mDatastoreHandle);
        } else {
            Logger.e(TAG, "[saveLocalDataToJson] Uninitialized!");
        }
    }
    public void setDataTypesRequired(int type) {
        if (mDatastoreHandle != 0) {
            // The int goes to native code unchanged; flags combined with | fit it, and
            // MapDataType.all is sent as -1.
            nativeSetDataTypesRequired(mDatastoreHandle, type);
        } else {
            Logger.e(TAG, "[setDataTypesRequired] Uninitialized!");
        }
    }
    public int getDataTypesRequired() {
        if (mDatastoreHandle != 0) {
            return nativeGetDataTypesRequired(mDatastoreHandle);
        } else {
            Logger.e(TAG, "[getDataTypesRequired] Uninitialized!");
        }
        // This 0 has the same value as MapDataType.none.
        return 0;
    }
    //# </public methods>
    //-------------------------------------------------------------------------------------------
    //endregion </public methods>

    //region <private methods>
    private static native long nativeAlloc(EventHandler handler,
                                           String serverUrl,
                                           String localDataPath);

    // release
    private static native void nativeDestory(long handle);

    // getServerUrl
    private static native String nativeGetServerUrl(long handle);

    // setServerVersion
    private static native void nativeSetServerVersion(long handle, int serverVersion);

    // getCurrentServerVersion
    private static native int nativeGetCurrentServerVersion(long handle);

    // getRoot
    private static native DatastoreItem nativeGetRoot(long handle);

    // getLocalDataPath
    private static native String nativeGetLocalDataPath(long handle);

    // getDataUpdateTaskWithId
    private static native DataUpdateTask nativeGetDataUpdateTaskWithId(long handle, String id);

    // setNeedsRefresh
    private static native void nativeSetNeedsRefresh(long handle);

    // cancelRefreshing
    private static native void nativeCancelRefreshing(long handle);

    // getDatastoreItemById
    private static native DatastoreItem nativeGetItemWithId(long handle, String id);

    // createUpdateTaskForItem
    private static native boolean nativeCreateUpdateTaskForItem(long handle, String id);

    // resumeDataItem
    private static native boolean nativeResumeDataItem(long handle, String id);

    // pauseDataItem
    private static native boolean nativePauseDataItem(long handle, String id);

    // cancelDataItem
    private static native boolean nativeCancelDataItem(long handle, String id);

    // deleteDataItem
    private static native void nativeDeleteDataItem(long handle, String id);

    // retryDataItem
    private static native void nativeRetryDataItem(long handle, String id);

    // getDownloadTaskList
    private static native DataUpdateTask[] nativeGetDownloadTaskList(long handle);
    // filterNodesWithKeyword
    private static native DatastoreItem[] nativeFilterNodesWithKeyword(long handle, String keyword);
    // filterNodes
    private static native DatastoreItem[] nativeFilterNodes(long handle, DatastoreNodeFilter filter);
    // lockForReadingOfflineData
    private static native void nativeLockForReadingOfflineData(String lockDescription);
    // unlockForReadingOfflineData
    private static native void nativeUnlockForReadingOfflineData(String lockDescription);
    // retainLockDescriptions
    private static native String[] nativeRetainLockDescriptions();
    // save local data to json
    private static native void nativeSaveLocalDataToJson(long handle);

    /**
     * Backs setDataTypesRequired; like the other handle-based natives it is static and takes the
     * handle as its first argument.
     */
    private static native void nativeSetDataTypesRequired(long handle, int type);


    /**
     * Backs getDataTypesRequired and is called only after the handle check.
     */
    private static native int nativeGetDataTypesRequired(long handle);
    //# </private methods>
    //-------------------------------------------------------------------------------------------
    //endregion </private methods>

    //region <constructor & destructor>
    public Datastore(String localDataPath) {
        //<<-- jni call nativeAlloc -->>
        mDatastoreHandle = nativeAlloc(mInnerDatastoreEventHandler,
                BaseUrl.DataStoreUrl, localDataPath);
        // nativeAlloc's result is stored without checking, so a 0 handle makes every gated method
        // log Uninitialized.
        mEventHandlers = new ArrayList<EventHandler>();
    }

    //# </constructor & destructor>
    //-------------------------------------------------------------------------------------------
    //endregion </constructor & destructor>
}
