/*
 * Shows one incident's details and drives the officer's actions on it: accepting it with a full
 * slide, completing it, taking photos, navigating, calling and handing it to a free officer.
 * onCreate reads the incident id and status from the intent, finds the views, wires the listeners
 * and then requests the details through the HTTP proxy. getEmInfoByIdSuccess fills the vehicle
 * list and text fields, then chooses which panels show from the status codes. Accepting,
 * completing and transferring each start a LocalUtil location request, and lat and lng are shared
 * fields that hold whichever fix was stored last. Every public *Success method acts only when the
 * code is "1" and otherwise just logs.
 */
package com.example.bjeverboxtest.activity.EventReceiving;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.EventReceivingDetailsAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.bean.ArriveBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingDetailsBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.ListBean;
import com.example.bjeverboxtest.activity.EventReceiving.utils.GpsUtil;
import com.example.bjeverboxtest.activity.EventReceiving.utils.Watermark;
import com.example.bjeverboxtest.activity.EventReceiving.view.EventReceivingAxisItemView;
import com.example.bjeverboxtest.activity.EventReceiving.view.TextFloatingActionButton;
import com.example.bjeverboxtest.activity.NaviActivity;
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
 * 功能描述:接处警详情
 */
public class EventReceivingDetailsActivity extends BaseActivity implements View.OnClickListener{

/**
 * Sent with every request made here and shown as the event number; details are requested only when
 * it is non-empty.
 */
private String id;//警情详情id
    private Context context;

/**
 * getStringExtra can replace this empty default with null, which the "1".equals checks tolerate;
 * the value is forwarded to navigation and decides whether the transfer action runs.
 */
private String eventType="";

    private EventReceivingAxisItemView eventreceivingItem;//接处警通用轴框
    private SeekBar verificationSeekBar;//滑动接警
    private TextView tvEventTypeText;//警情状态
    private LinearLayout llTypeBg;//警情状态布局
    private RecyclerView recyclerView;//车辆信息
    private EventReceivingDetailsAdapter eventReceivingDetailsAdapter;//车辆列表适配器
private  TextView tvArriveTime,tvArriveDz;//到达时间，到达地址
    private LinearLayout llBtnLeft,llBtnRight;//底部按钮
    private TextView tvText;//底部按钮文字
    private RelativeLayout reBottomBg_arrive;//底部到达后布局
    private LinearLayout llBottomBg_complete;//底部处警完成布局
    private LinearLayout llSgxqBg;//事故详情布局
    private CardView cardView_MapBg;//地理位置布局
    private TextView tvEventID,tvEventTime,tvEventUser;//警情编号、时间、处警人
    private ImageView ivArriveTp;//到达图片
    private TextFloatingActionButton mFloatingActionButton;//拍照按钮

    private TextView tvSjlx,tvBjlr,tvSjdz,tvDhhm,tvContent1,tvContent2,tvContent3,tvBjjl,tvDdsj;//事件类型，报警来源，事件地址，电话号码,姓名，驾驶证类型，驾驶证状态,报警距离，到达时间
    private ImageView tonaviMap;//去导航
    private LinearLayout lin_ddsj;//到达时间布局
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventreceivingdetalis);
        //设置点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置水印的内容
        List<String> textList = new ArrayList<>();
        textList.add(PreferUtils.getString("XM","") + "  " + PreferUtils.getString("JYBH",""));
        textList.add(PreferUtils.getString("DMSM1",""));
        textList.add(DateUtils.getCurrentTime());
        // The watermark lines are the officer's name and number, the DMSM1 value and the current
        // time; the two numeric arguments are passed as they stand.
        Watermark.getInstance().show(this, textList, -30, 13);
  policeId=PreferUtils.getString("XH","");
  context=this;
        id=getIntent().getStringExtra("jqid");
        eventType=getIntent().getStringExtra("eventType");

// Cached for showLayoutIsHide, which hides the transfer area and trims the bottom buttons when
// this text contains 事故.
DMSM1=PreferUtils.getString("DMSM1","");

        // Order matters: initview must find the views before setLinstener and initRecycleView use
        // them, and initdata runs last so the details request is sent only once the adapter and
        // fields exist.
        initToolbar();
        initview();
        setLinstener();
        initRecycleView();
        initdata();
    }

    private void initRecycleView() {
        // The adapter wraps mList itself, so getEmInfoByIdSuccess refreshes the list by changing
        // mList and calling notifyDataSetChanged instead of creating a new adapter.
        eventReceivingDetailsAdapter=new EventReceivingDetailsAdapter(R.layout.item_eventreceivingdetails,mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list scrolls with the surrounding page rather than on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(eventReceivingDetailsAdapter);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.main_9);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回目录
setResult(100);
                finish();
            }
        });
        ImmersionBar.with(this).titleBar(toolbar)
                .statusBarDarkFont(false)
                .init();
    }

    private void initview() {
        tvText= (TextView) findViewById(R.id.tvText);
        eventreceivingItem= (EventReceivingAxisItemView) findView(R.id.eventreceivingItem);
        verificationSeekBar= (SeekBar) findView(R.id.sb_progress);
        tvEventTypeText= (TextView) findView(R.id.tvEventTypeText);
        llTypeBg= (LinearLayout) findView(R.id.llTypeBg);
        recyclerView= (RecyclerView) findView(R.id.recycleView);
        tvArriveTime= (TextView) findView(R.id.tvArriveTime);
        tvArriveDz= (TextView) findView(R.id.tvArriveDz);
        llBtnLeft= (LinearLayout) findView(R.id.llBtnLeft);
        llBtnRight= (LinearLayout) findView(R.id.llBtnRight);
        reBottomBg_arrive= (RelativeLayout) findView(R.id.reBottomBg_arrive);
        llBottomBg_complete= (LinearLayout) findView(R.id.llBottomBg_complete);
        cardView_MapBg= (CardView) findView(R.id.cardView_MapBg);
        tvEventID= (TextView) findViewById(R.id.tvEventID);
        tvEventTime= (TextView) findViewById(R.id.tvEventTime);
        tvEventUser= (TextView) findViewById(R.id.tvEventUser);
        ivArriveTp= (ImageView) findViewById(R.id.ivArriveTp);
        mFloatingActionButton= (TextFloatingActionButton) findViewById(R.id.mFloatingActionButton);
        llSgxqBg= (LinearLayout) findViewById(R.id.llSgxqBg);
        tvSjlx= (TextView) findViewById(R.id.tvSjlx);
        tvBjlr= (TextView) findViewById(R.id.tvBjlr);
        tvSjdz= (TextView) findViewById(R.id.tvSjdz);
        tvDhhm= (TextView) findViewById(R.id.tvDhhm);
        tvContent3= (TextView) findViewById(R.id.tvContent3);
        tvContent2= (TextView) findViewById(R.id.tvContent2);
        tvContent1= (TextView) findViewById(R.id.tvContent1);

        tonaviMap= (ImageView) findViewById(R.id.tonaviMap);
        lin_ddsj= (LinearLayout) findViewById(R.id.lin_ddsj);
        tvBjjl= (TextView) findViewById(R.id.tvBjjl);
        tvDdsj= (TextView) findViewById(R.id.tvDdsj);
    }

    private void initdata() {
        // Initial axis state before any details arrive; showLayoutIsHide and receiveEmInfoSuccess3
        // later rebind it with the second flag set to true.
        eventreceivingItem.bindData(true,false,false,false,true,(Activity)context);
        //获取警情详情
        if(!TextUtils.isEmpty(id)){
            // No server data is shown until a details bean reaches getEmInfoByIdSuccess, which
            // fills the list and fields.
            ProxyUtils.getHttpProxy().getEmInfoById(this,id);
        }
    }
private void setLinstener(){
    verificationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Only a slide all the way to the maximum counts; a shorter release snaps back to 0
            // and sends nothing. A full slide also resets to 0, so the bar is ready for another
            // try.
            if (seekBar.getProgress() !=seekBar.getMax()){
                //滑动不成功
                seekBar.setProgress(0);
            }else {
                seekBar.setProgress(0);
                // A new locator is made for each full slide; the accept request goes out from its
                // callback with status "2" and the new coordinates, and the locator is stopped
                // inside the callback so it does not keep reporting.
                final LocalUtil localUtil=new LocalUtil(EventReceivingDetailsActivity.this);
                localUtil.startLocation();
                localUtil.setOnItemClickListener((longitude, latitude, address, city, province) -> {
                    LogUtils.e("维度latitude="+latitude);
                    LogUtils.e("经度latitude="+longitude);
                    // Writes the shared lat and lng fields, which the confirm action of the
                    // transfer dialog also reads.
                    lat=String.valueOf(latitude);
                    lng=String.valueOf(longitude);
                    String policeNumber=PreferUtils.getString("XH","");//警号
                    String sgId=PreferUtils.getString("sgid","");//事故id
                    ProxyUtils.getHttpProxy().receiveEmInfo(EventReceivingDetailsActivity.this,id,policeNumber,sgId,"2",String.valueOf(lat),String.valueOf(lng));
                    localUtil.stopLocation();
                });
            }
        }
    });
 llTypeBg.setOnClickListener(this);
 llBtnLeft.setOnClickListener(this);
 llBtnRight.setOnClickListener(this);
 mFloatingActionButton.setOnClickListener(this);
 tvDhhm.setOnClickListener(this);//去电话
 tonaviMap.setOnClickListener(this);
}

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tonaviMap://地图导航
                // Coordinates, arrival time, minutes taken and address come from setDetailse;
                // before the details load they are still the empty defaults.
                Intent intent=new Intent(this, NaviActivity.class);
                intent.putExtra("eventlat",eventlat);//事件维度
                intent.putExtra("eventlng",eventlng);//事件经度
                intent.putExtra("eventType",eventType);//事件状态
                intent.putExtra("arriveTime",arriveTime);//事件到达时间
                intent.putExtra("consumeTime",consumeTime);//事件耗时
                intent.putExtra("sjaddress",sjaddress);//事件地址
                startActivity(intent);
                break;
            case R.id.tvDhhm:
                // Dials only when a real number was loaded: empty text and the placeholder 暂无 are
                // skipped.
                if(!TextUtils.isEmpty(tvDhhm.getText().toString())&&!"暂无".equals(tvDhhm.getText().toString()))
                    CallPhoneUtils.diallPhone(EventReceivingDetailsActivity.this,tvDhhm.getText().toString());
                break;
            case R.id.llBtnRight://处警完成
             showOkEvent();
                break;
            case R.id.llBtnLeft://处警现照
                // Both photo entries open the same screen and differ only in the type extra, "2"
                // here and "1" from the floating button.
                startActivity(new Intent(this, EventReceivingPhotoActivity.class).putExtra("type","2").putExtra("id",id));
                break;
            case R.id.llTypeBg://接警，转警
                // The free-officer lookup runs only for eventType "1"; its list is shown by
                // getFreePoliceSuccess.
                if("1".equals(eventType))
                   ProxyUtils.getHttpProxy().getFreePolice(this,PreferUtils.getString("XH",""));
                break;
            case R.id.mFloatingActionButton:
                startActivity(new Intent(this, EventReceivingPhotoActivity.class).putExtra("type","1").putExtra("id",id));
                break;
        }
    }
//处警完成
    private void showOkEvent() {
        // Same pattern as the full slide, but with status "3" and the nine-argument receiveEmInfo,
        // which gets two empty strings at the end.
        final LocalUtil localUtil=new LocalUtil(EventReceivingDetailsActivity.this);
        localUtil.startLocation();
        localUtil.setOnItemClickListener((longitude, latitude,
                                          address, city, province) -> {
            LogUtils.e("维度latitude="+latitude);
            LogUtils.e("经度latitude="+longitude);
            lat=String.valueOf(latitude);
            lng=String.valueOf(longitude);
            String policeNumber=PreferUtils.getString("XH","");//警号
            String sgId=PreferUtils.getString("sgid","");//事故id
            ProxyUtils.getHttpProxy().receiveEmInfo(EventReceivingDetailsActivity.this, id, policeNumber,sgId, "3",String.valueOf(lat), String.valueOf(lng),"","");
            localUtil.stopLocation();
        });
    }

    /**
     * The current officer's XH value, set in onCreate; transferPolice receives it as its last
     * argument, next to the chosen officer's id.
     */
    private String policeId;
    //获取空闲警员列表
    public void getFreePoliceSuccess(ListBean listBean) {
        // Any code other than "1" only logs and no dialog appears; the data is copied into a new
        // list before it goes to the dialog.
        if(listBean.getCode().equals("1")){
            List<ListBean.DataBean> list=new ArrayList<>();
            list.addAll(listBean.getData());
            DialogUtils.showEventReceivingTransferToPoliceListDialog(EventReceivingDetailsActivity.this, view -> {

                    },
                    (view, bean) -> {
                        // Only a non-null selected officer leads to the confirm dialog, which gets
                        // that officer's name and id.
                        if(bean!=null) {
                            //转警对话框
                            showDialog(bean.getJyxm(), bean.getPoliceId());
                        }
                    },list);
        }else{
            LogUtils.e("获取空闲警员列表失败");
        }
    }

    private String lat="",lng="";
    /**
     * Location starts when the dialog opens, but the confirm lambda reads lat and lng only when it
     * is pressed, so it sends the fix stored last by any callback, or empty strings if none has
     * arrived. Here policeId is the chosen officer and this.policeId is the current one.
     */
    private void showDialog(String JYXM, String policeId) {
        final LocalUtil localUtil=new LocalUtil(EventReceivingDetailsActivity.this);
        localUtil.startLocation();
        localUtil.setOnItemClickListener((longitude, latitude,
                                          address, city, province) -> {
            LogUtils.e("维度latitude="+latitude);
            LogUtils.e("经度latitude="+longitude);
            lat=String.valueOf(latitude);
            lng=String.valueOf(longitude);
            localUtil.stopLocation();

        });
        DialogUtils.showEventReceivingDialog(EventReceivingDetailsActivity.this, view -> {

        }, view -> ProxyUtils.getHttpProxy().transferPolice(this,id,policeId,JYXM,lat,lng,this.policeId),"确认转警给"+JYXM+"吗?","");

    }


    private List<EventReceivingDetailsBean.DataBean.ClxxBean> mList=new ArrayList<>();
    private String DMSM1="";

    public void getEmInfoByIdSuccess(EventReceivingDetailsBean eventReceivingDetailsBean) {
        // A code other than "1" leaves the list, fields and panels as they were and only logs.
        if(eventReceivingDetailsBean.getCode().equals("1")){
            // The list is cleared before it is refilled, so a reload such as the one after arrival
            // replaces the vehicles instead of adding to them.
            if(mList.size()>=0)
              mList.clear();
            mList.addAll(eventReceivingDetailsBean.getData().getClxx());
            eventReceivingDetailsAdapter.notifyDataSetChanged();
         // Fields and panels are set after the list, so both show the same response.
         setDetailse(eventReceivingDetailsBean.getData());
        }else{
            LogUtils.e("获取警情详情失败");
        }
    }

    /**
     * Set by setDetailse for NaviActivity; arriveTime and consumeTime stay empty until the server
     * supplies an arrival time.
     */
    private String eventlat="",eventlng="",arriveTime="",consumeTime="",sjaddress="";
    /**
     * Kept so that a second details load can stop the previous distance locator and onDestroy can
     * stop the last one.
     */
    private LocalUtil distanceLocalUtil;//报警距离定位
    //设置警情详情
    private void setDetailse(EventReceivingDetailsBean.DataBean bean) {
        // Each of the three driver fields falls back to 暂无 when the server value is empty.
        if(TextUtils.isEmpty(bean.getXm()))
        tvContent1.setText("暂无");
        else
        tvContent1.setText(bean.getXm());
        if(TextUtils.isEmpty(bean.getJszlx()))
        tvContent2.setText("暂无");
        else
        tvContent2.setText(bean.getJszlx());
        if(TextUtils.isEmpty(bean.getJszzt()))
        tvContent3.setText("暂无");
        else
        tvContent3.setText(bean.getJszzt());
        tvSjlx.setText(bean.getSjlx());
        tvBjlr.setText(bean.getBjlr());
        tvSjdz.setText(bean.getSfdd());
        eventlat=bean.getSjlat();
        eventlng=bean.getSjlng();
        // ddsj arrives as a string and is parsed to a long, while jssj is already numeric; both
        // are treated as milliseconds, so consumeTime is their gap in whole minutes with the
        // remainder dropped. Example: ddsj 1800000 and jssj 900000 give 900000 / 60000 = 15, and a
        // gap of 899999 gives 14.
        if(!TextUtils.isEmpty(bean.getDdsj())) {
            arriveTime=DateUtils.getFormatedDateTime(Long.valueOf(bean.getDdsj()));
            consumeTime = "" + (Long.valueOf(bean.getDdsj()) - bean.getJssj()) / (1000 * 60);
        }
     sjaddress=bean.getSfdd();
        if(!TextUtils.isEmpty(bean.getDdsj()))
     tvDdsj.setText(DateUtils.getFormatedDateTime(Long.valueOf(bean.getDdsj())));
        // Without a number the view keeps its layout text and style, and onClick will not dial it
        // if that text is empty or 暂无.
        if(!TextUtils.isEmpty(bean.getDhhm())) {
            tvDhhm.setTextColor(ContextCompat.getColor(this, R.color.onduty_blue));
            tvDhhm.setBackground(ContextCompat.getDrawable(EventReceivingDetailsActivity.this, R.drawable.bg_textbg));
            tvDhhm.setText(bean.getDhhm());
        }
        tvEventUser.setText(bean.getSjjsrxm());
        tvEventTime.setText(DateUtils.getFormatedDateTime(bean.getJssj()));
        tvEventID.setText(id);
        if(!TextUtils.isEmpty(bean.getDdsj())) {
            tvArriveTime.setText(DateUtils.getFormatedDateTime(Long.valueOf(bean.getDdsj())));
            tvArriveDz.setText(bean.getSfdd());
        }
        Glide.with(this).load(bean.getDdtp()).into(ivArriveTp);
        //计算报警距离
        if(distanceLocalUtil!=null)
            distanceLocalUtil.stopLocation();
         // A new locator is made for each details load; any previous one is stopped first, so
         // repeated loads do not leave locators running.
         final LocalUtil localUtil=new LocalUtil(EventReceivingDetailsActivity.this);
        distanceLocalUtil=localUtil;
        localUtil.startLocation();
        localUtil.setOnItemClickListener((longitude, latitude,
                                          address, city, province) -> {
            LogUtils.e("维度latitude="+latitude);
            LogUtils.e("经度latitude="+longitude);
            // Distance from the current fix to the event coordinates, divided by 1000 and shown
            // with a km suffix, so 2500 becomes 2.5km. Double.parseDouble needs sjlat and sjlng to
            // be numeric strings.
            Double distance= GpsUtil.getDistance(Double.parseDouble(bean.getSjlat()),Double.parseDouble(bean.getSjlng()),latitude,longitude);
            distance = distance/(double)1000;
            tvBjjl.setText(distance+"km");
            localUtil.stopLocation();
        });


        // Only statuses 1, 2 and 5 change the panels; 3, 4, 6 and any other value leave the layout
        // as it was inflated or as an earlier load set it.
        switch (bean.getSjzt()){
            case "1":
                showLayoutIsHide(bean.getSjzt(),bean.getZjzt());
                break;
            case "2":
                showLayoutIsHide(bean.getSjzt(),bean.getZjzt());
                break;
            case "3":
                break;
            case "4":
                break;
            case "5":
                showLayoutIsHide(bean.getSjzt(),bean.getZjzt());
                break;
            case "6":
                break;
            default:
                break;
        }
    }

    /**
     * Sets which panels show for a status: case 1 is the view before arrival with the slide bar,
     * case 2 is the arrived view with the completion buttons, and case 5 picks one of these two by
     * zjzt.
     */
    private void showLayoutIsHide(String sjzt,String zjzt){
        switch (sjzt){
            case "1":
             //警情状态
                if(DMSM1.contains("事故")){
                    llTypeBg.setVisibility(View.GONE);
                }else{
                    llTypeBg.setVisibility(View.VISIBLE);
                }

                eventreceivingItem.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                cardView_MapBg.setVisibility(View.GONE);
                llBottomBg_complete.setVisibility(View.GONE);
                reBottomBg_arrive.setVisibility(View.VISIBLE);
                mFloatingActionButton.setVisibility(View.GONE);
                llSgxqBg.setVisibility(View.VISIBLE);
                lin_ddsj.setVisibility(View.GONE);

                break;
            case "2":
                llTypeBg.setVisibility(View.GONE);
                eventreceivingItem.setVisibility(View.VISIBLE);
                // Rebinds the axis with its second flag set, as receiveEmInfoSuccess3 does after
                // arrival.
                eventreceivingItem.bindData(true,true,false,false,true,this);
                recyclerView.setVisibility(View.VISIBLE);
                cardView_MapBg.setVisibility(View.GONE);
                llBottomBg_complete.setVisibility(View.VISIBLE);
                reBottomBg_arrive.setVisibility(View.GONE);
                llTypeBg.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_event_type_lightblue));
                tvEventTypeText.setText("已到达");
                mFloatingActionButton.setVisibility(View.GONE);
                llSgxqBg.setVisibility(View.VISIBLE);
                lin_ddsj.setVisibility(View.VISIBLE);
                //事故类只显示处警完成按钮
                if(DMSM1.contains("事故")){
                    llBtnLeft.setVisibility(View.GONE);
                    llBtnRight.setVisibility(View.VISIBLE);
                    llBtnRight.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_linearlayout_rradiublue));
                    tvText.setTextColor(Color.WHITE);
                }
                break;
            case "3":
                break;
            case "4":
                break;
            case "5":
                // For zjzt "1" this matches case 1 and for "2" it matches case 2, except that the
                // transfer area is always hidden and the 事故 button change is not applied; any
                // other zjzt changes nothing.
                if("1".equals(zjzt)){
                    llTypeBg.setVisibility(View.GONE);
                    eventreceivingItem.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    cardView_MapBg.setVisibility(View.GONE);
                    llBottomBg_complete.setVisibility(View.GONE);
                    reBottomBg_arrive.setVisibility(View.VISIBLE);
                    mFloatingActionButton.setVisibility(View.GONE);
                    llSgxqBg.setVisibility(View.VISIBLE);
                    lin_ddsj.setVisibility(View.GONE);

                }else if("2".equals(zjzt)){
                    llTypeBg.setVisibility(View.GONE);
                    eventreceivingItem.setVisibility(View.VISIBLE);
                    eventreceivingItem.bindData(true,true,false,false,true,this);
                    recyclerView.setVisibility(View.VISIBLE);
                    cardView_MapBg.setVisibility(View.GONE);
                    llBottomBg_complete.setVisibility(View.VISIBLE);
                    reBottomBg_arrive.setVisibility(View.GONE);
                    llTypeBg.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_event_type_lightblue));
                    tvEventTypeText.setText("已到达");
                    mFloatingActionButton.setVisibility(View.GONE);
                    llSgxqBg.setVisibility(View.VISIBLE);
                    lin_ddsj.setVisibility(View.VISIBLE);
                }
                break;
            case "6":
                break;
            default:
                break;
        }
    }

    //转警成功
    public void transferPoliceSuccess(MessageBean messageBean) {
        // On success the screen closes with result 100; on failure only a log line is written and
        // the screen stays open.
        if(messageBean.getCode().equals("1")){
         setResult(100);
         finish();
        }else{
            LogUtils.e("转警失败");
        }
    }

    //已到达
    public void receiveEmInfoSuccess3(final ArriveBean bean) {
        if(bean.getCode().equals("1")){
            // On success the axis is rebound and the details are reloaded, so setDetailse and
            // showLayoutIsHide run again with the status now held by the server.
            eventreceivingItem.bindData(true,true,false,false, true,(Activity) context);
            //获取警情详情
            if(!TextUtils.isEmpty(id)){
                ProxyUtils.getHttpProxy().getEmInfoById(this,id);
            }
        }else{
            LogUtils.e("获取警情滑动到达失败");
        }
    }

    //处警完成
    public void receiveEmInfoSuccess1(MessageBean messageBean) {
        if(messageBean.getCode().equals("1")){
            // Opens the feedback screen for the same incident with eventType "1", then finishes
            // this screen at once.
            startActivityForResult(new Intent(this, EventReceivingFeedbackDetailsActivity.class).putExtra("jqid",id).putExtra("eventType","1"),100);
           finish();
        }else{
            LogUtils.e("警情处理完成失败");
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first down event of the back key; repeats and other keys go to the
        // default handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)&& (event.getAction() == KeyEvent.ACTION_DOWN)&& (event.getRepeatCount()== 0)) {
            setResult(100);
            finish();
            return true ;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the last distance locator so it stops reporting once the screen is destroyed.
        if(distanceLocalUtil!=null)
            distanceLocalUtil.stopLocation();
        super.onDestroy();
    }

    /**
     * Left empty; the views are looked up in initview instead.
     */
    @Override
    protected void findWidgets() {

    }
}
