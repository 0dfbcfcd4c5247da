/*
 * Shows an event's location, type and call-back phone as three inflated rows, and makes the phone
 * row open the dialer. showValue stores the phone number in a field as well as displaying it. The
 * click listener set up during inflation reads that field at click time, so it dials whatever
 * number showValue received last.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.example.bjeverboxtest.R;

/**得到事件详情内容*/
public class EventReceiveDetailsBaseInfoView extends LinearLayout {

    //事件电话
    private EventReceiveDetailsItemView eventCallPhone;
    //事件位置
    private EventReceiveDetailsItemView occurLocation;
    //事件类型
    private EventReceiveDetailsItemView eventType;
    //电话号码
    private String phoneNumber;

    public EventReceiveDetailsBaseInfoView(Context context, String location, String type, String callPhone) {
        super(context);
        // initView must run first so that the row fields exist when showValue writes into them.
        initView(context);
        showValue(location,type,callPhone);
    }

    public EventReceiveDetailsBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**初始化*/
    private void initView(Context context) {
        View.inflate(context, R.layout.view_event_recevie_details_base, this);
        eventCallPhone = (EventReceiveDetailsItemView)findViewById(R.id.event_call_phone);
        occurLocation = (EventReceiveDetailsItemView)findViewById(R.id.occur_location);
        eventType = (EventReceiveDetailsItemView)findViewById(R.id.event_type);
        eventCallPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the field when the tap happens, not when the listener is created.
                call(phoneNumber);
            }
        });
    }

    /**显示数据*/
    public void showValue(String location,String type,String callPhone) {
        // Stored before the empty-string substitution below, so a null phone leaves the row blank
        // and makes taps do nothing.
        phoneNumber = callPhone;
        occurLocation.setContent(location != null ? location : "");
        eventType.setContent(type != null ? type : "");
        eventCallPhone.setContent(callPhone != null ? callPhone : "");
    }

    /**拨打事件电话*/
    private void call(String callPhone) {
        // Null means no number has been given, which includes an XML-built view whose showValue
        // was never called; the tap is then ignored.
        if(callPhone != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callPhone));
            getContext().startActivity(intent);
        }
    }
}
