/*
 * Wraps a native search-result handle and lets the rest of the package read it: item counts, items
 * by type and index, the current region, city groups, topic filters and extension values. It can
 * also write to the result (service type, user-clicked POIs) and build follow-up requests from it.
 * Every method first checks mHandle; when it is 0 the method logs an error and returns a default
 * (null, 0 or false) instead of calling native code. The handle is owned here. release() zeroes
 * the field and then frees the native result, while finalize() only zeroes it, so native memory is
 * freed only through an explicit release().
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.BaseItem;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.RegionPoiItem;

import java.util.List;

/**
 * 类说明:
 * PoiSearchResult搜索结果类，数据通过native句柄获取<br>
 */
class PoiSearchResult {

    
    /**
     * 搜索错误码
     */
    protected static class PoiSearchErrorCode {
        /**
         * 异常类错误码
         */
        protected static final int none = 0;
        /**
         * Each general code is the previous one plus one, so genericError through illegalArgument
         * come out as 1 to 5; inserting a constant into this chain shifts every later value.
         */
        protected static final int genericError = none + 1;
        protected static final int illegalRequestData = genericError + 1;
        protected static final int missingArgument = illegalRequestData + 1;
        protected static final int rangeError = missingArgument + 1;
        protected static final int illegalArgument = rangeError + 1;

        /**
         * 具体接口错误码
         */
        protected static final int routeDiffusionFailed = 100;
        /**
         * Codes for specific interfaces sit in their own hundreds (100, 200), apart from the 0 to
         * 5 general codes and the 1000+ request codes below.
         */
        protected static final int poiDetailFailed = 200;

        /**
        * PoiSearchRequest错误码
         */
        protected static final int noSupport = 1000;
        protected static final int notInMainThread = 1001;
        protected static final int isQuerying = 1002;
        protected static final int invalidAK = 1003;
        protected static final int invalidSearchUrl = 1004;
        protected static final int invalidFilter = 1005;
        protected static final int httpError = 1006;
        protected static final int noData = 1007;
        protected static final int noResult = 1008;
        protected static final int invalidResult = 1009;
    }

    /**
     * 搜索类型
     */
    protected static class PoiServiceType
    {
        protected static int search = 0;
        protected static int suggestion = 1;
    }
    
    private static final String TAG = "[PoiSearchResult]";

    /**
     * native结果句柄
     */
    private long   mHandle = 0;

    /**
     * The handle is stored as given; a 0 handle leaves every accessor on its log-and-default path.
     */
    protected PoiSearchResult(long handle)
    {
        mHandle = handle;
    }

    
    /**
     * 获取当前所在区域
     * @return
     */
    protected RegionPoiItem getCurrentRegionPoiItem()
    {
        RegionPoiItem rlt = null;
        // Zero means the handle was never set, or was cleared by release or invalidateHandle, so
        // native code is never handed it.
        if (mHandle != 0)
        {
            rlt = nativeGetCurrentRegion(mHandle);
            Logger.d(8, TAG, "[getCurrentRegionPoiItem] get current regionPoiItem ");
        }
        else
        {
            Logger.e(TAG, "[getCurrentRegionPoiItem] mHandle is null");
        }
        return rlt;
    }

    
    /**
     * 获取指定索引的poiItem
     * @param index
     * @return
     */
    protected PoiItem getPoiItemByIndex(int index)
    {
        PoiItem rlt = null;
        if (mHandle != 0)
        {
            // Type code 1 is the same one getCurrentPoiNum counts with, so the two are used
            // together. The cast throws ClassCastException if native code returns a BaseItem that
            // is not a PoiItem.
            final int poiType = 1;
            rlt = (PoiItem) nativeGetItemByIndex(mHandle, poiType, index);
            Logger.d(8, TAG, "[getPoiItemByIndex] index = " + index);
        }
        else
        {
            Logger.e(TAG, "[getPoiItemByIndex] mmHandle is null");
        }
        return rlt;
    }


    /**
     * 获取指定类型和索引的Item
     * @param itemType item类型
     * @param index 索引
     * @return
     */
    protected BaseItem getItemByIndex(int itemType, int index)
    {
        BaseItem item = null;
        if (mHandle != 0)
        {
            Logger.d(8, TAG, "[getItemByIndex] itemType = " + itemType + "，index = " + index);
            // Generic form of getPoiItemByIndex; the caller must cast the BaseItem to the subtype
            // that matches itemType.
            item = nativeGetItemByIndex(mHandle, itemType, index);
        }
        else
        {
            Logger.e(TAG, "[getItemByIndex] mmHandle is null");
        }
        return item;
    }
    
    /**
     * 获取搜索结果当前所要展示的PoiItem总数
     * @return
     */
    protected int getCurrentPoiNum()
    {
        int num = 0;
        if (mHandle != 0)
        {
            final int poiType = 1;
            // The result is 0 both when the page has no items of type 1 and when the handle is 0,
            // so a caller cannot tell the two apart from the number.
            num = nativeGetItemNum(mHandle, poiType);
            Logger.d(8, TAG, "[getCurrentPoiNum] poi num in current page is " + num);
        }
        else
        {
            Logger.e(TAG, "[getCurrentPoiNum] mHandle is null");
        }
        return num;
    }


    /**
     * 获取某种类型搜索结果当前所要展示的ItemPoi总数
     * @param itemType item类型
     * @return
     */
    protected int getItemNum(int itemType)
    {
        int num = 0;
        if (mHandle != 0)
        {
            Logger.d(8, TAG, "[getItemNum] itemType = " + itemType);
            num = nativeGetItemNum(mHandle, itemType);
        }
        else
        {
            Logger.e(TAG, "[getItemNum] mHandle is null");
        }
        return num;
    }
    
    /**
     * 当前城市是否变化
     * @return
     */
    protected boolean isCurrentDistrictChanged()
    {
        boolean rlt = false;
        if (mHandle != 0)
        {
            Logger.d(8, TAG, "[isCurrentDistrictChanged]");
            rlt = nativeIsCurrentDistrictChanged(mHandle);
        }
        else
        {
            Logger.e(TAG, "[isCurrentDistrictChanged] mHandle is null");
        }
        return rlt;
    }


    /**
     * 返回总共搜索结果数量
     * @return totalPoiNum
     */
    protected int  getTotalPoiNumber()
    {
        int totalNum = 0;
        if (mHandle != 0)
        {
            totalNum = nativeGetTotalPoiNumber(mHandle);
            Logger.d(8, TAG, "[getTotalPoiNumber] the total poi num is " + totalNum);
        }
        else
        {
            Logger.e(TAG, "[getTotalPoiNumber] Handle is null");
        }
        return totalNum;
    }


    /**
     * 获取最佳匹配的数量
     * @return
     */
    protected int getBestMatchCount()
    {
        int num = 0;
        if (mHandle != 0)
        {
            Logger.d(8, TAG, "[getBestMatchCount] ");
            num = nativeGetBestMatchCount(mHandle);
        }
        else
        {
            Logger.e(TAG, "[getBestMatchCount] Handle is null");
        }
        return num;
    }


    /**
     * 获取城市分组条目列表
     * @return CityGroupItem数组
     */
    protected CityGroupItem[] getCityGroupItems()
    {
        CityGroupItem [] groups = null;
        if (mHandle != 0)
        {
            Logger.d(8, TAG, "[getCityGroupItems]");
            groups = nativeCityGroupItems(mHandle);
        }
        else
        {
            Logger.e(TAG, "[getCityGroupItems] Handle is null");
        }
        return groups;
    }


    /**
     * 添加用户在地图视图上点击的PoiItem列表
     * @param poiList 用户在地图视图上点击的PoiItem列表
     */
    protected void addUserClickedPoi(List<PoiItem> poiList)
    {
        if (mHandle != 0)
        {
            Logger.d(8, TAG, "[addUserClickedPoi]");
            // Each PoiItem is passed to native code as its own handle, in list order; an empty
            // list sends an empty array. A null list throws NullPointerException here, but only
            // when mHandle is non-zero, because the zero path never touches the list.
            long [] poiHandles = new long[poiList.size()];
            for (int index = 0; index < poiList.size(); index++)
            {
                poiHandles[index] = poiList.get(index).getHandle();
            }
            nativeAddUserClickedPoi(mHandle, poiHandles);
        }
        else
        {
            Logger.e(TAG, "[addUserClickedPoi] Handle is null");
        }
    }


    @Override
    protected void finalize()
    {
        // Only forgets the handle and never calls nativeRelease, so a result that is collected
        // without release() keeps its native memory. Errors from super.finalize are printed and
        // not rethrown.
        invalidateHandle();
        try
        {
            super.finalize();
        } catch (Throwable e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 设置搜索类型
     * @param poiServiceType
     */
    protected void setPoiServiceType(int poiServiceType)
    {
        if (mHandle != 0)
        {
            Logger.d(8, TAG, "[setPoiServiceType] PoiServiceType = " + poiServiceType);
            // Expected values are those of PoiServiceType (search 0, suggestion 1).
            nativeSetPoiServiceType(mHandle, poiServiceType);
        }
        else
        {
            Logger.e(TAG, "[setPoiServiceType] Handle is null");
        }
    }


    /**
     * 返回搜索类型
     * @return
     */
    protected int getPoiServiceType()
    {
        // With a zero handle this returns 0, the same value as PoiServiceType.search, so a
        // released result reads as a search.
        int rlt = 0;
        if (mHandle != 0)
        {
            Logger.d(8, TAG, "[getPoiServiceType]");
            rlt = nativeGetPoiServiceType(mHandle);
        }
        else
        {
            Logger.e(TAG, "[getPoiServiceType] Handle is null");
        }
        return rlt;
    }


    /**
     * 根据键值获取扩展字符串
     * @param key
     * @return
     */
    protected String getValueWithKey(String key)
    {
        String rlt = null;
        if (mHandle != 0)
        {
            Logger.d(8, TAG, "[getValueWithKey] key = " + key);
            rlt = nativeGetValueWithKey(mHandle, key);
        }
        else
        {
            Logger.e(TAG, "[getValueWithKey] Handle is null");
        }
        return rlt;
    }

    /**
     * 获取子类相关筛选项
     * @return 筛选结果
     */
    protected TopicFilterItem[] getTopicFilters()
    {
        TopicFilterItem[] rlt = null;
        if (mHandle != 0)
        {
            rlt = nativeGetTopicFilters(mHandle);
        }
        else
        {
            Logger.e(TAG, "[getTopicFilters] Handle is null");
        }
        return rlt;
    }


    /**
     * 根据子项筛选条目和原始的请求来创建新的子项类型请求
     * @param source 原始请求
     * @param topicFilter 更新的筛选项
     * @return 新子类请求
     */
    protected PoiSearchRequest createRequestForTopicFilter(PoiSearchRequest source, String topicFilter)
    {
        PoiSearchRequest rlt = null;
        if (mHandle != 0)
        {
            Logger.d(8, TAG, "[createRequestForTopicFilter] = ");
            // source is dereferenced only when mHandle is non-zero, so a null source throws only
            // then. A zero native return means no request was built, and the method returns null;
            // any other value is wrapped in a new PoiSearchRequest.
            long resultHandle = nativeCreateRequestForTopicFilter(mHandle, source.getHandle(), topicFilter);
            if (resultHandle != 0)
            {
                rlt = new PoiSearchRequest(resultHandle);
            }
        }
        else
        {
            Logger.e(TAG, "[createRequestForTopicFilter] Handle is null");
        }
        return rlt;
    }
    
    
    /**
     * 根据子项筛选条目和原始的请求来创建新的顺路搜索子项类型请求
     * @param source 原始请求
     * @param topicFilter 更新的筛选项
     * @return 新子类请求
     */
    public EnroutePoiSearchRequest createEnrouteRequestForTopicFilter(EnroutePoiSearchRequest source, String topicFilter)
    {
        EnroutePoiSearchRequest rlt = null;
        if (mHandle != 0)
        {
            Logger.d(8, TAG, "[createEnrouteRequestForTopicFilter] = " + topicFilter);
            // Same flow as createRequestForTopicFilter, but it builds an EnroutePoiSearchRequest;
            // unlike the other methods it is public.
            long resultHandle = nativeCreateEnrouteRequestForTopicFilter(mHandle, source.getHandle(), topicFilter);
            if (resultHandle != 0)
            {
                rlt = new EnroutePoiSearchRequest(resultHandle);
            }
        }
        else
        {
            Logger.e(TAG, "[createEnrouteRequestForTopicFilter] Handle is null");
        }
        return rlt;
    }

    /**
     * 判断是否是附近搜索
     * @return
     */
    protected boolean isNearby()
    {
        boolean rlt = false;
        if (mHandle != 0)
        {
            rlt = nativeIsNearby(mHandle);
        }
        else
        {
            Logger.e(TAG, "[isNearby] Handle is null");
        }
        return rlt;
    }
    

    /**
     * 释放native资源
     * finalize只会置空句柄而不会释放native资源，因此需要主动调用该方法，否则造成内存泄漏
     */
    public void release()
    {
        if (mHandle != 0)
        {
            Logger.d(TAG, "[release]");
            // The handle is copied and the field zeroed before the native free. Any later call on
            // this object, including a second release, then sees 0 and takes the error path
            // instead of passing a freed handle to native code.
            long handle = mHandle;
            mHandle = 0;
            nativeRelease(handle);
        }
        else
        {
            Logger.e(TAG, "[release] Handle is null");
        }
    }


    /**************************native************************/
    private static native RegionPoiItem nativeGetCurrentRegion(long handle);
    /**
     * All natives are static and take the result handle explicitly; in this class every call to
     * them sits inside a mHandle != 0 check.
     */
    private static native void nativeSetPoiServiceType(long handle, int poiServiceType);
    private static native int nativeGetItemNum(long handle, int poiType);
    private static native int nativeGetPoiServiceType(long handle);
    private static native int nativeGetTotalPoiNumber(long handle);
    private static native BaseItem nativeGetItemByIndex(long handle, int poiType, int index);
    private static native boolean nativeIsCurrentDistrictChanged(long handle);
    private static native int nativeGetBestMatchCount(long handle);
    private static native CityGroupItem [] nativeCityGroupItems(long handle);
    private static native void nativeAddUserClickedPoi(long handle, long [] poiHandles);
    private static native String nativeGetValueWithKey(long handle, String key);
    private static native void nativeRelease(long handle);
    private static native TopicFilterItem [] nativeGetTopicFilters(long handle);
    private static native long nativeCreateRequestForTopicFilter(long handle, long sourceRequestHandle, String topicFilter);
    private static native long nativeCreateEnrouteRequestForTopicFilter(long handle, long sourceRequestHandle, String topicFilter);
    private static native boolean nativeIsNearby(long handle);

    /**
     * Returns the raw handle, which is 0 after release or invalidateHandle.
     */
    protected long getHandle() {
        return mHandle;
    }

    /**
     * Clears the handle without calling nativeRelease. After this, every accessor takes its zero
     * path.
     */
    protected void invalidateHandle() {
        this.mHandle = 0;
    }
}
