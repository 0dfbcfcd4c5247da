/*
 * Shows one accident alert, identified by the "jqid" extra, and lets the officer move it through
 * acceptance, arrival and completion. onCreate adds a watermark, binds the views, listeners and
 * the two RecyclerViews, then requests the details through the HTTP proxy. The public methods
 * whose names match the loading-dialog tags handle the responses. Each action button starts a
 * fresh LocalUtil fix, keeps the coordinates in lat/lng and sends a status code ("2", "3" or "4")
 * with them. mList and mPhotoList are the same instances the adapters hold, so they are refilled
 * in place and the adapters notified.
 */
package com.example.bjeverboxtest.activity.EventReceiving;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.AccidentDetailsAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.AccidentDetailsPhotoAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.bean.AccidentDetailsBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.ArriveBean;
import com.example.bjeverboxtest.activity.EventReceiving.utils.Watermark;
import com.example.bjeverboxtest.activity.EventReceiving.view.EventReceivingAxisItemView;
import com.example.bjeverboxtest.activity.EventReceiving.view.GridSpaceItemDecoration;
import com.example.bjeverboxtest.activity.PhotoViewActivity;
import com.example.bjeverboxtest.bean.MessageBean;
import com.example.bjeverboxtest.gaodemap.LocalUtil;
import com.example.bjeverboxtest.util.CallPhoneUtils;
import com.example.bjeverboxtest.util.DateUtils;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已受理事故警情
 */
public class AccidentDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Timeline view whose stages are switched by the boolean flags passed to bindData, first in
     * initdata and again per status in setDetailse.
     */
    private EventReceivingAxisItemView eventreceivingItem;//轴线视图
    private RecyclerView recyclerView;//展示数据
    private AccidentDetailsAdapter accidentDetailsAdapter;

    private TextView tvArriveTime;
    private TextView tvArriveDz;//到达事故地点
    private LinearLayout llBtnLeft;
    private LinearLayout llBtnRight;
    private LinearLayout llBtnTop;

    private LinearLayout llBottomBg_complete;
    private LinearLayout llSgxqBg;
    private CardView cardView_MapBg;
    private TextView tvEventID;//警情ID
    private TextView tvEventTime;//接警时间
    private TextView tvEventUser;//接警人
    private ImageView ivArriveTp;//到达照片
    private TextView tvSjlx;//事件类型
    private TextView tvSfdd;//事发地点
    private TextView tvDhhm;//电话号码
    private TextView tvContent1;//姓名
    private TextView tvContent2;//驾驶证类型
    private TextView tvContent3;//驾驶证状态
    private RecyclerView recycleViewPhoto;
    private AccidentDetailsPhotoAdapter accidentDetailsPhotoAdapter;

    /**
     * Start empty and are overwritten with the latest fix by whichever action callback runs, then
     * sent with that action's update.
     */
    private String lat = "";
    private String lng = "";
    /**
     * Alert ID from the "jqid" extra; when null or empty no detail request is made, here or after
     * a successful update.
     */
    private String id;
    /**
     * Passed unchanged to every proxy call and forwarded to the feedback screen.
     */
    private String type;//接口分类标识

    private Context context;

    /**
     * Handed to AccidentDetailsAdapter and never reassigned; setDetailse clears it and
     * getDetailAccidentInfoSuccess refills it, so the adapter sees changes after
     * notifyDataSetChanged.
     */
    private List<AccidentDetailsBean.DataBean.ClxxBean> mList = new ArrayList<>();
    /**
     * Photo URLs shared with the photo adapter, at most four, rebuilt on every detail load.
     */
    private List<String> mPhotoList = new ArrayList<>();
    /**
     * The locator started most recently; kept so stopLastLocation can stop it before a new action
     * starts or when the activity is destroyed.
     */
    private LocalUtil mLocalUtil;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accidentdetails);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮
        // Three watermark lines built from stored preferences and the current time; a missing key
        // becomes an empty string.
        List<String> list = new ArrayList<>();
        list.add(PreferUtils.getString("XM", "") + "  " + PreferUtils.getString("JYBH", ""));
        list.add(PreferUtils.getString("DMSM1", ""));
        list.add(DateUtils.getCurrentTime());
        Watermark.getInstance().show(this, list, -30, 13);
        // Must be set before initdata, which casts context to Activity, and before any photo tap,
        // which uses it to build the Intent.
        this.context = this;
        id = getIntent().getStringExtra("jqid");

        type = getIntent().getStringExtra("type");
        // Order matters: initview fills the fields that setLinstener and initRecycleView use, and
        // initdata runs last so the adapters exist when the details arrive.
        initToolbar();
        initview();
        setLinstener();

        initRecycleView();
        initdata();
    }

    private void initRecycleView() {
        accidentDetailsAdapter = new AccidentDetailsAdapter(R.layout.item_eventreceivingdetails, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list scrolls with its parent instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);//防止自动获取焦点
        recyclerView.setAdapter(accidentDetailsAdapter);

        accidentDetailsPhotoAdapter = new AccidentDetailsPhotoAdapter(R.layout.item_recycleview_photo, mPhotoList, this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);//两列
        recycleViewPhoto.setLayoutManager(manager);
        recycleViewPhoto.setNestedScrollingEnabled(false);
        recycleViewPhoto.setHasFixedSize(true);
        recycleViewPhoto.setFocusable(false);//防止自动获取焦点
        // The first argument matches the grid's two columns.
        recycleViewPhoto.addItemDecoration(new GridSpaceItemDecoration(2, 50, 50));//设置RecyclerView边距
        recycleViewPhoto.setAdapter(accidentDetailsPhotoAdapter);

        accidentDetailsPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            //点击放大图片
            ArrayList<String> list = new ArrayList<>();
            // Copied into a new ArrayList because putStringArrayListExtra takes an ArrayList; the
            // position is sent as a String, so tapping the second photo sends "1".
            list.addAll(mPhotoList);
            Intent intent = new Intent(context, PhotoViewActivity.class);
            intent.putStringArrayListExtra("setimage", list);
            intent.putExtra("position", String.valueOf(position));
            startActivity(intent);
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.main_9);
        toolbar.setNavigationOnClickListener(v -> {
            // Result code 100 is the same one the back key sets in onKeyDown.
            setResult(100);
            finish();
        });
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(false).init();
    }

    private void initview() {
        eventreceivingItem = (EventReceivingAxisItemView) findView(R.id.eventreceivingItem);
        recyclerView = (RecyclerView) findView(R.id.recycleView);
        tvArriveTime = (TextView) findView(R.id.tvArriveTime);
        tvArriveDz = (TextView) findView(R.id.tvArriveDz);

        llBtnLeft = (LinearLayout) findView(R.id.llBtnLeft);
        llBtnRight = (LinearLayout) findView(R.id.llBtnRight);

        llBottomBg_complete = (LinearLayout) findView(R.id.llBottomBg_complete);
        cardView_MapBg = (CardView) findView(R.id.cardView_MapBg);

        tvEventID = (TextView) findViewById(R.id.tvEventID);
        tvEventTime = (TextView) findViewById(R.id.tvEventTime);
        tvEventUser = (TextView) findViewById(R.id.tvEventUser);
        ivArriveTp = (ImageView) findViewById(R.id.ivArriveTp);
        llSgxqBg = (LinearLayout) findViewById(R.id.llSgxqBg);
        tvSjlx = (TextView) findViewById(R.id.tvSjlx);
        tvSfdd = (TextView) findViewById(R.id.tvSfdd);
        tvDhhm = (TextView) findViewById(R.id.tvDhhm);
        recycleViewPhoto = (RecyclerView) findViewById(R.id.recycleViewPhoto);
        llBtnTop = (LinearLayout) findViewById(R.id.llBtnTop);

        tvContent3 = (TextView) findViewById(R.id.tvContent3);
        tvContent2 = (TextView) findViewById(R.id.tvContent2);
        tvContent1 = (TextView) findViewById(R.id.tvContent1);
    }

    @Override
    protected void findWidgets() {
    }
    private void initdata() {
        // Initial timeline state shown before the details arrive; setDetailse rebinds it for
        // status "2" and "3".
        eventreceivingItem.bindData(true, false, false, false, true, (Activity) context);
        // The loading dialog is shown only when a request is actually sent.
        if (!TextUtils.isEmpty(id)) {
            DialogUtils.showLoading(this, "getDetailAccidentInfoSuccess");
            ProxyUtils.getHttpProxy().getDetailAccidentInfo(this, id, type);
        }
    }

    /**
     * 设置监听
     */
    private void setLinstener() {
        llBtnLeft.setOnClickListener(this);
        llBtnRight.setOnClickListener(this);
        llBtnTop.setOnClickListener(this);
        tvDhhm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBtnLeft://处理完成
                showProcessing();
                break;
            case R.id.llBtnRight://已受理
                showAcceptance();
                break;
            case R.id.llBtnTop:
                //到达
                showArrive();
                break;
            case R.id.tvDhhm:
                //拨打电话
                if (!TextUtils.isEmpty(tvDhhm.getText().toString()) && !"暂无".equals(tvDhhm.getText().toString())) {
                    CallPhoneUtils.diallPhone(this, tvDhhm.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理完成提交
     */
    private void showProcessing() {
        // Stops any locator left from an earlier tap so only the newest one is active.
        stopLastLocation();
        LocalUtil localUtil = new LocalUtil(this);
        mLocalUtil = localUtil;
        localUtil.startLocation();
        // The callback uses the first fix it receives and then stops the locator, so one tap sends
        // one update.
        localUtil.setOnItemClickListener((longitude, latitude, location, province, city) -> {
            LogUtils.e("纬度latitude=" + latitude);
            LogUtils.e("经度latitude=" + longitude);
            lat = String.valueOf(latitude);
            lng = String.valueOf(longitude);
            // Read from preferences on each fix; an empty string is sent when the key is absent.
            String sgid = PreferUtils.getString("sgid", "");
            DialogUtils.showLoading(this, "updateAccidentInfoSuccess2");
            // Status "4" marks the accident as processed; the response goes to
            // updateAccidentInfoSuccess2.
            ProxyUtils.getHttpProxy().updateAccidentInfo(this, id, "4", sgid, lat, lng, type);
            localUtil.stopLocation();//停止定位
        });
    }

    /**
     * 到达
     */
    private void showArrive() {
        stopLastLocation();
        LocalUtil localUtil = new LocalUtil(this);
        mLocalUtil = localUtil;
        localUtil.startLocation();
        localUtil.setOnItemClickListener((longitude, latitude, location, province, city) -> {
            LogUtils.e("纬度latitude=" + latitude);
            LogUtils.e("经度latitude=" + longitude);
            lat = String.valueOf(latitude);
            lng = String.valueOf(longitude);
            String sgid = PreferUtils.getString("sgid", "");
            // Status "3" marks arrival; this overload takes one extra empty string, and no loading
            // dialog is shown before the call.
            ProxyUtils.getHttpProxy().updateAccidentInfo(this, id, "3", sgid, lat, lng, type, "");
            localUtil.stopLocation();//停止定位
        });
    }

    /**
     * 受理警情提交
     */
    private void showAcceptance() {
        stopLastLocation();
        LocalUtil localUtil = new LocalUtil(this);
        mLocalUtil = localUtil;
        localUtil.startLocation();
        localUtil.setOnItemClickListener((longitude, latitude, location, province, city) -> {
            LogUtils.e("纬度latitude=" + latitude);
            LogUtils.e("经度latitude=" + longitude);
            lat = String.valueOf(latitude);
            lng = String.valueOf(longitude);
            String sgid = PreferUtils.getString("sgid", "");
            DialogUtils.showLoading(this, "updateAccidentInfoSuccess4");
            // Status "2" marks acceptance; this overload takes two extra empty strings, and the
            // response goes to updateAccidentInfoSuccess4.
            ProxyUtils.getHttpProxy().updateAccidentInfo(this, id, "2", sgid, lat, lng, type, "","");
            localUtil.stopLocation();//停止定位
        });
    }

    /**
     * 设置相关事故详情
     */
    private void setDetailse(AccidentDetailsBean.DataBean data) {
        tvContent1.setText(data.getXm());
        tvContent2.setText(data.getJszlx());
        tvContent3.setText(data.getJszzt());
        // Both lists are emptied before refilling; mList is refilled by the caller after this
        // returns, so a reload does not duplicate vehicles.
        if (mList.size() > 0) {
            mList.clear();
        }
        if (mPhotoList.size() > 0) {
            mPhotoList.clear();
        }
        tvSjlx.setText(data.getSjlx());
        tvSfdd.setText(data.getSfdd());
        // The phone number is styled as a tappable link only when present; otherwise the field
        // keeps its current text and style.
        if (!TextUtils.isEmpty(data.getDhhm())) {
            tvDhhm.setTextColor(ContextCompat.getColor(this, R.color.onduty_blue));
            tvDhhm.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_textbg));
            tvDhhm.setText(data.getDhhm());
        }
        tvEventUser.setText(data.getSgclrxm());//接警人
        // jssj must be a numeric string, because Long.valueOf throws NumberFormatException on null
        // or non-numeric input.
        tvEventTime.setText(DateUtils.getFormatedDateTime(Long.valueOf(data.getJssj())));//接警时间
        tvEventID.setText(id);
        // Arrival time and place are filled only once an arrival time exists; the place shown is
        // the incident location.
        if (!TextUtils.isEmpty(data.getDdsj())) {
            tvArriveTime.setText(DateUtils.getFormatedDateTime(Long.valueOf(data.getDdsj())));
            tvArriveDz.setText(data.getSfdd());
        }
        // Empty image fields are skipped, so when only img1 and img3 are set the grid shows two
        // photos in that order.
        if (!TextUtils.isEmpty(data.getImg1())) {
            mPhotoList.add(data.getImg1());
        }
        if (!TextUtils.isEmpty(data.getImg2())) {
            mPhotoList.add(data.getImg2());
        }
        if (!TextUtils.isEmpty(data.getImg3())) {
            mPhotoList.add(data.getImg3());
        }
        if (!TextUtils.isEmpty(data.getImg4())) {
            mPhotoList.add(data.getImg4());
        }
        accidentDetailsPhotoAdapter.notifyDataSetChanged();
        Glide.with(this).load(data.getDdtp()).into(ivArriveTp);
        /**
         * 事故状态 1-已派警 2-已受理 3-已到达
         */
        switch (data.getSgzt()) {
            case "1"://已派警
                eventreceivingItem.setVisibility(View.VISIBLE);
                cardView_MapBg.setVisibility(View.GONE);
                llBottomBg_complete.setVisibility(View.VISIBLE);
                llSgxqBg.setVisibility(View.VISIBLE);
                break;
            case "2":
                //已受理
                eventreceivingItem.setVisibility(View.VISIBLE);
                cardView_MapBg.setVisibility(View.GONE);
                llBottomBg_complete.setVisibility(View.VISIBLE);
                llSgxqBg.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getDdsj())) {
                    // The second timeline flag is set only when an arrival time exists.
                    eventreceivingItem.bindData(true, true, false, false, true, this);
                } else {
                    eventreceivingItem.bindData(true, false, false, false, true, this);
                }
                // After acceptance only the left button, for completing, stays visible, with a
                // different background.
                llBtnTop.setVisibility(View.GONE);
                llBtnRight.setVisibility(View.GONE);
                llBtnLeft.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_linearlayout_rradiublue));
                break;

            case "3":
                //已到达
                eventreceivingItem.setVisibility(View.VISIBLE);
                // Once arrived, the map card is shown and the details block hidden; the right
                // button keeps its visibility.
                cardView_MapBg.setVisibility(View.VISIBLE);
                llBottomBg_complete.setVisibility(View.VISIBLE);
                llSgxqBg.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.getDdsj())) {
                    eventreceivingItem.bindData(true, true, false, false, true, this);
                } else {
                    eventreceivingItem.bindData(true, false, false, false, true, this);
                }
                llBtnTop.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 事故到达
     */
    public void updateAccidentInfoSuccess3(ArriveBean arriveBean) {
        // Code "1" means success; the details are then reloaded so setDetailse redraws the layout
        // for the new status.
        if (arriveBean.getCode().equals("1")) {
            //提交成功
            DialogUtils.dismissLoading("updateAccidentInfoSuccess3");
            if (!TextUtils.isEmpty(id)) {
                DialogUtils.showLoading(this, "getDetailAccidentInfoSuccess");
                ProxyUtils.getHttpProxy().getDetailAccidentInfo(this, id, type);
            }
        } else {
            // On failure the error is only logged and no dialog is dismissed here.
            LogUtils.e("获取警情到达失败");
        }
    }

    /**
     * 事故处理完成
     */
    public void updateAccidentInfoSuccess2(MessageBean messageBean) {
        DialogUtils.dismissLoading("updateAccidentInfoSuccess2");
        if (messageBean.getCode().equals("1")) {
            //提交成功
            startActivityForResult(new Intent(this, AccidentFeedbackDetailsActivity.class).putExtra("type",type).putExtra("jqid", id).putExtra("eventType", "1"), 100);
            finish();
        } else {
            LogUtils.e("警情处理完成失败");
        }
    }

    /**
     * 事故受理
     */
    public void updateAccidentInfoSuccess4(MessageBean messageBean) {
        DialogUtils.dismissLoading("updateAccidentInfoSuccess4");
        if (messageBean.getCode().equals("1")) {
            //提交成功
            if (!TextUtils.isEmpty(id)) {
                DialogUtils.showLoading(this, "getDetailAccidentInfoSuccess");
                ProxyUtils.getHttpProxy().getDetailAccidentInfo(this, id, type);
            }
        } else {
            LogUtils.e("警情受理失败");
        }
    }

    /**
     * 获取事故详情成功
     */
    public void getDetailAccidentInfoSuccess(AccidentDetailsBean bean) {
        DialogUtils.dismissLoading("getDetailAccidentInfoSuccess");
        if (bean.getCode().equals("1")) {
            // setDetailse must run before addAll, because it is what clears mList.
            setDetailse(bean.getData());
            // A null or empty vehicle list adds nothing; the adapter is notified in either case.
            if (bean.getData().getClxx() != null && bean.getData().getClxx().size() != 0) {
                mList.addAll(bean.getData().getClxx());
            }
            accidentDetailsAdapter.notifyDataSetChanged();
        } else {
            LogUtils.e("获取事故详情失败");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first key-down with no repeat is handled, so holding the back key finishes
            // once; result 100 matches the toolbar's back arrow.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                setResult(100);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void stopLastLocation() {
        // Safe to call repeatedly: after the first call the field is null and nothing happens.
        if (mLocalUtil != null) {
            mLocalUtil.stopLocation();
            mLocalUtil = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any running locator so its callback cannot send an update after the activity is
        // gone.
        stopLastLocation();
        super.onDestroy();
    }
}
