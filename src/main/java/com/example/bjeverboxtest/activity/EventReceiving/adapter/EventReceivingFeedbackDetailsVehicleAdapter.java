/*
 * Prefills a feedback form with the vehicles from the event receiving details data: one numbered
 * row per vehicle, with its getHphm and getCsys values in two edit fields.
 */
package com.example.bjeverboxtest.activity.EventReceiving.adapter;

import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingDetailsBean;

import java.util.List;

public class EventReceivingFeedbackDetailsVehicleAdapter extends BaseQuickAdapter<EventReceivingDetailsBean.DataBean.ClxxBean, BaseViewHolder> {

    public EventReceivingFeedbackDetailsVehicleAdapter(int layoutResId, List<EventReceivingDetailsBean.DataBean.ClxxBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EventReceivingDetailsBean.DataBean.ClxxBean dataBean) {

        TextView tvTitle = helper.getView(R.id.tvTitle);
        // Numbering is the adapter position plus one, so row 0 is titled 车辆信息1：. The title is
        // rebuilt on every bind, so it follows the row's position after a rebind.
        tvTitle.setText("车辆信息" + (helper.getAdapterPosition() + 1) + "：");

        EditText etNumber = helper.getView(R.id.et_Number);
        EditText etColor = helper.getView(R.id.et_Color);

        etNumber.setText(dataBean.getHphm());
        etColor.setText(dataBean.getCsys());
    }

}
