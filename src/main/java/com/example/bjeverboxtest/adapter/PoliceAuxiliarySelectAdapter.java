/*
 * Binds a list of police entries, each row showing getXm and getJybh with a checkbox. The checkbox
 * is driven only by the flag and list passed to selectAll. While the flag is false, bind leaves
 * the checkbox as it is. Once the flag is true, a row is checked only when some entry in the list
 * has an equal getJybh.
 */
package com.example.bjeverboxtest.adapter;

import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.PoliceBean;

import java.util.ArrayList;
import java.util.List;

public class PoliceAuxiliarySelectAdapter extends BaseRecyclerAdapter<PoliceBean> {
    private static final String TAG = "PoliceAuxiliary";
    /**
     * When false, bindPreviewMediaView never calls setChecked, so each row's checkbox keeps
     * whatever state its view already had.
     */
    private boolean isSelectAll = false;
    /**
     * Replaced by reference in selectAll and matched against each row by getJybh.
     */
    private List<PoliceBean> selectList = new ArrayList<>();

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_police_transfer, container, false),viewType);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        try {
            bindPreviewMediaView(holder, position);
        } catch (Exception e) {
            // Any exception in binding, such as a null getJybh in the comparison, is logged here
            // and the row is left partly bound.
            Log.e(TAG, e.getMessage());
        }
    }


    private void bindPreviewMediaView(final SimpleViewHolder holder, final int position) {
        PoliceBean policeBean = getItem(position);
        final CardView cardView = (CardView) holder.getView(R.id.root_view);
        CheckBox cbSelect = (CheckBox) holder.getView(R.id.cb_select);
        TextView tvPoliceName = (TextView) holder.getView(R.id.police_name);
        TextView tvPoliceId = (TextView) holder.getView(R.id.police_id);
        tvPoliceName.setText(policeBean.getXm());
        tvPoliceId.setText(policeBean.getJybh());
        if (isSelectAll){
            // An empty list unchecks every row, even with the flag on.
            if (selectList.size()==0){
                cbSelect.setChecked(false);
            }else {
                // Unchecking first resets a reused row, and the loop then checks it on any match.
                // For example, a list with getJybh values "01" and "02" checks the row for "02"
                // and leaves the row for "03" unchecked.
                cbSelect.setChecked(false);
                for (int i = 0; i < selectList.size(); i++) {
                    if(selectList.get(i).getJybh().equals(policeBean.getJybh())){
                        cbSelect.setChecked(true);
                    }
                }
            }

        }
    }
    /**
     * Stores both values and rebinds every visible row through notifyDataSetChanged. Passing false
     * stops later binds from touching the checkboxes.
     */
    public void selectAll(boolean isSelectAll,List<PoliceBean> datas){
        this.isSelectAll= isSelectAll;
        this.selectList= datas;
        notifyDataSetChanged();
    }

}
