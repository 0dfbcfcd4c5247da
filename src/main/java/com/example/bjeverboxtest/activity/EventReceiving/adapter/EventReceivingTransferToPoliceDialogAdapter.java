/*
 * Shows selectable rows of ListBean.DataBean, each with its getJyxm text, phone number and a
 * checkbox. setDefSelect sets the single selected index and rebinds everything, and getListBean
 * reads that selection back. Row taps go to the OnItemListener. A tap does not move the selection
 * unless the listener calls setDefSelect.
 */
package com.example.bjeverboxtest.activity.EventReceiving.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.EventReceiving.bean.ListBean;

import java.util.List;

public class EventReceivingTransferToPoliceDialogAdapter extends RecyclerView.Adapter<EventReceivingTransferToPoliceDialogAdapter.ViewHolder> {
    private Context mContext;
    private List<ListBean.DataBean> mList;
    private OnItemListener onItemListener;
    /**
     * Selected row index, or -1 when there is none. Any other value must be a valid index into
     * mList, because getListBean reads the list at it directly.
     */
    private int defItem = -1;

    public EventReceivingTransferToPoliceDialogAdapter(Context mContext, List<ListBean.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_eventreceivingtransfertopolicedialog, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Redraws every row because two rows change: the old selection is cleared and the new one is
     * ticked.
     */
    public void setDefSelect(int def) {
        this.defItem = def;
        getListBean();
        notifyDataSetChanged();
    }

    public ListBean.DataBean getListBean() {
        if (-1 == defItem)
            return null;
        return mList.get(defItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(mList.get(position).getJyxm());
        holder.tvNumber.setText(mList.get(position).getPhone());
        // The checkbox is touched only once a selection exists. While defItem is -1, each row
        // keeps whatever checked state it already had.
        if (defItem != -1) {
            if (defItem == position) {
                holder.mCheckBox.setChecked(true);
            } else {
                holder.mCheckBox.setChecked(false);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox mCheckBox;
        TextView tvName;
        TextView tvNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.checkBox);
            tvName = itemView.findViewById(R.id.tvName);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            // The reported position comes from getLayoutPosition, while the name is looked up with
            // getAdapterPosition.
            itemView.setOnClickListener(v -> {
                if (onItemListener != null) {
                    onItemListener.onClick(v, getLayoutPosition(), mList.get(getAdapterPosition()).getJyxm());
                }
            });

        }

    }

    public interface OnItemListener {
        void onClick(View v, int layoutPosition, String jyxm);
    }
}
