package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.bjeverboxtest.R;

/**
 * Route to an alarm's scene, opened from the alarm detail (extras eventlat, eventlng, eventType,
 * arriveTime, consumeTime, sjaddress). The turn-by-turn engine is native and not part of this
 * build, so the screen shows the destination and, once the officer has arrived, the arrival time
 * and the minutes it took.
 */
public class NaviActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.main_9);
        toolbar.setNavigationOnClickListener(v -> finish());

        String address = getIntent().getStringExtra("sjaddress");
        String arriveTime = getIntent().getStringExtra("arriveTime");
        ((TextView) findViewById(R.id.tvNaviAddress)).setText(TextUtils.isEmpty(address) ? "暂无" : address);
        ((TextView) findViewById(R.id.tvNaviPoint)).setText(
                getIntent().getStringExtra("eventlat") + ", " + getIntent().getStringExtra("eventlng"));
        ((TextView) findViewById(R.id.tvNaviArrive)).setText(TextUtils.isEmpty(arriveTime)
                ? "未到达" : arriveTime + "  用时" + getIntent().getStringExtra("consumeTime") + "分钟");
    }

    @Override
    protected void findWidgets() {
    }
}
