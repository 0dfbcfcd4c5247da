/*
 * Builds one expandable statistics group: a header row with the group name and total, and beneath
 * it a collapsible section of title and detail rows. The constructors add nothing; setData stores
 * the data, page type and position and then inflates and appends the whole layout, so each call
 * adds another copy. The position picks the header icon and whether a column-title row is added,
 * the page type picks that row's second label, and the list in the data supplies one
 * WorkStatisticThirdView_ per entry. Tapping the header toggles the section and swaps the arrow
 * icon.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.WorkStatisticsBean;

public class WorkStatisticFirstView extends LinearLayout {
    private ImageView iconTitle;
    private TextView tvKey;
    private TextView tvTotel;
    private WorkStatisticsBean.StatisticsBean data;
    private int pageType=0;
    private int position=0;
    private  LinearLayout secondLayout;
    private LinearLayout layoutFirstTitle;
    private ImageView ivRight;
    public WorkStatisticFirstView(Context context) {
        super(context);
    }

    public WorkStatisticFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkStatisticFirstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WorkStatisticFirstView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    /**
     * Must be called once the view exists. Nothing is inflated before it, and calling it again
     * appends a second header and section.
     */
    public  void setData(WorkStatisticsBean.StatisticsBean data,int pageType,int position){
        this.data=data;
        this.pageType=pageType;
        this.position=position;
        initView();
    }

    private void initView() {
        LinearLayout bg= (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_work_statistic_first,null);
        iconTitle= bg.findViewById(R.id.icon_title);
        tvKey= bg.findViewById(R.id.key);
        tvTotel= bg.findViewById(R.id.tv_totel);
        tvKey.setText(data.getName());
        tvTotel.setText(data.getCount());

        secondLayout= bg.findViewById(R.id.layout_second);
        layoutFirstTitle=bg.findViewById(R.id.layout_first_title);
        ivRight=bg.findViewById(R.id.iv_right);

        // Created for every position but added only for position 1 with page type 0, and for
        // position 2.
        WorkStatisticThirdTitleView thirdTitleView=new WorkStatisticThirdTitleView(getContext());
        if (position==0){
            iconTitle.setVisibility(View.GONE);
        }else if (position==1){
            iconTitle.setVisibility(View.VISIBLE);
            iconTitle.setBackground(getContext().getResources().getDrawable(R.drawable.icon_header_alone));
            if (pageType==0){
                thirdTitleView.setData("违法行为","上报量");
                secondLayout.addView(thirdTitleView);
            }

        }else if (position==2){
            if (pageType==0){
                if (data.getName().contains("中队")){
                    thirdTitleView.setData("账户/姓名","非现场上报量"+"\n"+"（含战车上报）");
                }else if (data.getName().contains("大队")){
                    thirdTitleView.setData("中队名称","非现场上报量"+"\n"+"（含战车上报）");
                }

            }else if (pageType==1){
                if (data.getName().contains("中队")){
                    thirdTitleView.setData("账户/姓名","违停催挪量");
                }else if (data.getName().contains("大队")){
                    thirdTitleView.setData("中队名称","违停催挪量");
                }

            }else if (pageType==2){
                if (data.getName().contains("中队")){
                    thirdTitleView.setData("账户/姓名","信息采集量");
                }else if (data.getName().contains("大队")){
                    thirdTitleView.setData("中队名称","信息采集量");
                }

            }else if (pageType==3){
                if (data.getName().contains("中队")){
                    thirdTitleView.setData("账户/姓名","违停打印上报量");
                }else if (data.getName().contains("大队")){
                    thirdTitleView.setData("中队名称","违停打印上报量");
                }

            }
            // Added for every position-2 case, including an unmatched page type, where it stays
            // empty.
            secondLayout.addView(thirdTitleView);
            iconTitle.setVisibility(View.VISIBLE);
            iconTitle.setBackground(getContext().getResources().getDrawable(R.drawable.icon_header_group));
        }
        // A null list hides the section. An empty list adds no rows but leaves the section
        // visible, so the arrow starts as icon_up.
        if (data.getList()!=null){
            if (data.getList().size()>1){
                for (int i=0;i<data.getList().size();i++){
                    WorkStatisticThirdView_ thirdView=new WorkStatisticThirdView_(getContext());
                    thirdView.setData(data.getList().get(i));
                    // Only the first and last rows get a line style. Rows in between never call
                    // showLine and keep whatever line visibility the inflated layout gives them.
                    // With exactly two entries, they become "first" and "last".
                    if (i==0){
                        thirdView.showLine("first");
                    }
                    if (i==data.getList().size()-1){
                        thirdView.showLine("last");
                    }
                    secondLayout.addView(thirdView);
                }
            }else if (data.getList().size()==1){
                WorkStatisticThirdView_ thirdView=new WorkStatisticThirdView_(getContext());
                thirdView.setData(data.getList().get(0));
                // A single row uses "all", which hides both connector lines.
                thirdView.showLine("all");
                secondLayout.addView(thirdView);

            }
        }else {
            secondLayout.setVisibility(View.GONE);
        }

        if (secondLayout.getVisibility()==View.VISIBLE){
            ivRight.setBackground(getContext().getResources().getDrawable(R.drawable.icon_up));
        }else {
            ivRight.setBackground(getContext().getResources().getDrawable(R.drawable.icon_down));
        }

        layoutFirstTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling is allowed only when there is at least one row. A null or empty list
                // leaves the visibility unchanged, and the icon below is just refreshed to match
                // it.
                if (data.getList()!=null&&data.getList().size()>0){
                    secondLayout.setVisibility(secondLayout.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                }
                if (secondLayout.getVisibility()==View.VISIBLE){
                    ivRight.setBackground(getContext().getResources().getDrawable(R.drawable.icon_up));
                }else {
                    ivRight.setBackground(getContext().getResources().getDrawable(R.drawable.icon_down));
                }
            }
        });
        // Appended after all wiring, so the header, section and click handler are complete before
        // the layout becomes part of this view.
        addView(bg);
    }
}
