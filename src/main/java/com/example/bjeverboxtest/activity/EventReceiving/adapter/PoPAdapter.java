/*
 * Shows a plain list of PoPBean items, one title text per row. No child click views are registered
 * here.
 */
package com.example.bjeverboxtest.activity.EventReceiving.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.bean.PoPBean;

import java.util.List;

public class PoPAdapter extends BaseQuickAdapter<PoPBean, BaseViewHolder> {

    public PoPAdapter(int layoutResId, @Nullable List<PoPBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoPBean item) {
        // The layout passed to the constructor must contain tvTitle.
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(item.getTitle());
    }
}
