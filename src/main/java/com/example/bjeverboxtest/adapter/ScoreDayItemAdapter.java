/*
 * Shows one column per day of historical points. Each column has a date title, a VerticalBarView
 * set to that day's total, and a count label placed above the bar. One column is highlighted by
 * selectPosition. It defaults to the last item on first bind, moves when a column is tapped, and
 * is shifted by update when the data size changes. The Activity passed to the constructor supplies
 * the display density for dip2px.
 */
package com.example.bjeverboxtest.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.VerticalBarView;
import com.example.bjeverboxtest.activity.ScoreDetailActivity;
import com.example.bjeverboxtest.bean.HistoricalIntegralBean;
import com.example.bjeverboxtest.util.DateUtils;
import com.example.bjeverboxtest.util.MyBigDecimal;

import java.util.List;

public class ScoreDayItemAdapter extends BaseRecyclerAdapter<HistoricalIntegralBean.DataBean> {

    private static final String TAG = "ScoreDayItemAdapter";
    private Activity activity;
    /**
     * -1 means unset, and the next bind replaces it with the last index.
     */
    private int selectPosition=-1;

    public ScoreDayItemAdapter(ScoreDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_score, container, false), viewType);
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
        if (selectPosition==-1){
            // For example, with 7 items the last one, index 6, starts selected.
            selectPosition=getDatas().size()-1;
        }
        final HistoricalIntegralBean.DataBean dataBean = getItem(position);
        RelativeLayout radiusLinear = (RelativeLayout) holder.getView(R.id.root_view);
        // 时间
        TextView tvTitle = (TextView) holder.getView(R.id.title);
        tvTitle.setText(DateUtils.timeFormat(dataBean.getDate()));

        // 判断是否是当前选中的，是就变色
        if (selectPosition == position) {
            // Context.getColor requires API level 23.
            radiusLinear.setBackgroundColor(radiusLinear.getContext().getColor(R.color.blue_E6EEF5));
            tvTitle.setTextColor(tvTitle.getContext().getColor(R.color.blue_769EF8));
        } else {
            radiusLinear.setBackgroundColor(radiusLinear.getContext().getColor(R.color.white));
            tvTitle.setTextColor(tvTitle.getContext().getColor(R.color.shigu_text));
        }
        radiusLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasItemListener()){
                    // This only runs when a listener is set. It stores the bind-time position and
                    // does not rebind, so the highlight moves only when something later rebinds
                    // the rows.
                    selectPosition = position;
                    adapterItemListener.onItemClickListener(dataBean, holder.getAdapterPosition(), R.id.delete, v);
                }
            }
        });

        final VerticalBarView verticalBarView = (VerticalBarView) holder.getView(R.id.bar);
        // The string is parsed with Float.valueOf. A non-numeric value throws, and the exception
        // is logged.
        verticalBarView.setValue(Float.valueOf(dataBean.getTotalNum()));

        // 数量
        TextView tvCount = (TextView) holder.getView(R.id.tvCount);
        String totalNum = MyBigDecimal.add(Float.valueOf(dataBean.getTotalNum()), 0.0);
        tvCount.setText(totalNum + "分");
        // 修改tvCount的位置
        ViewGroup.MarginLayoutParams margin=new ViewGroup.MarginLayoutParams(tvCount.getLayoutParams());
        margin.setMargins(margin.leftMargin, margin.topMargin, margin.rightMargin, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        // A value of zero or below keeps the label at the bottom with no margin.
        if (Float.valueOf(dataBean.getTotalNum()) > 0) {
            // The bottom margin is the value in dp plus 30 dp. For example, totalNum 20 at density
            // 2 gives 40 + 60 = 100 px.
            layoutParams.setMargins(0, 0, 0, dip2px(activity, Float.valueOf(dataBean.getTotalNum())) + dip2px(activity, 30));
        }
        tvCount.setLayoutParams(layoutParams);

    }
    public  int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 30 dp at density 1.5 gives 45.5, then 45.
        return (int) (dpValue * scale + 0.5f);
    }
    public void update(List<HistoricalIntegralBean.DataBean> newDatas) {
        //  按新旧数据的数量差平移选中位置
        if (getDatas() == null || getDatas().size()==0){
            selectPosition=-1;
        }else {
            // For example, with 5 old items, index 4 selected and 8 new items, the result is 8 - 5
            // + 4 = 7, which keeps the same day selected when new days are added at the front.
            selectPosition=newDatas.size()-getDatas().size()+selectPosition;
        }


        // Must come after the shift, because the shift needs the old size.
        setDatas(newDatas);
    }

}
