/*
 * Shows the user's point history as a horizontal strip of days and, below it, the per-type point
 * breakdown of one chosen day. findWidgets sets up the views and requests the full history for the
 * value stored under SFZMHM. getHistoryIntegralSuccess fills the day strip, scrolls to the last
 * day, requests that day's breakdown and creates the detail list. getIntegralGroupSuccess turns a
 * breakdown into rows headed by a type "0" total row. Both the day click handler and
 * getIntegralGroupSuccess use itemDetailAdapter, which exists only after a successful history
 * response with at least one day.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.rightSlip.HorizontalDragMoreView;
import com.example.bjeverboxtest.adapter.BaseRecyclerAdapter;
import com.example.bjeverboxtest.adapter.ScoreDayDetailItemAdapter;
import com.example.bjeverboxtest.adapter.ScoreDayItemAdapter;
import com.example.bjeverboxtest.bean.HistoricalIntegralBean;
import com.example.bjeverboxtest.bean.PointsQueryTypeBean;
import com.example.bjeverboxtest.bean.ScoreBehavior;
import com.example.bjeverboxtest.util.MyBigDecimal;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.example.bjeverboxtest.util.TopSmoothScroller;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ScoreDetailActivity extends BaseActivity {

    private HorizontalDragMoreView dragMoreView;
    private RecyclerView rvScore;
    private ScoreDayItemAdapter dayItemAdapter;
    /**
     * Days received from the history response, appended in arrival order; the last entry is
     * treated as the default day.
     */
    private List<HistoricalIntegralBean.DataBean> scorePerDayBeans = new ArrayList<>();
    /**
     * Rows shown in the detail list: the total row first, then the server's entries for the
     * selected day.
     */
    private List<PointsQueryTypeBean.DataBean> pointsquerytypebean = new ArrayList<>();
    private ScoreDayDetailItemAdapter itemDetailAdapter;
    private float mCumulativePointsCount = 0.0f;//累计积分数量
    /**
     * Per-type totals of the selected day for integral types "1" to "5", rebuilt on each breakdown
     * response.
     */
    private float mType1 = 0.0f;
    private float mType2 = 0.0f;
    private float mType3 = 0.0f;
    private float mType4 = 0.0f;
    private float mType5 = 0.0f;
    private RecyclerView rvScoreDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_score_detail);
    }

    @Override
    protected void findWidgets() {
        initToolbar();
        initView();
        // An empty string is sent when nothing is stored under SFZMHM.
        ProxyUtils.getHttpProxy().getHistoryIntegral(ScoreDetailActivity.this, PreferUtils.getString("SFZMHM", ""));
        initDragMoreLayout();
        initRecyclerView();
    }



    /**
     * The navigation arrow only closes the screen.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.arrow_left_photo);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Lets ImmersionBar fit the toolbar under the status bar and switch the status bar icons
        // to dark.
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).init();
    }

    private void initView() {
        rvScore = findViewById(R.id.rv_score_day);
        rvScoreDetail = findViewById(R.id.rv_score_detail);
    }

    private void initDragMoreLayout() {
    }

    /**
     * Kept as a field because getHistoryIntegralSuccess drives its smooth scroll to the last day.
     */
    LinearLayoutManager linearLayoutManager;

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvScore.setLayoutManager(linearLayoutManager);
        dayItemAdapter = new ScoreDayItemAdapter(this);


        // The adapter gets its own list copied from scorePerDayBeans; days that arrive later reach
        // it through update() in getHistoryIntegralSuccess.
        List<HistoricalIntegralBean.DataBean> list = new ArrayList<>();
        list.addAll(scorePerDayBeans);
        dayItemAdapter.setDatas(list);
        rvScore.setAdapter(dayItemAdapter);
        dayItemAdapter.setAdapterItemListener(new BaseRecyclerAdapter.AdapterItemListener<HistoricalIntegralBean.DataBean>() {
            @Override
            public void onItemClickListener(HistoricalIntegralBean.DataBean bean, int position, int viewId, View view) {
                // Redraws the day strip so the items reflect the new click.
                dayItemAdapter.notifyDataSetChanged();
                // Empties the detail rows so the coming breakdown response builds a fresh list
                // instead of appending to the previous day's rows.
                pointsquerytypebean.clear();
                // The date shown above the details switches to the clicked day right away, before
                // its breakdown arrives.
                itemDetailAdapter.setTvTime(dayItemAdapter.getItem(position).getDate());
                // Requests the clicked day's per-type totals, keyed by its date.
                ProxyUtils.getHttpProxy().getIntegralGroup(ScoreDetailActivity.this, PreferUtils.getString("SFZMHM", ""), dayItemAdapter.getItem(position).getDate());
                // Brings the clicked day fully into view.
                rvScore.scrollToPosition(position);
            }
        });

        // Starts the strip at the newest day, the last element of scorePerDayBeans.
        rvScore.scrollToPosition(scorePerDayBeans.size() - 1);

    }

    /**
     * 得到选中item Behavior
     */
    private List<ScoreBehavior> getScroeBehavior() {
        // Each entry draws from a fresh Random; nextInt(n) returns 0 to n-1, so the first entry
        // gets 0 to 59 and the other twelve get 0 to 4.
        List<ScoreBehavior> list = new ArrayList<>();
        list.add(new ScoreBehavior("头部", "11.19", new Random().nextInt(60)));
        list.add(new ScoreBehavior("阅读文章", "11.19", new Random().nextInt(5)));
        list.add(new ScoreBehavior("违法上报", "11.18", new Random().nextInt(5)));
        list.add(new ScoreBehavior("阅读文章", "11.17", new Random().nextInt(5)));
        list.add(new ScoreBehavior("扫描车牌", "11.16", new Random().nextInt(5)));
        list.add(new ScoreBehavior("阅读文章", "11.15", new Random().nextInt(5)));
        list.add(new ScoreBehavior("每日登录", "11.14", new Random().nextInt(5)));
        list.add(new ScoreBehavior("阅读文章", "11.19", new Random().nextInt(5)));
        list.add(new ScoreBehavior("违法上报", "11.18", new Random().nextInt(5)));
        list.add(new ScoreBehavior("阅读文章", "11.17", new Random().nextInt(5)));
        list.add(new ScoreBehavior("扫描车牌", "11.16", new Random().nextInt(5)));
        list.add(new ScoreBehavior("阅读文章", "11.15", new Random().nextInt(5)));
        list.add(new ScoreBehavior("每日登录", "11.14", new Random().nextInt(5)));
        return list;
    }

    /**
     * 查询所有积分
     */
    public void getHistoryIntegralSuccess(HistoricalIntegralBean historicalIntegralBean) {
        // Code "1" marks success; any other code is only logged and leaves the screen unchanged.
        if (historicalIntegralBean.getCode().equals("1")) {
            LogUtils.d("查询历史积分成功");
            // Appends rather than replaces, so a second successful response adds its days after
            // the first batch.
            scorePerDayBeans.addAll(historicalIntegralBean.getData());
            dayItemAdapter.notifyDataSetChanged();
            dayItemAdapter.update(historicalIntegralBean.getData());
            if (scorePerDayBeans.isEmpty()) {
                return;
            }
            TopSmoothScroller topSmoothScroller= new TopSmoothScroller(this);
            // The last entry is the target, so seven days give position 6. An empty day list
            // returns early above, so the getItem calls below never receive index -1.
            topSmoothScroller.setTargetPosition(scorePerDayBeans.size() - 1);
            linearLayoutManager.startSmoothScroll(topSmoothScroller);
            // Loads the breakdown of the newest day so the detail list is filled without a click.
            ProxyUtils.getHttpProxy().getIntegralGroup(ScoreDetailActivity.this, PreferUtils.getString("SFZMHM", ""), dayItemAdapter.getItem(scorePerDayBeans.size()-1).getDate());
            // The detail list and its adapter are created here, only after a non-empty history,
            // and their date label starts at the newest day.
            rvScoreDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            itemDetailAdapter = new ScoreDayDetailItemAdapter();
            itemDetailAdapter.setTvTime(dayItemAdapter.getItem(scorePerDayBeans.size()-1).getDate());
            rvScoreDetail.setAdapter(itemDetailAdapter);
        } else {
            LogUtils.e("查询历史积分失败");
        }
    }

    /**
     * 查询某一天每种积分
     */
    public void getIntegralGroupSuccess(PointsQueryTypeBean pointsQueryTypeBean) {
        // Only code "1" rebuilds the rows; otherwise the previous day's rows stay on screen.
        if (pointsQueryTypeBean.getCode().equals("1")) {
            // 每次查询的是某一天的积分，先清掉上一天的值
            mType1 = 0.0f;
            mType2 = 0.0f;
            mType3 = 0.0f;
            mType4 = 0.0f;
            mType5 = 0.0f;
            // Types "1" to "5" fill the matching field, other types are ignored, and a repeated
            // type overwrites its earlier value; Float.valueOf throws NumberFormatException on a
            // total that is not a number.
            for (int i = 0; i < pointsQueryTypeBean.getData().size(); i++) {
                if ("1".equals(pointsQueryTypeBean.getData().get(i).getIntegral_type())) {
                    mType1 = Float.valueOf(pointsQueryTypeBean.getData().get(i).getTotal_integral());
                } else if ("2".equals(pointsQueryTypeBean.getData().get(i).getIntegral_type())) {
                    mType2 = Float.valueOf(pointsQueryTypeBean.getData().get(i).getTotal_integral());
                } else if ("3".equals(pointsQueryTypeBean.getData().get(i).getIntegral_type())) {
                    mType3 = Float.valueOf(pointsQueryTypeBean.getData().get(i).getTotal_integral());
                } else if ("4".equals(pointsQueryTypeBean.getData().get(i).getIntegral_type())) {
                    mType4 = Float.valueOf(pointsQueryTypeBean.getData().get(i).getTotal_integral());
                } else if ("5".equals(pointsQueryTypeBean.getData().get(i).getIntegral_type())) {
                    mType5 = Float.valueOf(pointsQueryTypeBean.getData().get(i).getTotal_integral());
                }
            }
            LogUtils.d("mType1=" + mType1 + "mType2=" + mType2 + "mType3=" + mType3 + "mType4=" + mType4 + "mType5=" + mType5);
            // The five totals are summed as floats and passed through MyBigDecimal.add with 0.0;
            // for example type 1 = 2.5 and type 3 = 3 give a total of 5.5.
            mCumulativePointsCount = Float.valueOf(MyBigDecimal.add(0.0, mType1 + mType2 + mType3 + mType4 + mType5));
            // The synthetic total row uses type "0", which none of the five summed types use.
            PointsQueryTypeBean.DataBean dataBean = new PointsQueryTypeBean.DataBean();
            dataBean.setIntegral_type("0");
            dataBean.setTotal_integral(mCumulativePointsCount + "");
            pointsquerytypebean.add(dataBean);
            // The server's own entries follow the total row unchanged, including types outside 1
            // to 5.
            pointsquerytypebean.addAll(pointsQueryTypeBean.getData());
            // The adapter is handed the shared list itself, so the click handler's clear() also
            // empties what the adapter holds.
            itemDetailAdapter.setDatas(pointsquerytypebean);
            itemDetailAdapter.notifyDataSetChanged();

            // Returns to the top so the total row is visible for the new day.
            rvScoreDetail.scrollToPosition(0);
        } else {
            LogUtils.e("查询累计积分失败");
        }
    }


}
