/*
 * Shows the non-motor vehicle records found for a search key from the launching intent, over a
 * watermark naming the querying officer. onCreate sends the query with the stored officer number
 * and searchText. The result comes back through refreshDataFjdc, which fills the list adapter, or
 * through showErrorMessage or onFainal, which reveal the empty view. searchText is set only in
 * asyncRetrive, and labels and adapter only in initComponent, so those hooks must have run before
 * the query is sent and its response arrives.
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
import com.example.bjeverboxtest.bean.SearchFjdcDetailBean;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 非机动车查询详情，背景带有查询民警信息的水印。
 */
public class IndexSearchFjdcDetailActivity extends BaseActivity {

    private String searchText;
    private LinearLayout ll_search_fjdc_detail;
    private TextView tv_search_fjdc_detail_carNum;
    private ListView listView;
    private View emptyview_index_search;

    private List<String> labels;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_index_search_fjdc_detail);
        // The officer number saved under "JYBH" (empty string if absent) is sent with the search
        // key; searchText is still null here unless asyncRetrive has already read the intent
        // extra.
        ProxyUtils.getHttpProxy().queryNonMotorVeh(this, PreferUtils.getString("JYBH", ""), searchText);
    }

    @Override
    protected void findWidgets() {
        ll_search_fjdc_detail = findView(R.id.ll_search_fjdc_detail);
        tv_search_fjdc_detail_carNum = findView(R.id.tv_search_fjdc_detail_carNum);
        listView = findView(R.id.lv_search_fjdc_detail);
        emptyview_index_search = findView(R.id.emptyview_index_search);
    }

    private BaseQuickAdapter<SearchFjdcDetailBean.DataBean.NonMotorVehListBean> adapter;
    @Override
    protected void initComponent() {
        labels = new ArrayList<>();
        adapter = new BaseQuickAdapter<SearchFjdcDetailBean.DataBean.NonMotorVehListBean>(this, R.layout.item_search_fjdc_detail){

            @Override
            public void convert(BaseViewHolder helper, SearchFjdcDetailBean.DataBean.NonMotorVehListBean item, int position) {
                // Every bound row writes to the single header outside the list, so the header ends
                // up with the plate of whichever row was bound last, prefixed with "陕".
                tv_search_fjdc_detail_carNum.setText("陕" + item.getHphm());
                // The "车辆N" label is shown only when more than one record is listed; position is
                // zero-based, so the second row reads "车辆2".
                if (adapter.getCount()>1){
                    helper.getView(R.id.tv_search_fjdc_detail_count).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_search_fjdc_detail_count, "车辆" + (position+1));
                helper.setText(R.id.tv_search_fjdc_detail_name, item.getSyr());
                helper.setText(R.id.tv_search_fjdc_detail_idcard, item.getSfzmhm());
                helper.setText(R.id.tv_search_fjdc_detail_num, item.getCjh());
                helper.setText(R.id.tv_search_fjdc_detail_color, item.getCsys());
                helper.setText(R.id.tv_search_fjdc_detail_phone, item.getLxdh());
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void asyncRetrive() {
        searchText = getIntent().getStringExtra("indexSearchKey");
    }

    /**
     * Assumes getData() and getPolice() are non-null. A non-empty list shows the plate header,
     * hands the records to the adapter and sets a five-line watermark of officer name, number,
     * squad, phone and query time as the background; an empty list shows only the empty view.
     */
    protected void refreshDataFjdc(SearchFjdcDetailBean response){
        if (response.getData().getNonMotorVehList().size() > 0){
            tv_search_fjdc_detail_carNum.setVisibility(View.VISIBLE);
            adapter.refreshGridOrListViews(response.getData().getNonMotorVehList());

            labels.add("民警：" + PreferUtils.getString("XM",""));
            labels.add("警号："+ PreferUtils.getString("JYBH",""));
            labels.add("所属中队：" + response.getData().getPolice().getSszd());
            labels.add("手机号码：" + response.getData().getPolice().getSjhm());
            labels.add("查询时间：" + response.getData().getPolice().getCxsj());
            ll_search_fjdc_detail.setBackgroundDrawable(new WaterMarkBg(this,labels,-15,14));
        } else {
            emptyview_index_search.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage, String typeName) {
        // Base handling runs first, then the empty view is shown so an error reported for the
        // query still leaves a visible empty state.
        super.showErrorMessage(errorCode, errorMessage, typeName);
        emptyview_index_search.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFainal(VolleyError error, String customerMsg) {
        // Same handling for a failed request, which arrives with its VolleyError.
        super.onFainal(error, customerMsg);
        emptyview_index_search.setVisibility(View.VISIBLE);
    }
}
