/*
 * Shows an event's details as a list: a header card built from the event info, one card per
 * vehicle or caller entry, and a footer. The constructor adds an empty entry at each end of the
 * given list, so list positions line up with the header and footer rows. getItemViewType returns
 * the position, so each row gets its own view type, and onCreateViewHolder picks the header,
 * footer or detail layout from that number. onBindViewHolder fills only the detail cards, casting
 * each entry by its type, and indexAmongSameKind numbers each card within its kind.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.EventReceiveDetailsBaseInfoView;
import com.example.bjeverboxtest.UI.EventReceiveDetailsItemView;
import com.example.bjeverboxtest.bean.EventDetailsBean;

import java.util.List;

public class EventReceiveDetailsAdapter extends RecyclerView.Adapter<EventReceiveDetailsAdapter.ViewHolder> {
    private Context context;
    /**
     * Supplies the event info that the header card reads when its holder is created.
     */
    private EventDetailsBean.DataBean dataBean;
    private List<EventDetailsBean.DataBean.BaseBean> dataBeanList;

    public EventReceiveDetailsAdapter(Context context, EventDetailsBean.DataBean eventData, List<EventDetailsBean.DataBean.BaseBean> data) {
        this.context = context;
        this.dataBean = eventData;
        this.dataBeanList = data;
        // The caller's list itself is changed. After the front insert, data.size() points one past
        // the last original entry, so the second insert goes on the end. With 2 vehicles the list
        // becomes [empty, v, v, empty], and getItemCount gives 4.
        this.dataBeanList.add(0, new EventDetailsBean.DataBean.BaseBean());
        this.dataBeanList.add(data.size(), new EventDetailsBean.DataBean.BaseBean());
    }

    @Override


    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type equals the position, so 0 is the header and size-1 is the footer. With 4
        // entries, types 1 and 2 get detail cards.
        if (viewType == 0) {
            EventReceiveDetailsBaseInfoView view = new EventReceiveDetailsBaseInfoView(
                    parent.getContext(),
                    dataBean.getEventInfo().getSfdd(),
                    dataBean.getEventInfo().getSjlx(),
                    dataBean.getEventInfo().getDsrdh());
            return new ViewHolder(view);
        } else if (viewType == dataBeanList.size() - 1) {
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_event_receive_details_footer, parent, false);
            return new ViewHolder(view);
        } else {
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_event_receive_details, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EventDetailsBean.DataBean.BaseBean baseBean = dataBeanList.get(position);
        // The header and footer entries are the empty placeholders and carry no data to bind.
        if (position == 0
                || position == dataBeanList.size() - 1) {
            return;
        }
        // The tag marks a holder whose detail rows have already been added
        if (holder.tip.getTag() == null) {
            holder.tip.setTag(position);
            // Type 0 entries are treated as vehicle records and every other type as caller
            // records. The casts below throw if an entry's class does not match its type.
            if (baseBean.getType() == 0) {
                // The number shown is this card's index among cards of the same kind, counted
                // from the list position.
                holder.tip.setText("车辆信息" + indexAmongSameKind(position, true));
                EventReceiveDetailsItemView itemView = new EventReceiveDetailsItemView(context);
                EventDetailsBean.DataBean.VehicleListBean vehicleListBean = (EventDetailsBean.DataBean.VehicleListBean) baseBean;

                itemView.addInfo("车牌号码", vehicleListBean.getHphm(), context.getResources().getColor(R.color.gray_7C7D7F), true);
                holder.layoutDetails.addView(itemView);
                itemView = new EventReceiveDetailsItemView(context);
                itemView.addInfo("颜色品牌", vehicleListBean.getCsys() + "  " + vehicleListBean.getClpp(), context.getResources().getColor(R.color.gray_7C7D7F), true);
                holder.layoutDetails.addView(itemView);

                itemView = new EventReceiveDetailsItemView(context);
                itemView.addInfo("状态", vehicleListBean.getClzt(), context.getResources().getColor(R.color.gray_7C7D7F), true);
                holder.layoutDetails.addView(itemView);

                itemView = new EventReceiveDetailsItemView(context);
                // The last row of each card passes false, and the rows above it pass true.
                itemView.addInfo("车辆保险", vehicleListBean.getClbx(), context.getResources().getColor(R.color.gray_7C7D7F), false);
                holder.layoutDetails.addView(itemView);
            } else {
                holder.tip.setText("来电人" + indexAmongSameKind(position, false));
                EventReceiveDetailsItemView itemView = new EventReceiveDetailsItemView(context);
                EventDetailsBean.DataBean.PartyListBean partyListBean = (EventDetailsBean.DataBean.PartyListBean) baseBean;
                itemView.addInfo("姓名", partyListBean.getXm(), context.getResources().getColor(R.color.gray_7C7D7F), true);
                holder.layoutDetails.addView(itemView);
                itemView = new EventReceiveDetailsItemView(context);
                itemView.addInfo("身份证后6位", partyListBean.getSfzhmhlw(), context.getResources().getColor(R.color.gray_7C7D7F), true);
                holder.layoutDetails.addView(itemView);
                itemView = new EventReceiveDetailsItemView(context);
                itemView.addInfo("驾驶证状态", partyListBean.getJszzt(), context.getResources().getColor(R.color.gray_7C7D7F), false);
                holder.layoutDetails.addView(itemView);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView reuses holders only within a view type, so giving each position its own
        // type means a holder is only ever rebound to the position it was built for. The position
        // checks in onCreateViewHolder depend on this.
        return position;
    }

    /**
     * Counts the entries from index 1 up to, but not including, the position whose kind matches,
     * then adds one. In [empty, vehicle, vehicle, caller, empty], position 2 with vehicle=true
     * gives 2, and position 3 with vehicle=false gives 1.
     */
    private int indexAmongSameKind(int position, boolean vehicle) {
        int count = 1;
        for (int i = 1; i < position; i++) {
            if ((dataBeanList.get(i).getType() == 0) == vehicle) {
                count++;
            }
        }
        return count;
    }

    /**
     * Looks up the card title and the container that detail rows are added to. The same lookups
     * run for the header and footer views, which onBindViewHolder never touches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutDetails;
        TextView tip;

        public ViewHolder(View itemView) {
            super(itemView);
            tip = itemView.findViewById(R.id.tip);
            layoutDetails = itemView.findViewById(R.id.layout_details);
        }


    }
}
