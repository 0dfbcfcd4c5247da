/*
 * Runs a duty sign-on and sign-off screen that shows the officer's location on an AMap map. On
 * creation it asks the server for the current duty record with getInfo, and getInfoSuccess fills
 * the fields and picks the on-duty or off-duty look through showIsStyle. Sliding the seek bar to
 * its end sends changeEmStatus, after a confirm dialog, with the last fixed lat/lng. The
 * "IsOnDuty", "sgid" and "zgsj" preferences mirror the server record and are read by several
 * handlers. A CountDownService and a LocationReceiver keep the elapsed-duty label refreshed
 * through onComplete.
 */
package com.example.bjeverboxtest.activity.EventReceiving;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.PickerTime.TimeSelector;
import com.example.bjeverboxtest.UI.PickerTime.Utils.DateUtil;
import com.example.bjeverboxtest.activity.EventReceiving.bean.GetInfoBean;
import com.example.bjeverboxtest.activity.EventReceiving.service.CountDownService;
import com.example.bjeverboxtest.activity.EventReceiving.service.LocationReceiver;
import com.example.bjeverboxtest.activity.EventReceiving.service.OnReceiverListener;
import com.example.bjeverboxtest.activity.EventReceiving.utils.Watermark;
import com.example.bjeverboxtest.bean.MessageBean;
import com.example.bjeverboxtest.util.DateUtils;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the map's location source (activate/deactivate), receives location fixes, receives
 * reverse-geocode results and handles the receiver callback, so it is registered as the listener
 * for all four.
 */
public class EventReceivingActivity extends BaseActivity implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, OnReceiverListener {

    private TextView tvIsOnDuty;
    private TextView tvIsOnDutyState;
    private TextView tvOnDutyTime;
    private LinearLayout linearLayoutBtnList;
    private MapView mapview;
    private SeekBar verificationSeekBar;
    private LinearLayout linearLayoutSelectStartTime;
    private LinearLayout linearLayoutSelectEndTime;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private EditText etNumber;

    /**
     * Handed in by the map in activate and cleared in deactivate; onLocationChanged forwards fixes
     * to the map only while it is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMap aMap;
    /**
     * Created lazily in activate and destroyed in deactivate, so it is null before the map first
     * activates location and again after deactivation.
     */
    private AMapLocationClient mlocationClient;


    //上岗开始时间,上岗结束时间,电台号码,上岗时间, 记录id

    String zqzt = "";
    String sgsj = "";
    String xgsj = "";
    String dthm = "";
    String policeId = "";
    String sgid = "";

    /**
     * Holds the formatted elapsed on-duty time shown in tvOnDutyTime, not a clock time; it is
     * "00:00" when no start timestamp is stored.
     */
    String zgsj = "";


    /**
     * Latitude of the last successful fix as text; it stays empty until the first fix, and both
     * changeEmStatus calls send whatever it holds at that moment.
     */
    private String lat = "";


    private String lng = "";


    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or the
     * receiver leaks or unregistering throws.
     */
    private LocationReceiver locationReceiver;


    GeocodeSearch geocoderSearch;
    /**
     * Replaced on every successful fix and read by setCurrentLocationDetails right after, so it is
     * never null when a reverse-geocode query is built.
     */
    LatLonPoint latLonPoint;

    @Override
    protected void findWidgets() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_eventreceiving);

        // Keeps the screen awake while this activity is visible, so the map and duty timer stay on
        // screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        /*水印*/
        List<String> strings = new ArrayList<>();
        // The watermark text is built once here, so the time line shows when the screen opened and
        // does not update afterwards.
        strings.add(PreferUtils.getString("XM", "") + "  " + PreferUtils.getString("JYBH", ""));
        strings.add(PreferUtils.getString("DMSM1", ""));
        strings.add(DateUtils.getCurrentTime());
        Watermark.getInstance().show(this, strings, -30, 13);


        locationReceiver = new LocationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("location.reportsucc");
        registerReceiver(locationReceiver, filter);
        locationReceiver.setOnReceiverListener(this);

        // Started here and restarted in onResume if it is no longer found among the running
        // services.
        startService(new Intent(this, CountDownService.class));
        initToolbar();

        tvIsOnDuty = findView(R.id.tvIsOnDuty);
        tvIsOnDutyState = findView(R.id.tvIsOnDutyState);
        tvOnDutyTime = findView(R.id.tvOnDutyTime);
        linearLayoutBtnList = findView(R.id.linearLayoutBtnList);
        mapview = findView(R.id.mapview);
        verificationSeekBar = findView(R.id.sb_progress);
        linearLayoutSelectStartTime = findView(R.id.linearLayoutSelectStartTime);
        linearLayoutSelectEndTime = findView(R.id.linearLayoutSelectEndTime);
        tvStartTime = findView(R.id.tvStartTime);
        tvEndTime = findView(R.id.tvEndTime);

        // The MapView must receive onCreate before setLocationMap calls getMap on it.
        mapview.onCreate(savedInstanceState);

        etNumber = findView(R.id.etNumber);

        //创建数据缓存 检测是否已上岗
        policeId = PreferUtils.getString("XH", "");
        // The loading dialog is keyed by the tag "getInfoSuccess", which getInfoSuccess uses to
        // dismiss it when the reply arrives.
        DialogUtils.showLoading(this, "getInfoSuccess");
        ProxyUtils.getHttpProxy().getInfo(this, policeId);


        setLinster();

        // Runs last, after mapview has been found and created, because it reads the map from it.
        setLocationMap();
    }

    /**
     * 设置是否已上岗样式
     *
     * @param isStyle true上岗/false下岗
     */
    private void showIsStyle(boolean isStyle) {

        if (isStyle) {//上岗
            tvIsOnDuty.setText("上岗中");
            tvIsOnDutyState.setText("滑动结束上岗");
            tvIsOnDutyState.setTextColor(ContextCompat.getColor(this, R.color.onduty_orange));
            linearLayoutBtnList.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_linearlayout_orange));
            verificationSeekBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.bg_seekbar_orange));
            verificationSeekBar.setThumb(ContextCompat.getDrawable(this, R.drawable.bg_seekbar_thumb_orange));
            verificationSeekBar.setThumbOffset(-12);
            verificationSeekBar.setPaddingRelative(0, 0, 0, 0);

            // Reads back the record id that getInfoSuccess stored just before calling this with
            // true.
            sgid = PreferUtils.getString("sgid", "");


            // Only non-empty cached values overwrite the views, so an empty field from the server
            // leaves whatever text is already shown.
            if (!TextUtils.isEmpty(sgsj))
                tvStartTime.setText(sgsj);
            if (!TextUtils.isEmpty(xgsj))
                tvEndTime.setText(xgsj);
            if (!TextUtils.isEmpty(dthm))
                etNumber.setText(dthm);

            if (!TextUtils.isEmpty(zgsj)) {
                tvOnDutyTime.setText(zgsj);
            }

        } else {//未上岗
            tvIsOnDuty.setText("未上岗");
            tvIsOnDutyState.setText("滑动开始上岗");
            tvIsOnDutyState.setTextColor(ContextCompat.getColor(this, R.color.onduty_blue));
            linearLayoutBtnList.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_linearlayout_blue));
            verificationSeekBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.bg_seekbar_blue));
            verificationSeekBar.setThumb(ContextCompat.getDrawable(this, R.drawable.bg_seekbar_thumb_blue));
            verificationSeekBar.setThumbOffset(-12);
            verificationSeekBar.setPaddingRelative(0, 0, 0, 0);

            //清除上岗数据
            if (TextUtils.isEmpty(sgsj))
                tvStartTime.setText(sgsj);
            if (TextUtils.isEmpty(xgsj))
                tvEndTime.setText(xgsj);
            if (TextUtils.isEmpty(dthm))
                etNumber.setText(dthm);
            if (TextUtils.isEmpty(zgsj))
                tvOnDutyTime.setText(zgsj);
        }

    }

    /**
     * Wires the slide-to-confirm bar, the two time pickers and the record-list button.
     */
    private void setLinster() {

        //滑块
        verificationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


                // Anything short of a full slide snaps the thumb back to zero; only progress equal
                // to max counts as a confirm gesture.
                if (seekBar.getProgress() != seekBar.getMax()) {
                    seekBar.setProgress(0);

                } else {

                    // The default is true, so before any duty state has been stored, a full slide
                    // is taken as ending duty rather than starting it.
                    boolean isOnDuty = PreferUtils.getBoolean("IsOnDuty", true);

                    if (isOnDuty) {
                        //滑到底执行方法
                        DialogUtils.showEventReceivingDialog(
                                EventReceivingActivity.this,
                                view -> seekBar.setProgress(0),
                                view -> {//上岗状态 确认结束岗位
                                    // Ending duty identifies the record by sgid, while starting
                                    // duty identifies the officer by policeId.
                                    zqzt = "0";//0为下岗
                                    ProxyUtils.getHttpProxy().changeEmStatus(
                                            EventReceivingActivity.this
                                            , sgid
                                            , zqzt
                                            , lat
                                            , lng
                                    );
                                    seekBar.setProgress(0);
                                }
                                , "是否确定结束上岗？"
                                , ""
                        );

                    } else {

                        // The checks run in order: radio number, then start time, then end time.
                        // The first empty one shows a toast, resets the thumb and stops.
                        if (TextUtils.isEmpty(etNumber.getText().toString())) {
                            ToastUtils.custom("请填写电台号");
                            seekBar.setProgress(0);
                            return;
                        } else if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                            ToastUtils.custom("请填写上岗时间");
                            seekBar.setProgress(0);
                            return;
                        } else if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                            ToastUtils.custom("请填写下岗时间");
                            seekBar.setProgress(0);
                            return;
                        } else {
                            // The values are copied into the fields before the dialog opens, so
                            // they keep the entered values even if the user cancels.
                            zqzt = "1";//1为上岗
                            sgsj = tvStartTime.getText().toString();
                            xgsj = tvEndTime.getText().toString();
                            dthm = etNumber.getText().toString();

                            //滑到底执行方法
                            DialogUtils.showEventReceivingDialog(
                                    EventReceivingActivity.this,
                                    view -> seekBar.setProgress(0),
                                    view -> {
                                        // The loading dialog is shown and dismissed within this
                                        // same click handler; changeEmStatusTrueSuccess dismisses
                                        // the same tag again.
                                        DialogUtils.showLoading(EventReceivingActivity.this, "changeEmStatusTrueSuccess");
                                        ProxyUtils.getHttpProxy().changeEmStatus(
                                                EventReceivingActivity.this
                                                , policeId
                                                , zqzt
                                                , lat
                                                , lng
                                                , sgsj
                                                , xgsj
                                                , dthm
                                        );
                                        seekBar.setProgress(0);
                                        DialogUtils.dismissLoading("changeEmStatusTrueSuccess");
                                    }
                                    , "确定开始上岗？"
                                    , ""
                            );
                        }

                    }

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });

        linearLayoutSelectStartTime.setOnClickListener(v -> {
            zwHideInputMethod();

            // With no end time chosen yet, any start from now up to 2099-12-31 23:59 is accepted
            // as is.
            if (TextUtils.isEmpty(tvEndTime.getText().toString())) {

                TimeSelector timeSelector = new TimeSelector(EventReceivingActivity.this, result -> {

                    tvStartTime.setText(result);

                }, DateUtil.getTodayDateTime(), "2099-12-31 23:59");
                timeSelector.show();

            } else {

                TimeSelector timeSelector = new TimeSelector(EventReceivingActivity.this, result -> {

                    // The start is accepted only when the comparison of (start, end) returns 3,
                    // the same result the end-time picker requires for its (start, end) pair.
                    int compareResult = DateUtils.getTimeCompareSize(result, tvEndTime.getText().toString());

                    if (compareResult == 3) {
                        tvStartTime.setText(result);
                    } else {
                        ToastUtils.custom("下岗时间需大于上岗时间");
                    }

                }, DateUtil.getTodayDateTime(), "2099-12-31 23:59");
                timeSelector.show();

            }


        });

        linearLayoutSelectEndTime.setOnClickListener(v -> {
            zwHideInputMethod();

            // The end time can only be chosen once a start time exists, so the comparison below
            // always has a start to check against.
            if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                ToastUtils.custom("请先选择上岗时间");
            } else {

                TimeSelector timeSelector = new TimeSelector(EventReceivingActivity.this, result -> {

                    int compareResult = DateUtils.getTimeCompareSize(tvStartTime.getText().toString(), result);

                    if (compareResult == 3) {
                        tvEndTime.setText(result);
                    } else {
                        ToastUtils.custom("下岗时间需大于上岗时间");
                    }

                }, DateUtil.getTodayDateTime(), "2099-12-31 23:59");
                timeSelector.show();

            }

        });

        //处理记录
        linearLayoutBtnList.setOnClickListener(v -> {

            // Users whose DMSM1 text contains 事故 go to the accident list, and everyone else goes
            // to the event list; changeEmStatusTrueSuccess repeats this routing.
            if (PreferUtils.getString("DMSM1","").contains("事故")){
                startActivity(new Intent(EventReceivingActivity.this, AccidentListActivity.class));
            } else {
                startActivity(new Intent(EventReceivingActivity.this, EventReceivingListActivity.class));
            }

        });


    }

    //上岗成功
    public void changeEmStatusTrueSuccess(MessageBean messageBean) {
        // Dismisses the loading dialog first, so it closes whether or not the server accepted the
        // change.
        DialogUtils.dismissLoading("changeEmStatusTrueSuccess");
        if (messageBean.getCode().equals("1")) {

            // The local flag flips before getInfo is asked again, so a slide made before the reply
            // already counts as ending duty.
            PreferUtils.put("IsOnDuty", true);

            DialogUtils.showLoading(EventReceivingActivity.this, "getInfoSuccess");
            ProxyUtils.getHttpProxy().getInfo(
                    EventReceivingActivity.this
                    , policeId
            );

            // After a successful sign-on, the user is sent straight to the list matching their
            // DMSM1 type.
            if (PreferUtils.getString("DMSM1","").contains("事故")){
                startActivity(new Intent(EventReceivingActivity.this, AccidentListActivity.class));
            } else {
                startActivity(new Intent(EventReceivingActivity.this, EventReceivingListActivity.class));
            }


        } else {
            LogUtils.e("获取上岗失败");
        }
    }

    //下岗成功

    public void changeEmStatusFalseSuccess(MessageBean messageBean) {
        // No loading dialog is dismissed here, because the end-duty path opens none.
        if (messageBean.getCode().equals("1")) {

            DialogUtils.showLoading(EventReceivingActivity.this, "getInfoSuccess");
            ProxyUtils.getHttpProxy().getInfo(
                    EventReceivingActivity.this
                    , policeId
            );
            // Clears the duty flag and record id so that the next full slide starts a new duty
            // instead of ending this one.
            PreferUtils.put("IsOnDuty", false);
            PreferUtils.put("sgid", "");

            sgid = "";
            //上岗开始时间,上岗结束时间,电台号码
            sgsj = "";
            xgsj = "";
            dthm = "";

            showIsStyle(false);
        } else {
            LogUtils.e("获取下岗失败");
        }
    }

    //查询警员信息

    public void getInfoSuccess(GetInfoBean getInfoBean) {
        // Closes the loading dialog opened with the same tag in onCreate,
        // changeEmStatusTrueSuccess or changeEmStatusFalseSuccess.
        DialogUtils.dismissLoading("getInfoSuccess");
        if (getInfoBean.getCode().equals("1")) {

            //无上岗记录
            if (getInfoBean.getData() == null) {
                PreferUtils.put("sgid", "");
                PreferUtils.put("IsOnDuty", false);

                sgid = "";
                //上岗开始时间,上岗结束时间,电台号码
                sgsj = "";
                xgsj = "";
                dthm = "";

                //界面初始化变成未上岗
                showIsStyle(false);
            } else {
                PreferUtils.put("IsOnDuty", true);
                PreferUtils.put("sgid", getInfoBean.getData().getId());
                // The record's creation time is stored under "zgsj" and read back below and in
                // onComplete as the start of the duty period.
                PreferUtils.put("zgsj", getInfoBean.getData().getCreate_time());

                sgid = getInfoBean.getData().getId();
                //上岗开始时间,上岗结束时间,电台号码
                sgsj = DateUtils.getFormatedDateTime4(getInfoBean.getData().getSgsj());
                xgsj = DateUtils.getFormatedDateTime4(getInfoBean.getData().getXgsj());
                dthm = getInfoBean.getData().getDthm();

                // Reads back the duty start; 0 means nothing was stored and the label shows
                // "00:00".
                long loginTime = PreferUtils.getLong("zgsj", 0);

                long currentTime = DateUtils.getCurrentTimeMillis();

                // Otherwise both timestamps are formatted and parsed again before formatDuring
                // turns their difference into text.
                if (loginTime == 0) {
                    zgsj = "00:00";
                } else {
                    //已上岗时长
                    zgsj = DateUtils.formatDuring(
                            DateUtils.parseServerTime(DateUtils.getFormatedDateTime3(loginTime), null),
                            DateUtils.parseServerTime(DateUtils.getFormatedDateTime3(currentTime), null
                            ));
                }

                showIsStyle(true);
            }
        } else {
            LogUtils.e("获取是否上岗失败");
        }

    }

    private void initToolbar() {
        // The navigation icon closes this screen, and the right-hand title opens the history list.
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.main_9);
        toolbar.setNavigationOnClickListener(v -> finish());

        toolbar.findViewById(R.id.title_right).setOnClickListener(v -> {
            startActivity(new Intent(EventReceivingActivity.this, HistoricalRecordsListActivity.class));
        });

        // Lays the toolbar under the status bar and keeps the status bar text light.
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(false).init();
    }


    private void setLocationMap() {
        //初始化地图控制器对象
        if (aMap == null) {
            // The map object is fetched only once and reused on later calls.
            aMap = mapview.getMap();
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        // Registering this activity as location source makes the map call activate, which starts
        // the location client.
        aMap.setLocationSource(this);
        //true表示显示定位层并可触发定位,默认是false
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        MyLocationStyle style = new MyLocationStyle();
        // The blue dot is refreshed every 2000 ms, with a transparent outline and a
        // semi-transparent accuracy circle.
        style.interval(2000);
        style.strokeColor(Color.parseColor("#00000000"));
        style.radiusFillColor(Color.parseColor("#904c5bc2"));
        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(style);
        aMap.setMyLocationEnabled(true);
        style.showMyLocation(true);
        // Fixes used by this screen arrive through onLocationChanged from the location client;
        // this map-level listener does nothing.
        aMap.setOnMyLocationChangeListener(location -> {
        });
    }


    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView keeps its own state in the same bundle, so it must get this call too.
        mapview.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapview.onResume();
        // The client exists only after activate, so the null check skips restarting location
        // before the map has activated it.
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }

        // Restarts the countdown service when it has stopped while the screen was away.
        if (!isServiceRunning(this, CountDownService.class.getName())) {
            startService(new Intent(this, CountDownService.class));
        }

    }

    /**
     * Tells whether a service with exactly this class name is among the running services the
     * system reports, checking at most 1000 of them; an empty name returns false without a query.
     */
    public boolean isServiceRunning(Context mContext, String className) {
        // 初始化创建变量
        boolean isRunning = false;
        // 类名为空或null时直接返回false
        if (TextUtils.isEmpty(className))
            return false;

        // 获取正在运行服务管理器
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取所有正在运行的服务信息(最多取出1000条记录)
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = activityManager
                .getRunningServices(1000);

        // 轮询运行列表，与需要查询的服务类名字符串比较
        for (int i = 0; i < runningServiceInfos.size(); i++) {
            // Compares the full class name, so callers must pass getName(), as onResume does, and
            // not a simple name.
            if (runningServiceInfos.get(i).service.getClassName().equals(className)) {
                // 获取到字符串，isRunning设置为true,跳出循环
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapview.onPause();
        // Location updates pause while the screen is not in the foreground; onResume starts them
        // again.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
    }


    /**
     * 激活定位
     */

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Later activations only swap the listener; an existing client is reused and not started
        // again here.
        mListener = listener;
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clears the listener first so that a fix arriving during shutdown is not forwarded.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    //定位回调

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {


        // Fixes are ignored while the map has no active listener, and only error code 0 counts as
        // a usable fix.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                int locationType = amapLocation.getLocationType();
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                latLonPoint = new LatLonPoint(latitude, longitude);
                // These strings are what the duty change requests send; they are overwritten on
                // every good fix.
                lat = String.valueOf(latitude);
                lng = String.valueOf(longitude);
                Log.i("currentLocation", "currentLat : " + latitude + " currentLon : " + longitude);

                double accuracy = amapLocation.getAccuracy();

                // Starts a reverse-geocode lookup for every successful fix.
                setCurrentLocationDetails();
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("定位AmapErr", errText);
            }
        }
    }

    private void setCurrentLocationDetails() {
        geocoderSearch = new GeocodeSearch(getApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Builds a new search each time, asking for the address near latLonPoint within 25 metres
        // in AMap coordinates; the result comes back to onRegeocodeSearched asynchronously.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 25, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {

        // A missing result or address is only logged with its code, and the lookup is dropped.
        if (result == null || result.getRegeocodeAddress() == null) {
            Log.e("formatAddress", "rCode:" + code);
            return;
        }

        String formatAddress = result.getRegeocodeAddress().getFormatAddress();

        // The resolved address is only written to the log; nothing on screen uses it.
        Log.e("formatAddress", "formatAddress:" + formatAddress);
        Log.e("formatAddress", "rCode:" + code);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 方法必须重写
         */
        mapview.onDestroy();
        // The client may never have been created if the map did not activate location.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }

        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(locationReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops updates without destroying the client, so onResume can restart the same client.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }

    }

    @Override
    public void onComplete(String time) {
        // Called through the receiver listener set in onCreate; it ignores its time argument and
        // recomputes the elapsed duty time from the stored "zgsj" value.
        boolean isOnDuty = PreferUtils.getBoolean("IsOnDuty", true);
        if (isOnDuty) {
            long loginTime = PreferUtils.getLong("zgsj", 0);
            long currentTime = DateUtils.getCurrentTimeMillis();

            String onDutyTime;
            // With no stored start time, the label shows "00:00" even while on duty.
            if (loginTime == 0) {
                onDutyTime = "00:00";
            } else {
                //已上岗时长
                onDutyTime = DateUtils.formatDuring(
                        DateUtils.parseServerTime(DateUtils.getFormatedDateTime3(loginTime), ""),
                        DateUtils.parseServerTime(DateUtils.getFormatedDateTime3(currentTime), ""
                        ));
            }

            tvOnDutyTime.setText(onDutyTime);

        } else {
            // Off duty, the label is always reset to "00:00".
            tvOnDutyTime.setText("00:00");
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
