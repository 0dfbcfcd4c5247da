/*
 * Shows a single name/count row from a statistics entry. As with its sibling views, the
 * constructors add nothing, and setData inflates the row layout, fills both texts and appends it
 * to this LinearLayout.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.WorkStatisticsBean;

public class WorkStatisticSecondView extends LinearLayout {
    private TextView tvKey;
    private TextView tvValue ;
    private View lineBottom;
    private RelativeLayout layoutSecondTitle;
    private LinearLayout thirdLayout;
    private WorkStatisticsBean.StatisticsBean data;

    /**
     * Each call inflates and appends another row, so call it once per instance.
     */
    public void setData(WorkStatisticsBean.StatisticsBean data,boolean isShow) {
        this.data = data;
        initView(isShow);
    }

    public WorkStatisticSecondView(Context context) {
        super(context);
    }

    public WorkStatisticSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkStatisticSecondView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WorkStatisticSecondView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(boolean isShow) {
        // Inflating with a null parent means the root's own layout size attributes are not
        // applied, and addView gives the row this LinearLayout's default params.
        LinearLayout bg= (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_work_statistic_second,null);
        tvKey= bg.findViewById(R.id.key);
        tvValue= bg.findViewById(R.id.value);
        tvKey.setText(data.getName());
        tvValue.setText(data.getCount());
        addView(bg);
    }
}
