/*
 * Wraps a native city traffic-restriction browser, named by a handle, plus a second native
 * delegate handle that nativeInit returns. Refresh and the queries (city name, admin code,
 * restriction count and restrictions by index) pass the handle straight to native code. Refresh
 * outcomes come back through an internal listener, which forwards them to whatever listener the
 * caller has set. release frees both handles and zeroes them.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;

public class CityRegulationBrowser {
    private final static String TAG = "[CityRegulationBrowser]";

    private long mDelegateHandle = 0;
    private long mHandle = 0;
    private Listener mListener = null;

    /**
     * mInternalListener is an instance field initializer. Java runs it before this constructor
     * body even though it is declared further down, so nativeInit receives a non-null listener.
     */
    protected CityRegulationBrowser(long handle) {
        mHandle = handle;
        mDelegateHandle = nativeInit(mHandle, mInternalListener );
    }

    protected void release() {
        Logger.i(4, TAG, "[release]");
        // Zeroing both handles after the native release makes any later release call a no-op.
        if (mHandle != 0) {
            nativeRelease(mHandle, mDelegateHandle);
            mHandle = 0;
            mDelegateHandle = 0;
        }
    }

    /**
     * Native code keeps this one fixed object, which checks mListener on every callback. The
     * caller's listener can therefore be replaced, or set to null, at any time without registering
     * again.
     */
    private Listener mInternalListener = new Listener(){

        @Override
        public void onRegulationRefreshed(){
            if (null != mListener) {
                mListener.onRegulationRefreshed();
            }
        }

        @Override
        public void onRegulationRefreshFailed(){
            if (null != mListener) {
                mListener.onRegulationRefreshFailed();
            }
        }
    };

    public void setListener(Listener listener) {
        Logger.i(4, TAG, "[refresh]");
        mListener = listener;
    }

    /**
     * 更新数据
     */
    public void refresh() {
        Logger.i(4, TAG, "[refresh]");
        nativeRefresh(mHandle);
    }

    /**
     * 获取当前城市名称
     *
     * @return 所在城市名称
     */
    public String getCityName() {
        Logger.i(4, TAG, "[getCityName]");
        return nativeGetCityName(mHandle);
    }

    /**
     * 获取当前所在区域的city id
     *
     * @return 返回city id
     */
    public int getAdminCode() {
        Logger.i(4, TAG, "[getAdminCode]");
        int adminCode = nativeGetAdminCode(mHandle);
        return adminCode;
    }

    /**
     * 能查询到的当前城市的全部城市限行
     *
     * @return 当前城市RegulationRestriction个数
     */
    public int getRegulationNum() {
        int num = nativeGetRegulationNum(mHandle);
        Logger.i(4, TAG, "[getRegulationNum] " + num);
        return num;
    }

    /**
     * 获取指定城市限行的，可以通过getRegulationNum获取RegulationRestriction总个数
     *
     * @param index 城市限行的索引
     * @return 城市限行
     */
    public RegulationRestriction getRegulationRestrictionByIndex(int index) {
        Logger.i(4, TAG, "[getRegulationRetriction] index is " + index);
        RegulationRestriction regulationRestriction = nativeGetRegulationRestrictionByIndex(mHandle, index);
        return regulationRestriction;
    }

    /**
     * 调用此接口将改变车型过滤
     *
     * @param type 车型参考{@link CityRegulationBrowser.FilterType }
     */
    public void setFilterType(int type) {
        Logger.i(4, TAG, "[setFilterType] type is " + type);
        // Unlike the query calls, this call passes the delegate handle as well as the browser
        // handle, together with one of the FilterType values 1 to 5.
        nativeSetFilterType(mHandle, mDelegateHandle, type);
    }

    public interface Listener {
        void onRegulationRefreshed();
        void onRegulationRefreshFailed();
    }

    /**
     * CityRegulationBrowser的车型过滤
     */
    public static class FilterType {

        /**
         * 本地牌限行小客车
         */
        public static final int localSmallPassengerCar = 1;
        /**
         * 外地牌限行小客车
         */
        public static final int nonLocalSmallPassengerCar = 2;
        /**
         * 本地货车限行-全部
         */
        public static final int localTruck = 3;
        /**
         * 外地货车限行-全部
         */
        public static final int nonLocalTruck = 4;
        /**
         * 限行小客车（外地车+本地车）
         */
        public static final int allSmallPassengerCar = 5;
    }

    private static native long nativeInit(long browser, Listener listener);
    private static native void nativeRelease(long browser, long delegate);

    private static native void nativeRefresh(long browser);

    private static native String nativeGetCityName(long browser);

    private static native int nativeGetAdminCode(long browser);

    private static native int nativeGetRegulationNum(long browser);

    private static native RegulationRestriction nativeGetRegulationRestrictionByIndex(long browser, int index);

    private static native void nativeSetFilterType(long browser, long delegate, int filtertype);
}
