/*
 * Binds one vehicle record from the event receiving details data into a list row, writing four of
 * its string fields (getHphm, getCsys, getClzt, getClbx) into four text views of the layout the
 * caller supplies.
 */
package com.example.bjeverboxtest.activity.EventReceiving.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingDetailsBean;

import java.util.List;

public class EventReceivingDetailsAdapter extends BaseQuickAdapter<EventReceivingDetailsBean.DataBean.ClxxBean, BaseViewHolder> {


    public EventReceivingDetailsAdapter(int layoutResId, List<EventReceivingDetailsBean.DataBean.ClxxBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EventReceivingDetailsBean.DataBean.ClxxBean dataBean) {

        TextView tvContent2 = helper.getView(R.id.tvContent2);
        TextView tvContent3 = helper.getView(R.id.tvContent3);
        TextView tvContent4 = helper.getView(R.id.tvContent4);
        TextView tvContent5 = helper.getView(R.id.tvContent5);

        // Values go in unchecked, so an empty field gives an empty view. The layout must contain
        // all four ids, or getView finds no view and the setText call fails.
        tvContent2.setText(dataBean.getHphm());
        tvContent3.setText(dataBean.getCsys());
        tvContent4.setText(dataBean.getClzt());
        tvContent5.setText(dataBean.getClbx());

    }

}
