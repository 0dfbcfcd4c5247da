/*
 * Binds EventBean records into item_event_receive rows of a RecyclerView, filling only the happen
 * time, location and type fields. Views are looked up once in the ViewHolder constructor. The
 * single click listener given at construction is attached to each row when its view is created.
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
import com.example.bjeverboxtest.bean.EventBean;
import com.example.bjeverboxtest.util.TimeUtil;

import java.util.List;

/**
 * @描述 事件处理记录列表适配器
 */
public class EventDealRecordAdapter extends RecyclerView.Adapter<EventDealRecordAdapter.ViewHolder> {

    private Context context;
    private List<EventBean> dataBeanList;
    private View.OnClickListener clickListener;

    /**
     * The list reference is kept as given, so later changes to it show only after the owner
     * notifies the adapter.
     */
    public EventDealRecordAdapter(Context context, List<EventBean> dataBeanList, View.OnClickListener clickListener) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read without a check.
        return dataBeanList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_event_receive, parent, false);
        // Set once per created view, not on each bind, so one listener serves all rows and
        // receives the clicked row view rather than a position.
        view.setOnClickListener(clickListener);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EventBean eventBean = dataBeanList.get(position);

        // Only the hours and minutes of getSfsj() are shown.
        holder.happenTime.setText(TimeUtil.longToString(eventBean.getSfsj(), "HH:mm", false));
        // On a null value the TextView is cleared, so a reused holder does not keep the text
        // from its previous item. The same applies to type below.
        if (eventBean.getSfdd() != null) {
            holder.loaction.setText(eventBean.getSfdd());
        } else {
            holder.loaction.setText("");
        }
        if (eventBean.getSjlx() != null) {
            holder.type.setText(eventBean.getSjlx());
        } else {
            holder.type.setText("");
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutReceiveTime;
        LinearLayout layoutArriveTime;
        TextView happenTime;
        TextView loaction;
        TextView type;
        TextView state;

        TextView receiveTime;
        TextView arriveTime;


        /**
         * Each lookup runs once per created holder, not on every bind; the ids match those used by
         * EventAdapter's holder, minus the two icons.
         */
        public ViewHolder(View convertView) {
            super(convertView);
            happenTime = convertView.findViewById(R.id.item_event_happen_time);
            loaction = convertView.findViewById(R.id.item_event_occurrence_loaction);
            type = convertView.findViewById(R.id.item_event_occurrence_type);
            state = convertView.findViewById(R.id.item_event_occurrence_state);
            receiveTime = convertView.findViewById(R.id.item_receive_time);
            arriveTime = convertView.findViewById(R.id.item_arrive_time);
            layoutReceiveTime = convertView.findViewById(R.id.layout_receive_time);
            layoutArriveTime = convertView.findViewById(R.id.layout_arrive_time);
        }
    }
}
