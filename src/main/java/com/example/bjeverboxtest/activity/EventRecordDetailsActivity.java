/*
 * Shows the details of one event record on a watermarked background. initComponent builds the
 * watermark from stored officer preferences and the current time, and initWatermark relies on
 * findWidgets having already assigned rootView. On each resume, the event detail is requested with
 * the "emId" extra and the "JYBH" preference. refreshEventDetail takes the result and fills the
 * base info and time rows, the result and handler rows, and one row per assisting person.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.example.baselibrary.UI.WaterMarkBg;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.EventBaseInfoView;
import com.example.bjeverboxtest.UI.EventRecordItemView;
import com.example.bjeverboxtest.bean.EventBean;
import com.example.bjeverboxtest.bean.EventDetailsBean;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.example.bjeverboxtest.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class EventRecordDetailsActivity extends BaseActivity {

    private LinearLayout rootView, layoutHelpPolice;
    private EventBaseInfoView baseInfo;
    private EventRecordItemView recevieTime, arriveTime, dealFinishTime, dealResult, dealPolice;

    @Override
    protected void findWidgets() {
        rootView = (LinearLayout) findViewById(R.id.rootView);

        baseInfo = (EventBaseInfoView) findViewById(R.id.base_info);
        recevieTime = (EventRecordItemView) findViewById(R.id.recevie_time);
        arriveTime = (EventRecordItemView) findViewById(R.id.arrive_time);
        dealFinishTime = (EventRecordItemView) findViewById(R.id.deal_finish_time);
        dealResult = (EventRecordItemView) findViewById(R.id.deal_result);
        dealPolice = (EventRecordItemView) findViewById(R.id.deal_police);
        layoutHelpPolice = (LinearLayout) findViewById(R.id.layout_help_police);
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        initWatermark();
    }

    private List<String> labels;

    private void initWatermark() {
        // The labels hold the officer's name, number, squad, phone and the query time, plus a line
        // asking viewers not to take screenshots. Missing preferences become empty strings after
        // each prefix.
        labels = new ArrayList<>();
        labels.add("民警：" + PreferUtils.getString("XM", ""));
        labels.add("警号：" + PreferUtils.getString("JYBH", ""));
        labels.add("所属中队：" + PreferUtils.getString("DMSM1", ""));
        labels.add("手机号码：" + PreferUtils.getString("PHONE", ""));
        labels.add("查询时间：" + TimeUtils.getCurrentDate());
        labels.add("请勿截屏或者录屏");

        // The whole root layout gets the watermark as its background, so it lies behind every
        // detail row.
        rootView.setBackgroundDrawable(new WaterMarkBg(this, labels, -15, 14));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_event_record_details);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The detail is fetched again on every resume, using the id passed in by
        // EventRecordActivity.
        ProxyUtils.getHttpProxy().eventDetail(this, getIntent().getStringExtra("emId"), PreferUtils.getString("JYBH", ""));
    }

    private void refreshEventDetail(EventDetailsBean eventDetail) {
        EventBean eventInfo = eventDetail.getData().getEventInfo();

        // All four timestamps use the same "yyyy.MM.dd HH:mm" pattern and the same false flag, so
        // the occurrence, receive, arrive and finish times all look alike.
        baseInfo.showValue(TimeUtil.longToString(eventInfo.getSfsj(), "yyyy.MM.dd HH:mm", false), eventInfo.getSfdd(), eventInfo.getSjlx());
        recevieTime.setContent(TimeUtil.longToString(eventInfo.getJssjsj(), "yyyy.MM.dd HH:mm", false));
        arriveTime.setContent(TimeUtil.longToString(eventInfo.getDdsj(), "yyyy.MM.dd HH:mm", false));
        dealFinishTime.setContent(TimeUtil.longToString(eventInfo.getCljssj(), "yyyy.MM.dd HH:mm", false));
        // A null result is shown as an empty row rather than the text "null".
        dealResult.setContent(eventInfo.getEventResult() == null ? "" : eventInfo.getEventResult());

        // Each part is dropped on its own. For example, handler "张三" with number "001" gives
        // "张三（001）", a null handler with number "001" gives "（001）", and both null give "".
        String p = (eventInfo.getClr() == null ? "" : eventInfo.getClr()) + (eventInfo.getJybh() == null ? "" : "（" + eventInfo.getJybh() + "）");
        dealPolice.setContent(p);

        // Every assisting-person row gets a bottom margin except the last one. With three persons,
        // rows 0 and 1 get true and row 2 gets false.
        boolean marginBottom = true;
        // The old rows are cleared first, because this runs after each resume and would otherwise
        // add the same persons again.
        layoutHelpPolice.removeAllViews();
        for (int i = 0; i < eventDetail.getData().getAssistingPersonList().size(); i++) {
            if (i == eventDetail.getData().getAssistingPersonList().size() - 1) {
                marginBottom = false;
            }
            EventDetailsBean.DataBean.AssistingPerson bean = eventDetail.getData().getAssistingPersonList().get(i);
            // Each null part is dropped on its own, as for the handler row, so a null name still
            // keeps the police number. The number is appended in full-width brackets only
            // if it is non-null.
            String s = (bean.getName() == null ? "" : bean.getName()) + (bean.getPoliceNumber() == null ? "" : "（" + bean.getPoliceNumber() + "）");
            // Each assisting person becomes a new row labelled "协助人".
            layoutHelpPolice.addView(new EventRecordItemView(this, "协助人", s, marginBottom));
        }
    }
}
