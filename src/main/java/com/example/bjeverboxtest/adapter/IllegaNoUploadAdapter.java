/*
 * Lists records waiting for upload, each showing an image, the getUnicode text, the violation time
 * and an upload-state badge. The list and the click callback are given to the constructor and kept
 * as references, so the caller's list is what getItemCount and onBindViewHolder read. A tap
 * reports only the row's position through OnItemClick, and the caller looks up the record itself.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.util.StringUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.BlePrintBean;

import java.util.List;

public class IllegaNoUploadAdapter extends RecyclerView.Adapter<IllegaNoUploadAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<BlePrintBean> data;
    private OnItemClick onItemClick;
    private Context context;

    public IllegaNoUploadAdapter(Context context, List<BlePrintBean> data,
                                 OnItemClick onItemClick) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_illaga_manager_no_upload,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BlePrintBean bean = data.get(position);
        if (!StringUtils.isEmpty(bean.getImgone())){
            Glide.with(context).load(bean.getImgone()).into(holder.iv_img);
            // INVISIBLE rather than GONE keeps the image's space, so rows without an image keep
            // the same layout.
            holder.iv_img.setVisibility(View.VISIBLE);
        }else{
            holder.iv_img.setVisibility(View.INVISIBLE);
        }
        holder.tv_unicode.setText(bean.getUnicode());
        // getWfsj is shown as the string stored on the bean, with no date formatting.
        holder.tv_time.setText(bean.getWfsj());
//        null或0待上传 1上传中 2上传失败 3超时失效
        String upState = bean.getUpState();
        // The null case is checked first, so the equals calls below never run on null.
        if (upState == null||"0".equals(upState)){
            holder.tv_state.setText("待上传");
            holder.tv_state.setTextColor(context.getColor(R.color.yellow_EFA931));
            holder.tv_state.setBackground(context.getDrawable(R.drawable.shape_round_orange_bg_nor));
        }else{
            // A state other than "1", "2" or "3" changes nothing here, so the badge keeps whatever
            // an earlier bind of this recycled holder set.
            if (upState.equals("1")){
                holder.tv_state.setText("上传中");
                holder.tv_state.setTextColor(context.getColor(R.color.white));
                holder.tv_state.setBackground(context.getDrawable(R.drawable.shape_round_blue_bg_selected));
            }else if (upState.equals("2")){
                holder.tv_state.setText("上传失败");
                holder.tv_state.setTextColor(context.getColor(R.color.white));
                holder.tv_state.setBackground(context.getDrawable(R.drawable.shape_round_red_bg_selected));
            }else if (upState.equals("3")){
                holder.tv_state.setText("超时失效");
                holder.tv_state.setTextColor(context.getColor(R.color.white));
                holder.tv_state.setBackground(context.getDrawable(R.drawable.shape_round_gray_bg_selected));
            }
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null){
                    // The position passed is the one captured when the row was bound.
                    onItemClick.callback(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView iv_img;
        TextView tv_unicode;
        TextView tv_time;
        TextView tv_state;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_unicode = itemView.findViewById(R.id.tv_unicode);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_state = itemView.findViewById(R.id.tv_state);
        }
    }

    /**
     * Receives the tapped row's index into the list passed to the constructor.
     */
    public interface OnItemClick {
        public void callback(int position);
    }
}
