/*
 * Shows a single list that merges two kinds of alert records, "ysjq" and "zsgjq", fetched for the
 * current officer, and routes a tap either to an accept dialog or to a details screen. onCreate
 * reads the officer id, builds the views and adapter, wires the listeners and then starts the
 * fetch. getAccidentInfoSuccess copies both server lists into mList and sorts it. Accepting an
 * alert first takes a location fix, sends it with the alert id, and a success handler then opens
 * the details screen for that saved id. Every screen is started with request code 100, so coming
 * back from any of them clears mList and fetches again.
 */
package com.example.bjeverboxtest.activity.EventReceiving;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.AccidentListAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.bean.AccidentListBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.AccidentModifyListBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingJiejinBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingListCommandCentreBean;
import com.example.bjeverboxtest.activity.EventReceiving.utils.Watermark;
import com.example.bjeverboxtest.bean.MessageBean;
import com.example.bjeverboxtest.gaodemap.LocalUtil;
import com.example.bjeverboxtest.util.DateUtils;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：事故接处警列表
 *
 */
public class AccidentListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private AccidentListAdapter accidentListAdapter;
    /**
     * Backing list handed to the adapter by reference; it is only cleared, appended to and sorted
     * in place, followed by a notify call, so the adapter always sees the same object.
     */
    private List<AccidentModifyListBean> mList = new ArrayList<>();
    private ImageView ivBtn;
    /**
     * Officer id read once from the "XH" preference; sent with every fetch and compared with an
     * item's Sjjsrpid to decide whether this officer owns that alert.
     */
    private String policeId;
    /**
     * type is set on each item tap and read by the zsgjq accept request; id is set inside the
     * location callback and read later by the two success handlers; lat and lng hold the last fix
     * as strings.
     */
    private String id,lat,lng,type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accidentlist);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 添加多行水印
        List<String> textList = new ArrayList<>();
        // Three watermark lines: two stored preference values joined by two spaces, then another
        // stored value, then the current time taken once at creation.
        textList.add(PreferUtils.getString("XM", "") + "  " + PreferUtils.getString("JYBH", ""));
        textList.add(PreferUtils.getString("DMSM1", ""));
        textList.add(DateUtils.getCurrentTime());
        Watermark.getInstance()
                .show(this, textList, -30, 13);
        // Must be read before initData, which sends it with the first fetch.
        policeId = PreferUtils.getString("XH", "");
        initToolbar();
        // Order matters: initView finds recyclerView before initRecyclerView configures it, and
        // initRecyclerView creates the adapter before setListener registers on it.
        initView();
        initRecyclerView();
        setListener();
        initData();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.main_9);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.findViewById(R.id.title_right).setOnClickListener(v -> {
            // Started without a request code, so returning from the history screen does not
            // trigger the refresh in onActivityResult.
            startActivity(new Intent(AccidentListActivity.this, HistoricalRecordsListActivity.class));
        });
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(false)
                .init();
    }

    private void setListener() {
        // The tapped item's type is saved in the field for the accept flow; items whose type is
        // neither value do nothing.
        accidentListAdapter.setOnItemClickListener((adapter, view, position) -> {
            type = mList.get(position).getType();
            if ("ysjq".equals(mList.get(position).getType())) {
                showType1(position);
            } else {
                if ("zsgjq".equals(mList.get(position).getType())) {
                    showType2(position);
                }
            }
        });
        // Asks for command centre data; getCommandCenterInfoSuccess shows it in a dialog.
        ivBtn.setOnClickListener(v -> ProxyUtils.getHttpProxy().getCommandCenterInfo(this));
    }

    /**
     * Routes a "zsgjq" item by its raw status. "0" offers the accept dialog, "1" to "3" open
     * AccidentDetailsActivity and "4" opens AccidentFeedbackDetailsActivity, but only when the
     * item's handler id equals policeId; otherwise a toast says another officer is handling it.
     * Each branch first checks the IsOnDuty preference, which counts as on duty when it was never
     * set. Any other status does nothing.
     */
    private void showType2(int position) {
        // A null status would throw NullPointerException here, because Java cannot switch on a
        // null String.
        switch (mList.get(position).getSjzt()) {
            case "0": //显示接警对话框
                if (PreferUtils.getBoolean("IsOnDuty",true)){
                    showDialogJiejingType2(position);
                }else {
                    ToastUtils.custom("您未上岗！请先上岗");
                }
                break;
            case "1":
                if (PreferUtils.getBoolean("IsOnDuty",true)){
                    // policeId is the caller, so a null Sjjsrpid simply fails the match and shows
                    // the toast.
                    if (policeId.equals(mList.get(position).getSjjsrpid())){
                        startActivityForResult(new Intent(AccidentListActivity.this, AccidentDetailsActivity.class)
                                .putExtra("type",mList.get(position).getType())
                                .putExtra("jqid", mList.get(position).getId())
                                .putExtra("eventType", mList.get(position).getSjzt()), 100);
                    }else {
                        ToastUtils.custom("已有其他民警正在处理该警情！");
                    }

                }else {
                    ToastUtils.custom("您未上岗！请先上岗");
                }
                break;
            case "2":
                if (PreferUtils.getBoolean("IsOnDuty",true)){
                    if (policeId.equals(mList.get(position).getSjjsrpid())){
                        startActivityForResult(new Intent(AccidentListActivity.this, AccidentDetailsActivity.class)
                                .putExtra("type",mList.get(position).getType())
                                .putExtra("jqid", mList.get(position).getId())
                                .putExtra("eventType", mList.get(position).getSjzt()), 100);
                    }else {
                        ToastUtils.custom("已有其他民警正在处理该警情！");
                    }

                }else {
                    ToastUtils.custom("您未上岗！请先上岗");
                }
                break;
            case "3":
                if (PreferUtils.getBoolean("IsOnDuty",true)){
                    if (policeId.equals(mList.get(position).getSjjsrpid())){
                        startActivityForResult(new Intent(AccidentListActivity.this, AccidentDetailsActivity.class)
                                .putExtra("type",mList.get(position).getType())
                                .putExtra("jqid", mList.get(position).getId())
                                .putExtra("eventType", mList.get(position).getSjzt()), 100);
                    }else {
                        ToastUtils.custom("已有其他民警正在处理该警情！");
                    }

                }else {
                    ToastUtils.custom("您未上岗！请先上岗");
                }
                break;
            case "4": //显示事故反馈详情
                if (PreferUtils.getBoolean("IsOnDuty",true)){
                    if (policeId.equals(mList.get(position).getSjjsrpid())){
                        startActivityForResult(new Intent(AccidentListActivity.this, AccidentFeedbackDetailsActivity.class)
                                .putExtra("type",mList.get(position).getType())
                                .putExtra("jqid", mList.get(position).getId())
                                .putExtra("eventType", mList.get(position).getSjzt()), 100);
                    }else {
                        ToastUtils.custom("已有其他民警正在处理该警情！");
                    }

                }else {
                    ToastUtils.custom("您未上岗！请先上岗");
                }
                break;
        }
    }

    /**
     * Same routing for "ysjq" items, but their statuses come from getSgzt, which only yields "0",
     * "1", "3" or "4", so no "2" case is reached. "1" and "3" open EventReceivingDetailsActivity
     * and "4" opens EventReceivingFeedbackDetailsActivity.
     */
    private void showType1(int position) {
        switch (mList.get(position).getSjzt()) {
            case "0": //显示接警对话框
                if (PreferUtils.getBoolean("IsOnDuty",true)){
                    showDialogJiejingType1(position);
                }else {
                    ToastUtils.custom("您未上岗！请先上岗");
                }
                break;
            case "1":
                if (PreferUtils.getBoolean("IsOnDuty",true)){
                    if (policeId.equals(mList.get(position).getSjjsrpid())){
                        startActivityForResult(new Intent(AccidentListActivity.this, EventReceivingDetailsActivity.class)
                                .putExtra("type",mList.get(position).getType())
                                .putExtra("jqid", mList.get(position).getId())
                                .putExtra("eventType", mList.get(position).getSjzt()), 100);
                    }else {
                        ToastUtils.custom("已有其他民警正在处理该警情！");
                    }

                }else {
                    ToastUtils.custom("您未上岗！请先上岗");
                }
                break;
            case "3":
                if (PreferUtils.getBoolean("IsOnDuty",true)){
                    if (policeId.equals(mList.get(position).getSjjsrpid())){
                        startActivityForResult(new Intent(AccidentListActivity.this, EventReceivingDetailsActivity.class)
                                .putExtra("type",mList.get(position).getType())
                                .putExtra("jqid", mList.get(position).getId())
                                .putExtra("eventType", mList.get(position).getSjzt()), 100);
                    }else {
                        ToastUtils.custom("已有其他民警正在处理该警情！");
                    }

                }else {
                    ToastUtils.custom("您未上岗！请先上岗");
                }
                break;
            case "4": //显示事件反馈详情
                if (PreferUtils.getBoolean("IsOnDuty",true)){
                    if (policeId.equals(mList.get(position).getSjjsrpid())){
                        startActivityForResult(new Intent(AccidentListActivity.this, EventReceivingFeedbackDetailsActivity.class)
                                .putExtra("type",mList.get(position).getType())
                                .putExtra("jqid", mList.get(position).getId())
                                .putExtra("eventType", mList.get(position).getSjzt()), 100);
                    }else {
                        ToastUtils.custom("已有其他民警正在处理该警情！");
                    }

                }else {
                    ToastUtils.custom("您未上岗！请先上岗");
                }
                break;
        }

    }

    private void initView() {
        recyclerView = (RecyclerView) findView(R.id.recycleView);
        ivBtn = (ImageView) findView(R.id.ivBtn);
    }

    /**
     * The loading dialog is tagged "getAccidentInfoSuccess", the same tag that
     * getAccidentInfoSuccess passes to dismissLoading.
     */
    private void initData() {
        DialogUtils.showLoading(this, "getAccidentInfoSuccess");
        ProxyUtils.getHttpProxy().getAccidentInfo(AccidentListActivity.this, policeId);
    }

    private void initRecyclerView() {
        // The adapter is given mList itself, so later changes to the list only need a notify call.
        accidentListAdapter = new AccidentListAdapter(R.layout.item_eventreceivinglist, mList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off and the size is fixed, so the list scrolls on its own and
        // adapter changes do not resize the view.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(accidentListAdapter);
    }

    /**
     * Handles the list response. The loading dialog is dismissed before the code check, so it
     * closes on failure too. On code "1" both sublists are appended to mList, which is why callers
     * clear it before fetching again.
     */
    public void getAccidentInfoSuccess(AccidentListBean accidentListBean) {
        DialogUtils.dismissLoading("getAccidentInfoSuccess");
        if (accidentListBean.getCode().equals("1")) {
            // "ysjq" records: handler name comes from Sjjsrxm, place from Sfdd, time from Cjsj,
            // and the status is remapped through getSgzt.
            for (int i = 0; i < accidentListBean.getData().getYsjq().size(); i++) {
                AccidentModifyListBean accidentModifyListBean = new AccidentModifyListBean();
                accidentModifyListBean.setId(accidentListBean.getData().getYsjq().get(i).getId());
                accidentModifyListBean.setSjclrxm(accidentListBean.getData().getYsjq().get(i).getSjjsrxm());
                accidentModifyListBean.setSjcssj(accidentListBean.getData().getYsjq().get(i).getSjcssj());
                accidentModifyListBean.setSjdd(accidentListBean.getData().getYsjq().get(i).getSfdd());
                accidentModifyListBean.setSjsj(accidentListBean.getData().getYsjq().get(i).getCjsj());
                accidentModifyListBean.setSjzt(getSgzt(accidentListBean.getData().getYsjq().get(i).getSjzt()));
                accidentModifyListBean.setSjjsrpid(accidentListBean.getData().getYsjq().get(i).getSjjsrpid());
                accidentModifyListBean.setType("ysjq");
                mList.add(accidentModifyListBean);
            }
            // "zsgjq" records: handler fields come from Sgclr*, time from Zsgsj, Sjcssj is fixed
            // at 0, and the status Sgzt is kept raw because showType2 has its own "2" case.
            for (int i = 0; i < accidentListBean.getData().getZsgjq().size(); i++) {
                AccidentModifyListBean accidentModifyListBean = new AccidentModifyListBean();
                accidentModifyListBean.setId(accidentListBean.getData().getZsgjq().get(i).getId());
                accidentModifyListBean.setSjclrxm(accidentListBean.getData().getZsgjq().get(i).getSgclrxm());
                accidentModifyListBean.setSjcssj(0L);
                accidentModifyListBean.setSjdd(accidentListBean.getData().getZsgjq().get(i).getSfdd());
                accidentModifyListBean.setSjsj(accidentListBean.getData().getZsgjq().get(i).getZsgsj());
                accidentModifyListBean.setSjzt(accidentListBean.getData().getZsgjq().get(i).getSgzt());
                accidentModifyListBean.setSjjsrpid(accidentListBean.getData().getZsgjq().get(i).getSgclrpid());
                accidentModifyListBean.setType("zsgjq");
                mList.add(accidentModifyListBean);
            }
            // 按状态升序，状态相同时按时间倒序
            Collections.sort(mList, (o1, o2) -> {
                    if (o1.getSjzt().compareTo(o2.getSjzt()) == 0) {
                        return Long.valueOf(o2.getSjsj()).compareTo(Long.valueOf(o1.getSjsj()));
                    } else {
                        return o1.getSjzt().compareTo(o2.getSjzt());
                    }
            });
            // The adapter is notified only after sorting, so rows appear in the final order.
            accidentListAdapter.notifyDataSetChanged();
        } else {
            LogUtils.e("获取事故列表失败");
        }
    }

    /**
     * Maps a ysjq server status to the list's status codes: "0" to "0", "1" to "1", "2" to "3" and
     * "3" to "4". Any other value becomes "0", so showType1 treats it as not yet accepted and
     * offers the accept dialog.
     */
    private String getSgzt(String sjzt) {
        switch (sjzt) {
            case "0":
                return "0";
            case "1":
                return "1";
            case "2":
                return "3";
            case "3":
                return "4";
            default:
                return "0";
        }
    }

    /**
     * The first listener is empty, so that dialog button only does whatever the dialog itself
     * does. The second listener starts a location request, and its callback sends
     * updateAccidentInfo with status "1", the stored sgid, the fix, and the type saved at tap
     * time.
     */
    private void showDialogJiejingType2(int position) {
        DialogUtils.showEventReceivingListDialog(AccidentListActivity.this, v -> {
        }, v -> {
            // 异步获取定位结果
            LocalUtil location = new LocalUtil(AccidentListActivity.this);
            location.startLocation();
            location.setOnItemClickListener((longitude, latitude, address, addressDetail, errorCode) -> {
                LogUtils.e("维度latitude=" + latitude);
                LogUtils.e("经度latitude=" + longitude);
                lat = String.valueOf(latitude);
                lng = String.valueOf(longitude);
                // Saved in the field because updateAccidentInfoSuccess1 opens details using id,
                // not position.
                id = mList.get(position).getId();
                // Location is stopped inside the callback as soon as the fix has been used.
                location.stopLocation();
                String sgid = PreferUtils.getString("sgid", "");
                ToastUtils.custom("接警");
                ProxyUtils.getHttpProxy().updateAccidentInfo(AccidentListActivity.this, id, "1", sgid, lat, lng, type,"","","");
            });
        });
    }

    /**
     * Accept flow for ysjq items. Unlike the zsgjq flow, it sends receiveEmInfo with the officer's
     * XH as well, shows no toast, and stops location after sending the request.
     */
    private void showDialogJiejingType1(int position) {
        DialogUtils.showEventReceivingListDialog(AccidentListActivity.this, v -> {
        }, v -> {
            // 异步获取定位结果
            LocalUtil location = new LocalUtil(AccidentListActivity.this);
            location.startLocation();
            location.setOnItemClickListener((longitude, latitude, address, addressDetail, errorCode) -> {
                LogUtils.e("维度latitude=" + latitude);
                LogUtils.e("经度latitude=" + longitude);
                lat = String.valueOf(latitude);
                lng = String.valueOf(longitude);
                id = mList.get(position).getId();
                String xh = PreferUtils.getString("XH", "");
                String sgid = PreferUtils.getString("sgid", "");
                ProxyUtils.getHttpProxy().receiveEmInfo(AccidentListActivity.this, id, xh, sgid, "1", lat, lng, "");
                location.stopLocation();
            });
        });

    }

    /**
     * On code "1", opens EventReceivingDetailsActivity for the id saved during acceptance with
     * status "1". It passes no type extra, unlike the list taps; any other code is only logged.
     */
    public void receiveEmInfoSuccess2(EventReceivingJiejinBean eventReceivingListBean) {
        if (eventReceivingListBean.getCode().equals("1")) {
            startActivityForResult(new Intent(AccidentListActivity.this, EventReceivingDetailsActivity.class)
                    .putExtra("jqid", id)
                    .putExtra("eventType", "1"), 100);
        } else {
            LogUtils.e("警情接警失败");
        }
    }

    /**
     * On code "1", opens AccidentDetailsActivity with type fixed to "zsgjq", the saved id and
     * status "1"; any other code is only logged.
     */
    public void updateAccidentInfoSuccess1(MessageBean messageBean) {
        if (messageBean.getCode().equals("1")) {
            startActivityForResult(new Intent(AccidentListActivity.this, AccidentDetailsActivity.class)
                    .putExtra("type","zsgjq")
                    .putExtra("jqid", id)
                    .putExtra("eventType", "1"), 100);
        } else {
            LogUtils.e("事故接警失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every details screen here is started with request code 100, so any return from one of
        // them refreshes the list. mList must be cleared because getAccidentInfoSuccess appends,
        // and the adapter's timers are cancelled before their rows disappear.
        if (requestCode == 100 || resultCode == 100) {//详情页面返回回调，更新列表数据
            mList.clear();
            accidentListAdapter.cancelTimers();
            accidentListAdapter.notifyDataSetChanged();
            DialogUtils.showLoading(this, "getAccidentInfoSuccess");
            ProxyUtils.getHttpProxy().getAccidentInfo(AccidentListActivity.this, policeId);
        }
    }

    /**
     * Shows the command centre dialog only for code "1"; any other code is ignored silently.
     */
    public void getCommandCenterInfoSuccess(EventReceivingListCommandCentreBean commandCentreBean) {
        if (commandCentreBean.getCode().equals("1")) {
            DialogUtils.showcommandCentreDialog(AccidentListActivity.this,commandCentreBean.getData());

        }

    }

    @Override
    protected void findWidgets() {

    }

    @Override
    protected void onDestroy() {
        // Cancels the adapter's timers before the activity is torn down, the same cleanup done
        // before each refresh.
        accidentListAdapter.cancelTimers();
        super.onDestroy();
    }

}
