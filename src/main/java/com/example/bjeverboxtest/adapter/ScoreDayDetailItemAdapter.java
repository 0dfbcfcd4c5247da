/*
 * Lists one day's point records under a header row. getItemViewType gives position 0 the header
 * layout, onCreateViewHolder inflates the layout that matches, and onBindViewHolder dispatches on
 * the holder's type. The header shows getTotal_integral of data item 0 and the text set through
 * setTvTime. Every other position shows a type label and that item's points. Data item 0 therefore
 * only feeds the header and never gets a row of its own.
 */
package com.example.bjeverboxtest.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.PointsQueryTypeBean;
import com.example.bjeverboxtest.util.MyBigDecimal;

public class ScoreDayDetailItemAdapter extends BaseRecyclerAdapter<PointsQueryTypeBean.DataBean> {

    private static final String TAG = "ScoreDayDetailItemAdapter";
    /**
     * Shown in the header. It should be set before the header binds; a null value makes setText
     * show empty text.
     */
    private String tvTime;
    private final int TYPE_HEADER=0;
    private final int TYPE_NOMAL=1;

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup container, int viewType) {

        if (viewType == TYPE_HEADER) {
            return new SimpleViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_score_detail_header, container, false), viewType);
        } else {
            return new SimpleViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_score_detail, container, false), viewType);
        }

    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        try {
            if (holder.getType() == TYPE_HEADER) {
                bindHeaderView(holder);

            } else {
                bindNomalView(holder, position);
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(),e);
        }
    }

    private void bindHeaderView(SimpleViewHolder holder) {
        PointsQueryTypeBean.DataBean dataBean = getItem(0);
        TextView tvScoreTotle = (TextView) holder.getView(R.id.score_totel);
        // The string is parsed with Double.valueOf. A null or non-numeric value throws, and the
        // exception is logged with the header left partly bound.
        String totalScore = MyBigDecimal.add(Double.valueOf(dataBean.getTotal_integral()), 0.0);
        tvScoreTotle.setText(totalScore);
        TextView tvTime = (TextView) holder.getView(R.id.tvTime);
        tvTime.setText(this.tvTime);

    }

    public void setTvTime(String tvTime) {
        this.tvTime = tvTime;
    }

    private void bindNomalView(SimpleViewHolder holder, int position) {
        final PointsQueryTypeBean.DataBean dataBean = getItem(position);

        // 1:每日登录；2:阅读文章；3:扫描车牌;4:违法上报;5:催挪车
        if ("1".equals(dataBean.getIntegral_type())) {
            TextView tvDesc = (TextView) holder.getView(R.id.desc);
            tvDesc.setText("每日登录");
        } else if ("2".equals(dataBean.getIntegral_type())) {
            TextView tvDesc = (TextView) holder.getView(R.id.desc);
            tvDesc.setText("阅读文章");
        } else if ("3".equals(dataBean.getIntegral_type())) {
            TextView tvDesc = (TextView) holder.getView(R.id.desc);
            tvDesc.setText("扫描车牌");
        } else if ("4".equals(dataBean.getIntegral_type())) {
            TextView tvDesc = (TextView) holder.getView(R.id.desc);
            tvDesc.setText("违法上报");
        } else if ("5".equals(dataBean.getIntegral_type())) {
            TextView tvDesc = (TextView) holder.getView(R.id.desc);
            tvDesc.setText("催挪车");
        }
        // Any type outside 1 to 5 leaves the desc text as the view already had it.
        TextView tvScore = (TextView) holder.getView(R.id.score);
        // Each row shows its own getTotal_integral, the same field the header reads from item 0.
        String totalNum = MyBigDecimal.add(Double.valueOf(dataBean.getTotal_integral()), 0.0);
        tvScore.setText(totalNum);

    }

    @Override
    public int getItemViewType(int position) {
        //如果是第一条就返回这个头部
        if (position == 0) {
            // Only position 0 is a header, so row positions line up directly with data indexes.
            return TYPE_HEADER;
        }
        //如果不是第一条就返回普通
        return TYPE_NOMAL;
    }
}
