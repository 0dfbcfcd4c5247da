/*
 * Lists past review records. Each row shows the record's photo, its creation and violation times,
 * a review-result label from statusSwitch and a modified/unmodified label from getSfxg.
 * setPhotoAtWillBeans must run before the list is shown, because getItemCount reads that list
 * directly. Clicking a row passes the record and its position to the optional item listener.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.util.DateUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.PhotoRecordBean;

import java.util.List;

public class ExamineRecordAdapter extends RecyclerView.Adapter<ExamineRecordAdapter.ViewHolder> {
    private Context context;
    private List<PhotoRecordBean> photoAtWillBeans;
    private BaseRecyclerAdapter.AdapterItemListener adapterItemListener;


    public ExamineRecordAdapter(Context context) {
        this.context = context;
    }

    public void setPhotoAtWillBeans(List<PhotoRecordBean> photoAtWillBeans) {
        this.photoAtWillBeans = photoAtWillBeans;
    }

    public void setAdapterItemListener(BaseRecyclerAdapter.AdapterItemListener adapterItemListener) {
        this.adapterItemListener = adapterItemListener;
    }

    @Override
    public void onBindViewHolder(ExamineRecordAdapter.ViewHolder holder, int position) {
        PhotoRecordBean recordBean=photoAtWillBeans.get(position);
        // The getZpstr1 URL goes to Glide without an empty check, so no placeholder is chosen
        // here.
        Glide.with(context).load(recordBean.getZpstr1()).into(holder.ivIllegal);
        // Both times are stored in seconds and scaled to milliseconds before formatting.
        holder.tvTime.setText(DateUtils.longToStr(recordBean.getCreateTime()*1000L, "yyyy-MM-dd HH:mm:ss"));
        holder.tvIllegalTime.setText(DateUtils.longToStr(recordBean.getWfsj()*1000L, "yyyy-MM-dd HH:mm:ss"));
        holder.tvResult.setText(statusSwitch(recordBean.getZt() == null ? "" : recordBean.getZt()));
        // Only the exact code "0" reads as unmodified; any other value, including an empty one,
        // reads as modified.
        holder.tvStatus.setText(recordBean.getSfxg().equals("0")?"未修改":"已修改");
        // Clicks report the record and position captured at bind time, and nothing happens when no
        // listener is set.
        holder.rootView.setOnClickListener(v -> {
            if (adapterItemListener != null) {
                adapterItemListener.onItemClickListener(recordBean, position, holder.rootView.getId(), holder.rootView);
            }
        });
    }

    @Override
    public int getItemCount() {

        return photoAtWillBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_examine_record, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootView;
        public ImageView ivIllegal;
        public TextView tvTime;
        public TextView tvIllegalTime;
        public TextView tvResult;
        public TextView tvStatus;



        public ViewHolder(View itemView) {
            super(itemView);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rootView);
            ivIllegal = (ImageView) itemView.findViewById(R.id.iv_illegal_first);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvIllegalTime = (TextView) itemView.findViewById(R.id.tv_illegal_time);
            tvResult = itemView.findViewById(R.id.tv_result);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
    /**
     * Maps review codes "0" to "3" to labels. Other codes give an empty string; onBindViewHolder
     * passes a null code as "".
     */
    private String statusSwitch(String status){
        if (status.equals("0")){
            return "未处理";
        }else if (status.equals("1")){
            return "通过违法已录入";
        }else if (status.equals("2")){
            return "通过违法未录入";
        }else if (status.equals("3")){
            return "审核未通过";
        }else {
            return "";
        }
    }


}
