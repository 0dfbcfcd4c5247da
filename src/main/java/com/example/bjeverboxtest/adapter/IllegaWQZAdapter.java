/*
 * Binds a list of IllegaBill records into RecyclerView rows showing the hphm and csysmc values,
 * the dysj time, the xm value and a status badge. The badge comes from comparing each bill's dysj
 * with the nowTime string supplied through setNowTime, so that setter should run before rows with
 * a dysj are bound. Binding also writes the chosen status back into the bill with setState. A row
 * tap hands the row's position to the OnItemClick given to the constructor.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.baselibrary.util.StringUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.IllegaBill;
import com.example.bjeverboxtest.util.TimeUtil;

import java.util.List;

/**
 * 违章查询
 * 未取证
 */


public class IllegaWQZAdapter extends RecyclerView.Adapter<IllegaWQZAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<IllegaBill> data;
    private Context context;
    /**
     * Reference time passed with each dysj to TimeUtil.getMinET; it stays null until setNowTime is
     * called.
     */
    private String nowTime;

    public IllegaWQZAdapter(Context context, List<IllegaBill> data,OnItemClick onItemClick) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_illaga_manager_no_evidence, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setNowTime(String nowTime){
        this.nowTime = nowTime;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        IllegaBill illegaBill = data.get(position);
        // A null getter result and the literal text "null" both become "", so hphm "null" with
        // csysmc "X" shows the title " X".
        String hphm = illegaBill.getHphm() != null && !"null".equals(illegaBill.getHphm())?illegaBill.getHphm():"";
        String csysmc = illegaBill.getCsysmc() != null && !"null".equals(illegaBill.getCsysmc())?illegaBill.getCsysmc():"";
        holder.tv_title.setText(hphm+" "+csysmc);
        String dysj = illegaBill.getDysj();
        if(!StringUtils.isEmpty(dysj)){

            long between = TimeUtil.getMinET(dysj,nowTime);
            // A result above 30 shows "文件失效" and sets state "2"; 30 or less shows "未取证" and sets
            // state "1". For example, a result of 31 picks the gray badge. Each branch sets text,
            // colour and background, so a recycled holder never keeps the previous row's badge.
            if(between > 30){
                holder.tv_state.setText("文件失效");
                illegaBill.setState("2");
                holder.tv_state.setTextColor(context.getColor(R.color.white));
                holder.tv_state.setBackground(context.getDrawable(R.drawable.shape_round_gray_bg_selected));
            }else {
                holder.tv_state.setText("未取证");
                illegaBill.setState("1");
                holder.tv_state.setTextColor(context.getColor(R.color.illega_bills_title));
                holder.tv_state.setBackground(context.getDrawable(R.drawable.shape_round_blue_bg_nor));
            }
            holder.tv_time.setText(dysj);
        }else{
            // With no dysj the time is cleared and the badge takes the "未取证" look, but the bill's
            // state is left as it was.
            holder.tv_time.setText("");
            holder.tv_state.setText("未取证");
            holder.tv_state.setTextColor(context.getColor(R.color.illega_bills_title));
            holder.tv_state.setBackground(context.getDrawable(R.drawable.shape_round_blue_bg_nor));
        }

        String xm = illegaBill.getXm() != null && !"null".equals(illegaBill.getXm())?illegaBill.getXm():"";
        holder.tv_user.setText("打印人："+xm);
        // position is captured at bind time, so the callback gets the index the row had when it
        // was bound.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick != null){
                    onItemClick.callback(position);
                }
            }
        });

    }

    /**
     * Set only by the constructor; when it is null, taps do nothing.
     */
    OnItemClick onItemClick;

    public interface OnItemClick{
        public void callback(int pos);
    }

    @Override
    public int getItemCount() {
        // data is read directly, so it must not be null.
        return data.size();
    }

    /**
     * Looks up the four TextViews once per inflated row so that binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        View view;
        TextView tv_title;
        TextView tv_user;
        TextView tv_time;
        TextView tv_state;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            tv_user = (TextView)itemView.findViewById(R.id.tv_user);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            tv_state = (TextView)itemView.findViewById(R.id.tv_state);
        }
    }
}
