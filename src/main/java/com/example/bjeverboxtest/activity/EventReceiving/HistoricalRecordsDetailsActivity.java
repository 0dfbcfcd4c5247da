/*
 * Shows the details of one historical event record. onCreate overlays a watermark, reads the "id"
 * and "type" extras, binds the views and sets up two RecyclerViews, then asks the HTTP proxy for
 * the record. Which request is sent depends on whether the stored DMSM1 preference contains 事故.
 * Either success callback, on code "1", goes through setDetailseData. That method fills the text
 * views and appends the ClArray and Clrxx entries to the lists behind the two adapters. The
 * toolbar goes back or opens the appeal screen.
 */
package com.example.bjeverboxtest.activity.EventReceiving;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.HistoricalRecordsDetailsAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.HistoricalRecordsVehicleDetailsAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.bean.HistoricalRecordsDetailsBean;
import com.example.bjeverboxtest.activity.EventReceiving.utils.Watermark;
import com.example.bjeverboxtest.util.DateUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 历史记录详情界面
 */
public class HistoricalRecordsDetailsActivity extends BaseActivity {

    /**
     * Filled only by setDetailseData; the five timestamp rows among them are set GONE when their
     * value is 0.
     */
    private TextView tvEventID, tvSjfssj, tvSjwz, tvSglx, tvCljg, tvJssj, tvDdsj, tvZjsj, tvSgsj, tvWcsj, tvAnyou;
    private RecyclerView recyclerView;
    private HistoricalRecordsDetailsAdapter historicalRecordsDetailsAdapter;

    /**
     * The adapters receive these lists by reference in initRecrcleView, so setDetailseData adds to
     * the same objects and then notifies the adapters instead of creating new ones.
     */
    private List<HistoricalRecordsDetailsBean.DataBean.ClrxxBean> mList = new ArrayList<>();

    private HistoricalRecordsVehicleDetailsAdapter historicalRecordsVehicleDetailsAdapter;
    private List<HistoricalRecordsDetailsBean.DataBean.ClArrayBean> mListVehicle = new ArrayList<>();
    private RecyclerView recycleView1;

    /**
     * id also becomes the displayed event ID. type is put in the intent only by the accident list,
     * so it is null when the plain list opened this screen.
     */
    private String id, type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historcal_records_details);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        List<String> strings = new ArrayList<>();
        strings.add(PreferUtils.getString("XM", "") + "  " + PreferUtils.getString("JYBH", ""));
        strings.add(PreferUtils.getString("DMSM1", ""));
        strings.add(DateUtils.getCurrentTime());
        // The watermark lines are the XM and JYBH preferences joined by two spaces, then the DMSM1
        // text, then the current time; the two numbers are passed as they stand.
        Watermark.getInstance().show(HistoricalRecordsDetailsActivity.this,strings,-30,13);

        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");

        // Order matters: initView must find both RecyclerViews before initRecrcleView configures
        // them, and initData runs last so both adapters exist before any response reaches
        // setDetailseData.
        initToolbar();
        initView();
        initRecrcleView();
        initData();
    }

    private void initRecrcleView() {
        historicalRecordsVehicleDetailsAdapter = new HistoricalRecordsVehicleDetailsAdapter(R.layout.item_historicalrecordsdetailsvehicle, mListVehicle);
        historicalRecordsDetailsAdapter = new HistoricalRecordsDetailsAdapter(R.layout.item_historicalrecordsdetails, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(historicalRecordsDetailsAdapter);

        recycleView1.setLayoutManager(new LinearLayoutManager(this));
        recycleView1.setNestedScrollingEnabled(false);
        recycleView1.setHasFixedSize(true);
        recycleView1.setFocusable(false);
        recycleView1.setAdapter(historicalRecordsVehicleDetailsAdapter);
    }

    private void initData() {
        // Same 事故 test as the list screen. When it holds, the overload that also sends type is
        // used, which matches the accident list that put type into the intent.
        if (PreferUtils.getString("DMSM1", "").contains("事故")) {
            ProxyUtils.getHttpProxy().getHistoryDetailInfo(this, id, type);
        } else {
            ProxyUtils.getHttpProxy().getHistoryDetailInfo(this, id);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.main_9);
        toolbar.setNavigationOnClickListener((v) -> {
            finish();
        });
        // The right title button opens the appeal screen with no extras and shows a 超时申诉 toast.
        toolbar.findViewById(R.id.title_right).setOnClickListener((v) -> {
            startActivity(new Intent(this, HistoricalRecordSappealActivity.class));
            ToastUtils.custom("超时申诉");
        });


        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(false)
                .init();
    }

    private void initView() {
        tvEventID = (TextView) findViewById(R.id.tvEventID);
        tvSjfssj = (TextView) findViewById(R.id.tvSjfssj);
        tvSjwz = (TextView) findViewById(R.id.tvSjwz);
        tvSglx = (TextView) findViewById(R.id.tvSglx);
        tvCljg = (TextView) findViewById(R.id.tvCljg);
        tvJssj = (TextView) findViewById(R.id.tvJssj);
        tvDdsj = (TextView) findViewById(R.id.tvDdsj);
        tvZjsj = (TextView) findViewById(R.id.tvZjsj);
        tvSgsj = (TextView) findViewById(R.id.tvSgsj);
        tvWcsj = (TextView) findViewById(R.id.tvWcsj);
        tvAnyou = (TextView) findViewById(R.id.tvAnyou);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        recycleView1 = (RecyclerView) findViewById(R.id.recycleView1);
    }

    public void getHistoryDetailInfoSuccess(HistoricalRecordsDetailsBean bean) {
        // Only code "1" counts as success; any other code is logged, and the views keep their
        // layout defaults.
        if (bean.getCode().equals("1")) {
            setDetailseData(bean);
        } else {
            LogUtils.e("获取警情历史记录详情失败");
        }
    }

    public void getHistoryDetailInfoAccidentSuccess(HistoricalRecordsDetailsBean bean) {
        if (bean.getCode().equals("1")) {
            setDetailseData(bean);
        } else {
            LogUtils.e("获取警情历史记录详情失败");
        }
    }

    private void setDetailseData(HistoricalRecordsDetailsBean bean) {
        // The event ID shown is the id from the launching intent, not a field of the response.
        tvEventID.setText(id);
        tvSjfssj.setText(DateUtils.getFormatedDateTime(bean.getData().getSfsj()));
        tvSjwz.setText(bean.getData().getSfdd());
        tvSglx.setText(bean.getData().getSjlx());
        tvAnyou.setText("事件案由：" + bean.getData().getSjay());
        tvCljg.setText("处理结果：" + bean.getData().getEvent_result());
        // A timestamp of 0 means that step has no time, so its row is hidden. Example: jssj 0
        // hides the receive row, while a non-zero ddsj shows "到达时间：" followed by the formatted
        // value.
        if (0 == bean.getData().getJssj()) {
            tvJssj.setVisibility(View.GONE);
        } else {
            tvJssj.setText("接收时间：" + DateUtils.getFormatedDateTime(bean.getData().getJssj()));
        }

        if (0 == bean.getData().getDdsj()) {
            tvDdsj.setVisibility(View.GONE);
        } else {
            tvDdsj.setText("到达时间：" + DateUtils.getFormatedDateTime(bean.getData().getDdsj()));
        }

        if (0 == bean.getData().getZjsj()) {
            tvZjsj.setVisibility(View.GONE);
        } else {
            tvZjsj.setText("转警时间：" + DateUtils.getFormatedDateTime(bean.getData().getZjsj()));
        }

        if (0 == bean.getData().getZsgsj()) {
            tvSgsj.setVisibility(View.GONE);
        } else {
            tvSgsj.setText("转事故时间：" + DateUtils.getFormatedDateTime(bean.getData().getZsgsj()));
        }

        if (0 == bean.getData().getFksj()) {
            tvWcsj.setVisibility(View.GONE);
        } else {
            tvWcsj.setText("完成时间：" + DateUtils.getFormatedDateTime(bean.getData().getFksj()));
        }

        // Rows are appended to whatever the lists already hold, then each adapter is notified to
        // redraw.
        mListVehicle.addAll(bean.getData().getClArray());
        historicalRecordsVehicleDetailsAdapter.notifyDataSetChanged();

        mList.addAll(bean.getData().getClrxx());
        historicalRecordsDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void findWidgets() {

    }
}
