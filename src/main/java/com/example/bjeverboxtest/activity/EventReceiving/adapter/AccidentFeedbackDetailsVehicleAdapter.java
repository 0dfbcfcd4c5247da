/*
 * Renders vehicle records from the accident details data as editable rows on a feedback form: each
 * row gets a numbered title and two edit fields prefilled from the record's getHphm and getCsys
 * values.
 */
package com.example.bjeverboxtest.activity.EventReceiving.adapter;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.bean.AccidentDetailsBean;

import java.util.List;

public class AccidentFeedbackDetailsVehicleAdapter extends BaseQuickAdapter<AccidentDetailsBean.DataBean.ClxxBean, BaseViewHolder> {

    private Context context;

    public AccidentFeedbackDetailsVehicleAdapter(int layoutResId, List<AccidentDetailsBean.DataBean.ClxxBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, AccidentDetailsBean.DataBean.ClxxBean dataBean) {

        TextView tvTitle = helper.getView(R.id.tvTitle);
        // The number is the adapter position plus one, so the first row reads 车辆信息1： and the
        // second 车辆信息2：.
        tvTitle.setText("车辆信息" + (helper.getAdapterPosition() + 1) + "：");

        EditText etNumber = helper.getView(R.id.et_Number);
        EditText etColor = helper.getView(R.id.et_Color);

        // Only the text is prefilled; edits typed into these fields are not written back to the
        // record here.
        etNumber.setText(dataBean.getHphm());
        etColor.setText(dataBean.getCsys());
    }

}
