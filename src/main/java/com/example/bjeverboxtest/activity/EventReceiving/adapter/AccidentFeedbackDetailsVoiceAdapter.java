/*
 * Lists the voice entries of an accident feedback, showing each entry's duration text in the row's
 * time view.
 */
package com.example.bjeverboxtest.activity.EventReceiving.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.bean.AccidentFeedbackDetailsVoiceBean;

import java.util.List;

public class AccidentFeedbackDetailsVoiceAdapter extends BaseQuickAdapter<AccidentFeedbackDetailsVoiceBean, BaseViewHolder> {


    public AccidentFeedbackDetailsVoiceAdapter(int layoutResId, List<AccidentFeedbackDetailsVoiceBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AccidentFeedbackDetailsVoiceBean dataBean) {

        TextView tvTime = helper.getView(R.id.time);
        // TextUtils.isEmpty treats both null and the empty string as empty, so either case shows
        // the 00:00 placeholder instead of a blank; any other value, such as 12, is shown
        // unchanged.
        if (TextUtils.isEmpty(dataBean.getSecond())) {
            tvTime.setText("00:00");
        } else {
            tvTime.setText(dataBean.getSecond());
        }


    }

}
