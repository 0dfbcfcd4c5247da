/*
 * Shows an event's time, location and type as three rows inflated from a layout into this
 * LinearLayout. Construction inflates the layout and looks up the rows first. Values arrive
 * through showValue, either from the four-argument constructor or, for a view built from XML, from
 * a later call by the owner.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.example.bjeverboxtest.R;

/**事件基本详情*/
public class EventBaseInfoView extends LinearLayout {

    //事件时间
    private EventRecordItemView occurTime;
    //事件位置
    private EventRecordItemView occurLocation;
    //事件类型
    private EventRecordItemView eventType;

    public EventBaseInfoView(Context context, String time, String location, String type) {
        super(context);
        // Must run before showValue, which writes into the row fields that initView looks up.
        initView(context);
        showValue(time, location, type);
    }

    public EventBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**初始化*/
    private void initView(Context context) {
        View.inflate(context, R.layout.view_event_base_info, this);
        occurTime = (EventRecordItemView) findViewById(R.id.occur_time);
        occurLocation = (EventRecordItemView)findViewById(R.id.occur_location);
        eventType = (EventRecordItemView)findViewById(R.id.event_type);
    }

    /**设置数据*/
    public void showValue(String time,String location,String type) {
        // Null values become empty strings before they reach each row.
        occurTime.setContent(time != null ? time : "");
        occurLocation.setContent(location != null ? location : "");
        eventType.setContent(type != null ? type : "");
    }
}
