/*
 * Shows work statistics for a date range as a vertical list of rows, one row per entry in a server
 * result. The range comes from the launching intent. A picker on the title chooses among four
 * statistic types, and the chosen index is kept in pos so that every onStart reloads the same
 * type. dataSwitch maps the picked label to pageType and sends the matching request through the
 * HTTP proxy. The result methods then clear llBaseView and add one WorkStatisticFirstView per
 * entry, passing pageType so each row knows which type it shows.
 */
package com.example.bjeverboxtest.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.WorkStatisticFirstView;
import com.example.bjeverboxtest.bean.WorkStatisticsBean;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 执法统计页面
 */
public class ZhifaTJActivity_01 extends BaseActivity implements View.OnClickListener {
    private TextView tv_zhifa_tongji;
    private LinearLayout llBaseView;
    /**
     * Entries from the latest result. Each result replaces this list outright; nothing is merged.
     */
    private List<WorkStatisticsBean.StatisticsBean> statisticsBeanList;
    /**
     * Both values are sent unchanged with every request. The end date is copied from the start
     * date when the intent carries none.
     */
    private String chooseStartDate, chooseEndDate;
    private int pageType = 0;//0:非现场违法上报,1:违停警告催挪车,2:信息采集,3:违法停车量(打印)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_zhifa_tongji_01);
    }

    @Override
    protected void findWidgets() {
        initToolbar();
        tv_zhifa_tongji = (TextView) findView(R.id.tv_zhifa_tongji);
        llBaseView = (LinearLayout) findViewById(R.id.base_view);
    }

    /**
     * The title starts on the first label, which matches the initial pos of 0.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_up);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_content_tv = (TextView) findViewById(R.id.title_content_tv);
        title_content_tv.setText("非现场违法上报统计");
        layout_title_content = (LinearLayout) findViewById(R.id.layout_title_content);
        layout_title_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preselects the wheel at the index that is currently chosen.
                showPoliceStatusDialog(pos);
            }
        });
    }

    /**
     * The parameter shadows the field pos and only sets the starting wheel position. The select
     * callback writes the field itself, so later onStart reloads keep the new choice.
     */
    private void showPoliceStatusDialog(int pos) {
        OptionsPickerView pvPoliceStatus = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        ZhifaTJActivity_01.this.pos = options1;
                        LogUtils.e("选中得统计类型下标=" + options1);
                        statusSwitch(options1);
                    }
                }).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .setSelectOptions(pos)
                .build();
        pvPoliceStatus.setPicker(getPoliceStatus());
        pvPoliceStatus.show();
    }

    /**
     * Every case does the same thing: it copies the label to the title and requests that type. For
     * example, options1 = 2 sets the title to 信息采集统计 and starts the info-collection request. Any
     * index outside 0–3 changes nothing.
     */
    private void statusSwitch(int options1) {
        switch (options1) {
            case 0:
                title_content_tv.setText(getPoliceStatus().get(options1));
                dataSwitch(getPoliceStatus().get(options1));
                break;
            case 1:
                title_content_tv.setText(getPoliceStatus().get(options1));
                dataSwitch(getPoliceStatus().get(options1));
                break;
            case 2:
                title_content_tv.setText(getPoliceStatus().get(options1));
                dataSwitch(getPoliceStatus().get(options1));
                break;
            case 3:
                title_content_tv.setText(getPoliceStatus().get(options1));
                dataSwitch(getPoliceStatus().get(options1));
                break;
        }
    }


    /**
     * Builds a new list on each call. Its order defines the indices shared by pos, the picker and
     * pageType.
     */
    private List<String> getPoliceStatus() {
        List<String> statusList = new ArrayList<>();
        statusList.add("非现场违法上报统计");
        statusList.add("违停警告催挪车统计");
        statusList.add("信息采集统计");
        statusList.add("违法停车量(打印)");
        return statusList;
    }


    private LinearLayout layout_title_content;
    private TextView title_content_tv;
    /**
     * Index into getPoliceStatus, kept across picker choices and reloads.
     */
    private int pos = 0;


    @Override
    protected void initComponent() {
        chooseStartDate = getIntent().getStringExtra("chooseStartDate");
        chooseEndDate = getIntent().getStringExtra("chooseEndDate");

        // This branch handles a single-day range. For example, an intent with only start D gives
        // end = D and the text "D 0时至24时", or "0时至现在" when D equals today's date as TimeUtils
        // formats it. If the start date is also missing, the equals check is false.
        if (TextUtils.isEmpty(chooseEndDate)) {
            chooseEndDate = chooseStartDate;
            if (TimeUtils.getCurrentDateForYear().equals(chooseStartDate)) {
                //说明选择的是当天的，那么时间应该到现在时间
                tv_zhifa_tongji.setText(chooseStartDate + "    0时至现在");
            } else {
                tv_zhifa_tongji.setText(chooseStartDate + "    0时至24时");
            }
        } else {
            // This branch covers an explicit range, from 0时 on the start date to 24时 on the end
            // date.
            tv_zhifa_tongji.setText(chooseStartDate + "  0时至" + chooseEndDate + "  24时");
        }
    }

    /**
     * Runs each time the screen becomes visible again, so the list is reloaded with the statistics
     * of the type last picked.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getData();
    }

    /**
     * Matches the exact label text, so each label must stay identical to its getPoliceStatus
     * entry. If a label does not match, no branch runs, no request is sent and pageType keeps its
     * old value. pageType is set before the request, so rows built from the reply use it. JYBH is
     * read from preferences on each call, with an empty string when it is unset.
     */
    private void dataSwitch(String dataType) {
        if (dataType.equals("非现场违法上报统计")) {
            pageType = 0;
            ProxyUtils.getHttpProxy().getIllegalStatistics(this, PreferUtils.getString("JYBH", ""),
                    chooseStartDate, chooseEndDate);
        } else if (dataType.equals("违停警告催挪车统计")) {
            pageType = 1;
            ProxyUtils.getHttpProxy().getReminderStatistics(this, PreferUtils.getString("JYBH", ""),
                    chooseStartDate, chooseEndDate);
        } else if (dataType.equals("信息采集统计")) {
            pageType = 2;
            ProxyUtils.getHttpProxy().getInfoCollectionStatistics(this, PreferUtils.getString("JYBH", ""),
                    chooseStartDate, chooseEndDate);
        } else if (dataType.equals("违法停车量(打印)")) {
            pageType = 3;
            ProxyUtils.getHttpProxy().getBlueIllegalStatistics(this, PreferUtils.getString("JYBH", ""),
                    chooseStartDate, chooseEndDate);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }


    private void getData() {
        // Reloads whichever type pos points at, which is the first type until the picker is used.
        dataSwitch(getPoliceStatus().get(pos));
    }


    /**
     * Removes every existing row before rebuilding, so a reload replaces the list instead of
     * stacking a second copy below it. Each row gets its position i in the result.
     */
    protected void refreshData(WorkStatisticsBean workStatisticsBean) {
        while (llBaseView.getChildCount() > 0) {
            llBaseView.removeAllViews();
        }

        statisticsBeanList = workStatisticsBean.getData();
        for (int i = 0; i < statisticsBeanList.size(); i++) {
            showView(statisticsBeanList.get(i), i);
        }
    }

    /**
     * Does the same rebuild as refreshData, for the illegal-report result.
     */
    private void getIllegalStatisticsSuccess(WorkStatisticsBean workStatisticsBean) {
        while (llBaseView.getChildCount() > 0) {
            llBaseView.removeAllViews();
        }

        statisticsBeanList = workStatisticsBean.getData();
        for (int i = 0; i < statisticsBeanList.size(); i++) {
            showView(statisticsBeanList.get(i), i);
        }
    }

    /**
     * Does the same rebuild, for the info-collection result.
     */
    private void getInfoCollectionStatistics(WorkStatisticsBean workStatisticsBean) {
        while (llBaseView.getChildCount() > 0) {
            llBaseView.removeAllViews();
        }

        statisticsBeanList = workStatisticsBean.getData();
        for (int i = 0; i < statisticsBeanList.size(); i++) {
            showView(statisticsBeanList.get(i), i);
        }
    }

    /**
     * Does the same rebuild, for the parking-count result.
     */
    private void getBlueIllegalStatistics(WorkStatisticsBean workStatisticsBean) {
        while (llBaseView.getChildCount() > 0) {
            llBaseView.removeAllViews();
        }

        statisticsBeanList = workStatisticsBean.getData();
        for (int i = 0; i < statisticsBeanList.size(); i++) {
            showView(statisticsBeanList.get(i), i);
        }
    }

    /**
     * Shows only the server message as a toast. The rows already on screen stay as they are.
     */
    @Override
    protected void showErrorMessage(Integer code, String message, String errors) {
        ToastUtils.custom(message);
    }

    /**
     * Uses the pageType current at the time the row is built.
     */
    private void showView(WorkStatisticsBean.StatisticsBean statisticsBean, int i) {
        WorkStatisticFirstView view = new WorkStatisticFirstView(this);
        view.setData(statisticsBean, pageType, i);
        llBaseView.addView(view);
    }

    @Override
    public void onClick(View v) {

    }
}
