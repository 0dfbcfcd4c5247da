/*
 * Shows events in two tabs and keeps them refreshed. The all-events tab loads through eventList,
 * and its reply goes to refreshEventList, which sorts unread before read and newest first within
 * each group. The processing tab loads through processingEmInfo; refreshProcessingEmInfo keeps the
 * server order, saves the data locally and may start LocationService. Both replies go through
 * switchEventList, which binds eventBeans to the adapter, and the item click listener indexes into
 * that same list. onResume reloads whichever tab is active, and location permission is requested
 * at most once per activity instance.
 */
package com.example.bjeverboxtest.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.EventTipDialog;
import com.example.bjeverboxtest.adapter.EventAdapter;
import com.example.bjeverboxtest.bean.EventBean;
import com.example.bjeverboxtest.bean.EventChangeBean;
import com.example.bjeverboxtest.bean.EventListBean;
import com.example.bjeverboxtest.service.LocationService;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.example.bjeverboxtest.util.location.EventProcessingHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EventReceiveActivity extends BaseActivity implements View.OnClickListener {
    private TextView dealRecord;

    /**
     * True for the all-events tab. It selects the request made in onResume and the adapter mode,
     * and it gates mark-as-read on click.
     */
    private boolean isAllList = true;
    private Button btn_trip_incident_no;
    private View line_trip_incident_no;
    private Button btn_trip_incident_yet;
    private View line_trip_incident_yet;
    private TextView tv_trip_incident_none;
    private TextView tv_trip;
    private ListView lv_trip_incident_isread;
    private EventAdapter eventReceiveAdapter = new EventAdapter();
    /**
     * Holds the list currently shown; the click listener reads rows by position, so it must be
     * replaced together with the adapter data.
     */
    private List<EventBean> eventBeans = new ArrayList<>();


    /**
     * First visible row and its pixel offset, kept across reloads; both are -1 until a visible
     * list is first measured.
     */
    private int lvPositionX = -1;
    private int lvPositionY = -1;
    /**
     * Passed to requestPermissions; the result handler matches by permission name, not by this
     * code.
     */
    public static int TAKE_LOCATION_REQUEST_CODE = 0x01;
    /**
     * Stops the location permission from being requested again after the first request in this
     * instance.
     */
    private boolean locationPermissionRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_event_receive);
    }

    @Override
    protected void findWidgets() {
        dealRecord = findViewById(R.id.deal_record);
        btn_trip_incident_no = findView(R.id.btn_trip_incident_no);
        line_trip_incident_no = findView(R.id.line_trip_incident_no);
        btn_trip_incident_yet = findView(R.id.btn_trip_incident_yet);
        line_trip_incident_yet = findView(R.id.line_trip_incident_yet);
        lv_trip_incident_isread = findView(R.id.lv_trip_incident_isread);
        tv_trip_incident_none = findView(R.id.tv_trip_incident_none);
        tv_trip = findViewById(R.id.tv_tip);

        dealRecord.setOnClickListener(this);
        btn_trip_incident_no.setOnClickListener(this);
        btn_trip_incident_yet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deal_record:
                gotoEventDealRecordActivity();
                break;
            case R.id.btn_trip_incident_no:
                // The mode is set before the request, so the reply renders with the matching
                // adapter mode.
                isAllList = true;
                line_trip_incident_no.setVisibility(View.VISIBLE);
                line_trip_incident_yet.setVisibility(View.INVISIBLE);
                lv_trip_incident_isread.setBackgroundColor(Color.LTGRAY);
                tv_trip.setVisibility(View.VISIBLE);
                ProxyUtils.getHttpProxy().eventList(this, PreferUtils.getString("JYBH", ""));
                break;
            case R.id.btn_trip_incident_yet:
                isAllList = false;
                line_trip_incident_no.setVisibility(View.INVISIBLE);
                line_trip_incident_yet.setVisibility(View.VISIBLE);
                lv_trip_incident_isread.setBackgroundColor(Color.WHITE);
                tv_trip.setVisibility(View.GONE);
                ProxyUtils.getHttpProxy().processingEmInfo(this, PreferUtils.getString("JYBH", ""));
                break;
            default:
                break;
        }
    }

    private void gotoEventDealRecordActivity() {
        Intent intent = new Intent(this, EventRecordActivity.class);
        startActivity(intent);
    }

    protected void refreshSetIsRead(EventChangeBean data) {
    }

    protected void refreshEventList(EventListBean data) {
        // The all-events reply is reordered; the processing reply below keeps server order.
        eventBeans = sortEventList(data.getData());
        switchEventList(eventBeans);
    }

    protected void refreshProcessingEmInfo(EventListBean data) {
        eventBeans = data.getData();
        switchEventList(eventBeans);
        //将事件处理列表保存至本地
        saveProcessingEmInfoToLocal(data.getData());
        //开启定位服务
        startLocationService(data.getData());
    }


    /**
     * Captures the scroll state only while the list is visible, so after an empty-state screen the
     * last saved position is reused.
     */
    private void keepListViewPosition() {
        if (lv_trip_incident_isread.getVisibility() == View.VISIBLE) {
            lvPositionX = lv_trip_incident_isread.getFirstVisiblePosition();
            View view = lv_trip_incident_isread.getChildAt(0);
            // No laid-out child means no offset is known, so 0 is used.
            lvPositionY = (view != null ? view.getTop() : 0);
        }
    }

    private void fixListViewPosition() {
        lv_trip_incident_isread.setSelectionFromTop(lvPositionX, lvPositionY);
    }

    /**
     * Exactly "已读" counts as read; any other value goes to the unread group. Example by getSfsj:
     * read 5, unread 3, unread 9, read 7 becomes unread 9, unread 3, read 7, read 5.
     */
    private List<EventBean> sortEventList(List<EventBean> data) {
        List<EventBean> eventLists = new ArrayList<>();
        List<EventBean> haveReads = new ArrayList<>();
        List<EventBean> unReads = new ArrayList<>();

        for (EventBean eventBean : data) {
            if (eventBean.getIsRead().equals("已读")) {
                haveReads.add(eventBean);
            } else {
                unReads.add(eventBean);
            }
        }
        //按时间分开排序
        sortEventListByTime(unReads);
        sortEventListByTime(haveReads);
        //合并
        eventLists.addAll(unReads);
        eventLists.addAll(haveReads);

        return eventLists;
    }

    /**
     * Sorts in place by getSfsj in descending order and returns the same list; Collections.sort is
     * stable, so equal times keep their incoming order.
     */
    private List<EventBean> sortEventListByTime(List<EventBean> eventLists) {

        Collections.sort(eventLists, new Comparator<EventBean>() {
            @Override
            public int compare(EventBean o1, EventBean o2) {
                if (o1.getSfsj() < o2.getSfsj()) {
                    return 1;
                }
                if (o1.getSfsj() > o2.getSfsj()) {
                    return -1;
                }
                return 0;
            }
        });

        return eventLists;
    }

    private void switchEventList(List<EventBean> data) {
        // An empty list shows the placeholder and leaves the adapter holding its previous data.
        if (data.size() > 0) {
            // The position is read before setAdapter, which resets scrolling; fixListViewPosition
            // restores it afterwards.
            keepListViewPosition();
            tv_trip_incident_none.setVisibility(View.GONE);
            lv_trip_incident_isread.setVisibility(View.VISIBLE);
            eventReceiveAdapter.setAllList(isAllList);
            eventReceiveAdapter.setReadBeanList(data);
            lv_trip_incident_isread.setOnItemClickListener(itemClickListener);
            lv_trip_incident_isread.setAdapter(eventReceiveAdapter);
            fixListViewPosition();
        } else {
            tv_trip_incident_none.setVisibility(View.VISIBLE);
            lv_trip_incident_isread.setVisibility(View.GONE);
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only rows in the all-events tab marked exactly "未读" are marked read.
            // refreshSetIsRead does nothing, so the row shows as read only after the next reload.
            if (isAllList && eventBeans.get(position).getIsRead().equals("未读")) {
                ProxyUtils.getHttpProxy().setIsRead(EventReceiveActivity.this, eventBeans.get(position).getId(), PreferUtils.getString("JYBH", ""));
            }
            // A status above 1, for example "2", shows the tip instead of the details page; a null
            // status or "0" or "1" opens details.
            if (eventBeans.get(position).getEventFacilitatorStatus() != null && Integer.parseInt(eventBeans.get(position).getEventFacilitatorStatus()) > 1) {
                showTipDialog();
            } else {
                gotoEventReceiveDetailsActivity(eventBeans.get(position).getId());
            }
        }
    };

    private void gotoEventReceiveDetailsActivity(String id) {
        Intent intent = new Intent(this, EventReceiveDetailsActivity.class);
        // The details screen receives the event id under the key "emId".
        intent.putExtra("emId", id);
        startActivity(intent);
    }

    private void showTipDialog() {

        final EventTipDialog eventTipDialog = new EventTipDialog(this);
        eventTipDialog.showView("您已完成拍照上传，请等待接收人完成处理。", "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventTipDialog.dismiss();
            }
        });
        eventTipDialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, which covers the first display and returns from the details or
        // record screens.
        if (isAllList) {
            ProxyUtils.getHttpProxy().eventList(this, PreferUtils.getString("JYBH", ""));
        } else {
            ProxyUtils.getHttpProxy().processingEmInfo(this, PreferUtils.getString("JYBH", ""));
        }
    }

    //将所有待处理事实数据保存
    private void saveProcessingEmInfoToLocal(List<EventBean> data) {
        // A null or empty list skips the update, so previously stored data stays in place.
        if (data != null && data.size() != 0) {
            EventProcessingHelper.getInstnce(this).updateAll(data);
        }
    }


    private void startLocationService(List<EventBean> eventBeans) {
        boolean result = false;
        // When permission is granted but the list is empty, nothing starts. When permission is
        // missing, it is requested once per screen whatever the list size.
        result = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
        if (result) {  //获取定位权限,开启定位
            if (eventBeans != null && eventBeans.size() != 0) {
                Intent intent = new Intent(this, LocationService.class);
                //开启定位服务   
                startService(intent);
            }
        } else if (!locationPermissionRequested) { //获取定位权限
            locationPermissionRequested = true;
            // The flag is set before asking, so a reload that arrives while the dialog is open
            // does not ask again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, TAKE_LOCATION_REQUEST_CODE);
        }
    }

    //获取回调权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the result by permission name. On a grant it passes the current eventBeans, so
        // the service starts only if that list is non-empty; a denial does nothing, and the
        // once-only flag prevents another request.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    startLocationService(eventBeans);
                }
            }
        }
    }
}
