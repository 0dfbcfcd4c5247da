/*
 * Shows grouped statistics for one day or a date range taken from the launching intent.
 * initComponent reads chooseStartDate and chooseEndDate and writes the header text, getData sends
 * both dates with the stored JYBH value to getGroupList, and refreshData binds the reply to the
 * expandable list through ZhifaAdapter.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.adapter.ZhifaAdapter;
import com.example.bjeverboxtest.bean.TongjiBean;
import com.example.bjeverboxtest.util.ProxyUtils;

/**
 * 执法统计
 */
public class ZhifaTJActivity extends BaseActivity {

    private ExpandableListView elv_zhifa_tongji;
    private TextView tv_zhifa_tongji;
    private String chooseStartDate = "";
    private String chooseEndDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_zhifa_tongji);
        // getData sends whatever the date fields hold when it runs, so initComponent must have
        // read them from the intent first.
        getData();
    }

    @Override
    protected void findWidgets() {
        elv_zhifa_tongji = (ExpandableListView) findView(R.id.elv_zhifa_tongji);
        tv_zhifa_tongji = (TextView) findView(R.id.tv_zhifa_tongji);
    }

    @Override
    protected void initComponent() {

        chooseStartDate = getIntent().getStringExtra("chooseStartDate");
        chooseEndDate = getIntent().getStringExtra("chooseEndDate");
        // No end date means a single day: if the start equals the value
        // TimeUtils.getCurrentDateForYear returns, the header reads from 0 o'clock until now,
        // otherwise 0 to 24 o'clock. A missing end extra is then stored as "" so the request
        // carries an empty string rather than null.
        if (TextUtils.isEmpty(chooseEndDate)) {
            if (TimeUtils.getCurrentDateForYear().equals(chooseStartDate)) {
                tv_zhifa_tongji.setText(chooseStartDate + "    0时至现在");
            } else {
                tv_zhifa_tongji.setText(chooseStartDate + "    0时至24时");
            }
            chooseEndDate = "";
        } else {
            tv_zhifa_tongji.setText(chooseStartDate + "  0时至" + chooseEndDate + "  24时");
        }
    }

    private void getData() {
        ProxyUtils.getHttpProxy().getGroupList(this, PreferUtils.getString("JYBH", ""), chooseStartDate, chooseEndDate);
    }

    protected void refreshData(TongjiBean tongjiBean) {
        elv_zhifa_tongji.setAdapter(new ZhifaAdapter(this, tongjiBean.getData()));
        // Passing null removes the default expand indicator from each group row.
        elv_zhifa_tongji.setGroupIndicator(null);
    }


    @Override
    protected void showErrorMessage(Integer code, String m, String exception) {
        // Only the message text is shown; the code and exception are not used.
        ToastUtils.custom(m);
    }

}
