/*
 * A score-page row that inflates view_score_got_item_desc and shows one task: its title, button
 * label and description, chosen by a type code, the points earned against the total, a progress
 * percentage, and a button colour that marks whether the task is finished. bindData fills all of
 * it and stores the activity that the button finishes, so bindData must run before the button can
 * be tapped.
 */
package com.example.bjeverboxtest.UI;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.ScoreActivity;

public class ScoreGotDescItemView extends RelativeLayout {
    private TextView titeleView;
    private ProgressBarView progressBarView;
    private TextView descView;
    private TextView scoreGotView;
    private TextView itemTotelView;
    private TextView buttonView;


    private Activity context;

    /**
     * Text is filled before progress; the activity is stored last and is used only by the button's
     * click handler.
     */
    public void bindData(float scoreGot,int itemTotel,int type,ScoreActivity context) {
        showInfoByType(type);
        showInfoByProgress(scoreGot,itemTotel);
        this.context = context;
    }

    public ScoreGotDescItemView(Context context) {
        super(context);
        initView();
    }

    public ScoreGotDescItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScoreGotDescItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        //加载条目布局并获取控件
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.view_score_got_item_desc, null);
        titeleView = (TextView) view.findViewById(R.id.titele);
        progressBarView = (ProgressBarView) view.findViewById(R.id.progressBarView);
        descView = (TextView) view.findViewById(R.id.desc);
        scoreGotView = (TextView) view.findViewById(R.id.score_got);
        itemTotelView = (TextView) view.findViewById(R.id.item_totel);
        buttonView = (TextView) view.findViewById(R.id.button);
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type's button finishes the bound activity; it does nothing type-specific.
                context.finish();
            }
        });
        // The inflated tree is added as this layout's only child.
        addView(view);

    }

    private void showInfoByType(int type){
        // Types 0 to 4 are handled; any other value leaves the layout's default title, label and
        // description.
        switch (type){
            case 0:
                setTextStr("每日登录","已完成");
                descView.setText("1分/首次登录");
                break;
            case 1:
                setTextStr("扫描车牌","去扫描");
                descView.setText("1分/每日扫描");
                break;
            case 2:
                setTextStr("阅读文章","看文章");
                descView.setText("1分/每日阅读");
                break;
            case 3:
                setTextStr("违法上报","去上报");
                descView.setText("1分/每日上报");
                break;
            case 4:
                setTextStr("催挪车","催挪车");
                descView.setText("1分/每日上传");
                break;
        }
    }

    private void setTextStr(String titele,String submit){
        titeleView.setText(titele);
        buttonView.setText(submit);
    }

    private void showInfoByProgress(float scoreGot,int itemTotel){
        scoreGotView.setText(String.valueOf(scoreGot));
        itemTotelView.setText(String.valueOf(itemTotel));

        // Percentage shown on the bar: 3 of 5 gives 0.6, which becomes 60. itemTotel must be
        // nonzero for a real percentage.
        float progress = scoreGot*1.0f/itemTotel*1.0f;
        int progressInt = (int) (progress*100);
        progressBarView.setValue(progressInt);

        // Below the total, the button is orange to invite action; at or above it, the button turns
        // grey, so 5 of 5 shows grey.
        if((scoreGot/itemTotel) < 1f){
            buttonView.setTextColor(getContext().getResources().getColor(R.color.orange_FF7949));
            buttonView.setBackground(getContext().getResources().getDrawable(R.drawable.stroke_corners_ff7949));
        }else{
            buttonView.setTextColor(getContext().getResources().getColor(R.color.grey_1));
            buttonView.setBackground(getContext().getResources().getDrawable(R.drawable.stroke_corners_999));
        }
    }
}
