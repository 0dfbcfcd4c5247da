/*
 * Fills one row per ClrxxBean of a historical record's details by copying four values straight
 * into four text views, with no formatting or filtering.
 */
package com.example.bjeverboxtest.activity.EventReceiving.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.bean.HistoricalRecordsDetailsBean;

import java.util.List;

public class HistoricalRecordsDetailsAdapter extends BaseQuickAdapter<HistoricalRecordsDetailsBean.DataBean.ClrxxBean, BaseViewHolder> {

    public HistoricalRecordsDetailsAdapter(int layoutResId, @Nullable List<HistoricalRecordsDetailsBean.DataBean.ClrxxBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoricalRecordsDetailsBean.DataBean.ClrxxBean item) {

        // The layout id passed to the constructor must contain all four ids, since getView looks
        // each one up in the inflated row.
        TextView tvSsdd = helper.getView(R.id.tvSsdd);
        TextView tvSszd = helper.getView(R.id.tvSszd);
        TextView tvCjr = helper.getView(R.id.tvCjr);
        TextView tvJybh = helper.getView(R.id.tvJybh);

        tvSsdd.setText(item.getSsdd());
        tvSszd.setText(item.getSszd());
        // getJyxm fills the view named tvCjr; the other getters fill views of matching name.
        tvCjr.setText(item.getJyxm());
        tvJybh.setText(item.getJybh());
    }
}
