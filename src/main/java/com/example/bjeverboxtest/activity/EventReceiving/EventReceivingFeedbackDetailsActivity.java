/*
 * Shows one incident's details and collects the officer's feedback on it, then sends that feedback
 * with the device's current location. onCreate reads the incident id from the launching intent and
 * the officer's identifiers from preferences, builds the views and requests the details;
 * getEmInfoByIdSuccess then fills the vehicle list and the photo area. The user picks a processing
 * result and a cause from two popup lists and edits each vehicle's plate and color. Submitting
 * validates every vehicle row, gathers three parallel lists and starts a location request; the
 * first location fix sends the feedback, and feedBackSuccess closes the screen with result code
 * 100 on success.
 */
package com.example.bjeverboxtest.activity.EventReceiving;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.example.bjeverboxtest.activity.EventReceiving.adapter.EventReceivingFeedbackDetailsVehicleAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.PoPAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingDetailsBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.PoPBean;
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

/**
 * Implements View.OnClickListener so a single onClick dispatches the five clickable views by id.
 */
public class EventReceivingFeedbackDetailsActivity extends BaseActivity implements View.OnClickListener {
    //描述--TextView
    private TextView tvEventID, tvEventTime, tvEventUser, tvProcessingResults, tvCauseOfAction;
    //描述--axis
    private EventReceivingAxisItemView eventreceivingItem;
    //点击查看图片--ImageView
    private ImageView ivImg1, ivImg2;
    //下面处理结果+行动原因--RelativeLayout
    private RelativeLayout reBtnProcessingResults, reBtnCauseOfAction;
    //提交按钮
    private LinearLayout llBtnSubmit;
    //存储图片数据--CardView
    private CardView llImgBg;
    //车辆信息列表--RecyclerView
    private RecyclerView recyclerViewVehicle;
    //反馈参数
    private String lat = "", lng = "";
    //获取警号
    private String policeId = "";
    //获取单个警情详请参数id
    private String id;
    /**
     * Read from the "sgid" preference in onCreate and sent unchanged with every feedback request.
     */
    private String emPoliceId = "";
    //POP的列表数据
    private List<PoPBean> mList2 = new ArrayList<>(), mList1 = new ArrayList<>();
    //POP变量
    private EasyPopup mCirclePop1, mCirclePop2;
    /**
     * Always this activity, assigned in onCreate, and used wherever a Context or Activity is
     * needed.
     */
    private Context context;
    //车辆数据列表
    private List<EventReceivingDetailsBean.DataBean.ClxxBean> mVehicleList = new ArrayList<>();
    //适配器
    private EventReceivingFeedbackDetailsVehicleAdapter eventReceivingFeedbackDetailsVehicleAdapter;
    /**
     * Parallel lists rebuilt on each submit: index i in all three belongs to the same vehicle row,
     * and the location callback joins each list with commas.
     */
    private List<String> mclidsList = new ArrayList<>(), mhphmsList = new ArrayList<>(), mcyyssList = new ArrayList<>();
    /**
     * Image URLs in the order img1 then img2, holding only the non-empty ones, so it has zero, one
     * or two entries.
     */
    private ArrayList<String> mListImage = new ArrayList<>();
    //当前定位
    private LocalUtil mLocalUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventreceiving_feedback_details);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Three watermark lines: name plus the JYBH value, the DMSM1 value, and the current time
        // taken once when the screen opens.
        List<String> textList = new ArrayList<String>();
        textList.add(PreferUtils.getString("XM","")+"  "+PreferUtils.getString("JYBH",""));
        textList.add(PreferUtils.getString("DMSM1",""));
        textList.add(DateUtils.getCurrentTime());
        // 水印显示设置
        Watermark.getInstance().show(this, textList,-30, 13);
        context = EventReceivingFeedbackDetailsActivity.this;
        // May be null or empty when the extra is absent, in which case initdata sends no detail
        // request.
        id = getIntent().getStringExtra("jqid");
        policeId = PreferUtils.getString("XH", "");
        emPoliceId = PreferUtils.getString("sgid", "");
        initToolbar();
        initview();
        setLinstener();
        initRecyclerView();
        initdata();
        showPOP1();
        showPOP2();
        // Preselects the first option of each popup, so a submit made without opening either popup
        // still sends valid titles.
        tvProcessingResults.setText(mList1.get(0).getTitle());
        tvCauseOfAction.setText(mList2.get(0).getTitle());
    }

    /**
     * Nested scrolling is disabled so the vehicle list scrolls together with the enclosing page
     * instead of on its own.
     */
    private void initRecyclerView() {
        eventReceivingFeedbackDetailsVehicleAdapter = new EventReceivingFeedbackDetailsVehicleAdapter(R.layout.item_vehicle, mVehicleList);
        recyclerViewVehicle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerViewVehicle.setNestedScrollingEnabled(false);
        recyclerViewVehicle.setHasFixedSize(true);
        recyclerViewVehicle.setFocusable(false);
        recyclerViewVehicle.setAdapter(eventReceivingFeedbackDetailsVehicleAdapter);
    }

    /**
     * 定位
     */
    private void showLocation() {
        // While a location request is still pending, a repeated submit does nothing, so only one
        // feedback request goes out per location fix.
        if (mLocalUtil != null) {
            return;
        }
        final LocalUtil localUtil = new LocalUtil(this);
        mLocalUtil = localUtil;
        localUtil.startLocation();
        // Runs on a location fix: the coordinates become strings, and each list is joined with
        // commas, for example plates ["A1","B2"] become "A1,B2". The feedback request then goes
        // out with the dropdown texts as they read now.
        localUtil.setOnItemClickListener((longitude, latitude, location, city, province) -> {
            LogUtils.e("维度latitude=" + latitude);
            LogUtils.e("经度latitude=" + longitude);
            lat = String.valueOf(latitude);
            lng = String.valueOf(longitude);
            String clids = mclidsList.stream().collect(Collectors.joining(","));
            String hphms = mhphmsList.stream().collect(Collectors.joining(","));
            String cyyss = mcyyssList.stream().collect(Collectors.joining(","));
            DialogUtils.showLoading(this, "feedBackSuccess");
            ProxyUtils.getHttpProxy().feedBack(this, policeId, id, lat, lng, "4", tvProcessingResults.getText().toString(), tvCauseOfAction.getText().toString(), emPoliceId, clids, hphms, cyyss, "");
            // Location stops after the first fix, and mLocalUtil is cleared so a later submit can
            // start a new request.
            localUtil.stopLocation();
            mLocalUtil = null;
        });
    }

    @Override
    protected void onDestroy() {
        // Stops a pending location request so its callback cannot send feedback after the screen
        // is gone.
        if (mLocalUtil != null) {
            mLocalUtil.stopLocation();
            mLocalUtil = null;
        }
        super.onDestroy();
    }


    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.main_9);
        // The navigation button returns result code 100 and finishes, the same as the back key and
        // a successful feedback.
        toolbar.setNavigationOnClickListener(view -> {
            setResult(100);
            finish();
        });
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(false)
                .init();
    }


    @Override
    protected void findWidgets() {

    }

    private void initview() {
        eventreceivingItem = findView(R.id.eventreceivingItem);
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
        recyclerViewVehicle = findViewById(R.id.recyclerViewVehicle);
    }

    private void initdata() {
        // The detail request runs only when an incident id is present; its loading key matches the
        // one dismissed in getEmInfoByIdSuccess.
        eventreceivingItem.bindData(true, true, true, false, true, (Activity) context);
        if (!TextUtils.isEmpty(id)) {
            DialogUtils.showLoading(this, "getEmInfoByIdSuccess");
            ProxyUtils.getHttpProxy().getEmInfoById(this, id);
        }
    }

    private void setLinstener() {
        reBtnProcessingResults.setOnClickListener(this);
        reBtnCauseOfAction.setOnClickListener(this);
        llBtnSubmit.setOnClickListener(this);
        ivImg1.setOnClickListener(this);
        ivImg2.setOnClickListener(this);
    }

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
                //查看大图
                Intent i1 = new Intent(context, PhotoViewActivity.class);
                i1.putStringArrayListExtra("setimage", mListImage);
                i1.putExtra("position", String.valueOf(0));
                startActivity(i1);
                break;
            case R.id.ivImg2:
                //查看大图
                Intent i2 = new Intent(context, PhotoViewActivity.class);
                i2.putStringArrayListExtra("setimage", mListImage);
                // ivImg2 stays visible only when img2 exists, and img2 is always added last, so
                // the last index is its position: 1 with both images, 0 with img2 alone.
                i2.putExtra("position", String.valueOf(mListImage.size() - 1));
                startActivity(i2);
                break;
            default:
                break;
        }
    }

    private void showSubmit() {
        // Clearing first keeps a repeated or previously failed submit from piling up entries from
        // earlier attempts.
        if (mclidsList.size() > 0) {
            mclidsList.clear();
        }
        if (mhphmsList.size() > 0) {
            mhphmsList.clear();
        }
        if (mcyyssList.size() > 0) {
            mcyyssList.clear();
        }
        for (int i = 0; i < mVehicleList.size(); i++) {
            // Treats child i of the RecyclerView as the row for vehicle i and reads the edited
            // plate and color straight from its EditTexts.
            LinearLayout ll = (LinearLayout) recyclerViewVehicle.getChildAt(i);
            EditText etNumber = ll.findViewById(R.id.et_Number);
            EditText etColor = ll.findViewById(R.id.et_Color);
            LogUtils.e("车辆id=" + mVehicleList.get(i).getClid() + "=车牌号码=" + etNumber.getText() + "=车辆颜色=" + etColor.getText());
            if (TextUtils.isEmpty(etNumber.getText())) {
                ToastUtils.custom("车牌号码不能为空");
                return;
            } else {
                // The plate must be 7 or 8 characters long, so "AB1234" (6 characters) is
                // rejected; the first failing row shows a toast and stops the submit before any
                // location request starts.
                if (etNumber.getText().toString().length() != 7 && etNumber.getText().toString().length() != 8) {
                    ToastUtils.custom("请输入正确的车牌号码");
                    return;
                }
            }
            if (TextUtils.isEmpty(etColor.getText())) {
                ToastUtils.custom("车辆颜色不能为空");
                return;
            }
            mclidsList.add(mVehicleList.get(i).getClid());
            mhphmsList.add(etNumber.getText().toString());
            mcyyssList.add(etColor.getText().toString());
        }
        // Reached only when every row passes the checks; with no vehicles it goes straight to the
        // location request and sends empty joined strings.
        showLocation();
    }


    //网络请求回调--获取警情详情
    public void getEmInfoByIdSuccess(EventReceivingDetailsBean eventReceivingDetailsBean) {
        // The loading dialog is dismissed whatever the code; only "1" fills the screen, and any
        // other code is just logged.
        DialogUtils.dismissLoading("getEmInfoByIdSuccess");
        switch (eventReceivingDetailsBean.getCode()) {
            case "1":
                setDetailse(eventReceivingDetailsBean.getData());
                break;
            default:
                LogUtils.e("获取警情详情失败");
                break;
        }
    }

    //设置数据
    private void setDetailse(EventReceivingDetailsBean.DataBean data) {
        // Appends to the shared list and refreshes the adapter, which renders a row with edit
        // fields for each vehicle.
        if (data.getClxx().size() > 0) {
            mVehicleList.addAll(data.getClxx());
            eventReceivingFeedbackDetailsVehicleAdapter.notifyDataSetChanged();
        }
        tvEventUser.setText(data.getSjjsrxm());//联系人
        // The receive time from the response is formatted before display, and the field shows the
        // id from the intent, not from the response.
        String beginTime = DateUtils.getFormatedDateTime(data.getJssj());
        tvEventTime.setText(beginTime);//日期
        tvEventID.setText(id);//ID
        // The photo card is shown if either image exists and hidden only when both are empty. A
        // missing image's ImageView is hidden on its own.
        if (!TextUtils.isEmpty(data.getImg1())) {
            mListImage.add(data.getImg1());
            llImgBg.setVisibility(View.VISIBLE);
            //加载图片(String)
            Glide.with(this).load(data.getImg1()).into(ivImg1);
        } else {
            ivImg1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getImg2())) {
            mListImage.add(data.getImg2());
            llImgBg.setVisibility(View.VISIBLE);
            //加载图片(String)
            Glide.with(this).load(data.getImg2()).into(ivImg2);
        } else {
            ivImg2.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(data.getImg1()) && TextUtils.isEmpty(data.getImg2())) {
            llImgBg.setVisibility(View.GONE);
        }
    }

    //网络请求回调--提交反馈
    public void feedBackSuccess(MessageBean messageBean) {
        // On code "1" the screen returns result code 100 and closes. On any other code it stays
        // open, so the user can submit again.
        DialogUtils.dismissLoading("feedBackSuccess");
        switch (messageBean.getCode()) {
            case "1":
                setResult(100);
                finish();
                break;
            default:
                LogUtils.e("获取提交反馈失败");
                break;
        }
    }

    /**
     * 返回键处理
     * @param keyCode 安卓键值
     * @param event 事件响应
     * @return 是否已处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first ACTION_DOWN of the back key (repeat count 0) returns 100 and finishes;
        // repeats and other keys go to the default handling.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    setResult(100);
                    finish();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    //pop--初始化
    private void showPOP1() {
        // Builds the processing-result popup, fills mList1 with its twelve fixed options and binds
        // them. It is called once from onCreate, because a second call would append the options
        // again.
        mCirclePop1 = EasyPopup.create()
                //设置EasyPopup布局，id
                .setContentView(this, R.layout.item_poplist)
                //设置宽高
                .setWidth((int) getResources().getDimension(R.dimen.DIMEN_410PX))
                .setHeight((int) getResources().getDimension(R.dimen.DIMEN_600PX))
                //设置动画
                .setAnimationStyle(R.style.BottomPopAnim)
                //设置外部是否可点击
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .setDimValue(0.4f)
                //创建EasyPopup
                .apply();
        PoPBean poPBean1 = new PoPBean();
        PoPBean poPBean2 = new PoPBean();
        PoPBean poPBean3 = new PoPBean();
        PoPBean poPBean4 = new PoPBean();
        PoPBean poPBean5 = new PoPBean();
        PoPBean poPBean6 = new PoPBean();
        PoPBean poPBean7 = new PoPBean();
        PoPBean poPBean8 = new PoPBean();
        PoPBean poPBean9 = new PoPBean();
        PoPBean poPBean10 = new PoPBean();
        PoPBean poPBean11 = new PoPBean();
        PoPBean poPBean12 = new PoPBean();
        poPBean1.setTitle("转快速理赔");
        poPBean2.setTitle("正常现场处理");
        poPBean3.setTitle("转微平台");
        poPBean4.setTitle("撤案");
        poPBean5.setTitle("协商私了");
        poPBean6.setTitle("协助调查");
        poPBean7.setTitle("救助服务");
        poPBean8.setTitle("已移送有关部门处理");
        poPBean9.setTitle("无现场");
        poPBean10.setTitle("作110一般程序处理");
        poPBean11.setTitle("已协商大队");
        poPBean12.setTitle("其他");
        mList1.add(poPBean1);
        mList1.add(poPBean2);
        mList1.add(poPBean3);
        mList1.add(poPBean4);
        mList1.add(poPBean5);
        mList1.add(poPBean6);
        mList1.add(poPBean7);
        mList1.add(poPBean8);
        mList1.add(poPBean9);
        mList1.add(poPBean10);
        mList1.add(poPBean11);
        mList1.add(poPBean12);

        // The list view is looked up inside the popup's own content layout, not in the activity
        // layout.
        RecyclerView recyclerView = mCirclePop1.findViewById(R.id.recycleView);

        PoPAdapter adapter1 = new PoPAdapter(R.layout.item_pop, mList1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter1);
        // Tapping an option writes its title into tvProcessingResults, which the location callback
        // reads when it sends the feedback.
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            tvProcessingResults.setText(mList1.get(position).getTitle());
            mCirclePop1.dismiss();
        });
    }

    //pop--初始化
    private void showPOP2() {
        // Builds the cause popup the same way as showPOP1, with eight fixed options in mList2.
        mCirclePop2 = EasyPopup.create()
                //设置EasyPopup布局，id
                .setContentView(this, R.layout.item_poplist)
                //设置宽高
                .setWidth((int) getResources().getDimension(R.dimen.DIMEN_410PX))
                .setHeight((int) getResources().getDimension(R.dimen.DIMEN_600PX))
                //设置动画
                .setAnimationStyle(R.style.BottomPopAnim)
                //设置外部是否可点击
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .setDimValue(0.4f)
                //创建EasyPopup
                .apply();
        PoPBean poPBean21 = new PoPBean();
        PoPBean poPBean22 = new PoPBean();
        PoPBean poPBean23 = new PoPBean();
        PoPBean poPBean24 = new PoPBean();
        PoPBean poPBean25 = new PoPBean();
        PoPBean poPBean26 = new PoPBean();
        PoPBean poPBean27 = new PoPBean();
        PoPBean poPBean28 = new PoPBean();
        poPBean21.setTitle("机动车擦刮");
        poPBean22.setTitle("机动车和人");
        poPBean23.setTitle("非机动车和人");
        poPBean24.setTitle("机动车和非机动车相撞");
        poPBean25.setTitle("非机动车和非机动车");
        poPBean26.setTitle("单方事故");
        poPBean27.setTitle("逃逸");
        poPBean28.setTitle("车撞动物");
        mList2.add(poPBean21);
        mList2.add(poPBean22);
        mList2.add(poPBean23);
        mList2.add(poPBean24);
        mList2.add(poPBean25);
        mList2.add(poPBean26);
        mList2.add(poPBean27);
        mList2.add(poPBean28);

        RecyclerView recyclerView = mCirclePop2.findViewById(R.id.recycleView);

        PoPAdapter adapter1 = new PoPAdapter(R.layout.item_pop, mList2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter1);
        // The chosen title goes into tvCauseOfAction, whose text is sent as the cause argument of
        // the feedback request.
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            tvCauseOfAction.setText(mList2.get(position).getTitle());
            mCirclePop2.dismiss();
        });
    }
}
