/*
 * Lists the BrigadeCommandCentersBean entries from the command-centre data, one row per entry,
 * showing only its getPhone value in the row's tvContent view.
 */
package com.example.bjeverboxtest.activity.EventReceiving.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingListCommandCentreBean;

import java.util.List;

public class EventReceivingListCommandCentreAdapter1 extends BaseQuickAdapter<EventReceivingListCommandCentreBean.DataBean.BrigadeCommandCentersBean, BaseViewHolder> {


    public EventReceivingListCommandCentreAdapter1(int layoutResId, List<EventReceivingListCommandCentreBean.DataBean.BrigadeCommandCentersBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EventReceivingListCommandCentreBean.DataBean.BrigadeCommandCentersBean dataBean) {


        TextView tvContent = helper.getView(R.id.tvContent);
        // Only the phone text is bound; other fields of the entry are not shown, and an empty
        // value leaves the row blank.
        tvContent.setText(dataBean.getPhone());

    }

}
