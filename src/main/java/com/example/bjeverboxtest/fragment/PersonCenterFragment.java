package com.example.bjeverboxtest.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.baselibrary.base.BaseFragment;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.EventAction;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.ParamUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.SystemUtils;
import com.example.baselibrary.util.location.NetUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.CirclesBar;
import com.example.bjeverboxtest.activity.PersonalSettingActivity;
import com.example.bjeverboxtest.activity.PoliceManagerActivity;
import com.example.bjeverboxtest.activity.ResetPwdActivity;
import com.example.bjeverboxtest.activity.WeiChartActivity;
import com.example.bjeverboxtest.activity.ZhiFaCalendarActivity;
import com.example.bjeverboxtest.bean.MessageBean;
import com.example.bjeverboxtest.bean.PersonStepRankBean;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonCenterFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_setting;
    private CirclesBar cbCennterMeter;//圆弧
    private LinearLayout llCennterContainer;
    private TextView tv_personcenter_rank;//排名

    private TextView tv_mine_xgmm;
    private TextView tv_mine_zhifatj;
    private TextView tv_police_manager;
    private LinearLayout ll_feedback;
    private LinearLayout layout_police_manager;
    private ImageView ivRed;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personcenter, container, false);
        return super.createView(view);
    }

    @Override
    protected void findWidgets() {
        tv_setting = findView(R.id.tv_setting);
        cbCennterMeter = findView(R.id.cb_cennter_meters);
        llCennterContainer = findView(R.id.ll_cennter_container);
        tv_mine_zhifatj = findView(R.id.tv_mine_zhifatj);
        tv_police_manager = findView(R.id.tv_police_manager);
        tv_mine_xgmm = findView(R.id.tv_mine_xgmm);
        ll_feedback = findView(R.id.ll_feedback);
        tv_personcenter_rank = findView(R.id.tv_personcenter_rank);
        layout_police_manager = findView(R.id.layout_police_manager);
        ivRed = findView(R.id.iv_red);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setPlugsListener(tv_setting, llCennterContainer,ll_feedback, tv_mine_zhifatj, tv_mine_xgmm,layout_police_manager);


    }

    private void setPlugsListener(View... plugs) {
        for (View p : plugs) {
            p.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_setting) {
            IntentUtils.startAtyForResult(getActivity(), PersonalSettingActivity.class, 900);
        }else if (v.getId()==R.id.ll_feedback){//意见反馈
            List<ParamUtils.NameValue> values = ParamUtils.build().put("url", "http://app.example/feedback/policefeedback.html?jybh=" + PreferUtils.getString("JYBH", "") + "&phonemodel=" + SystemUtils.getDeviceBrand() + "-" + SystemUtils.getSystemModel() + "&opersys=" + SystemUtils.getSystemVersion()).put("tv_title_name", "我要反馈").put("isShare", "0").create();
            IntentUtils.startAtyWithParams(getActivity(), WeiChartActivity.class, values);
        } else if (v.getId() == R.id.tv_mine_zhifatj) {
            IntentUtils.startAty(getActivity(), ZhiFaCalendarActivity.class);
        } else if (v.getId() == R.id.tv_mine_xgmm) {/*改变密码*/
            MobclickAgent.onEvent(getActivity(), "Gr_sz_xgmm");
            IntentUtils.startAtyWithSingleParam(getActivity(), ResetPwdActivity.class, "title", getResources().getString(R.string.reset_title));

        } else if (v.getId() == R.id.layout_police_manager) {/*警员管理*/
            if (PreferUtils.getString("GLLX", "").equals("2") || PreferUtils.getString("GLLX", "").equals("3")) {
                IntentUtils.startAty(getActivity(), PoliceManagerActivity.class);
            }

        }
    }


    @Override
    protected void initComponent() {
        super.initComponent();
        initCircleBar();
        EventBus.getDefault().register(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        /*上传个人计步数*/
        uploadStepNum();
        NetUtils.getInstance().setContext(getContext()).show();

        /*显示警员管理布局*/
        if (PreferUtils.getString("GLLX", "").equals("2") || PreferUtils.getString("GLLX", "").equals("3")) {
            layout_police_manager.setVisibility(View.VISIBLE);
        }else {
            layout_police_manager.setVisibility(View.GONE);
        }

        /*查询用户是否有未读信息*/
        ProxyUtils.getHttpProxy().getLeadFlag(this,PreferUtils.getString("JYBH", ""));
    }

    /**
     * 上传步数并查询排名
     */
    private void uploadStepNum() {

        ProxyUtils.getHttpProxy().saveOrUpdate(this,PreferUtils.getString("JYBH", ""),""+PreferUtils.getInt("stepSum",0));
        ProxyUtils.getHttpProxy().getWalkAmountAndRank(this,PreferUtils.getString("JYBH",""));
    }

    private void initCircleBar() {
        cbCennterMeter.setTextColor(Color.parseColor("#FFFFFF"));
        cbCennterMeter.setDesText("今日步数");
        cbCennterMeter.setText(PreferUtils.getInt("stepSum",0)+"");
        setWalkNum(PreferUtils.getInt("stepSum",0));
    }


    private void setWalkNum(int i) {
        String [] texts = cbCennterMeter.getmTexts();
        float angle = 180;
        if( i <Integer.parseInt(texts[texts.length-1].replace("+",""))){
            int section = 0;//跨度区段
            float sectionStart = 0 ;//当前跨度区段的起始
            float sectionEnd = 0 ;//当前跨度区段的终点
            for (int j = 0; j <  texts.length;j++) {
                if(j== texts.length-1){
                    sectionEnd = Float.parseFloat(texts[j].replace("+",""));
                    if(i<sectionEnd){//找到终点
                        section = j - 1;
                        sectionStart =Float.parseFloat(texts[section]);
                        break;
                    }
                }else{
                    sectionEnd = Float.parseFloat(texts[j]);
                    if(i<sectionEnd){//找到终点
                        section = j - 1;
                        sectionStart =Float.parseFloat(texts[section]);
                        break;
                    }
                }
            }

            /* 每个区段对应18度，按区段内的比例计算偏移 */
                float offSetPercent = (i- sectionStart)/(sectionEnd-sectionStart);
                angle = section* 18  + offSetPercent*18;
        }
        cbCennterMeter.setSweepAngle(angle);
    }

    /*更新计步的显示*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(String event) {
        if(event.equals(EventAction.ACTION_CLOSE_STEPCHANGE)){
            cbCennterMeter.setText(PreferUtils.getInt("stepSum",0)+"");
            setWalkNum(PreferUtils.getInt("stepSum",0));
            cbCennterMeter.reStart();
        }
    }


    /* 刷新界面步数 */
    protected void refreshStepNum(InfoBean message) {

    }

    /*刷新排名*/
    protected void refreshRank(PersonStepRankBean data) {
        tv_personcenter_rank.setText(data.getData().getRANK());

    }

    //note 定义一个静态的类,静态类不持有外部类的引用

    public static class MyBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            if (data.equals("Hi!I am broadcastData!")) {
            }

        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**查询用户是否有未读信息*/
    protected void obtainLeadFlagSuccess(MessageBean data) {


        if (data.getData().equals("1")){
            ivRed.setVisibility(View.VISIBLE);
        }else {
            ivRed.setVisibility(View.GONE);
        }
    }

}
