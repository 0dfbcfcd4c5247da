/*
 * Lists the vehicles of a historical record: each ClArrayBean row gets a numbered heading and
 * shows its getHphm and getCsys values.
 */
package com.example.bjeverboxtest.activity.EventReceiving.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.bean.HistoricalRecordsDetailsBean;

import java.util.List;

public class HistoricalRecordsVehicleDetailsAdapter extends BaseQuickAdapter<HistoricalRecordsDetailsBean.DataBean.ClArrayBean, BaseViewHolder> {

    public HistoricalRecordsVehicleDetailsAdapter(int layoutResId, @Nullable List<HistoricalRecordsDetailsBean.DataBean.ClArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoricalRecordsDetailsBean.DataBean.ClArrayBean item) {

        TextView tvTitle = helper.getView(R.id.tvTitle);
        // The parentheses make the position plus one a sum before concatenation, so the first
        // vehicle is titled "车辆信息1：". Without them, position 0 would give "车辆信息01：".
        tvTitle.setText("车辆信息" + (helper.getAdapterPosition() + 1) + "：");
        TextView etNumber = helper.getView(R.id.et_Number);
        TextView etColor = helper.getView(R.id.et_Color);
        etNumber.setText(item.getHphm());
        etColor.setText(item.getCsys());

    }
}
