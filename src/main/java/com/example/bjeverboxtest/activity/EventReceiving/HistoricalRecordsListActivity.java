/*
 * Lists an officer's historical event records and lets the user reload them for a chosen date
 * range. onCreate fixes the mode once from the DMSM1 preference. If it contains 事故, the accident
 * adapter over mAccidentList is installed and the longer getHistoryRecord overload is used;
 * otherwise the plain adapter over mList and the shorter overload are used. Responses arrive
 * through getHistoryRecordSuccess or getHistoryRecordSuccess1, which replace the list contents.
 * Tapping a row opens HistoricalRecordsDetailsActivity. The toolbar's right button chains a
 * start-date picker into an end-date picker, whose callback checks the pair and sends a new query.
 */
package com.example.bjeverboxtest.activity.EventReceiving;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.HistoricalRecordAccidentsListAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.HistoricalRecordsListAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.PoPAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.bean.HistoricalRecordsAccidentListBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.HistoricalRecordsListBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.HistoricalRecordsModifyListBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.PoPBean;
import com.example.bjeverboxtest.activity.EventReceiving.utils.Watermark;
import com.example.bjeverboxtest.util.DateUtils;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;
import com.zyyoona7.popup.EasyPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class HistoricalRecordsListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private HistoricalRecordsListAdapter historicalRecordsAdapter;
    private HistoricalRecordAccidentsListAdapter historicalRecordAccidentsListAdapter;
    /**
     * Rows for the plain mode; the accident mode never fills this list.
     */
    private List<HistoricalRecordsListBean.DataBean> mList = new ArrayList<>();
    private CardView cardView;
    private EasyPopup mCirclePop;
    private TextView tvTitle;
    /**
     * Rows for the accident mode, built in getHistoryRecordSuccess1 by merging two arrays from the
     * response.
     */
    private List<HistoricalRecordsModifyListBean> mAccidentList = new ArrayList<>();
    /**
     * Read from the XH preference when the activity object is created; all four history requests
     * in this class send it.
     */
    private String policeId = PreferUtils.getString("XH", "");//警员编号
    /**
     * Set in onCreate and read again by the end-date callback, so the mode chosen at start also
     * decides which list a date query clears and which overload it calls.
     */
    private String DMSM1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_records);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        List<String> strings = new ArrayList<>();
        strings.add(PreferUtils.getString("XM", "") + "  " + PreferUtils.getString("JYBH", ""));
        strings.add(PreferUtils.getString("DMSM1", ""));
        strings.add(DateUtils.getCurrentTime());
        Watermark.getInstance().show(HistoricalRecordsListActivity.this,strings,-30,13);

        initToolbar();
        initView();
        // Only one of the two adapters is ever created. The callbacks and chooseEndTime touch the
        // adapter of their own mode, so each must stay behind the same 事故 test.
        DMSM1 = PreferUtils.getString("DMSM1", "");
        if (DMSM1.contains("事故")) {
            initRecyclerView1();
        } else {
            initRecyclerView();
        }
        setListener();
        initData();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.main_9);
        toolbar.setNavigationOnClickListener((v) -> {
            finish();
        });
        // Starts the date-range flow; the end picker appears only after a start date is confirmed.
        toolbar.findViewById(R.id.title_right).setOnClickListener((v) -> {
            showDialogTime();
        });

        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(false)
                .init();
    }

    //显示查找事件的时间选择框
    private void showDialogTime() {
        chooseStartTime();
    }


    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        cardView = (CardView) findViewById(R.id.cardView);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
    }

    private void initData() {
        if (PreferUtils.getString("DMSM1", "").contains("事故")) {
            // The first load sends empty strings for every filter after policeId, including both
            // dates. The accident overload takes one more string than the plain one.
            ProxyUtils.getHttpProxy().getHistoryRecord(this, policeId, "", "", "", "");
        } else {
            ProxyUtils.getHttpProxy().getHistoryRecord(this, policeId, "", "", "");
        }
    }

    private void setListener() {
        cardView.setOnClickListener((v) -> {
            showPOP();
        });
    }

    private void initRecyclerView() {
        historicalRecordsAdapter = new HistoricalRecordsListAdapter(R.layout.item_historical_records, mList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(historicalRecordsAdapter);
        // position indexes mList directly, which works because the adapter was given mList itself
        // and shows it in the same order.
        historicalRecordsAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(this, HistoricalRecordsDetailsActivity.class).putExtra("id", mList.get(position).getId()));
        });
    }

    private void initRecyclerView1() {
        historicalRecordAccidentsListAdapter = new HistoricalRecordAccidentsListAdapter(R.layout.item_historical_records, mAccidentList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(historicalRecordAccidentsListAdapter);
        // Accident rows also pass type, either "ysjq" or "zsgjq" as set in
        // getHistoryRecordSuccess1; the details screen uses it with the request overload that
        // takes type.
        historicalRecordAccidentsListAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(this, HistoricalRecordsDetailsActivity.class)
                    .putExtra("type", mAccidentList.get(position).getType())
                    .putExtra("id", mAccidentList.get(position).getId()));
        });
    }

    private void showPOP() {
        // A new popup is built on every tap of the card; its width and height both come from the
        // DIMEN_600PX resource.
        mCirclePop = EasyPopup.create()
                .setContentView(this, R.layout.item_poplist)
                .setWidth(((int) this.getResources().getDimension(R.dimen.DIMEN_600PX)))
                .setHeight(((int) this.getResources().getDimension(R.dimen.DIMEN_600PX)))
                .setAnimationStyle(R.style.BottomPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .setDimValue(0.4f)
                .apply();
        // Two fixed entries, 全部 and 转事故科. Picking one copies its title into tvTitle and dismisses
        // the popup.
        List<PoPBean> list = new ArrayList<>();
        PoPBean poPBean = new PoPBean();
        poPBean.setTitle("全部");
        PoPBean poPBean1 = new PoPBean();
        poPBean1.setTitle("转事故科");
        list.add(poPBean);
        list.add(poPBean1);
        // This local recyclerView is the list inside the popup's content view and shadows the
        // activity's field.
        RecyclerView recyclerView = (RecyclerView) mCirclePop.findViewById(R.id.recycleView);
        PoPAdapter popAdapter = new PoPAdapter(R.layout.item_pop, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener((adapter, view, position) -> {
            tvTitle.setText(list.get(position).getTitle());
            mCirclePop.dismiss();
        });
        mCirclePop.showAtAnchorView(cardView, 2, 3, 0, 10);
    }

    /**
     * On code "1" it replaces the plain list with the response data. It relies on
     * historicalRecordsAdapter, which exists only in the non-事故 mode.
     */
    public void getHistoryRecordSuccess(HistoricalRecordsListBean bean) {
        if (bean.getCode().equals("1")) {
            if (mList.size() > 0) {
                mList.clear();
            }
            mList.addAll(bean.getData());
            historicalRecordsAdapter.notifyDataSetChanged();
        } else {
            LogUtils.e("获取警情历史记录失败");
        }
    }

    /**
     * Merges the response's ysjq and zsgjq arrays into one list of
     * HistoricalRecordsModifyListBean. Each item is tagged with its source in type, so the details
     * screen can request it the right way.
     */
    public void getHistoryRecordSuccess1(HistoricalRecordsAccidentListBean bean) {
        if (bean.getCode().equals("1")) {
            if (mAccidentList.size() > 0) {
                mAccidentList.clear();
            }
            for (int i = 0; i < bean.getData().getYsjq().size(); i++) {
                HistoricalRecordsModifyListBean historicalRecordsModifyListBean = new HistoricalRecordsModifyListBean();
                historicalRecordsModifyListBean.setId(bean.getData().getYsjq().get(i).getId());
                historicalRecordsModifyListBean.setCszt(bean.getData().getYsjq().get(i).getCszt());
                historicalRecordsModifyListBean.setFksj(bean.getData().getYsjq().get(i).getFksj());
                historicalRecordsModifyListBean.setSjzt(bean.getData().getYsjq().get(i).getSjzt());
                historicalRecordsModifyListBean.setType("ysjq");
                mAccidentList.add(historicalRecordsModifyListBean);
            }
            // zsgjq items supply no cszt here, so "-1" is stored instead, and their sgzt fills the
            // sjzt slot that the sort uses.
            for (int i = 0; i < bean.getData().getZsgjq().size(); i++) {
                HistoricalRecordsModifyListBean historicalRecordsModifyListBean = new HistoricalRecordsModifyListBean();
                historicalRecordsModifyListBean.setId(bean.getData().getZsgjq().get(i).getId());
                historicalRecordsModifyListBean.setCszt("-1");
                historicalRecordsModifyListBean.setFksj(bean.getData().getZsgjq().get(i).getFksj());
                historicalRecordsModifyListBean.setSjzt(bean.getData().getZsgjq().get(i).getSgzt());
                historicalRecordsModifyListBean.setType("zsgjq");
                mAccidentList.add(historicalRecordsModifyListBean);
            }
            // Sorts by sjzt ascending as strings, and breaks ties by fksj descending as Long
            // values. Example: ("1", 200), ("1", 500), ("0", 100) end up as ("0", 100), ("1",
            // 500), ("1", 200).
            Collections.sort(mAccidentList, (o1, o2) -> {
                if (o1.getSjzt().compareTo(o2.getSjzt()) == 0) {
                    if (o1.getSjzt().compareTo(o2.getSjzt())==0){
                        return Long.valueOf(o2.getFksj()).compareTo(Long.valueOf(o1.getFksj()));
                    }else {
                        return o1.getSjzt().compareTo(o2.getSjzt());
                    }
                } else {
                    return o1.getSjzt().compareTo(o2.getSjzt());
                }
            });

            historicalRecordAccidentsListAdapter.notifyDataSetChanged();
        } else {
            LogUtils.e("获取警情历史记录失败");
        }
    }

    /**
     * 选择时间
     */
    private String chooseStartDate = "";
    /**
     * Both picks are held in these fields between the two pickers. They are reset to empty after
     * each attempt, whether it is sent or rejected.
     */
    private String chooseEndDate = "";

    private void chooseStartTime() {

        // Today's date is formatted as yyyy-MM-dd and split on '-' to give year, month and day for
        // the picker's upper bound.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String str = simpleDateFormat.format(System.currentTimeMillis());
        Log.i("format", str);

        /*当前系统时间*/
        final Calendar selectedDate = Calendar.getInstance();
        /*自定义开始日期*/
        final Calendar startDate = Calendar.getInstance();
        /*自定义结束日期*/
        final Calendar endDate = Calendar.getInstance();

        /*自定义日期*/
        String dateArray[] = str.split("-");

        // Lower bound of the selectable range. Calendar months count from zero, so 3 is the fourth
        // month.
        startDate.set(2018, 3, 1);
        // One is subtracted from the parsed month because Calendar months start at 0 while the
        // formatted text starts at 01. This caps the picker at today.
        endDate.set(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]) - 1, Integer.parseInt(dateArray[2]));

        // On confirm, the start date is stored as yyyy-MM-dd and the end picker opens at once.
        TimePickerView pvTime = new TimePickerView.Builder(HistoricalRecordsListActivity.this, (date, v) -> {//选中事件回调
            chooseStartDate = new SimpleDateFormat("yyyy-MM-dd").format(date);    //获得日期
            chooseEndTime();
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("选择开始时间")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(ContextCompat.getColor(HistoricalRecordsListActivity.this, R.color.white))
                .setSubmitColor(ContextCompat.getColor(HistoricalRecordsListActivity.this, R.color.white))
                .setCancelColor(ContextCompat.getColor(HistoricalRecordsListActivity.this, R.color.white))
                .setTextColorCenter(0xFF278DF4)
                .setTextColorOut(0xFFA3A3A3)
                .setTitleBgColor(0xFF278DF4)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * 选择结束时间
     */
    private void chooseEndTime() {
        // Uses the same range limits as the start picker, so the end date can be no later than
        // today. The check against the start date happens only after the pick.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String str = simpleDateFormat.format(System.currentTimeMillis());
        Log.i("format", str);


        /*当前系统时间*/
        final Calendar selectedDate = Calendar.getInstance();

        /*自定义开始日期*/
        final Calendar startDate = Calendar.getInstance();
        /*自定义结束日期*/
        final Calendar endDate = Calendar.getInstance();

        /*自定义日期*/
        String dateArray[] = str.split("-");

        startDate.set(2018, 3, 1);
        endDate.set(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]) - 1, Integer.parseInt(dateArray[2]));

        TimePickerView pvTime = new TimePickerView.Builder(HistoricalRecordsListActivity.this, (date, v) -> {//选中事件回调
            chooseEndDate = new SimpleDateFormat("yyyy-MM-dd").format(date);    //获得日期
            // A result of 1 is taken as an invalid range: a toast says the end must be after the
            // start, both dates are cleared, and no request is sent.
            if (DateUtils.getTimeCompareSize1(chooseStartDate, chooseEndDate) == 1) {
                ToastUtils.custom("结束时间需大于开始时间");
                chooseStartDate = "";
                chooseEndDate = "";
            } else {
                // For a valid range, the current rows are cleared and redrawn empty before the
                // query, so old results are not shown while it runs. The two dates go where
                // initData passed empty strings.
                if (DMSM1.contains("事故")) {
                    if (mAccidentList.size() > 0) {
                        mAccidentList.clear();
                        historicalRecordAccidentsListAdapter.notifyDataSetChanged();
                    }
                    ProxyUtils.getHttpProxy().getHistoryRecord(HistoricalRecordsListActivity.this, policeId, "", chooseStartDate, chooseEndDate, "");
                } else {
                    if (mList.size() > 0) {
                        mList.clear();
                        historicalRecordsAdapter.notifyDataSetChanged();
                    }
                    ProxyUtils.getHttpProxy().getHistoryRecord(HistoricalRecordsListActivity.this, policeId, "", chooseStartDate, chooseEndDate);
                }
                // Reset after sending, so the next search starts from empty fields.
                chooseStartDate = "";
                chooseEndDate = "";
            }

        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("选择结束时间")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(ContextCompat.getColor(HistoricalRecordsListActivity.this, R.color.white))
                .setSubmitColor(ContextCompat.getColor(HistoricalRecordsListActivity.this, R.color.white))
                .setCancelColor(ContextCompat.getColor(HistoricalRecordsListActivity.this, R.color.white))
                .setTextColorCenter(0xFF278DF4)
                .setTextColorOut(0xFFA3A3A3)
                .setTitleBgColor(0xFF278DF4)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }


    @Override
    protected void findWidgets() {

    }
}
