/*
 * Lists the DetachmentCommandCentersBean entries from the command-centre data, one row per entry,
 * with its getPhone value as the only text in tvContent.
 */
package com.example.bjeverboxtest.activity.EventReceiving.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingListCommandCentreBean;

import java.util.List;

public class EventReceivingListCommandCentreAdapter2 extends BaseQuickAdapter<EventReceivingListCommandCentreBean.DataBean.DetachmentCommandCentersBean, BaseViewHolder> {

    public EventReceivingListCommandCentreAdapter2(int layoutResId, List<EventReceivingListCommandCentreBean.DataBean.DetachmentCommandCentersBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EventReceivingListCommandCentreBean.DataBean.DetachmentCommandCentersBean dataBean) {


        TextView tvContent = helper.getView(R.id.tvContent);
        // The phone string is set as is, without a placeholder, so an empty value gives a row with
        // no text.
        tvContent.setText(dataBean.getPhone());

    }

}
