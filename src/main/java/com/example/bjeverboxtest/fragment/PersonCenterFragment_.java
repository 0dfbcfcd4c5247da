package com.example.bjeverboxtest.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.base.BaseFragment;
import com.example.baselibrary.bean.InfoBean;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.ParamUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.SystemUtils;
import com.example.baselibrary.util.location.NetUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.MyInfoActivity;
import com.example.bjeverboxtest.activity.PersonalSettingActivity;
import com.example.bjeverboxtest.activity.PoliceManagerActivity;
import com.example.bjeverboxtest.activity.ResetPwdActivity;
import com.example.bjeverboxtest.activity.WeiChartActivity;
import com.example.bjeverboxtest.activity.ZXingActivity;
import com.example.bjeverboxtest.activity.ZhiFaCalendarActivity;
import com.example.bjeverboxtest.bean.MessageBean;
import com.example.bjeverboxtest.bean.PointsQueryBean;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonCenterFragment_ extends BaseFragment implements View.OnClickListener {

    private ImageView ivSetting;
    private CardView cvMyInfo;
    private CardView cvDataStats;
    private CardView cvModifyPassword;
    private CardView cvFeedback;
    private CardView cvPoliceManager;
    private CardView cvZXing;
    private ImageView ivRed;
    private ImageView ivPerson;
    private TextView tvUserName;//用户名称
    private TextView tvBMDM;//用户部门
    private TextView tvPointsQuery;//星级数
    private TextView tvExperience;//星级名称


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personcenter_, container, false);
        return super.createView(view);
    }

    @Override
    protected void findWidgets() {
        ivSetting = findView(R.id.iv_setting);
        cvMyInfo = findView(R.id.cv_my_info);
        cvDataStats = findView(R.id.cv_data_stats);
        cvModifyPassword = findView(R.id.cv_modify_password);
        cvFeedback = findView(R.id.cv_feedback);
        cvPoliceManager = findView(R.id.cv_police_manager);
        cvZXing = findView(R.id.cv_zxing);
        ivRed = findView(R.id.iv_red);
        ivPerson = findView(R.id.iv_person);
        tvUserName = findView(R.id.tvUserName);
        tvBMDM = findView(R.id.tvBMDM);
        tvPointsQuery = findView(R.id.tvPointsQuery);
        tvExperience = findView(R.id.tvExperience);

        //头像资源
        Glide.with(getContext()).load(PreferUtils.getString("TXURL", "")).error(ContextCompat.getDrawable(getActivity(), R.drawable.icon_person)).into(ivPerson);
        //名称
        tvUserName.setText(PreferUtils.getString("XM", ""));
        //所在部门
        if (!TextUtils.isEmpty(PreferUtils.getString("DMSM1",""))){
            String str = PreferUtils.getString("DMSM1","");
            if (str.indexOf("/")!=-1){
                String substring = str.substring(0, str.indexOf("/"));
                tvBMDM.setText(substring);
            }else {
                tvBMDM.setText(str);
            }
        }

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.tab_olor)
                .navigationBarDarkIcon(true)
                .init();

    }

    @Override
    protected void initListener() {
        super.initListener();
        setPlugsListener(ivSetting, cvMyInfo, cvFeedback, cvDataStats, cvModifyPassword, cvPoliceManager, cvZXing);
    }

    private void setPlugsListener(View... plugs) {
        for (View p : plugs) {
            p.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_setting) {
            IntentUtils.startAtyForResult(getActivity(), PersonalSettingActivity.class, 900);
        } else if (v.getId() == R.id.cv_my_info) {//个人信息
            IntentUtils.startAty(getActivity(), MyInfoActivity.class);
        } else if (v.getId() == R.id.cv_feedback) {//意见反馈
            List<ParamUtils.NameValue> values = ParamUtils.build().put("url", "http://app.example/feedback/policefeedback.html?jybh=" + PreferUtils.getString("JYBH", "") + "&phonemodel=" + SystemUtils.getDeviceBrand() + "-" + SystemUtils.getSystemModel() + "&opersys=" + SystemUtils.getSystemVersion()).put("tv_title_name", "我要反馈").put("isShare", "0").create();
            IntentUtils.startAtyWithParams(getActivity(), WeiChartActivity.class, values);
        } else if (v.getId() == R.id.cv_data_stats) {/*数据统计*/
            IntentUtils.startAty(getActivity(), ZhiFaCalendarActivity.class);
        } else if (v.getId() == R.id.cv_modify_password) {/*改变密码*/
            MobclickAgent.onEvent(getActivity(), "Gr_sz_xgmm");
            IntentUtils.startAtyWithSingleParam(getActivity(), ResetPwdActivity.class, "title", getResources().getString(R.string.reset_title));

        } else if (v.getId() == R.id.cv_police_manager) {/*警员管理*/
            IntentUtils.startAty(getActivity(), PoliceManagerActivity.class);
        } else if (v.getId() == R.id.cv_zxing) {/*打开扫一扫*/
            IntentUtils.startAty(getActivity(), ZXingActivity.class);
        }
    }


    @Override
    protected void initComponent() {
        super.initComponent();

    }


    @Override
    public void onResume() {
        super.onResume();
        NetUtils.getInstance().setContext(getContext()).show();

        //显示警员管理布局
        if (PreferUtils.getString("GLLX", "").equals("2") || PreferUtils.getString("GLLX", "").equals("3")) {
            cvPoliceManager.setVisibility(View.VISIBLE);
        } else {
            cvPoliceManager.setVisibility(View.GONE);
        }
        //查询用户是否有未读信息
        ProxyUtils.getHttpProxy().getLeadFlag(this, PreferUtils.getString("JYBH", ""));
        //个人信息
        ProxyUtils.getHttpProxy().findByIdCard(this, PreferUtils.getString("SFZMHM", ""));

        //头像资源
        Glide.with(getContext()).load(PreferUtils.getString("TXURL", "")).error(ContextCompat.getDrawable(getActivity(), R.drawable.icon_person)).into(ivPerson);
        //名称
        tvUserName.setText(PreferUtils.getString("XM", ""));
        //所在部门
        if (!TextUtils.isEmpty(PreferUtils.getString("DMSM1",""))){
            String str = PreferUtils.getString("DMSM1","");
            if (str.indexOf("/")!=-1){
                String substring = str.substring(0, str.indexOf("/"));
                tvBMDM.setText(substring);
            }else {
                tvBMDM.setText(str);
            }
        }

    }


    //note 定义一个静态的类,静态类不持有外部类的引用

    public static class MyBroadcastReceiver extends BroadcastReceiver {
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

    /**
     * 查询用户是否有未读信息
     */
    protected void obtainLeadFlagSuccess(MessageBean data) {

        if (data.getData().equals("1")) {
            ivRed.setVisibility(View.VISIBLE);
        } else {
            ivRed.setVisibility(View.GONE);
        }
    }

    /**
     * 查询用户积分
     */
    public void refuseSuccess(PointsQueryBean data) {

        if (data.getCode().equals("1")){
            LogUtils.d("查询积分成功="+data.getData().getIntegral());
            tvPointsQuery.setText(setPointsQuery(data.getData().getIntegral()));
            tvExperience.setText(setPointsQuery1(data.getData().getIntegral()));
        }else {
            LogUtils.e("查询积分失败");
        }

    }

    /**
     * 根据积分返回等级数
     */
    private String setPointsQuery(float i){

        if (i<300f){
            return "1";
        }else if (i>=300f && i<600f){
            return "2";
        }else if (i>=600f && i<900f){
            return "3";
        }else if (i>=900f && i<1200f){
            return "4";
        }else if (i>=1200f && i<1500f){
            return "5";
        }else {
            return "6";
        }
    }
    /**
     * 根据积分返回星级
     */
    private String setPointsQuery1(float i){

        if (i<300f){
            return " 一星";
        }else if (i>=300f && i<600f){
            return "二星";
        }else if (i>=600f && i<900f){
            return "三星";
        }else if (i>=900f && i<1200f){
            return "四星";
        }else if (i>=1200f && i<1500f){
            return "五星";
        }else {
            return "六星";
        }
    }

    /* 刷新步数 */
    protected void refreshStepNum(InfoBean data) {

    }
}
