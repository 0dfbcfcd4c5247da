/*
 * Wraps a native browser for city traffic restriction data, identified by a long handle. Native
 * code reports refresh results through a fixed proxy listener, which forwards to whatever Listener
 * is set at that moment. Cities are filtered through one internal filter that delegates to the
 * current RegulationCityListFilter. getCityRegulationByIndex wraps native per-city handles in
 * CityRegulationBrowser objects kept in a pool. refresh and release free the whole pool, so
 * references taken earlier become invalid after either call.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;

import java.util.ArrayList;

/**
 * @ingroup navi_group
 * 限行查询browser
 */
public class RegulationRestrictionBrowser {

    private static final String TAG = "[RegulationRestrictionBrowser]";

    private long mHandle = 0;
    private RegulationCityListFilter mCityListFilter = null;
    /**
     * Holds every CityRegulationBrowser this object has handed out, so they can all be released
     * together.
     */
    private ArrayList<CityRegulationBrowser> mCityRegulationBrowserPool = new ArrayList<CityRegulationBrowser>();

    /**
     * @ingroup navi_group
     * 限行属性信息
     */
    public class RegulationRestrictionAttribute {
        /**
         * 不限行
         */
        public static final int none = 0;
        /**
         * 小型客车限行
         */
        public static final int smallPassengerCar = 1;
    }

    /**
     * @ingroup navi_group
     *Callback，用于获取限行数据刷新结果通知。
     */
    public interface Listener {
        /**
         * 数据更新完成通知
         */
        void onRefreshed();

        /**
         * 数据刷新失败
         */
        void onRefreshFailed();
    }

    /**
     * @ingroup navi_group
     * Filter，用于过滤限行城市。
     */
    public interface RegulationCityListFilter {
        /**
         * 按限行属性过滤
         *
         * @param attribute 在使用时会按业务需求使用不同的属性（如车辆类型）检查是否匹配。多个属性使用逻辑或操作合并。
         */
        boolean onAttributeMatched(int attribute);
    }

    /**
     * 构造函数
     */
    public RegulationRestrictionBrowser() {
        Logger.i(4, TAG, "[RegulationRestrictionBrowser]");
        // mListenerProxy is set by a field initializer, which runs before the constructor body, so
        // it is already non-null here even though it is declared later in the class.
        mHandle = nativeAlloc(mListenerProxy);
    }

    /**
     * 构造函数，设置url
     *
     * @param url url
     */
    public RegulationRestrictionBrowser(String url) {
        Logger.i(4, TAG, "[RegulationRestrictionBrowser]" + " url is " + url);
        mHandle = nativeAllocWithUrl(url, mListenerProxy);
    }

    private RegulationCityListFilter mInternalFilter;

    //设置filter
    public void setFilter(RegulationCityListFilter filter) {
        Logger.i(4, TAG, "[setFilter]");
        // The internal filter is created and passed to native code only on the first call. Later
        // calls just replace mCityListFilter, which the internal filter reads each time it runs.
        if (mInternalFilter == null) {
            mInternalFilter = new RegulationCityListFilter() {
                @Override
                public boolean onAttributeMatched(int attribute) {
                    if (mCityListFilter != null) {
                        return mCityListFilter.onAttributeMatched(attribute);
                    }
                    // With a null filter, every city passes.
                    return true;
                }
            };
            nativeSetFilter(mHandle, mInternalFilter);
        }
        mCityListFilter = filter;
    }

    /**
     * 释放资源<br>
     * 手动释放所有由此类分配的native资源，包括已获取的CityRegulationBrowser
     */
    public void release() {
        Logger.i(4, TAG, "[release]");
        // Pooled browsers are released before the native browser is cleaned up. Zeroing the handle
        // makes any further release call skip this block.
        if (mHandle != 0) {
            clearCityRegulationPool();
            nativeCleanup(mHandle);
            mHandle = 0;
        }
    }

    /**
     * May be null; the proxy checks it before each callback.
     */
    private Listener mListener = null;

    /**
     * 设置listener
     *
     * @param l listener
     */
    public void setListener(Listener l) {
        Logger.i(4, TAG, "[setListener]");
        mListener = l;
    }

    private void clearCityRegulationPool() {
        // Each browser is released and then the list is cleared, so a later clear cannot release
        // the same browser twice.
        for (CityRegulationBrowser c : mCityRegulationBrowserPool) {
            c.release();
        }
        mCityRegulationBrowserPool.clear();
    }

    /**
     * 更新限行城市列表信息<br>
     * 刷新前会释放所有由此类分配的CityRegulationBrowser，之前获取的引用将失效
     */
    public void refresh() {
        Logger.i(4, TAG, "[refresh]");
        // The pool is emptied before the native refresh, so browsers obtained before the refresh
        // are no longer valid.
        clearCityRegulationPool();
        nativeRefreshCityList(mHandle);
    }

    /**
     * 获取符合filter要求的城市列表
     */
    public RegulationCityItem[] getCityList() {
        Logger.i(4, TAG, "[getCityList]");
        return nativeGetCityList(mHandle);
    }

    /**
     * 通过会话内的城市索引（从0开始）获取限行信息
     *
     * @param index 城市索引
     */
    public CityRegulationBrowser getCityRegulationByIndex(int index) {
        Logger.i(4, TAG, "[getCityList]");
        // Every call creates a new wrapper, even for an index already requested, and the pool
        // keeps growing until refresh or release.
        CityRegulationBrowser browser = new CityRegulationBrowser(nativeGetCityRegulationByIndex(mHandle, index));
        mCityRegulationBrowserPool.add(browser);
        return browser;
    }

    //声明 native 方法
    //分配浏览器，返回句柄
    private static native long nativeAlloc(Listener l);

    //使用指定url分配浏览器，返回句柄
    private static native long nativeAllocWithUrl(String url, Listener l);

    //清理浏览器资源
    private static native void nativeCleanup(long handle);

    private static native RegulationCityItem[] nativeGetCityList(long handle);

    private static native long nativeGetCityRegulationByIndex(long handle, int index);

    private static native void nativeRefreshCityList(long handle);

    private static native void nativeSetFilter(long handle, RegulationCityListFilter filter);

    //回调保护，只传参数
    private Listener mListenerProxy = new Listener() {

        // Each callback reads mListener at the moment it fires, so setListener can be called
        // before or after allocation. With no listener set, the notice is dropped.
        @Override
        public void onRefreshed() {
            //只传参数
            if (mListener != null)
                mListener.onRefreshed();
        }

        @Override
        public void onRefreshFailed() {
            //只传参数
            if (mListener != null)
                mListener.onRefreshFailed();
        }
    };

}
