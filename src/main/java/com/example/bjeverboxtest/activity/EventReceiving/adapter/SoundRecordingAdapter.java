/*
 * Lists recorded sound clips, each row showing its duration and a voice icon. Remove and play taps
 * are routed to the host through the adapter's child click listener, distinguished by view id.
 */
package com.example.bjeverboxtest.activity.EventReceiving.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.bean.SoundRecordingBean;
import com.example.bjeverboxtest.util.DateUtils;

import java.util.List;

public class SoundRecordingAdapter extends BaseQuickAdapter<SoundRecordingBean, BaseViewHolder> {

    public SoundRecordingAdapter(int layoutResId, @Nullable List<SoundRecordingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, @NonNull SoundRecordingBean item) {
        showPLAY_SOUNDRECORDING(helper, item);
    }

    //展示录音
    private void showPLAY_SOUNDRECORDING(BaseViewHolder helper, @NonNull SoundRecordingBean item) {
        helper.addOnClickListener(R.id.ivBtnRemove);
        helper.addOnClickListener(R.id.llBtnPLAY_SOUNDRECORDING);
        TextView time = helper.getView(R.id.time);
        // getSecond is scaled to milliseconds for DateUtils.timeParse, so 12 becomes 12000 before
        // formatting.
        time.setText(DateUtils.timeParse(item.getSecond() * 1000));
        ImageView ivVoice = helper.getView(R.id.iv_voice);
        // The icon is set to the same drawable on every bind, so a recycled row never keeps an
        // image from an earlier binding.
        ivVoice.setImageResource(R.drawable.ease_chatto_voice_playing);

    }
}
