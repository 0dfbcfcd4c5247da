/*
 * Shows refusal reasons as clickable text rows, using the same row layout as the status list and
 * displaying each reason's name. A tap hands the whole Reason object, not just its name, to the
 * inherited item listener, together with its position and the text view's id.
 */
package com.example.bjeverboxtest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.ExamineRefuseReasonResponse;

public class ExamineRefuseReasonAdapter extends BaseRecyclerAdapter<ExamineRefuseReasonResponse.Reason> {

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_illegal_behiver, parent, false);
        return new SimpleViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        final ExamineRefuseReasonResponse.Reason behiverBean = getItem(position);
        TextView textView = (TextView) holder.getView(R.id.tv_illegal);
        textView.setText(behiverBean.getName());
        textView.setOnClickListener(v -> {
            // The listener is called without a null check, so it must be set before rows can be
            // tapped.
            adapterItemListener.onItemClickListener(behiverBean, position, R.id.tv_illegal, textView);
        });
    }
}
