/*
 * Shows work statistics for one day or a date range passed in the launching intent, as a stack of
 * WorkStatisticFirstView rows. initComponent reads chooseStartDate and chooseEndDate and sets the
 * header text the same way ZhifaTJActivity does, getData sends them with the stored JYBH value to
 * getGroupListNew, and getGroupListNewSuccess adds one row per returned StatisticsBean to
 * llBaseView. The toolbar's back icon closes the screen.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.WorkStatisticFirstView;
import com.example.bjeverboxtest.bean.WorkStatisticsBean;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.List;

public class ZhifaTJActivity_ extends BaseActivity implements View.OnClickListener {


    private TextView tv_zhifa_tongji;

    private String chooseStartDate;

    private String chooseEndDate;
    private List<WorkStatisticsBean.StatisticsBean> statisticsBeanList;
    private LinearLayout llBaseView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_zhifa_tongji_);
        // The request uses the date fields as they stand, so initComponent must have filled them
        // from the intent before this line.
        getData();
    }

    @Override
    protected void findWidgets() {
        initToolbar();
        tv_zhifa_tongji = (TextView) findView(R.id.tv_zhifa_tongji);
        llBaseView = (LinearLayout) findViewById(R.id.base_view);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_up);
        // The navigation icon acts as a back button by finishing this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initComponent() {

        chooseStartDate = getIntent().getStringExtra("chooseStartDate");
        chooseEndDate = getIntent().getStringExtra("chooseEndDate");
        // An empty end date means a single day, shown as until now when the start equals the value
        // TimeUtils.getCurrentDateForYear returns; a null end is stored as "" so the request sends
        // an empty string.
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

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void getData() {
        ProxyUtils.getHttpProxy().getGroupListNew(this, PreferUtils.getString("JYBH", ""), chooseStartDate, chooseEndDate);
    }


    /**
     * The list is kept in statisticsBeanList and each entry becomes one row; rows are only
     * appended, so any rows already in llBaseView stay if this runs again.
     */
    protected void getGroupListNewSuccess(WorkStatisticsBean workStatisticsBean) {
        statisticsBeanList = workStatisticsBean.getData();
        for (WorkStatisticsBean.StatisticsBean statisticsBean : statisticsBeanList) {
            showView(statisticsBean);
        }
    }


    @Override
    protected void showErrorMessage(Integer code, String m, String exception) {
        // Only the message text is shown as a toast; the code and exception are not used.
        ToastUtils.custom(m);
    }


    private void showView(WorkStatisticsBean.StatisticsBean statisticsBean) {
        WorkStatisticFirstView firstView = new WorkStatisticFirstView(ZhifaTJActivity_.this);
        firstView.setData(statisticsBean, 0,0);
        llBaseView.addView(firstView);
    }
}
