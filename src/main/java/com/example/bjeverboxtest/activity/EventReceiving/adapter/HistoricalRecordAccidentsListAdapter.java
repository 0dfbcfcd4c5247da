/*
 * Binds each historical record row: the record id as title, a one-based row number, the getFksj
 * time formatted by DateUtils, and a status badge. The badge label and its two background
 * drawables are picked together from getSjzt, so colour and text always match.
 */
package com.example.bjeverboxtest.activity.EventReceiving.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.HistoricalRecordsListActivity;
import com.example.bjeverboxtest.activity.EventReceiving.bean.HistoricalRecordsModifyListBean;
import com.example.bjeverboxtest.util.DateUtils;

import java.util.List;

public class HistoricalRecordAccidentsListAdapter extends BaseQuickAdapter<HistoricalRecordsModifyListBean, BaseViewHolder> {
    private Context context;

    /**
     * The context is kept only so ContextCompat can resolve the badge drawables.
     */
    public HistoricalRecordAccidentsListAdapter(int layoutResId, @Nullable List<HistoricalRecordsModifyListBean> data, HistoricalRecordsListActivity context) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, HistoricalRecordsModifyListBean item) {
        LinearLayout llTypeBg = helper.getView(R.id.llTypeBg);
        LinearLayout llCireBg = helper.getView(R.id.llCireBg);
        TextView tvEventTypeText = helper.getView(R.id.tvEventTypeText);
        TextView tvEventTitle = helper.getView(R.id.tvEventTitle);
        TextView tvCireNumber = helper.getView(R.id.tvCireNumber);
        TextView tvTimeHid = helper.getView(R.id.tvTimeHid);
        tvEventTitle.setText(item.getId());
        // Adding an empty string makes the number text rather than an int resource id. Position 0
        // shows "1" and position 4 shows "5".
        tvCireNumber.setText(helper.getAdapterPosition() + 1 + "");
        tvTimeHid.setText(DateUtils.getFormatedDateTime(item.getFksj()));
        // Only status "4" gets the light blue "已完成" (completed) badge; any other value gets the
        // dark gray "转事故" badge. equals is called on getSjzt, so the status must not be null.
        if (item.getSjzt().equals("4")) {
            tvEventTypeText.setText("已完成");
            llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_lightblue));
            llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_lightbule_cire));
        } else {
            tvEventTypeText.setText("转事故");
            llTypeBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_darkgray));
            llCireBg.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_event_type_darkgray_cire));
        }
    }

}
