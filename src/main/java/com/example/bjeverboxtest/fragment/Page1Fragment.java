/*
 * Inflates a summary page, shows two argument strings and the current date in text views, and
 * turns one of those strings into a five-image rating row. onCreateView binds every widget, copies
 * the WFTCBFB and WFTCTJ arguments into fields, and only then calls refreshData. refreshData
 * writes the fields to the views and hands off to drawStars. The arguments must be set before the
 * view is created, since they are read without a check.
 */
package com.example.bjeverboxtest.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baselibrary.util.DateUtils;
import com.example.bjeverboxtest.R;

public class Page1Fragment extends Fragment {
    private TextView textViewYear;
    private TextView count;
    private TextView point;
    private ImageView start1,start2,start3,start4,start5;
    private View view;
    /**
     * Copied from the arguments in onCreateView. WFTCBFB is shown as text and is also parsed as a
     * percentage by drawStars.
     */
    private String WFTCBFB,WFTCTJ;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_page1, null);
        textViewYear = ((TextView) view.findViewById(R.id.textViewYear));
        count = ((TextView) view.findViewById(R.id.tv_login_forget));
        point = ((TextView) view.findViewById(R.id.textView8));
        start1 = ((ImageView) view.findViewById(R.id.iv_login_head));
        start2 = ((ImageView) view.findViewById(R.id.imageView3));
        start3 = ((ImageView) view.findViewById(R.id.imageView4));
        start4 = ((ImageView) view.findViewById(R.id.imageView6));
        start5 = ((ImageView) view.findViewById(R.id.imageView5));
        // Read after the widgets are bound, because refreshData, called next, writes into them at
        // once.
        Bundle bundle = getArguments();
        WFTCBFB = bundle.getString("WFTCBFB");
        WFTCTJ = bundle.getString("WFTCTJ");
        refreshData();
        return view;
    }

    private void refreshData() {
        count.setText(WFTCTJ);
        point.setText(WFTCBFB);
        textViewYear.setText(DateUtils.getCurrentTime("MM月dd日"));
        drawStars();
    }

    private void drawStars() {
        // Every percent sign is removed before parsing, so "45%" becomes 45.0. Text that is still
        // not a number makes parseDouble throw NumberFormatException.
        double baifen = Double.parseDouble(WFTCBFB.replace("%",""));
        // Each band of 20 turns one more image to t_3, filling from start1, and the rest get t_4:
        // below 20 one image, below 40 two, below 60 three, below 80 four, below 110 all five. For
        // 45.0 the third branch runs, giving t_3, t_3, t_3, t_4, t_4.
        if(baifen<20){
            start1.setImageResource(R.drawable.t_3);
            start2.setImageResource(R.drawable.t_4);
            start3.setImageResource(R.drawable.t_4);
            start4.setImageResource(R.drawable.t_4);
            start5.setImageResource(R.drawable.t_4);
        }else if(baifen<40){
            start1.setImageResource(R.drawable.t_3);
            start2.setImageResource(R.drawable.t_3);
            start3.setImageResource(R.drawable.t_4);
            start4.setImageResource(R.drawable.t_4);
            start5.setImageResource(R.drawable.t_4);
        }else if(baifen<60){
            start1.setImageResource(R.drawable.t_3);
            start2.setImageResource(R.drawable.t_3);
            start3.setImageResource(R.drawable.t_3);
            start4.setImageResource(R.drawable.t_4);
            start5.setImageResource(R.drawable.t_4);
        }else if(baifen<80){
            start1.setImageResource(R.drawable.t_3);
            start2.setImageResource(R.drawable.t_3);
            start3.setImageResource(R.drawable.t_3);
            start4.setImageResource(R.drawable.t_3);
            start5.setImageResource(R.drawable.t_4);
        }else if(baifen<110){
            start1.setImageResource(R.drawable.t_3);
            start2.setImageResource(R.drawable.t_3);
            start3.setImageResource(R.drawable.t_3);
            start4.setImageResource(R.drawable.t_3);
            start5.setImageResource(R.drawable.t_3);
        }
    }

}
