/*
 * Node of the download tree: public fields describe one item, while a native pointer backs subnode
 * lookup and keyword matching and is freed in finalize. Nodes made by the private constructor
 * carry that pointer; nodes made by the public one have pointer 0, state upToDate and an empty
 * description.
 */
package com.talrirex.minenavi.mapdal;

import java.util.Arrays;

/// <summary>
///     下载列表树形结构的节点
/// </summary>
public class DatastoreItem {
    public class State {
        public static final int notDownloaded = 0;
        public static final int hasUpdate     = 1;
        public static final int upToDate      = 2;
    }

    public String name;
    public String id;
    public int    state;
    public int    localDataSize;
    public int    fullUpdateDataSize;
    public int    incrementUpdateDataSize;
    public String description;
    public boolean hasSubnodes;
    /**
     * Cache of children, filled on the first getSubnodes call or directly by setSubnodes.
     */
    private DatastoreItem[] mSubDatastoreItems;
    private long            mDatastoreItem = 0;
    private static final String TAG = "[DatastoreItem]";

    /// <summary>
    ///     子数据项
    /// </summary>
    public DatastoreItem[] getSubnodes() {
        // A null result is not cached, so each later call asks native code again;
        // setSubnodes(null) also forces a fresh fetch, which for public-constructor nodes passes
        // pointer 0.
        if (mSubDatastoreItems == null) {
            mSubDatastoreItems = nativeGetSubnodes(mDatastoreItem);
        }
        return mSubDatastoreItems;
    }

    //matchesWithKeyword 单个数据项搜索判断算法
    public boolean matchesWithKeyword(String keyword) {
        // Nodes from the public constructor have pointer 0, so they never match and log an error
        // instead.
        if (mDatastoreItem != 0) {
            return nativeMatchesWithKeyword(mDatastoreItem, keyword);
        } else {
            Logger.e(TAG, "[matchesWithKeyword] Uninitialized!");
        }
        return false;
    }

    //setSubnodes 数据项增加子数据项
    public void setSubnodes(DatastoreItem[] subnodes) {
        mSubDatastoreItems = subnodes;
    }

    @Override
    public String toString() {
        // Prints only children already cached, recursively through their own toString, without
        // fetching; an unfetched list prints as null.
        return "DatastoreItem [mDatastoreItem=" + mDatastoreItem + ", name=" + name + ", id=" + id
                + ", state=" + state + ", localDataSize=" + localDataSize
                + ", fullUpdateDataSize=" + fullUpdateDataSize + ", incrementUpdateDataSize="
                + incrementUpdateDataSize + ", description=" + description + ", isHasSubnodes="
                + hasSubnodes + ", mSubDatastoreItems=" + Arrays.toString(mSubDatastoreItems) + "]";
    }

    @Override
    protected void finalize() throws Throwable {
        // Frees the native item once and zeroes the pointer, so a repeated finalize does not free
        // it again.
        if (mDatastoreItem != 0) {
            nativeDestory(mDatastoreItem);
            mDatastoreItem = 0;
        }
        super.finalize();
    }

    private static native void nativeDestory(long item);

    //nativeGetSubnodes 获取子列表
    private static native DatastoreItem[] nativeGetSubnodes(long item);

    private static native boolean nativeMatchesWithKeyword(long item, String keyword);
    //mDatastoreItem 初始化接口


    private DatastoreItem(long dataStoreItem, String name, String id, int state, int localDataSize,
            int fullUpdateDataSize, int incrementUpdateDataSize, String description,
            boolean isHasSubnodes) {
        mDatastoreItem = dataStoreItem;
        this.name = name;
        this.id = id;
        this.state = state;
        this.localDataSize = localDataSize;
        this.fullUpdateDataSize = fullUpdateDataSize;
        this.incrementUpdateDataSize = incrementUpdateDataSize;
        this.description = description;
        this.hasSubnodes = isHasSubnodes;
    }

    public DatastoreItem(String name, String id) {
        this.name = name;
        this.id = id;
        this.state = State.upToDate;
        this.description = "";
    }
}
