/*
 * Shows the incident list fetched for the logged-in officer and routes each tap to an accept
 * dialog, a details screen or a feedback screen, based on the item's status codes. onCreate draws
 * a watermark from stored user fields and then calls initData, which sends the list request and
 * builds the adapter, before initRecyclerView attaches that adapter. The public ...Success methods
 * take the parsed responses: they fill mList, which the adapter shares, or open the next screen.
 * Screens opened with request code 100 trigger a full reload in onActivityResult when they return.
 */
package com.example.bjeverboxtest.activity.EventReceiving;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.EventReceivingListAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingJiejinBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingListBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingListCommandCentreBean;
import com.example.bjeverboxtest.activity.EventReceiving.utils.Watermark;
import com.example.bjeverboxtest.gaodemap.LocalUtil;
import com.example.bjeverboxtest.util.DateUtils;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件接收列表
 */

public class EventReceivingListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter by reference, so adding to or clearing it plus
     * notifyDataSetChanged is enough to redraw; emInfoShowSuccess appends to it and
     * onActivityResult empties it.
     */
    private List<EventReceivingListBean.DataBean> mList = new ArrayList<>();
    private EventReceivingListAdapter eventReceivingListAdapter;
    private ImageView ivBtn;
    /**
     * lat, lng and id are set inside the location callback; id is read again by
     * receiveEmInfoSuccess2 to open the item that was just accepted, while policeId comes from the
     * "XH" preference and is compared to each item's getClrpid.
     */
    private String lng, lat, id, policeId;
    private Button backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventreceivinglist);
        // Keeps the display on while this list is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The watermark shows the name and number, the "DMSM1" value and the time read once here,
        // so the time does not advance while the screen stays open.
        List<String> contentList = new ArrayList<>();
        contentList.add(PreferUtils.getString("XM", "") + "  " + PreferUtils.getString("JYBH", ""));
        contentList.add(PreferUtils.getString("DMSM1", ""));
        contentList.add(DateUtils.getCurrentTime());
        Watermark.getInstance().show(this, contentList, -30, 13);
        initToolbar();
        recyclerView = (RecyclerView) findView(R.id.recycleView);
        ivBtn = (ImageView) findView(R.id.ivBtn);
        backBtn = (Button) findViewById(R.id.backBtn);
        // initData must run before initRecyclerView because it creates the adapter; in the other
        // order setAdapter would receive null.
        initData();
        initRecyclerView();
        setListener();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.main_9);
        toolbar.setNavigationOnClickListener(v -> finish());

        // The right-hand title view opens the historical records list.
        toolbar.findViewById(R.id.title_right).setOnClickListener(v -> startActivity(new Intent(this, HistoricalRecordsListActivity.class)));
        //沉浸式状态栏
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(false)
                .init();
    }

    private void setListener() {
        // The command-centre response is handled by getCommandCenterInfoSuccess, which shows it in
        // a dialog.
        ivBtn.setOnClickListener(v -> ProxyUtils.getHttpProxy().getCommandCenterInfo(this));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(eventReceivingListAdapter);
    }

    private void initData() {
        // The loading dialog is keyed by this tag, and emInfoShowSuccess dismisses it with the
        // same tag.
        DialogUtils.showLoading(this, "emInfoShowSuccess");
        policeId = PreferUtils.getString("XH", "");
        ProxyUtils.getHttpProxy().emInfoShow(this, policeId);
        eventReceivingListAdapter = new EventReceivingListAdapter(R.layout.item_eventreceivinglist, mList, this);
        // Every branch below reads the tapped item from mList by adapter position; status values
        // not listed fall to default and do nothing.
        eventReceivingListAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (mList.get(position).getSjzt()) {
                default:
                    break;
                // Status "5" branches on getZjzt: "0" opens the accept dialog with no on-duty
                // check, "1" and "2" open details, "3" opens feedback, and any other value does
                // nothing.
                case "5":
                    // 按转警状态分别处理
                    if (mList.get(position).getZjzt().equals("0")) {
                        showDialogJiejing(position);
                    } else if (mList.get(position).getZjzt().equals("1")) {
                        // IsOnDuty counts as true when the preference has never been stored.
                        if (PreferUtils.getBoolean("IsOnDuty", true)) {
                            // Only the officer whose id matches the item's handler id may open it;
                            // anyone else gets a toast saying another officer is handling it.
                            if (policeId.equals(mList.get(position).getClrpid())) {
                                // Request code 100 makes onActivityResult reload the list when the
                                // details screen closes.
                                startActivityForResult(new Intent(EventReceivingListActivity.this, EventReceivingDetailsActivity.class)
                                        .putExtra("jqid", mList.get(position).getId())
                                        .putExtra("eventType", mList.get(position).getSjzt())
                                    ,100);
                            } else {
                                ToastUtils.custom("已有其他民警正在处理该警情！");
                            }
                        } else {
                            ToastUtils.custom("您未上岗！请先上岗");
                        }
                    } else if (mList.get(position).getZjzt().equals("2")) {
                        if (PreferUtils.getBoolean("IsOnDuty", true)) {
                            if (policeId.equals(mList.get(position).getClrpid())) {
                                startActivityForResult(new Intent(EventReceivingListActivity.this, EventReceivingDetailsActivity.class)
                                        .putExtra("jqid", mList.get(position).getId())
                                        .putExtra("eventType", mList.get(position).getSjzt())
                                    ,100);
                            } else {
                                ToastUtils.custom("已有其他民警正在处理该警情！");
                            }
                        } else {
                            ToastUtils.custom("您未上岗！请先上岗");
                        }
                    } else if (mList.get(position).getZjzt().equals("3")) {
                        //反馈
                        if (PreferUtils.getBoolean("IsOnDuty", true)) {
                            if (policeId.equals(mList.get(position).getClrpid())) {
                                startActivityForResult(new Intent(EventReceivingListActivity.this, EventReceivingFeedbackDetailsActivity.class)
                                        .putExtra("jqid", mList.get(position).getId())
                                        .putExtra("eventType", mList.get(position).getSjzt())
                                    ,100);
                            } else {
                                ToastUtils.custom("已有其他民警正在处理该警情！");
                            }
                        } else {
                            ToastUtils.custom("您未上岗！请先上岗");
                        }
                    }
                    break;
                // Status "1" opens the details screen, given the same on-duty and handler checks.
                case "1":
                    if (PreferUtils.getBoolean("IsOnDuty", true)) {
                        if (policeId.equals(mList.get(position).getClrpid())) {
                            startActivityForResult(new Intent(EventReceivingListActivity.this, EventReceivingDetailsActivity.class)
                                    .putExtra("jqid", mList.get(position).getId())
                                    .putExtra("eventType", mList.get(position).getSjzt()),
                                    100);
                        } else {
                            ToastUtils.custom("已有其他民警正在处理该警情！");
                        }
                    } else {
                        ToastUtils.custom("您未上岗！请先上岗");
                    }
                    break;
                // Status "0" needs only the on-duty check, since the item has no handler until it
                // is accepted through the dialog.
                case "0":
                    if (PreferUtils.getBoolean("IsOnDuty", true)) {
                        showDialogJiejing(position);
                    } else {
                        ToastUtils.custom("您未上岗！请先上岗");
                    }
                    break;
                case "2":
                    if (PreferUtils.getBoolean("IsOnDuty", true)) {
                        if (policeId.equals(mList.get(position).getClrpid())) {
                            startActivityForResult(new Intent(EventReceivingListActivity.this, EventReceivingDetailsActivity.class)
                                    .putExtra("jqid", mList.get(position).getId())
                                    .putExtra("eventType", mList.get(position).getSjzt())
                                    ,100);
                        } else {
                            ToastUtils.custom("已有其他民警正在处理该警情！");
                        }
                    } else {
                        ToastUtils.custom("您未上岗！请先上岗");
                    }
                    break;
                // Status "3" goes to the feedback screen instead of the details screen.
                case "3":
                    //反馈
                    if (PreferUtils.getBoolean("IsOnDuty", true)) {
                        if (policeId.equals(mList.get(position).getClrpid())) {
                            startActivityForResult(new Intent(EventReceivingListActivity.this, EventReceivingFeedbackDetailsActivity.class)
                                    .putExtra("jqid", mList.get(position).getId())
                                    .putExtra("eventType", mList.get(position).getSjzt())
                                    ,100);
                        } else {
                            ToastUtils.custom("已有其他民警正在处理该警情！");
                        }
                    } else {
                        ToastUtils.custom("您未上岗！请先上岗");
                    }
                    break;
                // For status "6" the matching officer gets no action; only a mismatch or being off
                // duty produces a toast.
                case "6":
                    if (PreferUtils.getBoolean("IsOnDuty", true)) {
                        if (!policeId.equals(mList.get(position).getClrpid())) {
                            ToastUtils.custom("已有其他民警正在处理该警情！");
                        }
                    } else {
                        ToastUtils.custom("您未上岗！请先上岗");
                    }
                    break;
            }
        });
    }

    //弹出接警对话框
    private void showDialogJiejing(int position) {
        // The first click listener is empty; the second one starts a location fix, and the accept
        // request is sent once coordinates arrive.
        DialogUtils.showEventReceivingListDialog(EventReceivingListActivity.this, v -> {
                }, v -> {
                    LocalUtil localUtil = new LocalUtil(EventReceivingListActivity.this);
                    localUtil.startLocation();
                    localUtil.setOnItemClickListener((longitude, latitude, location, address, country) -> {//回调获取经纬度
                        LogUtils.e("维度latitude=" + latitude);
                        LogUtils.e("经度latitude=" + longitude);
                        lat = String.valueOf(latitude);
                        lng = String.valueOf(longitude);
                        // id is stored before the request because receiveEmInfoSuccess2 uses this
                        // field to open the accepted item.
                        id = mList.get(position).getId();
                        // Sends the item id, the "XH" and "sgid" preferences, the fixed value "1",
                        // the coordinates as strings and an empty last argument.
                        ProxyUtils.getHttpProxy().receiveEmInfo(EventReceivingListActivity.this,
                        id,
                        PreferUtils.getString("XH", ""),
                        PreferUtils.getString("sgid", ""),
                        "1",
                        lat,
                        lng,
                        "");
                        // Location is stopped inside the callback so that only one accept request
                        // is sent per dialog confirmation.
                        localUtil.stopLocation();
                    });
                }
        );
    }

    public void emInfoShowSuccess(EventReceivingListBean eventReceivingListBean) {
        // The loading dialog is dismissed before the code check, so it also closes when the
        // request reports failure.
        DialogUtils.dismissLoading("emInfoShowSuccess");
        if (eventReceivingListBean.getCode().equals("1")) {
            // Items are appended, not replaced; onActivityResult clears mList before it requests
            // again, which keeps entries from appearing twice.
            mList.addAll(eventReceivingListBean.getData());
            eventReceivingListAdapter.notifyDataSetChanged();
        } else {
            LogUtils.e("获取警情列表失败");
        }

    }


    //警情接警
    public void receiveEmInfoSuccess2(EventReceivingJiejinBean eventReceivingJiejinBean) {
        if (eventReceivingJiejinBean.getCode().equals("1")) {
            // On success the details screen opens with event type "1" for the id saved in the
            // location callback.
            startActivityForResult(new Intent(EventReceivingListActivity.this, EventReceivingDetailsActivity.class)
                            .putExtra("jqid", id)
                            .putExtra("eventType", "1"),
                    100);
        } else {
            LogUtils.e("警情接警失败");
        }
    }

    //获取指挥中心信息
    public void getCommandCenterInfoSuccess(EventReceivingListCommandCentreBean eventReceivingListCommandCentreBean) {
        // Any code other than "1" is ignored without feedback.
        if (eventReceivingListCommandCentreBean.getCode().equals("1")) {
            DialogUtils.showcommandCentreDialog(this, eventReceivingListCommandCentreBean.getData());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either the request code or the result code being 100 triggers a reload: the list is
        // cleared, the adapter's timers are cancelled and the view is refreshed, and then
        // emInfoShowSuccess refills the list when the new response arrives.
        if (requestCode==100||resultCode==100){
            mList.clear();
            eventReceivingListAdapter.cancelTimers();
            eventReceivingListAdapter.notifyDataSetChanged();
            ProxyUtils.getHttpProxy().emInfoShow(this, policeId);
        }
    }

    @Override
    protected void findWidgets() {

    }

    @Override
    protected void onDestroy() {
        // Adapter timers are stopped before the activity is torn down.
        eventReceivingListAdapter.cancelTimers();
        super.onDestroy();
    }
}
