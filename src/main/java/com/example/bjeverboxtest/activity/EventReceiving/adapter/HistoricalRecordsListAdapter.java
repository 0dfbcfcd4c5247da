/*
 * Binds each HistoricalRecordsListBean.DataBean row: record id as title, a one-based row number,
 * the getFksj time formatted by DateUtils, and a status badge. The badge label and its two
 * background drawables are chosen together from getSjzt. The context is held only to resolve those
 * drawables.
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
import com.example.bjeverboxtest.activity.EventReceiving.bean.HistoricalRecordsListBean;
import com.example.bjeverboxtest.util.DateUtils;

import java.util.List;

public class HistoricalRecordsListAdapter extends BaseQuickAdapter<HistoricalRecordsListBean.DataBean, BaseViewHolder> {

    private Context context;

    public HistoricalRecordsListAdapter(int layoutResId, @Nullable List<HistoricalRecordsListBean.DataBean> data, HistoricalRecordsListActivity context) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, HistoricalRecordsListBean.DataBean item) {
        LinearLayout llTypeBg = helper.getView(R.id.llTypeBg);
        LinearLayout llCireBg = helper.getView(R.id.llCireBg);
        TextView tvEventTypeText = helper.getView(R.id.tvEventTypeText);
        TextView tvEventTitle = helper.getView(R.id.tvEventTitle);
        TextView tvCireNumber = helper.getView(R.id.tvCireNumber);
        TextView tvTimeHid = helper.getView(R.id.tvTimeHid);
        tvEventTitle.setText(item.getId());
        // The number is the adapter position plus one, so position 0 shows "1". Concatenating with
        // an empty string hands setText text instead of an int that it would read as a resource
        // id.
        tvCireNumber.setText(helper.getAdapterPosition() + 1 + "");
        tvTimeHid.setText(DateUtils.getFormatedDateTime(item.getFksj()));
        // 状态 "4" 和 "7" 都按已完成显示
        if (item.getSjzt().equals("4") || item.getSjzt().equals("7")) {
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
