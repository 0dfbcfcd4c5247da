/*
 * Shows a list of suspect plate numbers with their reasons, fetched through the HTTP proxy when
 * the screen is created and placed into the adapter by requestSuccess. A broadcast receiver
 * registered in onCreate and removed in onDestroy closes the screen whenever the "finish ui
 * broadcast" action is sent.
 */
package com.example.bjeverboxtest.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.example.baselibrary.JCameraView.StringUtils;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.base.BaseQuickAdapter;
import com.example.baselibrary.base.BaseViewHolder;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.CarNoBean;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 涉嫌车牌列表
 */

public class CarNoListActivity extends BaseActivity implements View.OnClickListener {


    private ListView listView;
    private List<CarNoBean.CodeEntity> tasks;
    private BaseQuickAdapter<CarNoBean.CodeEntity> adapter;
    private MyReceiver myReceiver;

    @Override
    protected void findWidgets() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myReceiver = new MyReceiver();
        // Registered before the layout is set, so the screen can be closed by that broadcast from
        // creation onward; the matching unregister is in onDestroy.
        IntentFilter filter = new IntentFilter("finish ui broadcast");
        registerReceiver(myReceiver, filter);
        setContentView(R.layout.activity_car_no_list);
        // init must run before initAdapter, which attaches the adapter to the list view that init
        // looks up.
        init();
        initAdapter();

    }
    private void init(){
        listView = (ListView) findViewById(R.id.car_list_lv);
        ProxyUtils.getHttpProxy().listhighlightveh(this);
    }
    private void initAdapter(){
        adapter = new BaseQuickAdapter<CarNoBean.CodeEntity>(this, R.layout.item_car_list) {
            @Override public void convert(BaseViewHolder helper, CarNoBean.CodeEntity item,int position) {
                String reason = item.getREASON();
                // Reasons separated by semicolons are shown one per line, e.g. "A;B" becomes "A"
                // and "B" on two lines; empty values and "NA" are shown as they are.
                if(!StringUtils.isEmpty(reason)&&!"NA".equals(reason)){
                    reason = reason.replace(";","\n");
                }
                helper.setText(R.id.car_list_no,item.getHPHM());
                helper.setText(R.id.car_list_reason,reason);
            }
        };
        listView.setAdapter(adapter);
    }
    protected void requestSuccess(CarNoBean data) {
        // A null response only shows a toast; the list keeps its current rows.
        if(data==null){
            ToastUtils.custom("获取数据失败");
            return;
        }
        tasks = data.getData();
        adapter.refreshGridOrListViews(tasks);
    }
    @Override public void onClick(View v) {
        switch (v.getId()){
            // Only the back button is handled; other clicks do nothing.
            case R.id.backButton2 :
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); //友盟页面统计
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟页面统计
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("finish ui broadcast".equals(action)) {//监听到结束界面广播消息
                finish();
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if(myReceiver!=null){
            unregisterReceiver(myReceiver);
        }
    }
}
