/*
 * Shows a driving distance and a percentage fetched from the server, along with today's date and a
 * progress ring. init looks up the views and sends the request, passing the JYBH value saved in
 * the "DATA_POSITION" preferences. requestWalkSuccess takes the reply, fills in the text and hands
 * the percentage to updateUi. updateUi posts it as a message to the handler field, whose
 * handleMessage parses it and starts a thread that steps the ring up to it. getWalk computes a
 * separate total from locally stored path records.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.example.baselibrary.JCameraView.StringUtils;
import com.example.baselibrary.UI.RoundProgressBar;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.bean.CodeBean;
import com.example.baselibrary.bean.PathRecord;
import com.example.baselibrary.util.DateUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.example.bjeverboxtest.util.location.DbUtil;
import com.example.baselibrary.util.ShareUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UserWalkActivity extends BaseActivity implements View.OnClickListener {
    TextView test;
    TextView walkText;
    RoundProgressBar bar;
    TextView updateTime;
    TextView percentageView;
    /**
     * progress is the ring's current value and max is the target parsed from the latest
     * percentage. Both persist across messages.
     */
    private int progress = 0;
    private int max = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_walk);
        init();
    }

    @Override
    protected void findWidgets() {

    }

    private void init(){
        test = (TextView)findViewById(R.id.textView15);
        walkText = (TextView)findViewById(R.id.textView4);
        bar = (RoundProgressBar)findViewById(R.id.roundProgressBar);
        updateTime = (TextView)findViewById(R.id.textView11);
        // This is the same view id as test, so the text set here and the text set in handleMessage
        // land in one TextView.
        percentageView = (TextView)findViewById(R.id.textView15);
        requestWalk();
        updateTime.setText(DateUtils.getCurrentTime("yyyy年MM月dd日"));
    }


    private void requestWalk(){
        String jybh = new ShareUtils(this,"DATA_POSITION")
                .getString("JYBH");
        ProxyUtils.getHttpProxy()
                .policeGPSLC(this,jybh);
    }
    /**
     * A null reply shows a toast and leaves every view unchanged.
     */
    protected void requestWalkSuccess(CodeBean bean){
        if(bean == null){
            ToastUtils.custom("获取行驶距离失败");
            return;
        }
        String distance = bean.getData().getGPSLC();
        // keep only one digit after the decimal point
        if(!StringUtils.isEmpty(distance) && distance.contains(".")){
            // This truncates rather than rounds, so "12.345" becomes "12.3".
            distance = distance.substring(0,distance.indexOf(".")+2);
        }
        String percentage = bean.getData().getCGBFB();
        walkText.setText(distance);
        percentageView.setText(percentage);
        updateUi(percentage);
    }
    /**
     * Created along with the activity, so its messages are handled on the thread that constructed
     * the activity.
     */
    handler handler = new handler();

    /**
     * Sums each record's distance string and divides the total by 1000. The "#.###" format keeps
     * at most three decimals and drops trailing zeros, so records of 1200 and 534 give "1.734", a
     * single 2500 gives "2.5", and no records give "0".
     */
    private String getWalk() {
        DbUtil dbUtil = new DbUtil(this);
        List<PathRecord> recordList = new ArrayList<PathRecord>();
        dbUtil.open();
        recordList = dbUtil.queryRecordAll();
        dbUtil.close();
        double distance = 0;
        if (recordList != null && recordList.size() > 0) {
            int count = recordList.size();
            for (int i = 0; i < count; i++) {
                distance = distance + Double.parseDouble(recordList.get(i).getDistance());
            }
        }

        double k = distance / 1000;
        DecimalFormat myformat = new DecimalFormat("#.###");
        String length = myformat.format(k);
        return length + "";
    }
    @Override
    public void onClick(View v) {
            if(v.getId() == R.id.backButton2){
                finish();
            }
    }

    // Shows the received percentage and animates the progress bar up to it
    private class handler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                String percentage = msg.obj + "";
                test.setText(percentage);
                // "75%" gives 75 and "75.6%" gives 75. Text that is not a number once "%" is
                // removed, such as a missing value, gives 0.
                try {
                    max = (int) Double.parseDouble(percentage.replace("%",""));
                } catch (NumberFormatException e) {
                    max = 0;
                }

                // Counts up from the current progress by one every 24 ms until it passes max, so a
                // target of 75 reached from zero takes about 1.8 s. Because progress is never
                // reset, a lower later target leaves the ring where it is.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (progress <= max) {
                            progress++;

                            bar.setProgress(progress);
                            try {
                                Thread.sleep(24);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }
        }
    }
    /**
     * Sends the percentage from a new thread as a message with what set to 0, which is the only
     * value handleMessage acts on.
     */
    private void updateUi(final String percentage){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = percentage;
                handler.sendMessage(msg);
            }
        }).start();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the Umeng analytics agent, paired with the onResume call below so
        // the page's visit is timed.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
