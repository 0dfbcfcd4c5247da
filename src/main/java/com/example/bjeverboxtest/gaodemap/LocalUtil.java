/*
 * Wraps the AMap location client for continuous positioning and reports each result through one
 * callback. startLocation first releases any earlier client, then builds options that depend on
 * whether the device has a network, attaches the listener and starts. Each callback either stores
 * the coordinates in the static fields and forwards them with the address, or forwards a failure
 * with zero coordinates. Set the callback before starting to receive the first fixes, and call
 * stopLocation to release the client.
 */
package com.example.bjeverboxtest.gaodemap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.baselibrary.util.NetUtil;
import com.lidroid.xutils.util.LogUtils;

public class   LocalUtil {
    /**
     * Used to build each new client and, on every start, to check the network state.
     */
    private Context mContext;

    public LocalUtil(Context context) {
        this.mContext = context;
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    /**
     * Rebuilt on every startLocation call, so later changes to the defaults take effect only after
     * a restart.
     */
    private AMapLocationClientOption locationOption = null;
    // 为true时输出获取实时位置的日志
    private boolean isRefreshAnim = false;

    /**
     * 开始定位
     *
     */
    public void startLocation() {
        // 释放之前的定位客户端
        stopLocation();
        //声明AMapLocationClient类对象
        locationClient = new AMapLocationClient(mContext);
        //声明AMapLocationClientOption对象
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // 停止定位并销毁客户端
        if (locationClient != null) {
            // Stop, destroy, then null, in that order, so that a second stopLocation or the
            // stopLocation inside startLocation does nothing.
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // The network is checked only when the options are built, so the mode chosen here stays
        // fixed until startLocation runs again.
        if (NetUtil.isHasNet(mContext)) {

            //设置定位模式为高精度
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置gps优先
            mOption.setGpsFirst(true);
        } else {  //仅设备
            //设置定位模式为仅设备
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            //关闭gps优先
            mOption.setGpsFirst(false);
        }
        //设置网络请求超时时间为30秒
        mOption.setHttpTimeOut(30000);
        //设置定位间隔为2秒
        mOption.setInterval(2000);
        //设置返回逆地理地址信息
        mOption.setNeedAddress(true);
        //设置为持续定位
        mOption.setOnceLocation(false);
        //设置不等待wifi刷新
        mOption.setOnceLocationLatest(false);
        //设置网络请求的协议为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置使用传感器
        mOption.setSensorEnable(true);
        //设置开启wifi扫描
        mOption.setWifiScan(true);
        //设置使用缓存定位
        mOption.setLocationCacheEnable(true);

        return mOption;
    }

    /**
     * Runs for every fix, every 2000 ms as set in the options; an error code of 0 means success.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            StringBuilder sb = new StringBuilder();
            if (null != amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    if (isRefreshAnim) {
                        LogUtils.e( "获取实时位置成功");
                    }

                    // The static fields are shared by all instances, so the last successful fix
                    // from any instance overwrites them.
                    LocalUtil.longitude = amapLocation.getLongitude();
                    LocalUtil.latitude = amapLocation.getLatitude();

                    String  localInfoString = amapLocation.getAddress();
                    locationSuccess(LocalUtil.longitude, LocalUtil.latitude, amapLocation,localInfoString);

                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    sb.append("定位失败" + "\n")
                            .append("错误码:" + amapLocation.getErrorCode() + "\n")
                            .append("错误信息:" + amapLocation.getErrorInfo() + "\n")
                            .append("错误描述:" + amapLocation.getLocationDetail() + "\n");
                    // A failure reports 0, 0 as the coordinates, "获取失败" as info and an empty
                    // detail string.
                    LocationFarile("获取失败", amapLocation);
                    if (isRefreshAnim) {
                        LogUtils.e("获取实时位置失败");
                    }
                }
            } else {
                // Here amapLocation is null, so the callback receives a null location.
                LocationFarile("获取失败", amapLocation);
                if (isRefreshAnim) {
                    LogUtils.e("获取实时位置失败");
                }
            }
        }
    };

    /**
     * 定位失败
     *
     * @param info
     */
    private void LocationFarile(String info, AMapLocation amapLocation) {
        // With no callback set, results are dropped without any notice.
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(0, 0, amapLocation, info,"");
    }

    /**
     * 定位成功
     *
     * @param lng
     * @param lat
     */
    public  void locationSuccess(double lng, double lat,AMapLocation amapLocation,String info) {
        // On success info is empty and the address goes in detailInfo, so a receiver can tell
        // success from failure by whether info is empty.
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(lng, lat, amapLocation, "",info);
    }

    /**
     * 位置变化后回调接口
     */
    public interface OnItemClickListener {
        /**
         * info is non-empty only on failure, and detailInfo carries the address only on success.
         */
        public void onItemClick(double lng, double lat, AMapLocation amapLocation, String info
                                ,String detailInfo);
    }
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Holds 0.0 until the first successful fix, and keeps the last successful fix after a later
     * failure.
     */
    public static double longitude;
    public static double latitude;


}
