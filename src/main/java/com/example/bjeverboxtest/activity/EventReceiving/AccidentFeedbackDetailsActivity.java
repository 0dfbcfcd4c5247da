/*
 * Shows one accident event's details and lets the user submit a feedback for it. onCreate draws a
 * watermark, binds PlayService, builds two option lists for popups, and requests the details by
 * the intent's "jqid". getDetailAccidentInfoSuccess fills the vehicle list, up to two voice clips,
 * up to two photos and the timeline view. Submit checks every vehicle row's plate and color, then
 * starts a location request; the first location fix sends the feedback, and feedBackSuccess
 * finishes with result 100. Voice playback goes through the PlayService that AppCache holds once
 * the binding connects, and onComplete updates the clip durations.
 */
package com.example.bjeverboxtest.activity.EventReceiving;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.AccidentFeedbackDetailsVehicleAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.AccidentFeedbackDetailsVoiceAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.PoPAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.bean.AccidentDetailsBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.AccidentFeedbackDetailsVoiceBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.PoPBean;
import com.example.bjeverboxtest.activity.EventReceiving.service.OnDudrationListener;
import com.example.bjeverboxtest.activity.EventReceiving.service.PlayService;
import com.example.bjeverboxtest.activity.EventReceiving.utils.AppCache;
import com.example.bjeverboxtest.activity.EventReceiving.utils.Watermark;
import com.example.bjeverboxtest.activity.EventReceiving.view.EventReceivingAxisItemView;
import com.example.bjeverboxtest.activity.PhotoViewActivity;
import com.example.bjeverboxtest.bean.MessageBean;
import com.example.bjeverboxtest.gaodemap.LocalUtil;
import com.example.bjeverboxtest.util.DateUtils;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AccidentFeedbackDetailsActivity extends BaseActivity implements View.OnClickListener , OnDudrationListener {
    private EventReceivingAxisItemView eventreceivingItem;
    private RelativeLayout reBtnProcessingResults, reBtnCauseOfAction;
    private LinearLayout llBtnSubmit;
    private TextView tvProcessingResults, tvCauseOfAction,tvEventID , tvEventTime , tvEventUser , tvDescri;
    private EasyPopup mCirclePop1 ,  mCirclePop2;
    private RecyclerView recycleView , recyclerViewVehicle;
    private AccidentFeedbackDetailsVoiceAdapter accidentFeedbackDetailsVoiceAdapter;
    /**
     * Options for the cause popup; filled by showPOP2, and its first title is shown as the default
     * in onCreate.
     */
    private List<PoPBean> mList2 = new ArrayList<>();
    /**
     * Options for the processing-result popup; filled by showPOP1, and its first title is the
     * default shown in onCreate.
     */
    private List<PoPBean> mList1 = new ArrayList<>();
    /**
     * Voice clips from the details response, at most two (voi1 then voi2), in the order the voice
     * adapter shows them.
     */
    private List<AccidentFeedbackDetailsVoiceBean> mVoicList = new ArrayList<>();
    /**
     * Vehicles from the details response; row i of recyclerViewVehicle is read back against entry
     * i when submitting.
     */
    private List<AccidentDetailsBean.DataBean.ClxxBean>mVehicleList = new ArrayList<>();
    /**
     * Vehicle ids, plate numbers and colors gathered by showSubmit in row order; the three lists
     * stay index-aligned and are joined with commas when sending.
     */
    private List<String>mclidsList = new ArrayList<>();
    private List<String>mhphmsList = new ArrayList<>();
    private List<String>mcyyssList = new ArrayList<>();
    /**
     * lat and lng keep the last location fix as strings, while id, type, policeId and emPoliceId
     * come from the intent and preferences in onCreate.
     */
    private String lat ="" ,lng ="" ,  id,policeId="",emPoliceId="",type ;
    private AccidentFeedbackDetailsVehicleAdapter accidentFeedbackDetailsVehicleAdapter;
    private ImageView ivImg1 ,ivImg2 ;
    private CardView llImgBg, cardViewDescri,cardViewVoice ;
    private Context context;
    /**
     * Index of the clip last tapped, -1 until the first tap; it tells whether a tap on a playing
     * clip means stop or switch.
     */
    private int mposition=-1 ;
    /**
     * Photo URLs handed to PhotoViewActivity; holds img1 first, then img2, skipping empty ones.
     */
    private ArrayList<String> mListImage = new ArrayList<>();
    /**
     * Non-null only while a submit location request is pending, so a second tap on submit cannot
     * start another request.
     */
    private LocalUtil mLocalUtil;
    private AccidentFeedbackDetailsActivity.PlayServiceConnection mPlayServiceConnection;//服务连接

    @Override
    protected void findWidgets() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_eventreceiving_accidentfeedback_details);
        // Keeps the screen on while the activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        List<String> waterMarkText = new ArrayList<>();
        // Three watermark lines: the stored name with the stored number, a second stored text, and
        // the current time when the screen opens.
        waterMarkText.add(PreferUtils.getString("XM", "") + "  " + PreferUtils.getString("JYBH",""));
        waterMarkText.add(PreferUtils.getString("DMSM1", ""));
        waterMarkText.add(DateUtils.getCurrentTime());

        Watermark.getInstance().show(this, waterMarkText, -30, 13);

        // context must be set before initview and initRecycleView, which use it to bind the
        // service and build adapters.
        context = this ;
        id = getIntent().getStringExtra("jqid");
        policeId = PreferUtils.getString("XH","");
        emPoliceId = PreferUtils.getString("sgid","");
        type = getIntent().getStringExtra("type");
        // Views are looked up in initview before initRecycleView and setLinstener use them;
        // showPOP1 and showPOP2 must run before the next two lines read index 0 of their lists.
        initToolbar();
        initview();
        initRecycleView();
        setLinstener();
        initdata();
        showPOP1();
        showPOP2();
        tvProcessingResults.setText(mList1.get(0).getTitle());
        tvCauseOfAction.setText(mList2.get(0).getTitle());
    }

    private void initRecycleView() {
        //录音
        accidentFeedbackDetailsVoiceAdapter = new AccidentFeedbackDetailsVoiceAdapter(R.layout.item_voice, mVoicList );
        recycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setHasFixedSize(true);
        recycleView.setFocusable(false);
        recycleView.setAdapter(accidentFeedbackDetailsVoiceAdapter);
        // The play service comes from AppCache, which is filled only after the service binding
        // connects. Tapping the clip that is playing stops it; tapping another clip while one
        // plays switches to it; tapping while idle plays the tapped clip.
        accidentFeedbackDetailsVoiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppCache.getPlayService().setposition(position,mVoicList.get(position).getSecond());

            if(AppCache.getPlayService().isPlaying()){
                if(mposition==position) {
                   AppCache.getPlayService().stop();
                    stopVoice();
                }else if (AppCache.getPlayService() != null) {
                    AppCache.getPlayService().play(mVoicList.get(position).getPath());
                }
            }else if (AppCache.getPlayService() != null) {
                AppCache.getPlayService().play(mVoicList.get(position).getPath());
            }
            // Recorded after every branch, so a second tap on the same clip while it plays is seen
            // as a stop request.
            mposition=position;
        });


        //车辆信息
        accidentFeedbackDetailsVehicleAdapter =new AccidentFeedbackDetailsVehicleAdapter(R.layout.item_vehicle,mVehicleList,context);
        recyclerViewVehicle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerViewVehicle.setNestedScrollingEnabled(false);
        recyclerViewVehicle.setHasFixedSize(true);
        recyclerViewVehicle.setFocusable(false);
        recyclerViewVehicle.setAdapter(accidentFeedbackDetailsVehicleAdapter);
    }

    /**
     * Runs the final step of a submit; the guard ignores new calls while a location request is
     * still pending.
     */
    private void showLocation() {
        if (mLocalUtil != null) {
            return;
        }
        LocalUtil localUtil = new LocalUtil(this);
        mLocalUtil = localUtil;
        localUtil.startLocation();
        // The feedback is sent from inside the first location callback, so it always carries a
        // fresh position.
        localUtil.setOnItemClickListener((longitude, latitude, address, city, start) -> {
            LogUtils.e("维度latitude=" + latitude);
            LogUtils.e("经度latitude=" + longitude);

            lat= String.valueOf(latitude);
            lng= String.valueOf(longitude);
            // Joins the aligned lists, e.g. ids ["a","b"] become "a,b", so the n-th item of each
            // joined string belongs to the same vehicle.
            String clids = mclidsList.stream().collect(Collectors.joining(","));
            String hphms =  mhphmsList .stream().collect(Collectors.joining(","));
            String cys =  mcyyssList .stream().collect(Collectors.joining(","));
            // The loading dialog is keyed by "feedBackSuccess", the same key that feedBackSuccess
            // dismisses.
            DialogUtils.showLoading(this, "feedBackSuccess");
            // The two chosen popup titles are sent as text, so what the user picked in the popups
            // is exactly what is submitted.
            ProxyUtils.getHttpProxy().feedBack(this, policeId, id, lat, lng, "5", tvProcessingResults.getText().toString(), tvCauseOfAction.getText().toString(),emPoliceId, clids, hphms,cys , type, "" );
            // Stops updates after one fix and clears the field, so a later submit can start a new
            // request.
            localUtil.stopLocation();
            mLocalUtil = null;
        });
    }


    /**
     * 初始化Toolbar.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.main_9);
        // Navigation behaves like the back key in onKeyDown: stop playback, set result 100, then
        // finish.
        toolbar.setNavigationOnClickListener(v1 -> {
            stopVoice();
            setResult(100);

            finish();
        });
        ImmersionBar.with(this).titleBar(toolbar).
                statusBarDarkFont(false).
                init();
    }

    /**
     * 停止放音.
     */
    private void stopVoice() {
        AppCache.getPlayService().stop();
    }

    /**
     * Stops playback when the user leaves with the home key, since the service keeps playing
     * otherwise.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

        stopVoice();
    }

    /**
     * Binds PlayService with BIND_AUTO_CREATE; the connection arrives later through
     * PlayServiceConnection, which is what puts the service into AppCache.
     */
    private void initview() {
        Intent service = new Intent();
        service.setClass(context, PlayService.class);
        mPlayServiceConnection = new AccidentFeedbackDetailsActivity.PlayServiceConnection();
        bindService(service, mPlayServiceConnection, BIND_AUTO_CREATE);
        cardViewVoice = findViewById(R.id.cardViewVoice);
        eventreceivingItem = (EventReceivingAxisItemView) findView(R.id.eventreceivingItem);
        tvEventID = findViewById(R.id.tvEventID);
        tvEventTime = findViewById(R.id.tvEventTime);
        tvEventUser = findViewById(R.id.tvEventUser);
        tvProcessingResults = findViewById(R.id.tvProcessingResults);
        tvCauseOfAction = findViewById(R.id.tvCauseOfAction);
        reBtnProcessingResults = findViewById(R.id.reBtnProcessingResults);
        reBtnCauseOfAction = findViewById(R.id.reBtnCauseOfAction);
        llBtnSubmit = findViewById(R.id.llBtnSubmit);
        llImgBg = findViewById(R.id.llImgBg);
        ivImg1 = findViewById(R.id.ivImg1);
        ivImg2 = findViewById(R.id.ivImg2);
        tvDescri = findViewById(R.id.tvDescri);
        cardViewDescri = findViewById(R.id.cardViewDescri);
        recycleView = findViewById(R.id.recycleView);
        recyclerViewVehicle = findViewById(R.id.recyclerViewVehicle);
    }

    private void initdata() {
        // Binds the timeline with default flags first; setDetailse may bind it again once the
        // accident status is known.
        eventreceivingItem.bindData(true, true, true, false, true, (Activity) context);
        // The request is made only when the intent carried an id; without one the screen stays
        // empty, with no loading dialog.
        if (!TextUtils.isEmpty(id)) {
            DialogUtils.showLoading(this, "getDetailAccidentInfoSuccess");
            ProxyUtils.getHttpProxy().getDetailAccidentInfo(this, id, type);
        }
    }


    private void setLinstener() {
        reBtnProcessingResults.setOnClickListener(this);
        reBtnCauseOfAction.setOnClickListener(this);
        llBtnSubmit.setOnClickListener(this);
        ivImg1.setOnClickListener(this);
        ivImg2.setOnClickListener(this);
    }

    /**
     * Both photo views open the same list; ivImg1 starts at index 0 and ivImg2 at the last index.
     * With two photos ivImg2 opens index 1; with only img2 present the list has one entry, so
     * index 0 still shows img2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reBtnProcessingResults:
                mCirclePop1.showAtAnchorView(reBtnProcessingResults, 2, 3, 0, 10);
                break;
            case R.id.reBtnCauseOfAction:
                mCirclePop2.showAtAnchorView(reBtnCauseOfAction, 2, 3, 0, 10);
                break;
            case R.id.llBtnSubmit:
                showSubmit();
                break;

            case R.id.ivImg1:
                Intent intent1 = new Intent(context, PhotoViewActivity.class);
                intent1.putStringArrayListExtra("setimage", mListImage);
                intent1.putExtra("position", String.valueOf(0));
                startActivity(intent1);
                break;
            case R.id.ivImg2:
                Intent intent2 = new Intent(context, PhotoViewActivity.class);
                intent2.putStringArrayListExtra("setimage", mListImage);
                intent2.putExtra("position", String.valueOf(mListImage.size() - 1));
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the three submit lists from the current rows, so repeated taps never add duplicate
     * entries.
     */
    private void showSubmit() {

        if(mclidsList.size()>0){
            mclidsList.clear();
        }
        if(mhphmsList.size()>0){
            mhphmsList.clear();
        }
        if(mcyyssList.size()>0){
            mcyyssList.clear();
        }
        // Row i is taken as the i-th child of the vehicle RecyclerView and matched with
        // mVehicleList entry i.
        for (int i = 0 ; i < mVehicleList.size() ; i++){
            LinearLayout tempLinearlayout = (LinearLayout) recyclerViewVehicle.getChildAt(i);

            EditText et_vehicleID = tempLinearlayout.findViewById(R.id.et_Number);

            EditText et_vehicleColor = tempLinearlayout.findViewById(R.id.et_Color);

            LogUtils.e("车辆id=" + mVehicleList.get(i).getClid()+"=车牌号码="+et_vehicleID.getText()+"=车辆颜色="+et_vehicleColor.getText());

            // The first row that fails a check shows a toast and ends the submit, so no location
            // request starts.
            if (TextUtils.isEmpty(et_vehicleID.getText())) {
                ToastUtils.custom("车牌号码不能为空");
            return;
            }
            // Plate length must be 7 or 8 characters; "1234567" passes, while a 6- or 9-character
            // entry is rejected.
            if (et_vehicleID.getText().toString().length() != 7 && et_vehicleID.getText().toString().length() != 8) {
                ToastUtils.custom("请输入正确的车牌号码");
                return;
            }
            if (TextUtils.isEmpty(et_vehicleColor.getText())) {
                ToastUtils.custom("车辆颜色不能为空");
                return;
            }
            mclidsList.add(mVehicleList.get(i).getClid());
            mhphmsList.add(et_vehicleID.getText().toString());
            mcyyssList.add(et_vehicleColor.getText().toString());
        }
        // Reached only when every vehicle row passed its checks; an empty vehicle list also gets
        // here, with empty joined strings.
        showLocation();
    }

    /**
     * 事故详情数据返回
     *
     * @param detailAccidentBean
     */
    public void getDetailAccidentInfoSuccess(AccidentDetailsBean detailAccidentBean) {
        DialogUtils.dismissLoading("getDetailAccidentInfoSuccess");
        if (detailAccidentBean.getCode().equals("1")) {
            setDetailse(detailAccidentBean.getData());

        } else {

            LogUtils.e("获取事故详情失败");
        }
    }

    /**
     * 详情数据刷新
     *
     * @param dataBean
     */
    private void setDetailse(AccidentDetailsBean.DataBean dataBean) {
        if (dataBean.getClxx().size() > 0) {
            mVehicleList.addAll(dataBean.getClxx());
            accidentFeedbackDetailsVehicleAdapter.notifyDataSetChanged();
        }
        //录音
        if (!TextUtils.isEmpty(dataBean.getVoi1())) {
            AccidentFeedbackDetailsVoiceBean accidentFeedbackDetailsVoiceBean = new AccidentFeedbackDetailsVoiceBean();
            accidentFeedbackDetailsVoiceBean.setPath(dataBean.getVoi1());
            accidentFeedbackDetailsVoiceBean.setSecond(dataBean.getVtime1());
            mVoicList.add(accidentFeedbackDetailsVoiceBean);
            cardViewVoice.setVisibility(View.VISIBLE);
        }else{
            cardViewVoice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dataBean.getVoi2())) {
            AccidentFeedbackDetailsVoiceBean accidentFeedbackDetailsVoiceBean = new AccidentFeedbackDetailsVoiceBean();
            accidentFeedbackDetailsVoiceBean.setPath(dataBean.getVoi2());
            accidentFeedbackDetailsVoiceBean.setSecond(dataBean.getVtime2());
            mVoicList.add(accidentFeedbackDetailsVoiceBean);
            cardViewVoice.setVisibility(View.VISIBLE);
        }
        // One refresh covers both clips after they are added.
        accidentFeedbackDetailsVoiceAdapter.notifyDataSetChanged();
        //描述信息
        if (!TextUtils.isEmpty(dataBean.getDescri())) {
            tvDescri.setText(dataBean.getDescri());
        } else {
            cardViewDescri.setVisibility(View.GONE);
        }
        tvEventUser.setText(dataBean.getSgclrxm());
        // jssj is parsed as a long before formatting.
        tvEventTime.setText( DateUtils.getFormatedDateTime(Long.valueOf(dataBean.getJssj())));
        tvEventID.setText(id);

        // llImgBg is shown when at least one photo exists, and each empty photo's own view is
        // hidden.
        if (!TextUtils.isEmpty(dataBean.getImg1())) {
            mListImage.add(dataBean.getImg1());
            llImgBg.setVisibility(View.VISIBLE);
            Glide.with(this).load(dataBean.getImg1()).into(ivImg1);
        } else {
            ivImg1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dataBean.getImg2())) {
            mListImage.add(dataBean.getImg2());
            llImgBg.setVisibility(View.VISIBLE);
            Glide.with(this).load(dataBean.getImg2()).into(ivImg2);
        } else {
            ivImg2.setVisibility(View.GONE);
        }

        //事故状态
        switch (dataBean .getSgzt()){
            case "4":
                if(!TextUtils.isEmpty(dataBean .getDdsj())){
                    eventreceivingItem .bindData(true , true , true ,false ,true,this );
                }else {
                    eventreceivingItem .bindData(true , false , true ,false ,true,this );
                }
                break;
        }

    }


    /**
     * 处理结果
     *
     * @param requestBean
     */
    public void feedBackSuccess(MessageBean requestBean) {
        DialogUtils.dismissLoading("feedBackSuccess");
        if (requestBean.getCode().equals("1")) {
            setResult(100);
            finish();
        } else {
            LogUtils.e("获取提交反馈失败");

        }
    }

    /**
     * Acts only on the first down event of the back key (repeat count 0), so holding the key does
     * not finish twice; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            stopVoice();
            setResult(100);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 初始化popup
     */
    private void showPOP1() {
        mCirclePop1 = EasyPopup
                .create()
                .setContentView(this, R.layout.item_poplist)
                // 设置宽度
                .setWidth((int) getResources().getDimension(R.dimen.DIMEN_410PX))
                .setHeight((int) getResources().getDimension(R.dimen.DIMEN_600PX))
                .setBackgroundDimEnable(false)
                //设置半透明
                .setDimValue(0.4f)
                //设置进出动画
                .setAnimationStyle(R.style.BottomPopAnim)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .apply();
        PoPBean l1 = new PoPBean();
        PoPBean l2 = new PoPBean();
        PoPBean l3 = new PoPBean();
        PoPBean l4 = new PoPBean();
        PoPBean l5 = new PoPBean();
        PoPBean l6 = new PoPBean();
        PoPBean l7 = new PoPBean();
        PoPBean l8 = new PoPBean();
        PoPBean l9 = new PoPBean();
        PoPBean l10 = new PoPBean();
        PoPBean l11 = new PoPBean();
        PoPBean l12 = new PoPBean();


        l1.setTitle("转快速理赔");
        l2.setTitle("正常现场处理");
        l3.setTitle("转微平台");
        l4.setTitle("撤案");
        l5.setTitle("协商私了");
        l6.setTitle("协助调查");
        l7.setTitle("救助服务");
        l8.setTitle("已移送有关部门处理");
        l9.setTitle("无现场");
        l10.setTitle("作110一般程序处理");
        l11.setTitle("已协商大队");
        l12.setTitle("其他");


        mList1.add(l1);
        mList1.add(l2);
        mList1.add(l3);
        mList1.add(l4);
        mList1.add(l5);
        mList1.add(l6);
        mList1.add(l7);
        mList1.add(l8);
        mList1.add(l9);
        mList1.add(l10);
        mList1.add(l11);
        mList1.add(l12);


        RecyclerView mRecyclerView = mCirclePop1.findViewById(R.id.recycleView);
        PoPAdapter adapter = new PoPAdapter(R.layout.item_pop, mList1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            tvProcessingResults.setText(mList1.get(position).getTitle());
            mCirclePop1.dismiss();
        });
    }

    /**
     * 初始化popup
     */
    private void showPOP2() {
        mCirclePop2 = EasyPopup
                .create()
                .setContentView(this, R.layout.item_poplist)
                // 设置宽度
                .setWidth((int) getResources().getDimension(R.dimen.DIMEN_410PX))
                .setHeight((int) getResources().getDimension(R.dimen.DIMEN_600PX))
                .setBackgroundDimEnable(false)
                //设置半透明
                .setDimValue(0.4f)
                //设置进出动画
                .setAnimationStyle(R.style.BottomPopAnim)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .apply();
        PoPBean l1 = new PoPBean();
        PoPBean l2 = new PoPBean();
        PoPBean l3 = new PoPBean();
        PoPBean l4 = new PoPBean();
        PoPBean l5 = new PoPBean();
        PoPBean l6 = new PoPBean();
        PoPBean l7 = new PoPBean();
        PoPBean l8 = new PoPBean();

        l1.setTitle("机动车擦刮");
        l2.setTitle("机动车和人");
        l3.setTitle("非机动车和人");
        l4.setTitle("机动车和非机动车相撞");
        l5.setTitle("非机动车和非机动车");
        l6.setTitle("单方事故");
        l7.setTitle("逃逸");
        l8.setTitle("车撞动物");


        mList2.add(l1);
        mList2.add(l2);
        mList2.add(l3);
        mList2.add(l4);
        mList2.add(l5);
        mList2.add(l6);
        mList2.add(l7);
        mList2.add(l8);

        RecyclerView mRecyclerView = mCirclePop2.findViewById(R.id.recycleView);
        PoPAdapter adapter = new PoPAdapter(R.layout.item_pop, mList2);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            tvCauseOfAction.setText(mList2.get(position).getTitle());
            mCirclePop2.dismiss();
        });
    }

    /**
     * Called by PlayService with the playing clip's position. That row shows the given duration
     * and every other row goes back to its stored length. With two clips and position 1, row 1
     * shows duration and row 0 shows its own second value.
     */
    @Override
    public void onComplete(String duration,  int position) {
        if(recycleView !=null)
            for(int i = 0 ; i<mVoicList.size(); i++){
                if(i==position){
                    TextView time = ((LinearLayout) recycleView.getChildAt(position)).findViewById(R.id.time);
                    time.setText(duration);
                }else {
                    TextView time = ((LinearLayout) recycleView.getChildAt(i)).findViewById(R.id.time);
                    time.setText(mVoicList.get(i).getSecond());
                }

            }
    }

    /**
     * Registers this activity with the service so onComplete receives duration updates.
     */
    private void showgetPlayService() {
        AppCache.getPlayService().setOnDudrationListener(this);
    }
    /**
     * Stops a pending location request before teardown, then unbinds the play service bound in
     * initview.
     */
    @Override
    protected void onDestroy() {
        if (mLocalUtil != null) {
            mLocalUtil.stopLocation();
            mLocalUtil = null;
        }
        super.onDestroy();
        context.unbindService(mPlayServiceConnection);
    }
    /**
     * 服务的连接和声音结束监听
     */
    private class PlayServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayService playService = ((PlayService.PlayBinder) service).getService();
            Log.e("onServiceConnected----", "onServiceConnected");
            AppCache.setPlayService(playService);

            showgetPlayService();
        }

        /**
         * Nothing is cleared here, so AppCache keeps the last service reference after a
         * disconnect.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
