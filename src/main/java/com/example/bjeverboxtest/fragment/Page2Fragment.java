/*
 * Inflates a second summary page, shows three argument strings and the current date in text views,
 * and sets a five-image rating row from the percentage string. onCreateView binds the widgets,
 * reads SFZTJ, HPHMTJ and ZHCXBFB from the arguments, then calls refreshData. refreshData fills
 * the views and calls drawStars. The arguments bundle must be present when the view is created, as
 * it is used without a check.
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

public class Page2Fragment extends Fragment {
    private TextView textViewYear,carCount,cardCount,point;
    private ImageView start1,start2,start3,start4,start5;
    /**
     * Filled from the arguments in onCreateView. carCount displays HPHMTJ, cardCount displays
     * SFZTJ, and point displays ZHCXBFB, which drawStars also parses.
     */
    private String SFZTJ,HPHMTJ,ZHCXBFB;
    private View view;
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
        view = inflater.inflate(R.layout.activity_page2, null);
        textViewYear = ((TextView) view.findViewById(R.id.textView9));
        carCount = ((TextView) view.findViewById(R.id.tv_login_forget));
        cardCount = ((TextView) view.findViewById(R.id.textView11));
        point = ((TextView) view.findViewById(R.id.textView8));
        start1 = ((ImageView) view.findViewById(R.id.iv_login_head));
        start2 = ((ImageView) view.findViewById(R.id.imageView3));
        start3 = ((ImageView) view.findViewById(R.id.imageView4));
        start4 = ((ImageView) view.findViewById(R.id.imageView6));
        start5 = ((ImageView) view.findViewById(R.id.imageView5));
        // Must come after the widget lookups, because refreshData writes into those views straight
        // away.
        Bundle bundle = getArguments();
        SFZTJ = bundle.getString("SFZTJ");
        HPHMTJ = bundle.getString("HPHMTJ");
        ZHCXBFB = bundle.getString("ZHCXBFB");
        refreshData();
        return view;
    }

    private void refreshData() {
        carCount.setText(HPHMTJ);
        cardCount.setText(SFZTJ);
        point.setText(ZHCXBFB);
        textViewYear.setText(DateUtils.getCurrentTime("MM月dd日"));
        drawStars();
    }

    private void drawStars() {
        // Any percent sign is removed first, so "85%" and "85" both parse to 85.0. Other
        // non-numeric text makes parseDouble throw NumberFormatException.
        double baifen = Double.parseDouble(ZHCXBFB.replace("%",""));
        // Bands are 20 wide: below 20 only start1 gets t_3, below 40 the first two, below 60
        // three, below 80 four, below 110 all five, and the remaining images get t_4. For 85.0 the
        // last branch runs and all five get t_3; for 15.0 only start1 does.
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
