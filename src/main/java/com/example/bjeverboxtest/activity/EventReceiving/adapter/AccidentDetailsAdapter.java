/*
 * Binds one vehicle record from the accident details data into a list row, copying three of its
 * string fields (getHphm, getCsys, getClzt) into three text views of the layout the caller passes
 * to the constructor.
 */
package com.example.bjeverboxtest.activity.EventReceiving.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.bean.AccidentDetailsBean;

import java.util.List;

public class AccidentDetailsAdapter extends BaseQuickAdapter<AccidentDetailsBean.DataBean.ClxxBean, BaseViewHolder> {


    public AccidentDetailsAdapter(int layoutResId, List<AccidentDetailsBean.DataBean.ClxxBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AccidentDetailsBean.DataBean.ClxxBean dataBean) {

        TextView tvContent2 = helper.getView(R.id.tvContent2);
        TextView tvContent3 = helper.getView(R.id.tvContent3);
        TextView tvContent4 = helper.getView(R.id.tvContent4);

        // The text views show the values exactly as the record holds them, with no fallback for
        // empty ones.
        tvContent2.setText(dataBean.getHphm());
        tvContent3.setText(dataBean.getCsys());
        tvContent4.setText(dataBean.getClzt());

    }

}
