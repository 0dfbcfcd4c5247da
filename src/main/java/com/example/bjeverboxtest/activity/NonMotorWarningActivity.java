/*
 * Shows a face-comparison warning screen. On creation it requests the record list over HTTP using
 * the stored "XH" preference, paints a watermark of officer details, location, date and device id
 * behind the layout, and keeps the confirm button inactive for two seconds.
 * refreshListFaceContrastRecord fills four count fields and a list from a response bean, then
 * slowly auto-scrolls the list. Leaving by the back control or the back key also finishes
 * NonMotorGatherActivity when its static reference is set.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baselibrary.UI.WaterMarkBg;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.DeviceUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.NonMotorWarningBean;
import com.example.bjeverboxtest.constant.Constant;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.ArrayList;
import java.util.List;

public class NonMotorWarningActivity extends BaseActivity {
    private TextView tv_nonmotor_warning_content;
    private TextView tv_nonmotor_warning_count1;
    private TextView tv_nonmotor_warning_count2 ;
    private TextView tv_nonmotor_warning_count3 ;
    private TextView tv_nonmotor_warning_count4 ;
    private ListView lv_nonmotor_warning;
    private LinearLayout ll_nonmotor_warning;
    private TextView tv_nonmotor_warning_click;
    private CountDownTimer countDownTimer;
    private List<NonMotorWarningBean.DataBean.ListFaceContrastRecordBean> listFaceContrastRecordBeans = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The widget fields are read right after this call, so they must already be assigned by
        // the time it returns.
        super.onCreateView(R.layout.activity_non_motor_warning);
        ProxyUtils.getHttpProxy().listFaceContrastRecord(this, PreferUtils.getString("XH",""));
        // The first watermark line joins three stored preference values with commas; a missing key
        // contributes an empty part.
        labels.add(PreferUtils.getString("XM","")+","+PreferUtils.getString("JYBH","")+","+PreferUtils.getString("DMSM1",""));
        labels.add(Constant.mainLocationAddress);
        labels.add(TimeUtils.getCurrentDate());
        labels.add(DeviceUtils.getDeviceId(this));
        ll_nonmotor_warning.setBackgroundDrawable(new WaterMarkBg(NonMotorWarningActivity.this,labels,
                -15,14));

        tv_nonmotor_warning_click.setClickable(false);
        // the confirm button only becomes clickable after two seconds
        countDownTimer = new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                tv_nonmotor_warning_click.setClickable(true);
                tv_nonmotor_warning_click.setBackgroundResource(R.color.app_system_blue);
            }
        };
        // The timer is cancelled in onDestroy, so onFinish does not run against an activity that
        // has already been closed.
        countDownTimer.start();
    }

    protected void refreshListFaceContrastRecord(NonMotorWarningBean data) {
        // The leading spaces indent the first line of the paragraph.
        tv_nonmotor_warning_content.setText("        "+data.getData().getRxcjdbxz());
        tv_nonmotor_warning_count1.setText( data.getData().getLsdbl()+"次");
        tv_nonmotor_warning_count2.setText( data.getData().getLswtjl() +"次");
        tv_nonmotor_warning_count3.setText( data.getData().getDydbl() +"次");
        tv_nonmotor_warning_count4.setText( data.getData().getDywtjl() + "次");
        // The adapter reads this field on every call, so assigning it here and then setting a new
        // adapter is what makes the list show the new records.
        listFaceContrastRecordBeans = data.getData().getListFaceContrastRecord();
        lv_nonmotor_warning.setAdapter(new NonMotorWarningAdapter());
        // slowly scroll through the whole record list
        lv_nonmotor_warning.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Targets ten positions past the list size, with 800 ms per position. For example,
                // with 20 records the target is 30 and the scroll lasts 30 * 800 = 24000 ms, which
                // gives a slow crawl to the end.
                lv_nonmotor_warning.smoothScrollToPositionFromTop(listFaceContrastRecordBeans.size()+10,0,(listFaceContrastRecordBeans.size()+10)*800);
            }
        },1000);
    }

    @Override
    protected void findWidgets() {
        tv_nonmotor_warning_content = (TextView) findView(R.id.tv_nonmotor_warning_content);
        tv_nonmotor_warning_count1 = (TextView) findView(R.id.tv_nonmotor_warning_count1);
        tv_nonmotor_warning_count2 = (TextView) findView(R.id.tv_nonmotor_warning_count2);
        tv_nonmotor_warning_count3 = (TextView) findView(R.id.tv_nonmotor_warning_count3);
        tv_nonmotor_warning_count4 = (TextView) findView(R.id.tv_nonmotor_warning_count4);
        lv_nonmotor_warning = (ListView) findView(R.id.lv_nonmotor_warning);
        ll_nonmotor_warning = (LinearLayout) findView(R.id.ll_nonmotor_warning);
        tv_nonmotor_warning_click = (TextView) findView(R.id.tv_nonmotor_warning_click);
    }


    @Override
    protected void initListener() {
        tv_nonmotor_warning_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Backs the list with the activity's current record list rather than a copy, so its count and
     * items follow whatever refreshListFaceContrastRecord last assigned.
     */
    class NonMotorWarningAdapter extends BaseAdapter{
        private ViewHolder viewHolder;

        @Override
        public int getCount() {
            return listFaceContrastRecordBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return listFaceContrastRecordBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when no recycled view is offered. A recycled view already
            // carries its ViewHolder as a tag, which avoids repeated findViewById calls.
            if(convertView == null){
                convertView = View.inflate(NonMotorWarningActivity.this,R.layout.item_nonmotor_waring_list,null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each row shows the comparison time, name, ID number and address, separated by four
            // spaces.
            viewHolder.tv_nonmotor_warning_list.setText(listFaceContrastRecordBeans.get(position).getDbsj()+"    "+
                    listFaceContrastRecordBeans.get(position).getXm()+"    "+
                    listFaceContrastRecordBeans.get(position).getSfzmhm()+"    "+
                    listFaceContrastRecordBeans.get(position).getAddress());
            return convertView;
        }
        public class ViewHolder {
            public  View rootView;
            public TextView tv_nonmotor_warning_list;
            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.tv_nonmotor_warning_list = (TextView) rootView.findViewById(R.id.tv_nonmotor_warning_list);
            }

        }
    }
    @Override
    public void onBackClick(View view) {
        // Closes the gather screen through its static reference as well, so going back does not
        // return to it. The null check covers the case where that screen was never opened or was
        // cleared.
        if (NonMotorGatherActivity.mNonMotorGatherActivity != null) {
            NonMotorGatherActivity.mNonMotorGatherActivity.finish();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same as onBackClick: the hardware back key also closes the gather screen before this
        // one.
        if (NonMotorGatherActivity.mNonMotorGatherActivity != null) {
            NonMotorGatherActivity.mNonMotorGatherActivity.finish();
        }
        finish();

    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
