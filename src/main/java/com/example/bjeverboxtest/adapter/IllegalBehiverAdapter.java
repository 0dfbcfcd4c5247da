/*
 * Shows each BehiverBean's wfms text in a row inflated from item_illegal_behiver. getItem,
 * SimpleViewHolder and adapterItemListener come from BaseRecyclerAdapter. Tapping the text reports
 * the bean, its position, the tv_illegal id and the TextView itself.
 */
package com.example.bjeverboxtest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.IllegalBehiverResponse;

public class IllegalBehiverAdapter extends BaseRecyclerAdapter<IllegalBehiverResponse.BehiverBean> {

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_illegal_behiver,parent,false),viewType);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        final IllegalBehiverResponse.BehiverBean behiverBean = getItem(position);
        final TextView tvIllegal = (TextView) holder.getView(R.id.tv_illegal);
        tvIllegal.setText(behiverBean.getWfms());
        // This listener covers only the TextView, so taps elsewhere in the row are not reported
        // through it.
        tvIllegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterItemListener.onItemClickListener(behiverBean,position,R.id.tv_illegal,tvIllegal);
            }
        });
    }
}
