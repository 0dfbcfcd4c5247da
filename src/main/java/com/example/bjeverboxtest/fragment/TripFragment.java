/*
 * Shows a map with the device's position and fetches road-traffic data for that position,
 * displaying a congestion index, a speed and a coloured congestion label. Tapping the location
 * button the first time starts the location client; each fix then updates mWordCenter and
 * recentres the map. A later tap animates to the last fix and calls getData, which stops the
 * client and requests road info. The feedback and event-receiving buttons store the chosen screen
 * in startType and then run a real-name permission request; CheckSuccess reads startType to decide
 * which screen to open. mMineMaps arrives asynchronously from the map render callback, and
 * EventBus registration spans onCreate to onDestroy.
 */
package com.example.bjeverboxtest.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.baselibrary.base.BaseFragment;
import com.example.baselibrary.bean.TripInfoBean;
import com.example.baselibrary.util.DialogUtils;
import com.example.baselibrary.util.EventAction;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.MyPermissionGetUtils;
import com.example.baselibrary.util.ParamUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.baselibrary.util.location.NetUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.CertifiedChooseActivity;
import com.example.bjeverboxtest.activity.EventReceiving.EventReceivingActivity;
import com.example.bjeverboxtest.activity.PhotographActivity;
import com.example.bjeverboxtest.activity.TripIncidentActivity;
import com.example.bjeverboxtest.activity.WeiChartActivity;
import com.example.bjeverboxtest.bean.PermissBean;
import com.example.bjeverboxtest.bean.TripIncidentCountBean;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.mapbar.android.location.LocationClient;
import com.mapbar.android.location.LocationClientOption;
import com.talrirex.lantario.camera.CameraPosition;
import com.talrirex.lantario.camera.CameraUpdateFactory;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.lantario.map.MapView;
import com.talrirex.lantario.map.LantaRio;
import com.talrirex.lantario.overlay.Icon;
import com.talrirex.lantario.overlay.Marker;
import com.selnolin.traffic.TrafficShow;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 出行信息
 */
public class TripFragment extends BaseFragment implements View.OnClickListener, LocationListener {
    public static final int TAKE_PHOTO_REQUEST_CODE = 1;

    //右上角显示数字的
    private ImageView iv_trip_gang_wei, iv_trip_shijian_jieshou, iv_trip_shijian_jieshou_red;
    private TextView tv_tripfragment_tpi, tv_tripfragment_speed, tv_tripfragment_info;
    private ImageView tv_tripfragment_more;

    /**
     * Used only to check whether the GPS provider is enabled before location starts; it is created
     * lazily in initLantaRioView.
     */
    private LocationManager mLocationManager;
    private boolean isShows = false;
    private MapView mMapView;
    /**
     * Set by the render callback in initLantaRio, so it stays null until the map has rendered;
     * onLocationChanged and moveCenter use it without a null check.
     */
    private LantaRio mMineMaps;
    private Marker locationMarker;
    Icon icon;
    /**
     * Latest located position, null until the first fix; onClick and getData both test it before
     * using it.
     */
    private LatLng mWordCenter;

    private LinearLayout lukuangLl, locationLl, ll_trfficrote_threed;
    private TrafficShow mTrafficShow;

    /**
     * Remembers which screen a tap asked for, because CheckSuccess runs only after the
     * asynchronous permission request; onReceiveEvent reuses it when it re-runs the check.
     */
    private String startType = "";

    private LocationClient mLocationClient;
    private static int priority;
    private boolean isOpen = false;
    private boolean mapFlag = true;
    /**
     * First-fix flag: the first fix moves the camera at once, and later fixes only animate through
     * moveCenter.
     */
    private boolean isOpenGPS = false;
    private int mLocationCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime rather than the view lifetime, so
        // onReceiveEvent still gets events while the view is gone; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trip, container, false);
        // Must come before initLantaRio, which calls onCreate on the mMapView found here.
        initLantaRioView(rootView);
        initLantaRio(savedInstanceState);
        return super.createView(rootView);
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void findWidgets() {
        tv_tripfragment_tpi = (TextView) findView(R.id.tv_tripfragment_tpi);
        tv_tripfragment_speed = (TextView) findView(R.id.tv_tripfragment_speed);
        tv_tripfragment_info = (TextView) findView(R.id.tv_tripfragment_info);
        tv_tripfragment_more = (ImageView) findView(R.id.tv_tripfragment_more);
        iv_trip_gang_wei = (ImageView) findView(R.id.iv_trip_gang_wei);

        locationLl = (LinearLayout) findView(R.id.ll_trfficrote_location);
        lukuangLl = (LinearLayout) findView(R.id.ll_trfficrote_lukuang);
        ll_trfficrote_threed = (LinearLayout) findView(R.id.ll_trfficrote_threed);

        iv_trip_shijian_jieshou = (ImageView) findView(R.id.iv_trip_shijian_jieshou);
        iv_trip_shijian_jieshou_red = (ImageView) findView(R.id.iv_trip_shijian_jieshou_red);
    }

    @Override
    protected void initListener() {
        tv_tripfragment_more.setOnClickListener(this);
        locationLl.setOnClickListener(this);
        lukuangLl.setOnClickListener(this);
        ll_trfficrote_threed.setOnClickListener(this);
        iv_trip_gang_wei.setOnClickListener(this);
        iv_trip_shijian_jieshou.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_trfficrote_location: //当前位置
                MobclickAgent.onEvent(getContext(), "Cx_dt_dqwz");
                ToastUtils.custom("请稍等，定位中...");
                // After the first tap the client stays non-null, so later taps take the else
                // branch. Example: tap 1 starts location and fixes recentre the map; tap 2
                // animates to the last fix and requests road info.
                if (mLocationClient == null) {  // 判断定位是否为空，是 重新定位，否 继续获取数据
                    initLocation();
                } else if (mWordCenter != null && mMineMaps != null) {    // 移动中心点，获取数据
                    moveCenter();
                    getData();
                    //定位成功之后
                    mMineMaps.getUiSettings().setCompassEnabled(true);
                }
                break;
            case R.id.ll_trfficrote_lukuang: //路况
                MobclickAgent.onEvent(getContext(), "Cx_dt_lk");
                break;
            case R.id.ll_trfficrote_threed: //3D
                MobclickAgent.onEvent(getContext(), "Cx_gd");

                List<ParamUtils.NameValue> list = ParamUtils.build().put("url", "http://map.traffic.example:11180/portal/")
                        .put("tv_title_name", "交通态势").put("flag", "1").put("isShare", "0").create();
                IntentUtils.startAtyWithParams(getActivity(), WeiChartActivity.class, list);
                break;
            case R.id.tv_tripfragment_more: //更多
                MobclickAgent.onEvent(getContext(), "Cx_gd");
                List<ParamUtils.NameValue> list1 = ParamUtils.build().put("url", "http://map.traffic.example:11180/portal/")
                        .put("tv_title_name", "交通态势").put("flag", "1").put("isShare", "0").create();
                IntentUtils.startAtyWithParams(getActivity(), WeiChartActivity.class, list1);
                break;
            case R.id.iv_trip_gang_wei: //出行反馈
                // Per the comment below, each regax check returns true when a permission is
                // missing, so any single missing permission blocks the screen.
                MyPermissionGetUtils utils =
                        new MyPermissionGetUtils(getActivity(), "com.bjmsg.trafficperson");
                //true 权限没开启，打开
                if (utils.regaxPermissionAudio() || utils.regaxPermissionPhone() ||
                        utils.regaxPermissionCamera() || utils.regaxPermissionPhone()) {
                    ToastUtils.custom("请于设置-权限管理中心，打开此应用相机、录音权限");
                } else {
                    //都允许了
                    startType = "PhotographActivity";
                    // startType is set first because CheckSuccess reads it when the response
                    // arrives.
                    permissCheckNew();
                }
                break;
            case R.id.iv_trip_shijian_jieshou: //事件接受
                startType = "EventReceivingActivity";
                permissCheckNew();
                break;
            default:

                break;
        }
    }

    private void permissCheckNew() {
        // Sends the stored JYBH and device id, or empty strings when they were never saved.
        ProxyUtils.getHttpProxy().permissCheckNew(this,
                PreferUtils.getString("JYBH", ""),
                PreferUtils.getString("deviveId", ""));
    }

    protected void CheckSuccess(PermissBean bean) {
        // The status is saved before branching, so a failing status is stored too.
        PreferUtils.put("shimingStatus", bean.getStatusCode());
        if (bean.getStatusCode().equals("0")) {
            if ("PhotographActivity".equals(startType)) {
                IntentUtils.startAty(getActivity(), PhotographActivity.class);
            } else if ("TripIncidentActivity".equals(startType)) { //事件反馈
                IntentUtils.startAty(getActivity(), TripIncidentActivity.class);
            } else if ("EventReceivingActivity".equals(startType)) { //事件接收
                startActivity(new Intent(getContext(), EventReceivingActivity.class));
            }
        } else {
            // Any non-zero status ends in the certification chooser, but only codes 1 to 3 show a
            // toast first; for example, code 5 goes straight to the chooser.
            if (bean.getStatusCode().equals("1")) {
                ToastUtils.custom("请完成实名认证！");
            } else if (bean.getStatusCode().equals("2")) {
                ToastUtils.custom("实名信息与注册信息不匹配，请重新实名认证！");
            } else if (bean.getStatusCode().equals("3")) {
                ToastUtils.custom("手机已更换，请重新实名认证!");
            }
            // The chooser learns it came from this fragment; onReceiveEvent handles the
            // real-name-success event for this fragment.
            IntentUtils.startAtyWithSingleParam(getActivity(), CertifiedChooseActivity.class, "fromActivity", "TripFragment");

        }
    }

    /**
     * 初始化控件
     */
    private void initLantaRioView(View rootView) {
        mMapView = (MapView) rootView.findViewById(R.id.maptrip);
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getActivity().getSystemService(getActivity().LOCATION_SERVICE);
        }
    }

    private void initLantaRio(Bundle savedInstanceState) {
        // 创建地图
        mMapView.onCreate(savedInstanceState);
        // Until this callback fires, mMineMaps is null.
        mMapView.addMapRenderCallback(map -> mMineMaps = map);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // 没开启 弹出是否开启dialog
        initGPS();
        // initGPS only shows a dialog, so the client is still started when GPS stays off, and a
        // network interval is also set.
        try {
            // 实例化LocationClient类
            mLocationClient = new LocationClient(getActivity());
            mLocationClient.enableDebug(false, "/mnt/sdcard/mapbar/log/");
            // 实例化LocationClientOption类
            LocationClientOption option = new LocationClientOption();
            // 设置定位模式
            priority = 273;
            // 设置定位模式
            option.setPriority(priority);
            // 设置GPS定位时间间隔
            option.setScanSpanGPS(3000);
            // 设置GPS数据有效时间
            option.setGpsExpire(1500);
            // 设置网络定位时间间隔
            option.setScanSpanNetWork(3000);
            mLocationClient.setOption(option);
            // 设置定位的结果类型
            option.setResultType(2);
            // 注册监听
            mLocationClient.addListener(this);
            // 启动定位
            mLocationClient.start();
        } catch (Exception e) {
            // A failure is only logged. If it happens after construction, mLocationClient stays
            // non-null, and onResume calls reStart when isStarted is false.
            e.printStackTrace();
        }
    }

    private void initGPS() {
        // The dialog appears only when the GPS provider is off.
        if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            DialogUtils.showLocationGpsDialog(this);
        }
    }

    // 位置变化监听
    @Override
    public void onLocationChanged(Location location) {
        if (isOpen) {
            mLocationCount++;
        }
        if (location != null) {
            mWordCenter = new LatLng(location.getLatitude(), location.getLongitude());
            // isOpenGPS用于判断是否第一次定位成功
            if (!isOpenGPS) {
                // Sets the camera at once on the first fix; after that, the moveCenter call below
                // animates it.
                mMineMaps.setCameraPosition(new CameraPosition.Builder().target(mWordCenter).bearing(0D).build());
                isOpenGPS = true;
            }
            if (locationMarker == null) { // 标注物为空
                if (isShows) {
                }
            } else {
                // 移动标注
                locationMarker.setPosition(mWordCenter);
            }
            // Each non-null fix animates the camera, so the map follows the device until getData
            // stops the client.
            moveCenter();
        }
    }

    /**
     * 进行中心点移动
     */
    private void moveCenter() {
        // Bearing 0 turns the map back to north-up as it recentres.
        CameraPosition mapStatus = new CameraPosition.Builder().target(mWordCenter).bearing(0D).build();
        mMineMaps.animateCamera(CameraUpdateFactory
                .newCameraPosition(mapStatus), 1500);
    }

    // 停止定位并按当前位置获取道路信息
    private void getData() {
        if (mWordCenter == null) return;
        // Stopping the client ends the camera following; onResume restarts it because isStarted is
        // then false.
        mLocationClient.stop();
        // Longitude comes first: a fix at latitude 20.25, longitude 10.5 is sent as "10.5,20.25".
        ProxyUtils.getHttpProxy().lonMap(this, mWordCenter.getLongitude() + "," + mWordCenter.getLatitude());
    }

    protected void refreshData(TripInfoBean bean) {
        // Only status "0001" counts as failure; any other status goes on to display.
        if (bean.getData().getStatus().equals("0001")) {
            ToastUtils.custom("获取道路信息失败，请您重新获取");
            return;
        }
        String tpi = bean.getData().getTpi();
        String speed = bean.getData().getSpeed();
        // Only the display is cut to three characters: "5.678" shows "5.6" and "12.34" shows
        // "12."; the checks below parse the full string.
        tv_tripfragment_tpi.setText(tpi.length() > 3 ? tpi.substring(0, 3) : tpi);
        tv_tripfragment_speed.setText(speed);
        //0-2 畅通 2-4 基本畅通  4-6 轻度拥堵  6-8 中度拥堵 >8 严重拥堵
        if (Double.valueOf(tpi) > 0 && Double.valueOf(tpi) <= 2) {
            tv_tripfragment_info.setText("畅通");
            tv_tripfragment_info.setTextColor(Color.parseColor("#1dbe83"));
            // The free-flow label uses 22 while every other level uses 18, so it stands out.
            tv_tripfragment_info.setTextSize(22F);
        } else if (Double.valueOf(tpi) > 2 && Double.valueOf(tpi) <= 4) {
            tv_tripfragment_info.setText("基本畅通");
            tv_tripfragment_info.setTextColor(Color.parseColor("#068a5a"));
            tv_tripfragment_info.setTextSize(18F);
        } else if (Double.valueOf(tpi) > 4 && Double.valueOf(tpi) <= 6) {
            tv_tripfragment_info.setText("轻度拥堵");
            tv_tripfragment_info.setTextColor(Color.parseColor("#f0b71c"));
            tv_tripfragment_info.setTextSize(18F);
        } else if (Double.valueOf(tpi) > 6 && Double.valueOf(tpi) <= 8) {
            tv_tripfragment_info.setText("中度拥堵");
            tv_tripfragment_info.setTextColor(Color.parseColor("#e7641d"));
            tv_tripfragment_info.setTextSize(18F);
        } else if (Double.valueOf(tpi) > 8) {
            tv_tripfragment_info.setText("严重拥堵");
            tv_tripfragment_info.setTextColor(Color.parseColor("#d50000"));
            tv_tripfragment_info.setTextSize(18F);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Resumes location after getData or a failed start left the client stopped.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.reStart();
        }
        NetUtils.getInstance().setContext(getContext()).show();
        // The unread count is requested on every resume, so the badge updates when the user
        // returns from another screen.
        ProxyUtils.getHttpProxy().noReadSize(this,
                PreferUtils.getString("JYBH", ""));
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mMapView != null) {
            // The map is torn down with the view, while the location client and the EventBus
            // subscription last until onDestroy.
            mMapView.onDestroy();
        }
        super.onDestroyView();
    }

    protected void refreshNoReadSize(TripIncidentCountBean bean) {
        // Any count above zero shows the red badge; zero or less hides it without leaving space.
        if (bean.getData() > 0) {
            iv_trip_shijian_jieshou_red.setVisibility(View.VISIBLE);
        } else {
            iv_trip_shijian_jieshou_red.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The client is stopped only while running, since getData may already have stopped it.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void showErrorMessage(Integer code, String message, String requestUrl) {
        // Only the server message is shown; code and requestUrl are ignored.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(String event) {
        // Other string events are ignored. After real-name success the check runs again with the
        // last startType, so the user continues to the screen they chose earlier.
        if (event.equals(EventAction.ACTION_REAL_NAME_SUCCESS_TRIP)) {
            permissCheckNew();
        }
    }

    private void showTraffic() {
    }
}
