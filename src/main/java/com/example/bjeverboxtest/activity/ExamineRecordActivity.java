/*
 * Lists the user's photo review records and narrows them in two ways: by status, locally, through
 * a popup list, and by date range, through a new server request. Data arrives in obtainList, which
 * stores the records in photoAtWillBeans and gives them to a newly created adapter. The status
 * popup then re-filters that stored list through switchData without using the network. The
 * toolbar's right button chains two date pickers, start then end, and only confirming the end
 * picker sends a request, using the code of the status label currently shown. switchStatusShow
 * translates both ways between stored status codes and displayed labels.
 */
package com.example.bjeverboxtest.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.adapter.BaseRecyclerAdapter;
import com.example.bjeverboxtest.adapter.BaseSpaceItemDecoration;
import com.example.bjeverboxtest.adapter.ExamineRecordAdapter;
import com.example.bjeverboxtest.adapter.ExamineRecordStatusAdapter;
import com.example.bjeverboxtest.bean.PhotoRecordBean;
import com.example.bjeverboxtest.bean.PhotoRecordBeanResponse;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExamineRecordActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Shows the chosen status label; chooseEndTime reads this text back to build the request's
     * status code, so the view also holds the selected filter state.
     */
    private TextView tvRecordStatus;
    private RecyclerView rvRecord;
    /**
     * Built in initStatus and toggled by showIllegalBehiverPop; tapping one of its items filters
     * the list, updates the label and dismisses the popup.
     */
    private PopupWindow recordStatusPop;
    /**
     * Null until the first initRecycleView call and replaced on every response; switchData checks
     * for null before using it.
     */
    private ExamineRecordAdapter recordAdapter;
    private ExamineRecordStatusAdapter recordStatusAdapter;

    /**
     * Holds the records of the latest response. The status filter always selects from this list,
     * not from what the adapter currently shows.
     */
    private List<PhotoRecordBean> photoAtWillBeans = new ArrayList<>();
    /**
     * Set by the start picker, read when the end picker is confirmed, and reset to empty after the
     * request is sent, so each range query needs both pickers confirmed in that order.
     */
    private String chooseStartDate = "";
    private String chooseEndDate = "";
    private int cYear;
    private int cMont;
    private int cDay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_examine_record);
    }

    @Override
    protected void findWidgets() {
        initToolBar();
        // initView must run before initStatus, because initStatus captures tvRecordStatus as the
        // label to update and would otherwise capture null.
        initView();
        initStatus(tvRecordStatus);
    }

    private void initToolBar(){
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_up); //设置左侧按钮图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() { //返回处理事件
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.findViewById(R.id.title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseStartTime();
            }
        });
    }

    private void initView(){
        tvRecordStatus = findViewById(R.id.tv_record_status);
        rvRecord = findViewById(R.id.rv_record);
    }

    @Override
    protected void initListener() {
        tvRecordStatus.setOnClickListener(this);
    }

    @Override
    protected void asyncRetrive() {
        // The first load asks for every status with no date bounds by passing empty strings.
        getData("","","");
    }

    /**
     * Sends the query through the shared HTTP proxy, passing this activity and the user identifier
     * stored under "JYBH" (empty if absent); state is a code from switchStatusShow, or empty for
     * no status filter.
     */
    private void getData(String state,String startTime,String endTime){
        ProxyUtils.getHttpProxy().getHistoryDataInformation(this, PreferUtils.getString("JYBH",""),state,startTime,endTime);
    }

    /**
     * Creates and attaches a new adapter and layout manager, so calling it again discards the
     * previous adapter and its rows; tapping a row opens ExamineRecordDetailActivity with the
     * record's id under "id", which that activity reads in asyncRetrive.
     */
    private void initRecycleView(){
        recordAdapter = new ExamineRecordAdapter(this);
        rvRecord.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        recordAdapter.setAdapterItemListener(new BaseRecyclerAdapter.AdapterItemListener<PhotoRecordBean>() {
            @Override
            public void onItemClickListener(PhotoRecordBean datas, int flag, int position, View view) {
                IntentUtils.startAtyWithSingleParam(ExamineRecordActivity.this,ExamineRecordDetailActivity.class,"id",datas.getId());
            }
        });
        rvRecord.setAdapter(recordAdapter);
    }

    public void obtainList(PhotoRecordBeanResponse response){
        // Replaces the held records, so switchData selects only from this response's records,
        // which the adapter below also gets.
        photoAtWillBeans.clear();
        photoAtWillBeans.addAll(response.getData());
        // A new adapter is built for each response before it gets the records, and it receives the
        // whole response list whatever status label tvRecordStatus currently shows.
        initRecycleView();
        recordAdapter.setPhotoAtWillBeans(response.getData());
        recordAdapter.notifyDataSetChanged();
    }


    /**
     * Builds the status popup as a vertical list of labels from the examine_photo_status array;
     * picking a label filters through switchData, writes the label into parentView, then dismisses
     * the popup.
     */
    private void initStatus(final TextView parentView){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_illegal_behiver, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_root);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new BaseSpaceItemDecoration(0,0, 0, (int) getResources().getDimension(R.dimen.DIMEN_1PX)));

        recordStatusAdapter = new ExamineRecordStatusAdapter();
        recordStatusAdapter.setDatas(Arrays.asList(getResources().getStringArray(R.array.examine_photo_status)));
        recordStatusAdapter.setAdapterItemListener(new BaseRecyclerAdapter.AdapterItemListener<String>() {
            @Override
            public void onItemClickListener(String datas, int flag, int position, View view) {
                // datas is the tapped label itself; switchData compares it with each record's
                // translated status.
                switchData(datas);
                parentView.setText(datas);
                recordStatusPop.dismiss();
            }
        });
        recyclerView.setAdapter(recordStatusAdapter);

        if (recordStatusPop == null) {
            // Full width, with height fitted to the list, and focusable so it receives touches
            // itself.
            recordStatusPop = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        //解决无法点击受外部popuwindow影响的view
        recordStatusPop .setFocusable(true);
        //点击空白处和返回键消失
        recordStatusPop .setBackgroundDrawable(new ColorDrawable(0));
        recordStatusPop .setOutsideTouchable(true);

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

    }

    @Override
    public void onClick(View v) {
        // tv_record_status is the only view that initListener registers with this listener.
        switch (v.getId()){
            case R.id.tv_record_status:
                showIllegalBehiverPop();
                break;
        }
    }

    /**
     * Works as a toggle: a tap while the popup is showing closes it; otherwise it drops down under
     * tvRecordStatus. The toast branch runs only if the popup was never built.
     */
    private void showIllegalBehiverPop(){
        if (recordStatusPop != null) {
            if (!recordStatusPop.isShowing()) {
                recordStatusPop.showAsDropDown(tvRecordStatus);
            } else {
                recordStatusPop.dismiss();
            }
        } else {
            Toast.makeText(this, "请稍等，违法行为数据还未加载完成！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Filters without a network request. Creates recordAdapter if no obtainList has run yet.
     */
    private void switchData(String datas){
        List<PhotoRecordBean> datasTemp = new ArrayList<>();

        // The all-records label is matched literally and copies every stored record. Any other
        // label keeps only the records whose code translates to exactly that label; for example, a
        // record with zt "3" is kept only when 审核未通过 was picked. A null zt becomes "", which
        // translates to "".
        if (datas.equals("全部")){
            datasTemp.addAll(photoAtWillBeans);
        } else{
            for (PhotoRecordBean dataBean : photoAtWillBeans) {
                String status = switchStatusShow(dataBean.getZt() == null ? "" : dataBean.getZt());
                if (status.equals(datas)) {
                    datasTemp.add(dataBean);
                }
            }
        }
        // Filtering before any response has arrived creates an empty adapter so the filtered list
        // can still be shown.
        if (recordAdapter == null) {
            initRecycleView();
        }
        recordAdapter.setPhotoAtWillBeans(datasTemp);
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * Works as a two-way table: codes "0" to "3" give their labels and each of those labels gives
     * its code back, so the same method serves filtering (code to label) and requests (label to
     * code). Any other input, including the all-records label, yields "", which getData sends as
     * no status.
     */
    private String switchStatusShow(String status){
        if (status.equals("0")){
            return "未处理";
        }else if (status.equals("1")){
            return "通过违法已录入";
        }else if (status.equals("2")){
            return "通过违法未录入";
        }else if (status.equals("3")){
            return "审核未通过";
        }else if (status.equals("未处理")){
            return "0";
        }else if (status.equals("通过违法已录入")){
            return "1";
        }else if (status.equals("通过违法未录入")){
            return "2";
        }else if (status.equals("审核未通过")){
            return "3";
        }
        return "";
    }

    /**
     * Opens the start-date picker; confirming stores the date as yyyy-MM-dd and immediately opens
     * the end picker, while cancelling ends the chain with no request.
     */
    private void chooseStartTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(System.currentTimeMillis());
        Log.i("format", format);

        //设置日期滚轮的时间
        Calendar selectedDate = Calendar.getInstance();
        //系统当前时间
        Calendar endDate = Calendar.getInstance();
        //起始时间
        Calendar startDate = Calendar.getInstance();

        // Today's date is found by formatting the current time as yyyy-MM-dd and splitting it.
        // Calendar months are zero-based, so the parsed month is reduced by one: "05" becomes 4,
        // Calendar's fifth month. The picker's range runs from the fixed lower bound to today, and
        // it opens on the current time.
        String[] split = format.split("-");
        startDate.set(2018,3,1);
        //设置终止时间为-系统当前时间
        endDate.set(Integer.parseInt(split[0]),Integer.parseInt(split[1])-1,Integer.parseInt(split[2]));

        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                chooseStartDate = sdf.format(date);

                chooseEndTime();

            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)//年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择开始时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.white))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.white))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.white))//取消按钮文字颜色
                .setTextColorCenter(0xFF278DF4)//设置选中项文字颜色
                .setTextColorOut(0xFFA3A3A3)//设置没有被选中项文字的颜色
                .setTitleBgColor(0XFF278DF4)//标题背景颜色
                .setBgColor(0XFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .setLabel("年","月","日","","","")//默认设置为年月日时分秒
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * Opens the end-date picker with the same derived bounds as chooseStartTime; confirming sends
     * the request with the stored start date, this end date and the code of the label in
     * tvRecordStatus.
     */
    private void chooseEndTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(System.currentTimeMillis());
        Log.i("format", format);

        //时间选择器-选截止时间
        //设置日期滚轮的时间
        Calendar selectedDate = Calendar.getInstance();
        //系统当前时间
        Calendar endDate = Calendar.getInstance();
        //起始时间
        Calendar startDate = Calendar.getInstance();

        String[] split = format.split("-");
        startDate.set(2018,3,1);
        //设置终止时间为-系统当前时间
        endDate.set(Integer.parseInt(split[0]),Integer.parseInt(split[1])-1,Integer.parseInt(split[2]));

        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                chooseEndDate = sdf.format(date);

                // Any label text other than the four status labels translates to "", so the query
                // then carries no status filter.
                getData(switchStatusShow(tvRecordStatus.getText().toString()),chooseStartDate,chooseEndDate);
                // Cleared after sending, so the next range query starts from empty fields.
                chooseStartDate = "";
                chooseEndDate = "";

            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)//年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择结束时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.white))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.white))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.white))//取消按钮文字颜色
                .setTextColorCenter(0xFF278DF4)//设置选中项文字颜色
                .setTextColorOut(0xFFA3A3A3)//设置没有被选中项文字的颜色
                .setTitleBgColor(0XFF278DF4)//标题背景颜色
                .setBgColor(0XFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .setLabel("年","月","日","","","")//默认设置为年月日时分秒
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }
}
