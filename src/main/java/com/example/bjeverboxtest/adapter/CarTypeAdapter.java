/*
 * Shows a list of strings, each bound into the tv_illegal TextView of item_illegal_behiver, and
 * forwards taps to adapterItemListener.
 */
package com.example.bjeverboxtest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bjeverboxtest.R;

public class CarTypeAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_illegal_behiver, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        final String carType = getItem(position);
        final TextView tv = holder.getView(R.id.tv_illegal);
        tv.setText(carType);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the string, the position captured at bind time, the view id and the
                // TextView itself.
                adapterItemListener.onItemClickListener(carType, position, R.id.tv_illegal,tv);
            }
        });
    }
}
