/*
 * Binds IllegaBill records into rows showing the hphm and csysmc values, the zfsj time and the
 * zfyy reason. Every bill that gets bound has its state set to "3". Tapping a row passes the
 * position it was bound at to the OnItemClick given to the constructor.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.IllegaBill;

import java.util.List;

public class IllegaZFWSAdapter extends RecyclerView.Adapter<IllegaZFWSAdapter.ViewHolder>  {

    private LayoutInflater inflater;
    private List<IllegaBill> data;
    private Context context;
    private OnItemClick onItemClick;
    private String nowTime;

    public IllegaZFWSAdapter(Context context, List<IllegaBill> data,OnItemClick onItemClick) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_illaga_manager_zfws, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setNowTime(String nowTime){
        this.nowTime = nowTime;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        IllegaBill illegaBill = data.get(position);

        // Null and the literal text "null" both become "", so missing fields show blank instead of
        // the word null.
        String hphm = illegaBill.getHphm() != null && !"null".equals(illegaBill.getHphm())?illegaBill.getHphm():"";
        String csysmc = illegaBill.getCsysmc() != null && !"null".equals(illegaBill.getCsysmc())?illegaBill.getCsysmc():"";

        holder.tv_title.setText(hphm+" "+csysmc);

        // This is written during binding, so only bills that have been bound carry state "3".
        illegaBill.setState("3");
        String zfsj = illegaBill.getZfsj() != null && !"null".equals(illegaBill.getZfsj())?illegaBill.getZfsj():"";

        holder.tv_time.setText(zfsj);

        String zfyy = illegaBill.getZfyy() != null && !"null".equals(illegaBill.getZfyy())?illegaBill.getZfyy():"";

        // An empty zfyy still shows the "作废原因：" prefix with nothing after it.
        holder.tv_reason.setText("作废原因："+zfyy);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick != null){
                    // position is the index captured when this row was bound.
                    onItemClick.callback(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // data is read directly and must not be null.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        View view;
        TextView tv_title;
        TextView tv_reason;
        TextView tv_time;
        ImageView iv_img;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            tv_reason = (TextView)itemView.findViewById(R.id.tv_reason);
            iv_img = (ImageView)itemView.findViewById(R.id.iv_img);
        }
    }

    public interface OnItemClick{
        public void callback(int pos);
    }
}
