/*
 * Binds checkable police rows for a transfer screen. Each row's checked state on bind is decided
 * by whether its getJybh appears in selectList, which setSelectList replaces. A SparseBooleanArray
 * records checked positions whenever the checkbox changes, and a tap on the card toggles the
 * checkbox. The item listener is told of a change only while the card or checkbox reports being
 * pressed, so setChecked calls made during bind are not passed on.
 */
package com.example.bjeverboxtest.adapter;

import android.support.v7.widget.CardView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.PoliceBean;

import java.util.ArrayList;
import java.util.List;

public class PoliceManagerTransferAdapter extends BaseRecyclerAdapter<PoliceBean> {

    private static final String TAG = "PoliceTransferAdapter";
    /**
     * Keyed by row position. Entries are written only by the checkbox listener, and that includes
     * the setChecked calls made during bind.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    private List<PoliceBean> selectList= new ArrayList<>();

    public void setSelectList(List<PoliceBean> selectList) {
        // Replaces the list by reference and rebinds all rows. An empty list unchecks every row.
        this.selectList = selectList;
        notifyDataSetChanged();
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_police_manager_transfer, container, false),viewType);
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
        final CardView cardView = (CardView) holder.getView(R.id.root_view);
        final CheckBox cbSelect = (CheckBox) holder.getView(R.id.cb_select);
        //把当前位置存入CheckBox的tag
        cbSelect.setTag(position);
        //此处给了CheckBox设置事件监听器，其原理是对checkBox的选中状态设置监听
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                //通过tag取得该CheckBox对应的位置，并记录选中状态
                int position = (Integer) compoundButton.getTag();
                if (isChecked){
                    mCheckStates.put(position, true);
                }else {
                    mCheckStates.delete(position);
                }
                // setChecked calls from bind also reach this listener. The pressed test lets
                // through only changes made while one of these views is pressed.
                if (hasItemListener() && (cardView.isPressed() || cbSelect.isPressed() || compoundButton.isPressed() )) {
                    // Reports the adapter position at event time, with R.id.delete as the id.
                    adapterItemListener.onItemClickListener(policeBean, holder.getAdapterPosition(), R.id.delete, compoundButton);
                }
            }
        });
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = cbSelect.isChecked();
                // The toggle goes through the checkbox listener, which updates mCheckStates and
                // may notify the item listener.
                cbSelect.setChecked(!checked);
            }
        });
        TextView tvPoliceName = (TextView) holder.getView(R.id.police_name);
        TextView tvPoliceId = (TextView) holder.getView(R.id.police_id);
        tvPoliceName.setText(policeBean.getXm());
        tvPoliceId.setText(policeBean.getJybh());
        // The listener is attached above before these calls, so each setChecked writes its result
        // back into mCheckStates. An empty selectList then unchecks every row, overriding the
        // stored state. A non-empty one likewise decides the state: only rows whose getJybh matches
        // are checked.
        cbSelect.setChecked(mCheckStates.get(position, false));
        if (selectList.size()==0){
            cbSelect.setChecked(false);
        }else {
            boolean selected = false;
            // The loop does not stop at the first match. A null getJybh in any list item throws,
            // and onBindViewHolder logs the exception.
            for (PoliceBean item : selectList) {
                if (item.getJybh().equals(policeBean.getJybh())){
                    selected = true;
                }
            }
            cbSelect.setChecked(selected);
        }

    }

}
