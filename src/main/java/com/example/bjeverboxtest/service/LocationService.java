/*
 * Runs a background location tracker. It starts continuous high-accuracy AMap location every 30
 * seconds once GPS is on, fine-location permission is granted and at least one event record is
 * stored locally. Each successful fix is saved to userPosition and shared preferences, posted to
 * the server with the comma-joined ids of the stored events, and used as the centre of a 30-meter
 * circular geofence that replaces the previous one. A dynamically registered receiver restarts
 * location when that fence reports an exit, and starts or stops location as the GPS provider is
 * toggled. Server replies naming event ids cause those events to be deleted locally, and onDestroy
 * releases both clients and the receiver.
 */
package com.example.bjeverboxtest.service;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.android.volley.Response;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.bean.EventBean;
import com.example.bjeverboxtest.bean.EventChangeBean;
import com.example.bjeverboxtest.http.VolleyUtils;
import com.example.bjeverboxtest.util.VolleyErrorResponse;
import com.example.bjeverboxtest.util.location.EventProcessingHelper;
import com.example.baselibrary.util.ShareUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LocationService extends Service implements AMapLocationListener, Response.Listener<JSONObject> {
    /**
     * Holds the last fix as strings, with longitude at index 0 and latitude at index 1.
     * storeLocation fills it before uploadLocation and genFenceCenter read it, and all three run
     * in that order only after a successful fix.
     */
    private String[] userPosition = new String[2];
    //声明AMapLocationClient类对象  -----声明
    private AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象    ----- 声明
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Created lazily on the first fix and reused afterwards, so each new fix replaces the single
     * fence rather than adding another.
     */
    private GeoFenceClient mGeoFenceClient = null;

    /**
     * 1.用于判断gps是否打开 mLocationManager
     */
    private LocationManager mLocationManager;
    /**
     * Broadcast sent when location providers are enabled or disabled; the receiver uses it to
     * react to GPS being switched on or off.
     */
    private String GPS_ACTION = LocationManager.PROVIDERS_CHANGED_ACTION;

    /**
     * Serves both as the broadcast action of the fence PendingIntent and as the fence's custom id,
     * which the receiver compares with customId to recognise its own fence.
     */
    public static final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";
    private BroadcastReceiver mGeoFenceReceiver;  //广播接收者建立
    /**
     * Fence radius in meters, passed to addGeoFence.
     */
    private static final int RADIUS = 30;


    @Override
    public IBinder onBind(Intent intent) {
        // Works as a started service only; binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver is registered before initGPS, so a later GPS-on broadcast can still start
        // location even when initGPS starts nothing.
        initGenFenceBroadcast();
//        链接GPS
        initGPS();
    }

//    初始化定位
    private void initGPS() {
//        获取系统服务来控制gps的
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
//        定义变量，判断gps是否打开
        boolean isOpen = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // When GPS is off, the user is sent to the system location settings; turning it on there
        // fires the provider-change broadcast that the receiver handles.
        if (isOpen) {
//            权限判断-检测权限
            boolean permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
//            判断完权限之后，执行如下代码：
            if (permission) {
                // Tracking starts here only if the local event store is non-empty; with no events,
                // nothing runs until a GPS-on broadcast arrives.
                if (!EventProcessingHelper.getInstnce(this).queryAll().isEmpty()) {
                    initAmapLocation();
                }
            }
        } else {
//            跳转到设置页面
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // This flag is required because the activity is started from a service context, which
            // has no task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);

        }

    }
//初始化高德地图

    private void initAmapLocation() {
//        初始化定位
        mLocationClient = new AMapLocationClient(this);
//        初始化定位参数
        mLocationOption = new AMapLocationClientOption();
//        定位模式：高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//        持续定位，不是单次定位
        mLocationOption.setOnceLocation(false);
//        设置定位间隔
        mLocationOption.setInterval(30000);
//        设置定位缓存机制是否开启
        mLocationOption.setLocationCacheEnable(false);
//        是否开启模拟位置
        mLocationOption.setMockEnable(false);
//        给mLocation设置参数
        mLocationClient.setLocationOption(mLocationOption);
//        实现定位回调监听器
        mLocationClient.setLocationListener(this);
//        启动定位
        if (!mLocationClient.isStarted()) {
            // The isStarted guard keeps the client from being started twice.
            mLocationClient.startLocation();
        }

    }
//    实现定位回调函数

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only fixes with error code 0 that arrive while the client is running are used; a failed
        // fix leaves the position, upload and fence unchanged. storeLocation must run first
        // because the next two calls read the new userPosition.
        if (amapLocation != null && amapLocation.getErrorCode() == 0 && mLocationClient.isStarted()) {
//            保存、上传经纬度并重新设置围栏
            storeLocation(amapLocation);
            uploadLocation();
            setupGeoFence();
        }


    }

//    封装围栏
    private void setupGeoFence() {
        /*
         * mGeoFenceClient 如果为空 ，则持有高德围栏客户端的对象
         * */
        if (mGeoFenceClient == null) {
            mGeoFenceClient = new GeoFenceClient(LocationService.this);
        } else {
            // Removing existing fences before adding one keeps exactly one fence, centred on the
            // latest fix.
            mGeoFenceClient.removeGeoFence();
        }
//        监听-添加圆形围栏--判断出围栏后，进行后续操作（2 表示离开围栏时触发）
        mGeoFenceClient.setActivateAction(2);
        mGeoFenceClient.setGeoFenceListener(new GeoFenceListener() {
            @Override
            public void onGeoFenceCreateFinished(List<GeoFence> list, int i, String s) {

            }

        });

//        生成意图
        mGeoFenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
//        给定义好的圆心 定义好的半径，定义好的广播 回调设置状态值 - 表示用户是否在围栏内
        mGeoFenceClient.addGeoFence(genFenceCenter(), RADIUS, GEOFENCE_BROADCAST_ACTION);
    }
//    定义圆心
    private DPoint genFenceCenter() {
        DPoint centerpPoint = new DPoint();
        // Parses the strings written by storeLocation back into doubles; for example, "116.39"
        // becomes 116.39.
        centerpPoint.setLongitude(Double.valueOf(userPosition[0]));
        centerpPoint.setLatitude(Double.valueOf(userPosition[1]));
        return centerpPoint;
    }
    //    初始化广播
    private void initGenFenceBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GEOFENCE_BROADCAST_ACTION);
        intentFilter.addAction(GPS_ACTION);
//      动态注册广播
        registerReceiver(mGeoFenceReceiver, intentFilter);
    }

    /**
     * 2. 设置广播接收者
     */

    {
        // Handles two actions: fence events from this service's fence, and provider changes that
        // turn tracking on or off.
        mGeoFenceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(GEOFENCE_BROADCAST_ACTION)) {
//                    Bundle传值
                    Bundle bundle = intent.getExtras();
//                    监听的事件
                    int status = bundle.getInt("event");
//                    ---------自定义对象------------
                    String customId = bundle.getString("customId");
                    String geofenceId = bundle.getString("fenceid");
                    GeoFence geoFence = bundle.getParcelable("fence");
//                判断--是否是自定义的字符串，--收到的customID -- 是Service中的customId
//                状态 2 表示离开围栏，此时重新请求定位
                    if (customId.equals(GEOFENCE_BROADCAST_ACTION) && status == 2 && mLocationClient != null) {
                        if (mLocationClient.isStarted()) {
                            mLocationClient.stopLocation();
                        }

                        mLocationClient.startLocation();
                    }

                } else if (intent.getAction().matches(GPS_ACTION)) {
//判断gps是否打开
                    boolean isOpen = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (isOpen) {
//            权限判断
                        boolean permission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
//                        定位未启动时，初始化高德定位
                        if (permission) {
                            // If tracking never started in onCreate, the client is created here.
                            // Unlike initGPS, this path does not require any stored events.
                            if (mLocationClient == null) {
                                initAmapLocation();
                            } else {
                                if (!mLocationClient.isStarted()) {
                                    mLocationClient.startLocation();
                                }

                            }
                        }

                    } else {
                        // When GPS is turned off, location stops and the fence is removed, but
                        // both clients are kept so the GPS-on branch can restart them.
                        if (mLocationClient != null) {
                            if (mLocationClient.isStarted()) {
                                mLocationClient.stopLocation();
                                if (mGeoFenceClient != null) {
                                    mGeoFenceClient.removeGeoFence();
                                }
                            }
                        }
                    }

                }


            }
        };
    }
    //    保存经纬度
    private void storeLocation(AMapLocation aMapLocation) {
        userPosition[0] = String.valueOf(aMapLocation.getLongitude());
        userPosition[1] = String.valueOf(aMapLocation.getLatitude());
        // Persisted under "lng" and "lat" in the "police_location" store, so the last known
        // position survives outside this service.
        ShareUtils shareUtils = new ShareUtils(this,"police_location");
        shareUtils.setString("lng",userPosition[0]);
        shareUtils.setString("lat",userPosition[1]);
        //在LogCat日志中输出经纬度
        LogUtils.i("user"+"的经度："+userPosition[0]+"；维度："+userPosition[1]);
    }
    private void uploadLocation() {
        // Read from preferences, with an empty string when it is absent.
        String JYBH = PreferUtils.getString("JYBH", "");
        /*得到定位事件的 id*/
        String requestId = getRequestId(EventProcessingHelper.getInstnce(this).queryAll());
        Map<String, String> request = getRequestMap(JYBH, requestId, userPosition[0], userPosition[1]);
        String url = " http://203.0.113.10:11120/JYAppServerNew/apps/api/trackInfo/saveAndSendTrackInfo";
        // Errors go to an empty callback, so a failed upload is skipped and the next fix simply
        // uploads again.
        VolleyUtils.getInstance(getApplicationContext()).post(url, request, this, new VolleyErrorResponse() {
            @Override
            public void callBack() {

            }
        });
    }
    @Override
    public void onResponse(JSONObject response) {
        // Any reply data other than the success message is treated as event ids to delete; for
        // example, "4,9" gives ["4","9"] and "4" gives ["4"].
        EventChangeBean eventChangeBean = new Gson().fromJson(response.toString(), EventChangeBean.class);
//        返回值不是保存成功时，返回的是要删除的事件id
        if (!eventChangeBean.getData().equals("位置保存成功")) {
            List<String> ids = new ArrayList<>();
            if (eventChangeBean.getData().contains(",")) {
                ids.addAll(Arrays.asList(eventChangeBean.getData().split(",")));
            } else {
                ids.add(eventChangeBean.getData());
            }
            // Deleting these events shrinks the id list sent with later uploads, and the
            // stored-event check in initGPS depends on what remains.
            EventProcessingHelper.getInstnce(this).deleteById(ids);
        }
    }
    private Map<String, String> getRequestMap(String jybh, String eventIds, String lng, String lat) {
        Map<String, String> map = new HashMap<>();
        map.put("JYBH", jybh);
        map.put("id", eventIds);
        map.put("lng", lng);
        map.put("lat", lat);
        return map;
    }

    /**
     * 得到id 参数
     */
    private String getRequestId(List<EventBean> query) {
        // Joins the ids with commas and no trailing comma: ids 3, 7 and 9 give "3,7,9", one id 5
        // gives "5", and an empty list gives "".
        String string = "";
        for (int i = 0; i < query.size(); i++) {
            string = string + (i != query.size() - 1 ? query.get(i).getId() + "," : query.get(i).getId());
        }
        return string;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown removes the location listener and destroys the client, then removes the fence,
        // then unregisters the receiver. Each field is nulled so its null check prevents a second
        // release.
        if (null != mLocationClient) {
            mLocationClient.unRegisterLocationListener(this);
            /**
             * 销毁定位客户端之后，若要重新开启定位请首先调用
             * {@link#startLocation()}方法
             */
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mGeoFenceClient != null) {
            mGeoFenceClient.removeGeoFence();
            mGeoFenceClient = null;
        }
        if (mGeoFenceReceiver != null) {
            unregisterReceiver(mGeoFenceReceiver);
            mGeoFenceReceiver=null;
        }
    }

}
