/*
 * Shows one text row per SurveilListEntity with its getWfms text, and reports taps on that text to
 * the adapter's item listener with the entity, its position and the view id.
 */
package com.example.bjeverboxtest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.SurveilListEntity;

public class PoliceIllegalBehiverAdapter extends BaseRecyclerAdapter<SurveilListEntity> {
    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_illegal_behiver, container, false),viewType);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
       final SurveilListEntity behiverBean = getItem(position);
       final TextView tvIllegal = (TextView) holder.getView(R.id.tv_illegal);
        tvIllegal.setText(behiverBean.getWfms());
        tvIllegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured at bind time, not
                // holder.getAdapterPosition() read at click time.
                adapterItemListener.onItemClickListener(behiverBean,position,R.id.tv_illegal, tvIllegal);
            }
        });

    }

}
