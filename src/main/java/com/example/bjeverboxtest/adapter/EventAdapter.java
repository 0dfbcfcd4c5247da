/*
 * Drives a list of EventBean rows, where each row gets a base block and then a bottom block.
 * showBaseInfo sets the time, place and type text, and greys text and icons once the bean's read
 * marker equals "已读". showBottomInfo then toggles the receive and arrive time rows and fills the
 * state label. The allList flag switches between two modes: when it is true the time rows stay
 * hidden and the state shows a line built from getClr(); when it is false the state comes from
 * getSjzt(). Data and mode are set through setters and are read only when rows are bound.
 */
package com.example.bjeverboxtest.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.EventBean;
import com.example.bjeverboxtest.util.TimeUtil;

import java.util.List;

/**
 * @描述 事件列表适配器
 */
public class EventAdapter extends BaseAdapter {

    /**
     * Must be set through setReadBeanList before the list is drawn, because getCount reads its
     * size without a null check.
     */
    private List<EventBean> eventList;

    public void setReadBeanList(List<EventBean> eventList) {
        // This setter does not call notifyDataSetChanged, so a list already on screen updates only
        // after the caller triggers one.
        this.eventList = eventList;
    }

    /**
     * Selects the display mode read by switchTimeView and switchStateView; it defaults to false.
     */
    private boolean allList;

    public void setAllList(boolean allList) {
        this.allList = allList;
    }

    @Override
    public int getCount() {
        return eventList.size();
    }

    @Override
    public Object getItem(int position) {
        return eventList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the views of item_event_receive so that findViewById runs once per inflated row; the
     * holder is stored as the row's tag.
     */
    class ViewHolder {
        TextView happenTime;
        TextView loaction;
        TextView type;
        TextView state;

        TextView receiveTime;
        TextView arriveTime;
        LinearLayout layoutReceiveTime;
        LinearLayout layoutArriveTime;
        ImageView iconClock;
        ImageView iconLocation;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with the parent but not attached to it, so the item root's layout params
            // apply.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_receive, parent, false);
            viewHolder.happenTime = convertView.findViewById(R.id.item_event_happen_time);
            viewHolder.loaction = convertView.findViewById(R.id.item_event_occurrence_loaction);
            viewHolder.type = convertView.findViewById(R.id.item_event_occurrence_type);
            viewHolder.state = convertView.findViewById(R.id.item_event_occurrence_state);
            viewHolder.receiveTime = convertView.findViewById(R.id.item_receive_time);
            viewHolder.arriveTime = convertView.findViewById(R.id.item_arrive_time);
            viewHolder.layoutReceiveTime = convertView.findViewById(R.id.layout_receive_time);
            viewHolder.layoutArriveTime = convertView.findViewById(R.id.layout_arrive_time);
            viewHolder.iconClock = convertView.findViewById(R.id.icon_clock);
            viewHolder.iconLocation = convertView.findViewById(R.id.icon_location);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        EventBean eventBean = eventList.get(position);
        showBaseInfo(viewHolder, eventBean);
        showBottomInfo(viewHolder, eventBean);
        return convertView;
    }

    private void showBaseInfo(ViewHolder viewHolder, EventBean eventBean) {
        // A null read marker is treated as unread.
        String isRead = eventBean.getIsRead() != null ? eventBean.getIsRead() : "";
        //已读和未读的颜色
        boolean readSign = isRead.equals("已读") ? true : false;

        // Each color is set on every bind, in both cases, so a recycled row that showed a read
        // event does not stay grey for an unread one.
        viewHolder.happenTime.setTextColor(viewHolder.happenTime.getContext().getResources().getColor(!readSign ? R.color.black_313233 : R.color.gray_ADADAE));
        viewHolder.loaction.setTextColor(viewHolder.loaction.getContext().getResources().getColor(!readSign ? R.color.black_313233 : R.color.gray_ADADAE));
        viewHolder.type.setTextColor(viewHolder.type.getContext().getResources().getColor(readSign ? R.color.gray_ADADAE : R.color.black_313233));

        // Only the hours and minutes of getSfsj() are shown.
        viewHolder.happenTime.setText(TimeUtil.longToString(eventBean.getSfsj(), "HH:mm", false));
        viewHolder.loaction.setText(eventBean.getSfdd() != null ? eventBean.getSfdd() : "");
        viewHolder.type.setText(eventBean.getSjlx() != null ? eventBean.getSjlx() : "");

        viewHolder.iconClock.setImageResource(!readSign ? R.drawable.icon_clock : R.drawable.icon_clock_gray);
        viewHolder.iconLocation.setImageResource(!readSign ? R.drawable.icon_location : R.drawable.icon_location_gray);
    }

    private void showBottomInfo(ViewHolder viewHolder, EventBean eventBean) {
        // switchTimeView and switchStateView are independent; each reads allList and getSjzt() on
        // its own.
        switchTimeView(viewHolder, eventBean);
        switchStateView(viewHolder, eventBean);
    }

    private void switchTimeView(ViewHolder viewHolder, EventBean eventBean) {
        boolean receiveSign = false;
        // The receive time shows when allList is false, getSjzt() parses to at most 2 and
        // getJssjsj() is non-zero. The arrive time also needs getSjzt() above 0 and a non-zero
        // getDdsj(). For example, "0" with both times set shows only the receive row, while "1"
        // shows both. A non-numeric getSjzt() makes Integer.valueOf throw NumberFormatException.
        if (!allList &&
                eventBean.getSjzt() != null && Integer.valueOf(eventBean.getSjzt()) <= 2 &&
                eventBean.getJssjsj() != 0) {
            receiveSign = true;
        }
        boolean arrviveSign = false;
        if (!allList &&
                eventBean.getSjzt() != null && Integer.valueOf(eventBean.getSjzt()) <= 2 && Integer.valueOf(eventBean.getSjzt()) > 0 &&
                eventBean.getDdsj() != 0) {
            arrviveSign = true;
        }

        String isRead = eventBean.getIsRead() != null ? eventBean.getIsRead() : "";
        //已读和未读的颜色
        boolean readSign = isRead.equals("已读") ? true : false;

        if (receiveSign) {
            viewHolder.layoutReceiveTime.setVisibility(View.VISIBLE);
            viewHolder.receiveTime.setText(TimeUtil.longToString(eventBean.getJssjsj(), "HH:mm", false));
            viewHolder.receiveTime.setTextColor(viewHolder.receiveTime.getContext().getResources().getColor(readSign ? R.color.gray_ADADAE : R.color.black_313233));
        } else {
            // GONE rather than INVISIBLE, so a hidden time row takes no space in the recycled row.
            viewHolder.layoutReceiveTime.setVisibility(View.GONE);
        }
        if (arrviveSign) {
            viewHolder.layoutArriveTime.setVisibility(View.VISIBLE);
            viewHolder.arriveTime.setText(TimeUtil.longToString(eventBean.getDdsj(), "HH:mm", false));
            viewHolder.arriveTime.setTextColor(viewHolder.arriveTime.getContext().getResources().getColor(!readSign ? R.color.black_313233 : R.color.gray_ADADAE));
        } else {
            viewHolder.layoutArriveTime.setVisibility(View.GONE);
        }
    }

    private void switchStateView(ViewHolder viewHolder, EventBean eventBean) {
        // With no state value the label is hidden and neither mode runs.
        if (null == eventBean.getSjzt()) {
            viewHolder.state.setVisibility(View.GONE);
            return;
        }
        if (allList) {
            viewHolder.state.setVisibility(View.VISIBLE);
            String isRead = eventBean.getIsRead() != null ? eventBean.getIsRead() : "";
            //已读和未读的颜色
            boolean read = isRead.equals("已读") ? true : false;

            String clr = eventBean.getClr() != null ? eventBean.getClr() : "";
            StringBuffer sb = new StringBuffer();
            // Wraps getClr(), or an empty string when it is null, between fixed text, and shows no
            // icon.
            sb.append("警员").append(clr).append("已接收");
            showState(viewHolder, sb.toString(), !read ? R.color.black_313233 : R.color.gray_ADADAE, null);
        } else {
            viewHolder.state.setVisibility(View.VISIBLE);
            String state = eventBean.getSjzt() != null ? eventBean.getSjzt() : "0";
            // Values 0 to 2 get colored text only; 3 and 4 also add the pc_13 icon on the right.
            switch (Integer.valueOf(state)) {
                case 0:
                    showState(viewHolder, "等待到达", R.color.yellow_EFA30A, null);
                    break;
                case 1:
                    showState(viewHolder, "已到达", R.color.blue_1D72FE, null);
                    break;
                case 2:
                    showState(viewHolder, "待上报", R.color.red_F81E09, null);
                    break;
                case 3:
                    showState(viewHolder, "处理完成", R.color.blue_1C73FD, viewHolder.state.getContext().getDrawable(R.drawable.pc_13));
                    break;
                case 4:
                    showState(viewHolder, "已转事故中队", R.color.green_42B0D0, viewHolder.state.getContext().getDrawable(R.drawable.pc_13));
                    break;
            }
        }
    }

    private void showState(ViewHolder viewHolder, String content, int colorId, Drawable dr) {
        viewHolder.state.setText(content != null ? content : "");
        viewHolder.state.setTextColor(viewHolder.state.getContext().getResources().getColor(colorId));
        if (dr != null) {
            // setCompoundDrawables draws with the bounds already set on the drawable, unlike its
            // WithIntrinsicBounds variant; here the icon is 15 px wide and spans y 2 to 30.
            dr.setBounds(0, 2, 15, 30);
        }
        // A null drawable removes any icon left by a previous bind, so states 0 to 2 show no icon
        // on a recycled row.
        viewHolder.state.setCompoundDrawables(null, null, dr, null);
    }

}
