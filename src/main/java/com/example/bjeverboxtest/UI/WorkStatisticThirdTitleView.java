/*
 * Renders the column-title row of a statistics section: two fixed labels in a row one DIMEN_80PX
 * tall. setData is the only entry point; it inflates the title layout, sets both texts and appends
 * it.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bjeverboxtest.R;

public class WorkStatisticThirdTitleView extends LinearLayout {
    private TextView tvKey;
    private TextView tvValue;

    /**
     * Each call appends another title row. The view stays empty until this is called.
     */
    public void setData(String key,String value) {

        initView(key,value);
    }

    public WorkStatisticThirdTitleView(Context context) {
        super(context);
    }

    public WorkStatisticThirdTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkStatisticThirdTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(String key,String value) {
        RelativeLayout bg= (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_work_statistic_third_title,null);
        tvKey= bg.findViewById(R.id.key);
        tvValue= bg.findViewById(R.id.value);
        tvKey.setText(key);
        tvValue.setText(value);

        // The row is inflated without a parent, so its XML size attributes are not applied. The
        // width and height are set here instead, with getDimension's pixel value truncated to an
        // int.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getContext().getResources().getDimension(R.dimen.DIMEN_80PX));
        bg.setLayoutParams(params);

        addView(bg);
    }
}
