/*
 * Shows checkable police rows whose checked state is kept in a set of PoliceBean objects, so the
 * state follows the entry rather than the row view. Each bind detaches the old listener, restores
 * the checkbox from the set, then attaches a new listener. That listener updates the set and
 * notifies the item listener of every change. Tapping the card toggles the checkbox through the
 * same listener.
 */
package com.example.bjeverboxtest.adapter;

import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.PoliceBean;

import java.util.HashSet;
import java.util.Set;

/**
 * Checkable police rows. The check state of each entry is kept here and restored on bind.
 */
public class PoliceTransferAdapter extends BaseRecyclerAdapter<PoliceBean> {

    private static final String TAG = "PoliceTransferAdapter";

    /**
     * Membership is decided by PoliceBean's equals and hashCode.
     */
    private final Set<PoliceBean> selectedItems = new HashSet<>();

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_police_transfer, container, false),viewType);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        try {
            bindPreviewMediaView(holder, position);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    private void bindPreviewMediaView(final SimpleViewHolder holder, final int position) {
        final PoliceBean policeBean = getItem(position);
        CardView cardView = (CardView) holder.getView(R.id.root_view);
        final CheckBox cbSelect = (CheckBox) holder.getView(R.id.cb_select);
        TextView tvPoliceName = (TextView) holder.getView(R.id.police_name);
        TextView tvPoliceId = (TextView) holder.getView(R.id.police_id);
        // Detaching first stops the restore on the next line from firing the previous bind's
        // listener. That listener would add or remove the bean that row showed before, and notify
        // the item listener.
        cbSelect.setOnCheckedChangeListener(null);
        cbSelect.setChecked(selectedItems.contains(policeBean));
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    selectedItems.add(policeBean);
                } else {
                    selectedItems.remove(policeBean);
                }
                // Every change is reported, whether it comes from the checkbox or from a card tap.
                if (hasItemListener())
                    adapterItemListener.onItemClickListener(policeBean, holder.getAdapterPosition(), R.id.delete, compoundButton);
            }
        });
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = cbSelect.isChecked();
                // This goes through the listener above, so the set and the item listener stay in
                // step with the checkbox.
                cbSelect.setChecked(!checked);
            }
        });
        tvPoliceName.setText(policeBean.getXm());
        tvPoliceId.setText(policeBean.getJybh());

    }

}
