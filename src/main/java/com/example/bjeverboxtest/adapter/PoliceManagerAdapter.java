/*
 * Binds police entries for a management list in one of two modes chosen by policeType. With "2",
 * the key text shows getXm followed by getFjcnt in full-width brackets, and a visible level label
 * shows getJyjs1. Any other value shows only getXm and hides the level label. Every row shows the
 * fixed text "编辑", hides the image, and picks backgrounds for the activation indicator and level
 * label from getJhjhzt. Taps on the card go to the item listener with R.id.delete as the view id.
 */
package com.example.bjeverboxtest.adapter;

import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.PoliceBean;

public class PoliceManagerAdapter extends BaseRecyclerAdapter<PoliceBean> {

    private static final String TAG = "PoliceManagerAdapter";
    private final String TAB_AUAI_POLICE= "6";
    private final String TAB_POLICE= "2";
    /**
     * Must be set through setPoliceType before rows bind. A null value makes equals throw, which
     * onBindViewHolder catches and logs, leaving the row unbound.
     */
    private String policeType;

    public void setPoliceType(String policeType) {
        this.policeType = policeType;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_police_manager, container, false),viewType);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        try {
            bindPreviewMediaView(holder, position);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(),e);
        }
    }


    private void bindPreviewMediaView(final SimpleViewHolder holder, final int position) {
        final PoliceBean policeBean = getItem(position);
        CardView cardView = (CardView) holder.getView(R.id.root_view);

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasItemListener())
                    adapterItemListener.onItemClickListener(policeBean, holder.getAdapterPosition(), R.id.delete, v);
            }
        });
        if (policeType.equals(TAB_POLICE)){
            //警员进入页面
            TextView tvKey = (TextView) holder.getView(R.id.key);
            // For example, getXm "A" with getFjcnt 3 gives "A（3）".
            tvKey.setText(policeBean.getXm()+"（"+policeBean.getFjcnt()+"）");
            TextView tvPoliceLevel = (TextView) holder.getView(R.id.police_level);
            tvPoliceLevel.setVisibility(View.VISIBLE);
            tvPoliceLevel.setText(policeBean.getJyjs1());

        }else {
            //辅警进入页面
            TextView tvKey = (TextView) holder.getView(R.id.key);
            tvKey.setText(policeBean.getXm());
            TextView tvPoliceLevel = (TextView) holder.getView(R.id.police_level);
            tvPoliceLevel.setVisibility(View.GONE);
        }
        // These steps run in both modes, so the shared views are reset on every bind of a reused
        // holder.
        TextView value = (TextView) holder.getView(R.id.value);
        value.setText("编辑");
        ImageView imageView = (ImageView) holder.getView(R.id.imageView);
        imageView.setVisibility(View.GONE);
        // A null getJhjhzt goes to the else branch, the same as any value other than "0".
        if (policeBean.getJhjhzt() != null && policeBean.getJhjhzt().equals("0")){
            holder.getView(R.id.iv_activate_status).setBackgroundResource(R.drawable.bg_suiphoto_radiobtn);
            TextView tvPoliceLevel = (TextView) holder.getView(R.id.police_level);
            // In the auxiliary mode the label is hidden, but its background is still set here.
            tvPoliceLevel.setBackgroundResource(R.drawable.solid_cccccc_circular);
        }else {
            holder.getView(R.id.iv_activate_status).setBackgroundResource(R.drawable.solid_blue_5c7ed8_radius);
            TextView tvPoliceLevel = (TextView) holder.getView(R.id.police_level);
            tvPoliceLevel.setBackgroundResource(R.drawable.solid_blue_5c7ed8_radius);
        }

    }

}
