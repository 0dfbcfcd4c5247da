/*
 * Lists photos awaiting review, each with its image, violation time, the getWfxw text and a
 * countdown to a deadline twenty hours after the matching timeList entry. Both lists are supplied
 * from outside and read by position. setPhotoAtWillBeans must run before the list is shown, and
 * timeList needs at least as many entries as there are photos. A row click goes to the optional
 * item listener with the photo bean and its position.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.util.DateUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.PhotoAtWillBean;

import java.util.ArrayList;
import java.util.List;

public class ExaminePhotoAtWillAdapter extends RecyclerView.Adapter<ExaminePhotoAtWillAdapter.ViewHolder> {
    private Context context;
    private List<PhotoAtWillBean> photoAtWillBeans;
    private BaseRecyclerAdapter.AdapterItemListener adapterItemListener;
    /**
     * Timestamps in seconds, matched to photoAtWillBeans by index and replaced as a whole by
     * setTimeList.
     */
    private List<Long> timeList = new ArrayList<>();


    public ExaminePhotoAtWillAdapter(Context context) {
        this.context = context;
    }

    public void setTimeList(List<Long> timeList) {
        this.timeList = timeList;
    }

    public void setPhotoAtWillBeans(List<PhotoAtWillBean> photoAtWillBeans) {
        this.photoAtWillBeans = photoAtWillBeans;
    }

    public void setAdapterItemListener(BaseRecyclerAdapter.AdapterItemListener adapterItemListener) {
        this.adapterItemListener = adapterItemListener;
    }

    @Override
    public void onBindViewHolder(ExaminePhotoAtWillAdapter.ViewHolder holder, int position) {
        PhotoAtWillBean photoAtWillBean = photoAtWillBeans.get(position);
        if (!TextUtils.isEmpty(photoAtWillBean.getZpstr1())) {
            Glide.with(context).load(photoAtWillBean.getZpstr1()).into(holder.ivIllegal);
        }else {
            Glide.with(context).load(R.drawable.take_photo_bg).into(holder.ivIllegal);
        }
        // getWfsj is in seconds and is scaled to milliseconds for formatting.
        holder.tvTime.setText(DateUtils.longToStr(photoAtWillBean.getWfsj()*1000L, "yyyy-MM-dd HH:mm:ss"));
        holder.tvBehiver.setText(photoAtWillBean.getWfxw());
        // The deadline in milliseconds is (timestamp in seconds + 72000) * 1000, minus the current
        // time. For a timestamp one hour ago this leaves 19 hours, shown as 19小时00分00秒. The text
        // is set only when the row binds.
        long overTime = (timeList.get(position) + 20 * 60 * 60) * 1000 - System.currentTimeMillis();
        holder.tvCountDown.setText(timeSwitch(overTime / 1000));
        // The lambda captures the bean and the position as they were at bind time, and it does
        // nothing when no listener is set.
        holder.rootView.setOnClickListener(v -> {
            if (adapterItemListener != null) {
                adapterItemListener.onItemClickListener(photoAtWillBean, position, holder.rootView.getId(), holder.rootView);
            }
        });
    }

    @Override
    public int getItemCount() {

        return photoAtWillBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_examine_photo_at_will, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootView;
        public ImageView ivIllegal;
        public TextView tvTime;
        public TextView tvBehiver;
        public TextView tvCountDown;


        public ViewHolder(View itemView) {
            super(itemView);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rootView);
            ivIllegal = (ImageView) itemView.findViewById(R.id.iv_illegal_first);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvCountDown = (TextView) itemView.findViewById(R.id.tv_count_down);
            tvBehiver = itemView.findViewById(R.id.tv_record_status);
        }
    }

    /**
     * Formats a number of seconds as hours, minutes and seconds, each padded to two digits. Hours
     * are dropped when zero, but minutes and seconds always appear. 3725 gives 01小时02分05秒, 59
     * gives 00分59秒, and zero or less gives the overdue label.
     */
    private String timeSwitch(long seconds) {
        if (seconds > 0) {
            long h = seconds / 60 / 60;
            String hour;
            if (h == 0) {
                hour = "";
            } else {
                hour = (h < 10 ? "0" + h : h) + "小时";
            }
            long min = seconds / 60 % 60;
            String minute;
            if (min == 0) {
                minute = "00分";
            } else {
                minute = (min < 10 ? "0" + min : min) + "分";
            }
            return hour + minute + ((seconds % 60) < 10 ? "0" + seconds % 60 : seconds % 60) + "秒";
        } else {
            return "已超时";
        }
    }
}
