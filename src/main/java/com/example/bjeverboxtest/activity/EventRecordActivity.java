/*
 * Shows the event handling records for the officer number stored under the "JYBH" preference as a
 * list, or an empty-state text when there are none. Every onResume requests the records through
 * the HTTP proxy. refreshProcessingRecordsEmInfo stores the returned bean and passes it to
 * showRecord, which switches visibility and binds the adapter. Tapping a row opens
 * EventRecordDetailsActivity with that row's id.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.adapter.EventAdapter;
import com.example.bjeverboxtest.bean.EventListBean;
import com.example.bjeverboxtest.util.ProxyUtils;

/**
 * 事件处理记录
 */
public class EventRecordActivity extends BaseActivity {

    private ListView listView;
    private TextView tv_trip_incident_none;

    private EventListBean eventListBean;
    private EventAdapter eventReceiveAdapter = new EventAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_event_record);
    }

    @Override
    protected void findWidgets() {
        listView = (ListView) findViewById(R.id.lv_deal_record);
        tv_trip_incident_none = (TextView) findViewById(R.id.tv_trip_incident_none);
    }

    public void showRecord(EventListBean emInfoResponse) {
        // Both a null data list and an empty one count as "no records", so the list is hidden and
        // the none text is shown.
        if (emInfoResponse.getData() == null || emInfoResponse.getData().size() == 0) {
            listView.setVisibility(View.GONE);
            tv_trip_incident_none.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            tv_trip_incident_none.setVisibility(View.GONE);
            eventReceiveAdapter.setAllList(false);
            eventReceiveAdapter.setReadBeanList(emInfoResponse.getData());
            // Rows are bound only in the non-empty branch, so the click listener never runs
            // against an empty list.
            listView.setOnItemClickListener(itemClickListener);
            listView.setAdapter(eventReceiveAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is sent on every resume, so the list is fetched again each time the screen
        // comes back to the front, for example after returning from the details page.
        ProxyUtils.getHttpProxy().processingRecordsEmInfo(this, PreferUtils.getString("JYBH", ""));
    }

    //  刷新处置记录
    protected void refreshProcessingRecordsEmInfo(EventListBean eventListBean) {
        // The bean must be stored before it is shown, because the click listener reads ids from
        // eventListBean by row position. Those positions line up with the rows only because the
        // adapter was given this same data list.
        this.eventListBean = eventListBean;
        showRecord(this.eventListBean);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(EventRecordActivity.this, EventRecordDetailsActivity.class);
            // The "emId" key must match the extra that EventRecordDetailsActivity reads in its
            // onResume.
            intent.putExtra("emId", eventListBean.getData().get(position).getId());
            EventRecordActivity.this.startActivity(intent);
        }
    };
}
