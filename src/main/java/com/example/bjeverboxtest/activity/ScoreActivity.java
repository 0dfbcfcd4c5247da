/*
 * Shows the signed-in user's points: the current score with a star level, a ring progress and star
 * icons, plus a cumulative total split over five earning types. findWidgets binds the views, sets
 * placeholders and starts two queries using the ID number stored in preferences under "SFZMHM".
 * initComponent fills every type row with zeros. The public handlers refuseSuccess and
 * getIntegralGroupSuccess take the replies: the first drives the score, level and ring, the second
 * the per-type totals and their rows. The toolbar and the score area link to the detail and
 * explanation screens.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.CircleProgressView;
import com.example.bjeverboxtest.UI.DiscScaleView;
import com.example.bjeverboxtest.UI.ScoreGotDescItemView;
import com.example.bjeverboxtest.bean.PointsQueryBean;
import com.example.bjeverboxtest.bean.PointsQueryTypeBean;
import com.example.bjeverboxtest.util.DateUtils;
import com.example.bjeverboxtest.util.MyBigDecimal;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public class ScoreActivity extends BaseActivity implements View.OnClickListener {
    private ScoreGotDescItemView layoutLogin;
    private ScoreGotDescItemView layoutIllegalReport;
    private ScoreGotDescItemView layoutScan;
    private ScoreGotDescItemView layoutRead;
    private DiscScaleView discScaleView;
    private ScoreGotDescItemView layoutCuinuoche;
    private LinearLayout llScore;
    private TextView tvStatName;
    private LinearLayout addLinearLayout;
    private TextView tv_score;
    private TextView tvCumulativePoints;
    //累计总分数
    float mCumulativePointsCount = 0;
    private CircleProgressView circleProgressView;
    //登陆类型
    float mType1 = 0;
    //阅读
    float mType2 = 0;
    /**
     * Totals for types "3", "4" and "5", shown in the scan, illegal report and cuinuoche rows;
     * each keeps its last value when a reply lacks that type.
     */
    float mType3 = 0;
    float mType4 = 0;
    float mType5 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_score);

    }

    @Override
    protected void findWidgets() {
        initToolbar();
        discScaleView = (DiscScaleView) findViewById(R.id.discScaleView);
        layoutLogin = (ScoreGotDescItemView) findViewById(R.id.layout_login);
        layoutIllegalReport = (ScoreGotDescItemView) findViewById(R.id.layout_illegal_report);
        layoutScan = (ScoreGotDescItemView) findViewById(R.id.layout_scan);
        layoutRead = (ScoreGotDescItemView) findViewById(R.id.layout_read);
        layoutCuinuoche = (ScoreGotDescItemView) findViewById(R.id.layout_cuinuoche);

        llScore = (LinearLayout) findView(R.id.ll_score);

        tvStatName = (TextView) findViewById(R.id.tvStatName);
        addLinearLayout = (LinearLayout) findViewById(R.id.addLinearLayout);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tvCumulativePoints = (TextView) findViewById(R.id.tvCumulativePoints);
        circleProgressView = (CircleProgressView) findView(R.id.cpv);
        // Before any reply arrives, the ring shows "0" and the score area already opens the
        // explanation screen.
        showCpv();
        showSlice();
        //查询指定积分
        ProxyUtils.getHttpProxy().findByIdCard(this, PreferUtils.getString("SFZMHM", ""));
        //查询累计组分
        ProxyUtils.getHttpProxy().getIntegralGroup(this, PreferUtils.getString("SFZMHM", ""), DateUtils.getYearOrMonthOrDay());

    }

    private void showCpv() {
        circleProgressView.setLabelText("0");

    }

    private void showSlice() {
        llScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ScoreActivity.this,ScoreExplainActivity.class));
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.arrow_left_photo);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.findViewById(R.id.title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoScoreDetailActivity();
            }
        });
        // ImmersionBar treats the toolbar as the title bar and requests dark status-bar icons.
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).init();
    }

    private void gotoScoreDetailActivity(){
        Intent intent = new Intent(this,ScoreDetailActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // The third argument differs for each row and is repeated unchanged in
        // showIstvCumulativePoints, so each row keeps it when real values replace these zero
        // placeholders.
        layoutLogin.bindData(0,0,0,this);
        layoutIllegalReport.bindData(0,0,3,this);
        layoutScan.bindData(0,0,1,this);
        layoutRead.bindData(0,0,2,this);
        layoutCuinuoche.bindData(0,0,4,this);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }



    @Override
    public void onClick(View v) {

    }

    //    --返回查询累计积分
    public void getIntegralGroupSuccess(PointsQueryTypeBean pointsQueryTypeBean) {
        // Only code "1" counts as success; any other code just logs an error and leaves the rows
        // and the total as they were.
        if (pointsQueryTypeBean.getCode().equals("1")) {
            showIstvCumulativePoints(pointsQueryTypeBean.getData());

        } else {
            LogUtils.e("查询累计积分失败");
        }
    }


    private void showIstvCumulativePoints(List<PointsQueryTypeBean.DataBean> data) {
        // Entries are matched on integral_type "1" to "5" and unknown types are skipped. If a type
        // appears twice, the later entry wins, because it overwrites rather than adds.
        for (int i = 0; i < data.size(); i++) {
            if ("1".equals(data.get(i).getIntegral_type())) {
                mType1 = Float.valueOf(MyBigDecimal.add(Float.valueOf(data.get(i).getTotal_integral()), 0.00));
            } else if ("2".equals(data.get(i).getIntegral_type())) {
                mType2 = Float.valueOf(MyBigDecimal.add(Float.valueOf(data.get(i).getTotal_integral()), 0.00));

            } else if ("3".equals(data.get(i).getIntegral_type())) {
                mType3 = Float.valueOf(MyBigDecimal.add(Float.valueOf(data.get(i).getTotal_integral()), 0.00));

            } else if ("4".equals(data.get(i).getIntegral_type())) {
                mType4 = Float.valueOf(MyBigDecimal.add(Float.valueOf(data.get(i).getTotal_integral()), 0.00));

            } else if ("5".equals(data.get(i).getIntegral_type())) {
                mType5 = Float.valueOf(MyBigDecimal.add(Float.valueOf(data.get(i).getTotal_integral()), 0.00));

            }
        }
        LogUtils.d("mType1=" + mType1 + "mType2=" + mType2 + "mType3=" + mType3 + "mType4=" + mType4 + "mType5=" + mType5);
        // Example: type 1 = 10, type 3 = 4, the rest absent, gives a total of 14; because the
        // field is a float, the label reads "14.0积分".
        mCumulativePointsCount = Float.valueOf(MyBigDecimal.add(0.00, mType1 + mType2 + mType3 + mType4 + mType5));
        tvCumulativePoints.setText(mCumulativePointsCount + "积分");
        // The mapping from type to row is not in order: type 2 feeds the read row, type 3 the scan
        // row and type 4 the illegal report row. The second argument is a fixed number for each
        // row.
        layoutLogin.bindData(mType1, 1, 0, this);
        layoutIllegalReport.bindData(mType4, 50, 3, this);
        layoutScan.bindData(mType3, 4, 1, this);
        layoutRead.bindData(mType2, 5, 2, this);
        layoutCuinuoche.bindData(mType5, 10, 4, this);
    }

    /**
     * 查询当前积分
     */
    public void refuseSuccess(PointsQueryBean pointsQueryBean) {
        // On success the same integral value feeds four views: the score text and ring label
        // through MyBigDecimal.addquzheng, the star name, the star icons and the ring progress.
        // Example: 750 points gives "三星", three icons and progress 48.
        if (pointsQueryBean.getCode().equals("1")) {
            LogUtils.d("查询积分成功=" + pointsQueryBean.getData().getIntegral());
            tv_score.setText(MyBigDecimal.addquzheng(pointsQueryBean.getData().getIntegral(), 0.00));
            tvStatName.setText(setPointsQuery(pointsQueryBean.getData().getIntegral()));
            addLinearLayoutView(setPointsQueryStat(pointsQueryBean.getData().getIntegral()));
            circleProgressView.setLabelText(MyBigDecimal.addquzheng(pointsQueryBean.getData().getIntegral(), 0.00));//我的积分
            // setPointsQueryStatProgress expects the level from setPointsQueryStat, not the raw
            // points.
            circleProgressView.showAnimation(setPointsQueryStatProgress(setPointsQueryStat(pointsQueryBean.getData().getIntegral())), 1000);

        } else {
            LogUtils.e("查询积分失败");
        }
    }

    private void addLinearLayoutView(int data) {
        // Icons are appended to whatever addLinearLayout already holds and nothing is removed
        // first, so a second successful reply adds more icons after the first set. Each icon is
        // DIMEN_22PX square, with 2-pixel margins on its left and right.
        for (int i = 0; i < data; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.t_3);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.DIMEN_22PX), (int) getResources().getDimension(R.dimen.DIMEN_22PX)); //控制图片的大小
            linearParams.setMargins(2, 0, 2, 0);
            imageView.setLayoutParams(linearParams);
            addLinearLayout.addView(imageView, linearParams);
        }
    }

    private String setPointsQuery(float integral) {
        // Levels are 300-point bands that include their lower bound: 299 gives 一星, 300 gives 二星,
        // 1499 gives 五星, and anything from 1500 up gives 六星. Negative values fall into 一星.
        if (integral < 300) {
            return " 一星";
        } else if (integral < 600) {
            return "二星";
        } else if (integral < 900) {
            return "三星";
        } else if (integral < 1200) {
            return "四星";
        } else if (integral < 1500) {
            return "五星";
        }else{
            return "六星";
        }
    }
private int setPointsQueryStat(float integral) {
    // Uses the same bands as setPointsQuery but returns a count from 1 to 6; for example, 900
    // gives 4.
    if (integral < 300) {
        return 1;
    } else if (integral < 600) {
        return 2;
    } else if (integral < 900) {
        return 3;
    } else if (integral < 1200) {
        return 4;
    } else if (integral < 1500) {
        return 5;
    }else{
        return 6;
    }
}

    private int setPointsQueryStatProgress(float integral) {
        // Takes a level, not points: levels 1 to 5 map to 16 times the level (3 gives 48), and any
        // other value, including 6, gives 100.
        if (integral == 1) {
            return 16;
        } else if (integral == 2) {
            return 32;
        } else if (integral == 3) {
            return 48;
        } else if (integral == 4) {
            return 64;
        } else if (integral == 5) {
            return 80;
        }else{
            return 100;
        }
    }

}
