/*
 * Shows the temporary-plate vehicle records found for a plate passed in as the "indexSearchKey"
 * extra. The key is prefixed with "A" for the request and shown with a further "陕" prefix.
 * queryTempVeh is sent with the stored JYBH value and that key. The returned vehicle list fills a
 * ListView through a BaseQuickAdapter, and officer details from preferences and from the response
 * become watermark lines drawn behind the detail layout. An error message or a request failure
 * shows the empty view.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.baselibrary.UI.WaterMarkBg;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.base.BaseQuickAdapter;
import com.example.baselibrary.base.BaseViewHolder;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.SearchLscpDetailBean;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 临时车牌详情
 */
public class IndexSearchLscpDetailActivity extends BaseActivity {
    /**
     * 布局定义
     */
    private LinearLayout ll_search_fjdc_detail;
    private TextView tv_search_fjdc_detail_carNum;
    private ListView listView;
    private View emptyview_index_search;
    private BaseQuickAdapter<SearchLscpDetailBean.DataBean.TempVehListBean> adapter;
    /**
     * 自定义变量
     */
    private List<SearchLscpDetailBean.DataBean.TempVehListBean> dataList = new ArrayList<>();
    private List<String> labels;
    private String strSearchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_index_search_lscp_detail);
        // The request reads strSearchKey, which is assigned in initComponent. It therefore only
        // carries the plate if initComponent has already run during onCreateView.
        getHttpProxy();

    }

    @Override
    protected void findWidgets() {
        /**
         * 布局绑定
         */
        ll_search_fjdc_detail = (LinearLayout) findView(R.id.ll_search_fjdc_detail);
        tv_search_fjdc_detail_carNum = (TextView) findView(R.id.tv_search_fjdc_detail_carNum);
        listView = (ListView) findView(R.id.lv_search_fjdc_detail);
        emptyview_index_search = (View) findView(R.id.emptyview_index_search);

    }

    @Override
    protected void initComponent() {
        /**步骤说明：
         *         1、初始化控件上的 搜索条件（车牌）
         *         2、设置listview适配器
         */
        strSearchKey = "A"+getIntent().getStringExtra("indexSearchKey");
        tv_search_fjdc_detail_carNum.setText("陕"+strSearchKey);

        labels = new ArrayList<>();
        // Binds one TempVehListBean per row, with each field written into its own TextView in
        // item_search_lscp_detail.
        adapter = new BaseQuickAdapter<SearchLscpDetailBean.DataBean.TempVehListBean>(this, R.layout.item_search_lscp_detail){

            @Override
            public void convert(BaseViewHolder holder, SearchLscpDetailBean.DataBean.TempVehListBean item, int position) {

                // With only one vehicle, the "车辆N" header is hidden, because numbering a single
                // record adds nothing.
                if ( adapter.getCount()<= 1) {
                    holder.getView(R.id.tv_search_lscp_detail_count).setVisibility(View.GONE);
                }
                // Positions are zero-based, so the second row reads "车辆2".
                holder.setText(R.id.tv_search_lscp_detail_count,"车辆"+(position+1));
                holder.setText(R.id.tv_search_lscp_detail_clpp,item.getClpp());
                holder.setText(R.id.tv_search_lscp_detail_clsbbh,item.getClsbdh());
                holder.setText(R.id.tv_search_lscp_detail_djrq,item.getDjrq());
                holder.setText(R.id.tv_search_lscp_detail_clsyr,item.getSyr());
                holder.setText(R.id.tv_search_lscp_detail_sfzmhm,item.getSfzmhm());
                holder.setText(R.id.tv_search_lscp_detail_yxqz,item.getYxqz());
                holder.setText(R.id.tv_search_lscp_detail_yhphm,item.getYhphm());
                holder.setText(R.id.tv_search_lscp_detail_yhpzl,item.getYhpzl());
                holder.setText(R.id.tv_search_lscp_detail_hdzk,item.getHdzk());
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * 接口请求
     */

    private void getHttpProxy() {
        ProxyUtils.getHttpProxy().queryTempVeh(this, PreferUtils.getString("JYBH", ""), strSearchKey);
    }

    /**
     * queryTempVeh接口
     */
    protected void refreshQueryTempVeh(SearchLscpDetailBean json) {
        // The response list replaces the field's initial empty list; the adapter only receives it
        // through refreshGridOrListViews below.
        dataList = json.getData().getTempVehList();
        if (dataList.size()<=0){
            emptyview_index_search.setVisibility(View.VISIBLE);
        }else {
            if (!dataList.isEmpty()) {
                adapter.refreshGridOrListViews(dataList);
                tv_search_fjdc_detail_carNum.setVisibility(View.VISIBLE);
                // Builds five watermark lines: name and JYBH from preferences, then squad, phone
                // and query time from the response's police object. Labels are appended to the
                // list created in initComponent.
                labels.add("民警："+PreferUtils.getString("XM",""));
                labels.add("警号："+PreferUtils.getString("JYBH",""));
                labels.add("所属中队：" + json.getData().getPolice().getSszd());
                labels.add("手机号码："+json.getData().getPolice().getSjhm());
                labels.add("查询时间："+json.getData().getPolice().getCxsj());
                // The watermark made from these lines becomes the background of the whole detail
                // container, behind the vehicle list.
                ll_search_fjdc_detail.setBackgroundDrawable(new WaterMarkBg(this,labels,-15,14));
            } else {
                tv_search_fjdc_detail_carNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void showErrorMessage(Integer resultCode, String shortErrorMsg, String longErrorMsg) {
        super.showErrorMessage(resultCode, shortErrorMsg, longErrorMsg);
        // Shows the empty view on a server-reported error as well as on an empty list, so the
        // screen never sits blank.
        emptyview_index_search.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFainal(VolleyError volleyError, String strErrorInfo) {
        super.onFainal(volleyError, strErrorInfo);
        // A Volley request failure also ends on the empty view, after the base class has handled
        // it.
        emptyview_index_search.setVisibility(View.VISIBLE);
    }
}
