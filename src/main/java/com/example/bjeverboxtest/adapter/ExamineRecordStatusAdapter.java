/*
 * Shows status strings as clickable text rows. A tap passes the string, its position and the text
 * view's id to the item listener inherited from BaseRecyclerAdapter.
 */
package com.example.bjeverboxtest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bjeverboxtest.R;

public class ExamineRecordStatusAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_illegal_behiver, parent, false);
        return new SimpleViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        final String status = getItem(position);
        TextView textView = (TextView) holder.getView(R.id.tv_illegal);
        textView.setText(status);
        textView.setOnClickListener(v -> {
            // The listener is called without a null check, so it has to be set before any row is
            // tapped.
            adapterItemListener.onItemClickListener(status, position, R.id.tv_illegal, textView);
        });
    }

}
