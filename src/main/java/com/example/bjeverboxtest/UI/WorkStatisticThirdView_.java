/*
 * Renders one name/count detail row inside a statistics section, with connector lines above and
 * below it. setData inflates the row layout, binds the texts and captures the two line views.
 * showLine then chooses which of those lines are visible based on the row's place in the list.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.WorkStatisticsBean;

public class WorkStatisticThirdView_ extends LinearLayout {
    private TextView tvKey;
    private TextView tvValue ;
    private WorkStatisticsBean.StatisticsBean.Bean bean;
    private View lineUp;
    private View lineDown;

    /**
     * Must be called before showLine, because lineUp and lineDown are assigned only in initView.
     */
    public void setData(WorkStatisticsBean.StatisticsBean.Bean  bean) {
        this.bean = bean;
        initView();
    }

    public WorkStatisticThirdView_(Context context) {
        super(context);
    }

    public WorkStatisticThirdView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkStatisticThirdView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WorkStatisticThirdView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        RelativeLayout bg= (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_work_statistic_third_,null);
        tvKey= bg.findViewById(R.id.key);
        tvValue= bg.findViewById(R.id.value);
        lineUp=bg.findViewById(R.id.line_up);
        lineDown=bg.findViewById(R.id.line_down);
        tvKey.setText(bean.getName());
        tvValue.setText(bean.getCount());

        // Gives every detail row the same fixed height as the title row, in place of the root size
        // attributes that a null-parent inflate does not apply.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getContext().getResources().getDimension(R.dimen.DIMEN_80PX));
        bg.setLayoutParams(params);

        addView(bg);
    }
    /**
     * "first" keeps only the lower line, "last" only the upper one, "all" hides both, and any
     * other non-null value shows both. For example, the middle rows of a three-row list would need
     * a value other than these three to show both lines. A null type throws, since equals is
     * called on it.
     */
    public void showLine(String type){
        if (type.equals("first")){
            lineUp.setVisibility(View.GONE);
            lineDown.setVisibility(View.VISIBLE);
        }else if (type.equals("last")){
            lineUp.setVisibility(View.VISIBLE);
            lineDown.setVisibility(View.GONE);
        }else if (type.equals("all")){
            lineUp.setVisibility(View.GONE);
            lineDown.setVisibility(View.GONE);
        }else {
            lineUp.setVisibility(View.VISIBLE);
            lineDown.setVisibility(View.VISIBLE);
        }

    }
}
