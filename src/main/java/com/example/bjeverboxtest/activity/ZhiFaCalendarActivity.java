/*
 * Shows a month calendar of daily counts for the stored JYBH value and lets the user open
 * statistics either for one tapped day or for a start-to-end range picked in two steps.
 * asyncRetrive records today's date in cYear, cMont and cDay, and those fields bound every date
 * and month the screen accepts: nothing before April 2018 and nothing after today. getData asks
 * the HTTP proxy for one month's counts, and refreshData turns the reply into labelled calendar
 * cells. The range path runs chooseStartTime, whose selection fills chooseStartDate and then calls
 * chooseEndTime, which sends both dates to ZhifaTJActivity_01 and clears them.
 */
package com.example.bjeverboxtest.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.ralrazo.component.MonthView;
import com.ralrazo.entity.CalendarInfo;
import com.ralrazo.views.CircleCalendarView;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.AMapUtil;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.ParamUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.ZFTJCountBean;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *执法统计时的月历
 */
public class ZhiFaCalendarActivity extends BaseActivity {

    private TextView tv_zhifa_calendar_tongji;
    private CircleCalendarView gv_zhifa_calendar;
    /**
     * Today's date with a 1-based month, filled by asyncRetrive; it is the upper limit for tapped
     * days and for months whose counts are fetched.
     */
    private int cYear,cMont,cDay;

    /**
     * 统计起始时间
     */
    private String chooseStartDate="";

    /**
     * 统计结束时间
     */
    private String chooseEndDate ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_zhifa_calendar);
        // cYear and cMont are assigned only in asyncRetrive, so they must be set before this runs;
        // with both still 0 the month sent would be "0-00".
        getData(cYear,cMont);
    }

    @Override
    protected void findWidgets() {
        gv_zhifa_calendar = (CircleCalendarView) findView(R.id.gv_zhifa_calendar);
        tv_zhifa_calendar_tongji = (TextView) findView(R.id.tv_zhifa_calendar_tongji);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // The tip shows while AMapUtil.isAgainTip says so for the "firstTiptongji" key;
        // firstShowDialog writes that key when the user ticks its checkbox.
        if (AMapUtil.isAgainTip("firstTiptongji")){
            firstShowDialog();
        }
    }

    @Override
    protected void initListener() {

        gv_zhifa_calendar.setDateClick(new MonthView.IDateClick() {
            @Override
            public void onClickOnDate(int year, int month, int localeDay) {
                // Both tables put a "0" placeholder at index 0 so months 1 to 12 and days 1 to 32
                // map straight to their two-digit text; a month above 12 or a day above 32 would
                // throw.
                String[] monts = {"0","01","02","03","04","05","06","07","08","09","10","11","12"};
                String[] days = {"0","01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16","17","18","19","20",
                        "21","22","23","24","25","26","27","28","29","30","31","32"};
                // A localeDay of 0 maps to the "0" placeholder, so such a cell opens nothing.
                if (!days[localeDay].equals("0")) {
                    //年份超出可统计范围时直接返回
                    if (year>cYear||year<2018){
                        return;
                    }
                    // For example, year 2019, month 3 and day 5 give "2019-03-05".
                    String time = year + "-" + monts[month] + "-" + days[localeDay];
                    // Only days from 1 April 2018 through today open the single-day statistics:
                    // any month of the years strictly between 2018 and this year, April onward in
                    // 2018, earlier months of this year, and this month up to today's day.
                    if (year > 2018 && year < cYear) {
                        IntentUtils.startAtyWithSingleParam(ZhiFaCalendarActivity.this, ZhifaTJActivity_01.class, "chooseStartDate", time);
                    }else if (year ==2018 && month>=4){
                        IntentUtils.startAtyWithSingleParam(ZhiFaCalendarActivity.this, ZhifaTJActivity_01.class, "chooseStartDate", time);
                    } else if (year ==cYear && month<cMont) {
                        IntentUtils.startAtyWithSingleParam(ZhiFaCalendarActivity.this, ZhifaTJActivity_01.class, "chooseStartDate", time);
                    }  else if (year ==cYear && month==cMont &&localeDay<=cDay) {
                        IntentUtils.startAtyWithSingleParam(ZhiFaCalendarActivity.this, ZhifaTJActivity_01.class, "chooseStartDate", time);
                    }
                }
            }
        });
        tv_zhifa_calendar_tongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseStartTime();
            }
        });

        // Both month-change callbacks apply the same window as date taps: counts are fetched only
        // for months from April 2018 up to the current month, so with today in June 2024, moving
        // to July 2024 or to March 2018 sends no request.
        gv_zhifa_calendar.setOnMonthChangeListener(new MonthView.OnMonthChangeListener() {
            @Override
            public void onLiftChange(int leftYear, int leftMonth) {

                if (leftYear == cYear&&leftMonth<=cMont){
                    if (leftYear > 2018) {
                        getData(leftYear, leftMonth);
                    }
                    else if(leftYear ==2018 && leftMonth>=4){
                        getData(leftYear, leftMonth);
                    }
                }else if (leftYear < cYear) {
                    if (leftYear > 2018) {
                        getData(leftYear, leftMonth);
                    }
                    else if(leftYear ==2018 && leftMonth>=4){
                        getData(leftYear, leftMonth);
                    }
                }
            }

            @Override
            public void onRightChange(int rightYear, int rightMonth) {
                if (rightYear == cYear&&rightMonth<=cMont){
                    if (rightYear > 2018) {
                    getData(rightYear, rightMonth);
                    }
                    else if(rightYear ==2018 && rightMonth>=4){
                        getData(rightYear, rightMonth);
                    }
                }else if (rightYear < cYear) {
                    if (rightYear > 2018) {
                        getData(rightYear, rightMonth);
                    }
                    else if(rightYear ==2018 && rightMonth>=4){
                        getData(rightYear, rightMonth);
                    }
                }
            }
        });
    }

    @Override
    protected void asyncRetrive() {
        Calendar calendar = Calendar.getInstance();
        cYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the +1 gives the 1 to 12 month that the calendar
        // callbacks, the monts table and getData use.
        cMont = calendar.get(Calendar.MONTH) + 1;
        cDay = calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * 获取统计记录条数
     * @param mYear 查询的年
     * @param mMont 查询的月
     */
    private void  getData(int mYear,int mMont){
        // The month is zero-padded to two digits, so year 2019 with month 3 asks for "2019-03" and
        // month 11 for "2019-11"; the JYBH value comes from preferences, or an empty string when
        // none is stored.
        ProxyUtils.getHttpProxy().getDayCount(this, PreferUtils.getString("JYBH", ""),mYear + "-" + (mMont >= 10 ? mMont : "0" + mMont));
    }

    /**
     * 获取统计信息回调
     *
     */
    protected void refreshData(ZFTJCountBean data) {
        List<CalendarInfo> list = new ArrayList<>();
        // Each WFSJ must be a dash-separated year, month and day such as "2019-03-05", parsed to
        // 2019, 3 and 5; fewer parts or non-numeric parts throw. The label is the count followed
        // by " 例", so a count of 7 shows "7 例".
        for (ZFTJCountBean.ZFTJCountEntity bean:data.getData()) {
            String[] split = bean.getWFSJ().split("-");
            list.add(new CalendarInfo(Integer.parseInt(split[0]),
                    Integer.parseInt(split[1]),
                    Integer.parseInt(split[2]),
                    bean.getCount()+" 例"));
        }
        gv_zhifa_calendar.setCalendarInfos(list);
    }

    /**
     * 选择开始时间
     */
    private void chooseStartTime(){
        long timeStamp = System.currentTimeMillis();
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        String format = sd.format(timeStamp);
        Log.i("format",format);

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();


        //时间选择器
        String[] split = format.split("-");
        // Calendar months are 0-based, so 3 means April and the earliest start is 1 April 2018,
        // matching the calendar's window; the end is today, built from the formatted date with 1
        // taken off its month for the same reason.
        startDate.set(2018,3,1);// 开始时间
        endDate.set(Integer.parseInt(split[0]),Integer.parseInt(split[1])-1,Integer.parseInt(split[2]));//终止时间
        int white = getResources().getColor(R.color.white);

        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(final Date date, View v) {//选中事件回调

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The start must be stored before chooseEndTime is called, because that method
                // reads it to set the lower bound of the end picker.
                chooseStartDate = sdf.format(date);
                chooseEndTime();
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择开始时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(white)//标题文字颜色
                .setSubmitColor(white)//确定按钮文字颜色
                .setCancelColor(white)//取消按钮文字颜色
                .setTextColorCenter(0xFF278DF4)//设置选中项的颜色
                .setTextColorOut(0xFFA3A3A3)//设置没有被选中项的颜色
                .setTitleBgColor(0xFF278DF4)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "", "", "")//默认设置为年月日时分秒
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
            pvCustomTime.show();

    }

    /**
     * 选择结束时间
     */
    private void chooseEndTime(){
        long timeStamp = System.currentTimeMillis();
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        String format = sd.format(timeStamp);
        Log.i("format",format);
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();


        //时间选择器
        String[] split = format.split("-");
        // chooseStartDate must hold a yyyy-MM-dd date, which the start picker's callback sets just
        // before calling this; limiting the range to that date through today keeps the end from
        // falling before the start.
        String[] startSplit = chooseStartDate.split("-");
        startDate.set(Integer.parseInt(startSplit[0]),Integer.parseInt(startSplit[1])-1,Integer.parseInt(startSplit[2]));
        endDate.set(Integer.parseInt(split[0]),Integer.parseInt(split[1])-1,Integer.parseInt(split[2]));
        int white = getResources().getColor(R.color.white);

        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(final Date date, View v) {//选中事件回调

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                chooseEndDate = sdf.format(date);
                // Both dates go to ZhifaTJActivity_01 as extras, then the fields are reset to ""
                // so a later range choice starts empty.
                List<ParamUtils.NameValue> pairs = ParamUtils.build().put("chooseStartDate", chooseStartDate).put("chooseEndDate", chooseEndDate).create();
                IntentUtils.startAtyWithParams(ZhiFaCalendarActivity.this, ZhifaTJActivity_01.class, pairs);
                chooseStartDate = "";
                chooseEndDate ="";
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择结束时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(white)//标题文字颜色
                .setSubmitColor(white)//确定按钮文字颜色
                .setCancelColor(white)//取消按钮文字颜色
                .setTextColorCenter(0xFF278DF4)//设置选中项的颜色
                .setTextColorOut(0xFFA3A3A3)//设置没有被选中项的颜色
                .setTitleBgColor(0xFF278DF4)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "", "", "")//默认设置为年月日时分秒
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvCustomTime.show();
    }

    /**
     * 首次进入的提示
     */
    private void firstShowDialog(){
        // Back presses and outside taps can't close this dialog; only its button does, saving the
        // "firstTiptongji" preference first when the checkbox is ticked.
        final Dialog dialog = new Dialog(this, R.style.Dialog_Loading);
        View view = View.inflate(this, R.layout.dialog_first_showillegal, null);
        TextView tvDialogFirst =  view.findViewById(R.id.tv_dialog_firstillegal);
        TextView tv_first_tiptext =  view.findViewById(R.id.tv_first_tiptext);
        tv_first_tiptext.setText(R.string.tongji_first_text);
        final CheckBox cb_illegal_discern = view.findViewById(R.id.cb_illegal_discern);
        tvDialogFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_illegal_discern.isChecked()) {
                    PreferUtils.put("firstTiptongji", "firstTiptongji");
                }
                dialog.dismiss();

            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

}
