/*
 * Displays one event's details and lets the current user act on it: accept it, report arrival,
 * join as a helper, submit, or call a command center. On every resume it requests the event by the
 * "emId" intent extra. The refresh methods and xzrGotoScene replace receiveBean, which is the
 * screen's only shared state, and then call switchView to redraw the timer, the buttons and the
 * content from it. The buttons shown depend on three things: the status sjzt, whether the event's
 * jybh equals the locally stored JYBH, and, for any other user, the facilitator status. Results
 * from EventPostActivity decide whether this screen stays open.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.baselibrary.UI.WaterMarkBg;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.EventPhoneDialog;
import com.example.bjeverboxtest.UI.EventReceiveDetailsBaseInfoView;
import com.example.bjeverboxtest.UI.EventReceiveTimerView;
import com.example.bjeverboxtest.UI.EventTipDialog;
import com.example.bjeverboxtest.adapter.EventReceiveDetailsAdapter;
import com.example.bjeverboxtest.bean.EventChangeBean;
import com.example.bjeverboxtest.bean.EventDetailsBean;
import com.example.bjeverboxtest.bean.EventPolicePhoneBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.http.VolleyUtils;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.example.bjeverboxtest.util.VolleyErrorResponse;
import com.example.bjeverboxtest.util.location.EventProcessingHelper;
import com.example.baselibrary.util.ShareUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implementing View.OnClickListener routes the fixed buttons wired in findWidgets through onClick.
 * btnOne gets its own listener later, from showOneButton.
 */
public class EventReceiveDetailsActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout root;
    private EventReceiveTimerView timerView;
    private RecyclerView recycleView;
    private List<String> labels;
    /**
     * Holds the latest event details. Handlers, switchView and the request builders all
     * dereference it, so they assume a details response has already been stored here.
     */
    private EventDetailsBean receiveBean;
    /**
     * Replaced with a new instance on every switchContentView call that has vehicles or parties to
     * list.
     */
    private EventReceiveDetailsAdapter adapter;
    private EventReceiveDetailsBaseInfoView baseInfo;
    private TextView btnOne, btnGotoAccidentSection, btnFinished;
    private LinearLayout layoutBtnDealing;
    private RelativeLayout layoutBtnFrame;
    /**
     * Request code used for every EventPostActivity launch. onActivityResult does not compare it.
     */
    private final int EXTRA_INTENT_REQUEST_CODE = 8;
    /**
     * Only this result code, together with the EXTRA_INTENT_RESULT_UNFINISH extra key, keeps this
     * screen open when EventPostActivity returns.
     */
    private final int EXTRA_INTENT_RESPONSE_CODE = 9;
    private final String EXTRA_INTENT_RESULT_UNFINISH = "EventReceiveDetailsActivity_UnFinish";

    /**
     * Put on btnOne as the submit button when the event is in handling (sjzt 2) and this user is
     * its handler.
     */
    View.OnClickListener toReportedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivityForResult(EventPostActivity.getIntent(EventReceiveDetailsActivity.this,
                    receiveBean.getData()), EXTRA_INTENT_REQUEST_CODE);
        }
    };
    /**
     * Put on btnOne for finished (sjzt 3) and transferred (sjzt 4) events, so the button only
     * closes the screen.
     */
    View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * 协助人前往事发地按钮的点击监听
     */
    private View.OnClickListener xzrGotoSceneOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Asks for confirmation first. On confirm it takes the same request path as
            // xzrReportListener.
            showXzrGotoSceneTipDialog();
        }
    };
    /**
     * Used for facilitator statuses 0 and 1. isEventFinished sends the helper photo-upload
     * request, and refreshXzrPhotoUpload then picks the next step.
     */
    View.OnClickListener xzrReportListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isEventFinished();
        }
    };
    /**
     * 接收按钮点击监听
     */
    private View.OnClickListener receiveOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Either coordinate may be null or empty when no location is stored and none is held
            // in memory. Both are passed on unchanged.
            String[] loactions = getLngAndLat();

            // Sends the accept request with the stored JYBH (empty string if unset), the event id
            // and the coordinates.
            ProxyUtils.getHttpProxy().emInfoAccept(EventReceiveDetailsActivity.this,
                    PreferUtils.getString("JYBH", ""),
                    receiveBean.getData().getEventInfo().getId(),
                    loactions[0], loactions[1]);
        }
    };
    /**
     * 到达现场按钮点击监听
     */
    private View.OnClickListener arriveOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String[] loactions = getLngAndLat();

            // Same arguments as the accept request, sent to the arrive-scene call.
            ProxyUtils.getHttpProxy().arriveScene(EventReceiveDetailsActivity.this,
                    PreferUtils.getString("JYBH", ""),
                    receiveBean.getData().getEventInfo().getId(),
                    loactions[0], loactions[1]);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_event_receive_details);
    }

    @Override
    protected void findWidgets() {
        // root must be found here before initWatermark sets its background.
        root = (LinearLayout) this.findViewById(R.id.root);
        timerView = (EventReceiveTimerView) this.findViewById(R.id.view_timer);
        recycleView = (RecyclerView) this.findViewById(R.id.recycleView);
        baseInfo = (EventReceiveDetailsBaseInfoView) this.findViewById(R.id.base_info);

        btnOne = (TextView) this.findViewById(R.id.btn_one);
        layoutBtnDealing = (LinearLayout) this.findViewById(R.id.layout_btn_dealing);
        btnGotoAccidentSection = (TextView) this.findViewById(R.id.btn_goto_accident_section);
        btnFinished = (TextView) this.findViewById(R.id.btn_finished);
        layoutBtnFrame = (RelativeLayout) this.findViewById(R.id.layout_btn_frame);

        // Until showOneButton first replaces btnOne's listener, a click on it lands in this
        // class's onClick under the btn_one case.
        btnOne.setOnClickListener(this);
        btnGotoAccidentSection.setOnClickListener(this);
        btnFinished.setOnClickListener(this);
        layoutBtnFrame.setOnClickListener(this);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // initWatermark dereferences root, so findWidgets must already have run.
        initWatermark();
    }

    private void initWatermark(){
        labels = new ArrayList<>();
        labels.add("民警："+PreferUtils.getString("XM", ""));
        labels.add("警号："+PreferUtils.getString("JYBH", ""));
        labels.add("所属中队：" + PreferUtils.getString("DMSM1", ""));
        labels.add("手机号码：" + PreferUtils.getString("PHONE", ""));
        // The query time is captured once when the watermark is built. It is not updated while the
        // screen stays open.
        labels.add("查询时间：" + TimeUtils.getCurrentDate());
        labels.add("请勿截屏或者录屏");
        this.root.setBackgroundDrawable(new WaterMarkBg(EventReceiveDetailsActivity.this, labels, -15, 14));
    }

    /**
     * 按钮的点击事件
     */
    @Override
    public void onClick(View v) {
        // btnGotoAccidentSection and btnFinished sit in layoutBtnDealing. That layout is visible
        // only when the event is on its way (sjzt 1) and this user is the handler.
        switch (v.getId()){
            case R.id.btn_one:
                // Reached only while btnOne still has this class as its listener. It redraws using
                // the server times.
                switchView(false);
                break;
            case R.id.btn_goto_accident_section:
                //去事故科按钮的点击事件
                startActivityForResult(EventPostActivity.getIntentByHighEvent(EventReceiveDetailsActivity.this, receiveBean.getData()), EXTRA_INTENT_REQUEST_CODE);
                break;
            case R.id.btn_finished:
                //调到现场提交的页面
                startActivityForResult(EventPostActivity.getIntent(EventReceiveDetailsActivity.this, receiveBean.getData()), EXTRA_INTENT_REQUEST_CODE);
                break;
            case R.id.layout_btn_frame:
                //拨打交警班组电话
                obtainPoliceCall();
                break;
        }
    }

    /**
     * Redraws all three areas from receiveBean. A null sjzt becomes 9, which falls to the default
     * branches: the timer is hidden and a receive button is shown. isImmediate true makes the
     * timer start from the current time instead of the server timestamp. sjzt must be numeric text
     * or null, because Integer.parseInt throws NumberFormatException on anything else.
     */
    private void switchView(boolean isImmediate) {
        //顶部显示通知
        switchTimerView(Integer.parseInt(receiveBean.getData().getEventInfo().getSjzt() == null ? "9" : receiveBean.getData().getEventInfo().getSjzt()), isImmediate);

        //设置按钮
        switchButtonView();
        //设置中部内容
        switchContentView();
    }

    /**
     * 设置顶部信息
     * @param type 事件状态
     * @param isImmediate 是否立即获取当前时间
     */
    private void switchTimerView(int type, boolean isImmediate){
        // Status 0 counts from the receive time jssjsj, and statuses 1 and 2 count from the
        // arrival time ddsj. Any other status hides the timer. For example, type 2 with
        // isImmediate false passes getDdsj(); with isImmediate true it passes
        // System.currentTimeMillis(), so the count starts at about zero.
        switch (type){
            case 0:
                //显示计时（接警时间到现在）
                long jssjsj = 0;
                if (isImmediate) {
                    jssjsj = System.currentTimeMillis();
                } else {
                    jssjsj = receiveBean.getData().getEventInfo().getJssjsj();
                }
                timerView.setVisibility(View.VISIBLE);
                // A missing handler name is shown as an empty string.
                timerView.showView(receiveBean.getData().getEventInfo().getClr() == null ? "" : receiveBean.getData().getEventInfo().getClr(), type, jssjsj);
                break;
            case 1:
            case 2:
                //显示计时（到达时间到现在）
                long ddsj = 0;
                if (isImmediate) {
                    ddsj = System.currentTimeMillis();
                } else {
                    ddsj = receiveBean.getData().getEventInfo().getDdsj();
                }
                timerView.setVisibility(View.VISIBLE);
                timerView.showView(receiveBean.getData().getEventInfo().getClr() == null ? "" : receiveBean.getData().getEventInfo().getClr(), type, ddsj);
                break;
            default:
                timerView.setVisibility(View.GONE);
        }
    }

    /**
     * Decision table. For sjzt 0, the handler gets an arrive button, another user gets the helper
     * button, and an event with no handler gets a receive button. For sjzt 1, the handler gets the
     * two-button layout. For sjzt 2, the handler gets a submit button. Statuses 3 and 4 get
     * closing buttons. Any other value, including a null status, gets a receive button.
     */
    private void switchButtonView(){
        int type = Integer.parseInt(receiveBean.getData().getEventInfo().getSjzt() == null ? "9" : receiveBean.getData().getEventInfo().getSjzt());

        // An empty or null fdsJybh means nobody handles the event yet. A non-empty one equal to
        // the stored JYBH marks this user as the handler. Any other value marks this user as a
        // possible helper.
        String localJybh = PreferUtils.getString("JYBH", "");
        String fdsJybh = receiveBean.getData().getEventInfo().getJybh();

        switch (type){
            case 0:
                //0-待处理
                switchOneOrTwoButton(true);

                if (fdsJybh != null && !"".equals(fdsJybh)) {
                    if (fdsJybh.equals(localJybh)) {
                        showOneButton("到达现场", getResources().getDrawable(R.drawable.solid_blue_2740fe_radius), arriveOnClickListener);
                    } else {
                        // A null facilitator status becomes 9, which shows the go-to-scene button.
                        showXzrButton(receiveBean.getData().getEventInfo().getEventFacilitatorStatus() != null ?
                                Integer.parseInt(receiveBean.getData().getEventInfo().getEventFacilitatorStatus()) : 9);
                    }
                } else {
                    //无处理警员，显示接收
                    showOneButton("接收", getResources().getDrawable(R.drawable.solid_blue_2740fe_radius), receiveOnClickListener);
                }
                break;
            case 1:
                //1-前往现场
                if (fdsJybh != null && !"".equals(fdsJybh)) {
                    if (fdsJybh.equals(localJybh)) {
                        // Hides btnOne and shows layoutBtnDealing with its accident-section and
                        // finished buttons.
                        switchOneOrTwoButton(false);
                    } else {
                        showXzrButton(receiveBean.getData().getEventInfo().getEventFacilitatorStatus() != null ? Integer.parseInt(receiveBean.getData().getEventInfo().getEventFacilitatorStatus()) : 9);
                    }
                } else {
                    switchOneOrTwoButton(true);
                    //无处理警员，显示接收
                    showOneButton("接收", getResources().getDrawable(R.drawable.solid_blue_2740fe_radius), receiveOnClickListener);
                }
                break;
            case 2:
                //2-处置中
                if (fdsJybh != null && !"".equals(fdsJybh)) {
                    if (fdsJybh.equals(localJybh)) {
                        switchOneOrTwoButton(true);
                        showOneButton("提交", getResources().getDrawable(R.drawable.solid_blue_2740fe_radius), toReportedListener);
                    } else {
                        showXzrButton(receiveBean.getData().getEventInfo().getEventFacilitatorStatus() != null ? Integer.parseInt(receiveBean.getData().getEventInfo().getEventFacilitatorStatus()) : 9);
                    }
                } else {
                    switchOneOrTwoButton(true);
                    //无处理警员，显示接收
                    showOneButton("接收", getResources().getDrawable(R.drawable.solid_blue_2740fe_radius), receiveOnClickListener);
                }
                break;
            case 3:
                //显示处理完成
                showOneButton("已处理完成", getResources().getDrawable(R.drawable.solid_blue_2740fe_radius), finishListener);
                break;
            case 4:
                //转交事故科（显示转交事故科）
                showOneButton("已转事故科", getResources().getDrawable(R.drawable.solid_green_42b0d0_radius), finishListener);
                break;
            // Covers the null-status fallback 9 and any status code not listed above.
            default:
                switchOneOrTwoButton(true);
                //显示接收事件按钮
                showOneButton("接收", getResources().getDrawable(R.drawable.solid_blue_2740fe_radius), receiveOnClickListener);
                break;
        }
    }

    /**
     * 展示协助人员的按钮
     * @param xzrEventStatus 协助人员状态（0、1为上传现场照片，2为处理完成，其余为赶往现场）
     */
    private void showXzrButton(int xzrEventStatus) {
        // Status 0 or 1 shows a photo-upload button and status 2 shows a closing button. Every
        // other value, including the fallback 9, shows the go-to-scene button.
        switchOneOrTwoButton(true);
        switch (xzrEventStatus) {
            case 0:
            case 1:
                showOneButton("上传现场照片", getResources().getDrawable(R.drawable.solid_blue_2740fe_radius), xzrReportListener);
                break;
            case 2:
                showOneButton("协助人处理完成", getResources().getDrawable(R.drawable.solid_blue_2740fe_radius), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
            default:
                showOneButton("赶往现场", getResources().getDrawable(R.drawable.solid_blue_2740fe_radius), xzrGotoSceneOnClickListener);
                break;
        }
    }

    /**
     * 渲染单个或两个按钮
     */
    private void switchOneOrTwoButton(boolean isShowOneButton){
        // Exactly one of btnOne and layoutBtnDealing is visible after this call.
        btnOne.setVisibility(isShowOneButton ? View.VISIBLE : View.GONE);
        layoutBtnDealing.setVisibility(isShowOneButton ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns a two-element array, longitude first and then latitude. Stored values come from the
     * "police_location" preferences.
     */
    private String[] getLngAndLat() {
        ShareUtils shareUtils = new ShareUtils(EventReceiveDetailsActivity.this, "police_location");
        String lng = shareUtils.getString("lng");
        String lat = shareUtils.getString("lat");
        //从内存中获取经纬度
        if (TextUtils.isEmpty(lng) && !TextUtils.isEmpty(Constant.mainLocationGPS)) {
            // The in-memory fallback is used only when the stored lng is empty, and it then
            // overwrites lat as well. Example: "116.39,39.91" gives lng "116.39" and lat "39.91".
            // A value that does not split into exactly two parts leaves both as read from storage.
            String[] lngAndLat = Constant.mainLocationGPS.split(",");
            if (lngAndLat.length == 2) {
                lng = lngAndLat[0];
                lat = lngAndLat[1];
            }
        }
        return new String[]{lng, lat};
    }

    /**
     * 显示协助人去事故现场的提示Dialog
     */
    private void showXzrGotoSceneTipDialog() {
        // The cancel button gets a null listener, so cancelling sends no request.
        DialogUtils.showTwoButtonDialog(this, "警员" + receiveBean.getData().getEventInfo().getClr() + "已接收，是否确认一同赶赴现场？",
                "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEventFinished();
            }
        }, null);
    }

    //判断事件是否完成
    private void isEventFinished() {
        String[] loactions = getLngAndLat();

        // Sends the helper photo-upload request with the event id, the stored JYBH and XM, and the
        // coordinates. refreshXzrPhotoUpload decides what follows.
        ProxyUtils.getHttpProxy().xzrPhotoUpload(EventReceiveDetailsActivity.this, receiveBean.getData().getEventInfo().getId(),
                PreferUtils.getString("JYBH", ""), PreferUtils.getString("XM", ""), loactions[0], loactions[1]);
    }

    //去现场请求
    private void xzrGotoScene() {
        String url = " http://203.0.113.10:11120/JYAppServerNew/apps/api/emInfo/helpScene";
        // Posts obtainRequestMap to the helper-scene endpoint. The error callback does nothing, so
        // a failed request leaves the screen unchanged.
        VolleyUtils.getInstance(this).post(url, obtainRequestMap(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The response type is chosen by searching the raw JSON text for "eventInfo". A
                // match means full event details, which replace receiveBean, are saved locally,
                // and start the location service.
                if (jsonObject.toString().contains("eventInfo")) {
                    receiveBean = new Gson().fromJson(jsonObject.toString(), EventDetailsBean.class);
                    //更新数据库
                    EventProcessingHelper.getInstnce(EventReceiveDetailsActivity.this).insertOrUpdate(receiveBean.getData().getEventInfo());
                    EventProcessingHelper.getInstnce(EventReceiveDetailsActivity.this).startLocationService();
                }else{
                    // Otherwise the response is a status message. Text containing the finished
                    // phrase sets sjzt to 3, and text containing the transferred phrase sets it to
                    // 4. Any other message leaves sjzt unchanged.
                    EventChangeBean eventChangeBean = new Gson().fromJson(jsonObject.toString(), EventChangeBean.class);
                    if (eventChangeBean.getData().contains("事件处理完成")){
                        receiveBean.getData().getEventInfo().setSjzt(String.valueOf(3));
                    }else if(eventChangeBean.getData().contains("已转事故中队")){
                        receiveBean.getData().getEventInfo().setSjzt(String.valueOf(4));
                    }
                }
                // Redraws after either kind of response, using the server times.
                switchView(false);
            }
        }, new VolleyErrorResponse() {
            @Override
            public void callBack() {

            }
        });
    }

    /**
     * Coordinates are read fresh on each call. Missing preference values become empty strings, but
     * lng and lat can be null.
     */
    private Map<String, String> obtainRequestMap() {
        String[] locations = getLngAndLat();
        Map<String, String> map = new HashMap<>();
        map.put("JYBH", PreferUtils.getString("JYBH", ""));
        map.put("name", PreferUtils.getString("XM", ""));
        map.put("id", receiveBean.getData().getEventInfo().getId());
        map.put("lng", locations[0]);
        map.put("lat", locations[1]);
        return map;
    }

    //现场图片上传
    protected void refreshXzrPhotoUpload(EventChangeBean changeBean) {
        // Only an exact match of either message shows the finished dialog and stops here.
        if (changeBean.getData().equals("该事件已处理完成") || changeBean.getData().equals("已转事故中队")) {
            showEventFinishedTipDialog();
        } else {
            // A null facilitator status becomes 9 and sends the helper-scene request. Statuses 0,
            // 1 and 2 open the submit screen directly.
            int xzrEventStatus = Integer.parseInt(receiveBean.getData().getEventInfo().getEventFacilitatorStatus() != null ?
                    (receiveBean.getData().getEventInfo().getEventFacilitatorStatus()) : "9");
            switch (xzrEventStatus) {
                case 0:
                case 1:
                case 2:
                    startActivityForResult(EventPostActivity.getIntent(EventReceiveDetailsActivity.this, receiveBean.getData()), EXTRA_INTENT_REQUEST_CODE);
                    break;
                default:
                    xzrGotoScene();
                    break;
            }
        }
    }

    /**
     * 显示事件处理完成的弹窗
     */
    private void showEventFinishedTipDialog() {
        // The dialog only dismisses itself. The screen and its buttons stay as they are.
        final EventTipDialog dialog = new EventTipDialog(this);
        dialog.showView("事件已处理完成，不可继续操作！", "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Replaces btnOne's listener each time, so the last call decides what the button does.
     */
    private void showOneButton(String btnText, Drawable btnBackground, View.OnClickListener btnOnClickListener){
        switchOneOrTwoButton(true);
        btnOne.setText(btnText);
        btnOne.setBackground(btnBackground);
        btnOne.setOnClickListener(btnOnClickListener);
    }

    /**
     * 显示呼叫框
     */
    private void showCall(EventPolicePhoneBean phoneBean) {
        EventPhoneDialog dialog = new EventPhoneDialog(this, phoneBean);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request repeats on every resume. Returning from EventPostActivity with the stay-open
        // result therefore reloads the details.
        String emId = getIntent().getStringExtra("emId");
        ProxyUtils.getHttpProxy().eventDetail(this, emId,
                PreferUtils.getString("JYBH", ""));
    }

    /**
     * Uses the server timestamps for the timer (isImmediate false).
     */
    protected void refreshEventDetail(EventDetailsBean detailsBean){
        this.receiveBean = detailsBean;
        switchView(false);
    }

    private void switchContentView() {
        //切换到分为基础View和列表的RecyclerView
        int vehicleList = receiveBean.getData().getVehicleList() == null ? 0 : receiveBean.getData().getVehicleList().size();
        int partyList = receiveBean.getData().getPartyList() == null ? 0 : receiveBean.getData().getPartyList().size();
        // Example: no vehicles and a null party list gives 0 and 0. The base view then shows
        // location, event type and contact phone, and the list is hidden.
        boolean isNeedHideList = vehicleList == 0 && partyList == 0;
        if (isNeedHideList) {
            baseInfo.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
            baseInfo.showValue(receiveBean.getData().getEventInfo().getSfdd(),
                    receiveBean.getData().getEventInfo().getSjlx(),
                    receiveBean.getData().getEventInfo().getDsrdh());
        } else {
            baseInfo.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);

            // Example: 2 vehicles and 1 party give a three-item list typed 0, 0, 1, passed to the
            // adapter with the full data.
            adapter = new EventReceiveDetailsAdapter(EventReceiveDetailsActivity.this, receiveBean.getData(), switchData(receiveBean));
            recycleView.setLayoutManager(new LinearLayoutManager(EventReceiveDetailsActivity.this));
            recycleView.setAdapter(adapter);
        }
    }

    /**
     * Sets type on the beans in place: 0 for vehicles and 1 for parties. Vehicles come first in
     * the returned list. Null lists add nothing.
     */
    private List<EventDetailsBean.DataBean.BaseBean> switchData(EventDetailsBean receiveBean){
        List<EventDetailsBean.DataBean.BaseBean> temp = new ArrayList<>();
        if (receiveBean.getData().getVehicleList() != null){
            for (EventDetailsBean.DataBean.BaseBean bean:receiveBean.getData().getVehicleList()) {
                bean.setType(0);
                temp.add(bean);
            }
        }
        if (receiveBean.getData().getPartyList() != null) {
            for (EventDetailsBean.DataBean.BaseBean bean:receiveBean.getData().getPartyList()) {
                bean.setType(1);
                temp.add(bean);
            }
        }
        return temp;
    }

    /**
     * 接收按钮反馈回来的反馈信息
     */
    protected void refreshEmInfoAccept(EventDetailsBean detailsBean){
        // isImmediate true starts the timer from the accept moment. The updated event is then
        // stored, and the location service is started.
        this.receiveBean = detailsBean;
        switchView(true);
        //更新数据库
        EventProcessingHelper.getInstnce(EventReceiveDetailsActivity.this).insertOrUpdate(receiveBean.getData().getEventInfo());
        EventProcessingHelper.getInstnce(EventReceiveDetailsActivity.this).startLocationService();
    }

    /**
     * 到达现场后所做的逻辑处理，重置按钮展示
     */
    protected void refreshArriveScene(EventDetailsBean detailsBean){
        // Starts the arrival timer from now and stores the event. Unlike accept, it does not start
        // the location service.
        this.receiveBean = detailsBean;
        switchView(true);
        //更新数据库
        EventProcessingHelper.getInstnce(EventReceiveDetailsActivity.this).insertOrUpdate(receiveBean.getData().getEventInfo());
    }

    /**
     * 协助人员前往事故现场
     */
    protected void refreshHelpScene(EventDetailsBean detailsBean){
        // Redraws with the server times, stores the event and starts the location service, like
        // the eventInfo branch of xzrGotoScene.
        this.receiveBean = detailsBean;
        switchView(false);
        //更新数据库
        EventProcessingHelper.getInstnce(EventReceiveDetailsActivity.this).insertOrUpdate(receiveBean.getData().getEventInfo());
        EventProcessingHelper.getInstnce(EventReceiveDetailsActivity.this).startLocationService();
    }

    /**
     * 拨打交警班组电话
     */
    private void obtainPoliceCall() {
        String url = " http://203.0.113.10:11120/JYAppServerNew/apps/api/commandCenter/getCommandCenterInfo";
        // A GET with null parameters and no error listener. On success both brigade and detachment
        // lists must be non-null and non-empty to show the call dialog; otherwise a toast says
        // there is no number.
        VolleyUtils.getInstance(this).get(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                EventPolicePhoneBean responseBean = new Gson().fromJson(jsonObject.toString(), EventPolicePhoneBean.class);
                if (responseBean.getData().getBrigadeCommandCenters() != null && responseBean.getData().getBrigadeCommandCenters().size() != 0
                        && responseBean.getData().getDetachmentCommandCenters() != null && responseBean.getData().getDetachmentCommandCenters().size() != 0) {
                    showCall(responseBean);
                } else {
                    Toast.makeText(EventReceiveDetailsActivity.this, "暂无电话", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 未完成时留在当前页，否则关闭页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The requestCode is not checked. Any other result, including a cancelled one whose code
        // differs from 9, closes this screen.
        if (resultCode == EXTRA_INTENT_RESPONSE_CODE && data.hasExtra(EXTRA_INTENT_RESULT_UNFINISH)){
            return;
        }
        finish();
    }
}
