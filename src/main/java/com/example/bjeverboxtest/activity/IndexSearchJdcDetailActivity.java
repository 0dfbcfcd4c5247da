/*
 * Shows the motor-vehicle details for a search key from the launching intent, over a watermark
 * naming the querying officer. onCreate sends the query, and refreshDataJdc receives up to two
 * records, binds one of them through setData and sets up the radio group. When there are two
 * records, it moves a leading "1" (large) entry to the end. vehList is shared by refreshDataJdc
 * and the radio listener: the listener maps the "small" button to index 0 and any other selection
 * to index 1. Errors and failed requests reveal the empty view.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.baselibrary.UI.WaterMarkBg;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.SearchjdcDetailBean;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexSearchJdcDetailActivity extends BaseActivity {

    private String searchText;
    private View emptyview_index_search;

    private TextView tv_search_jdc_detail_clcp, tv_search_jdc_detail_fzjg, tv_search_jdc_detail_hpzl, tv_search_jdc_detail_jcyxqz, tv_search_jdc_detail_color, tv_search_jdc_detail_syxz, tv_search_jdc_detail_zt, tv_search_jdc_detail_clpp, tv_search_jdc_detail_fdjh, tv_search_jdc_detail_hdzks;
    private TextView tv_search_jdc_detail_clsbbh, tv_search_jdc_detail_zzl, tv_search_jdc_detail_zbzl, tv_search_jdc_detail_ckg, tv_search_jdc_detail_jqbxzzrq, tv_search_jdc_detail_pfbz, tv_search_jdc_detail_rlzl;
    private ScrollView scl_search_jdc_detail;
    private RadioButton rb_search_jdc_detail_small, rb_search_jdc_detail_big;
    private RadioGroup mRg;

    private List<String> labels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_index_search_jdc_detail);
        // The stored officer number ("JYBH", empty if absent) goes with searchText, which is
        // non-null only if asyncRetrive has already run.
        ProxyUtils.getHttpProxy().queryVehicle(this, PreferUtils.getString("JYBH", ""), searchText);
    }

    @Override
    protected void findWidgets() {
        scl_search_jdc_detail = findView(R.id.scl_search_jdc_detail);
        rb_search_jdc_detail_small = findView(R.id.rb_search_jdc_detail_small);
        rb_search_jdc_detail_big = findView(R.id.rb_search_jdc_detail_big);
        mRg = findView(R.id.rg_search_jdc_detail);
        tv_search_jdc_detail_clcp = findView(R.id.tv_search_jdc_detail_clcp);
        tv_search_jdc_detail_fzjg = findView(R.id.tv_search_jdc_detail_fzjg);
        tv_search_jdc_detail_hpzl = findView(R.id.tv_search_jdc_detail_hpzl);
        tv_search_jdc_detail_jcyxqz = findView(R.id.tv_search_jdc_detail_jcyxqz);
        tv_search_jdc_detail_color = findView(R.id.tv_search_jdc_detail_color);
        tv_search_jdc_detail_syxz = findView(R.id.tv_search_jdc_detail_syxz);
        tv_search_jdc_detail_zt = findView(R.id.tv_search_jdc_detail_zt);
        tv_search_jdc_detail_clpp = findView(R.id.tv_search_jdc_detail_clpp);
        tv_search_jdc_detail_fdjh = findView(R.id.tv_search_jdc_detail_fdjh);
        tv_search_jdc_detail_hdzks = findView(R.id.tv_search_jdc_detail_hdzks);
        tv_search_jdc_detail_clsbbh = findView(R.id.tv_search_jdc_detail_clsbbh);
        tv_search_jdc_detail_zzl =  findView(R.id.tv_search_jdc_detail_zzl);
        tv_search_jdc_detail_zbzl = findView(R.id.tv_search_jdc_detail_zbzl);
        tv_search_jdc_detail_ckg = findView(R.id.tv_search_jdc_detail_ckg);
        tv_search_jdc_detail_jqbxzzrq = findView(R.id.tv_search_jdc_detail_jqbxzzrq);
        tv_search_jdc_detail_pfbz = findView(R.id.tv_search_jdc_detail_pfbz);
        tv_search_jdc_detail_rlzl = findView(R.id.tv_search_jdc_detail_rlzl);
        emptyview_index_search = findView(R.id.emptyview_index_search);
    }

    @Override
    protected void initComponent() {
        labels = new ArrayList<>();
    }
    @Override
    protected void initListener() {
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id, not checkedId. "Small" shows vehList[0]; anything
                // else shows vehList[1] only when two records exist, so clearCheck (checked id -1)
                // on a one-record list changes nothing.
                if (group.getCheckedRadioButtonId() == R.id.rb_search_jdc_detail_small) {
                    setData(vehList.get(0));
                } else {
                    if (vehList.size() == 2) {
                        setData(vehList.get(1));
                    }
                }
            }
        });
    }
    @Override
    protected void asyncRetrive() {
        searchText = getIntent().getStringExtra("indexSearchKey");
    }

    /**
     * Starts empty and is replaced by the response list; the listener indexes into it, so it must
     * hold at least one record whenever "small" gets checked.
     */
    private List<SearchjdcDetailBean.DataBean.VehListBean> vehList = new ArrayList<>();
    protected void refreshDataJdc(SearchjdcDetailBean response) {
        // An empty list shows the empty view and returns before the watermark or any field is
        // touched.
        if (response.getData().getVehList().size() <= 0){
            emptyview_index_search.setVisibility(View.VISIBLE);
            return;
        }
        mRg.setVisibility(View.VISIBLE);
        scl_search_jdc_detail.setVisibility(View.VISIBLE);
        // The empty view may already be visible from showErrorMessage or onFainal, so a successful
        // response hides it.
        emptyview_index_search.setVisibility(View.GONE);

        labels.add("民警：" + PreferUtils.getString("XM",""));
        labels.add("警号："+ PreferUtils.getString("JYBH",""));
        labels.add("所属中队：" + response.getData().getPolice().getSszd());
        labels.add("手机号码：" + response.getData().getPolice().getSjhm());
        labels.add("查询时间：" + response.getData().getPolice().getCxsj());
        // Five watermark lines: officer name and number from preferences, then squad, phone and
        // query time from the response's police block.
        scl_search_jdc_detail.setBackgroundDrawable(new WaterMarkBg(this,labels,-15,14));

        // Assigned before mRg.check below, so the listener fired by that check reads the new
        // records.
        vehList = response.getData().getVehList();

        // With one record, only the button matching its size flag is shown: "1" shows "big", "2"
        // shows "small", and other values leave both as laid out. clearCheck leaves nothing
        // selected, and the record is bound directly. Lists longer than two match neither branch,
        // so no record is bound.
        if (vehList.size() == 1){
            SearchjdcDetailBean.DataBean.VehListBean vehListBean = vehList.get(0);
            if (vehListBean.getDxxcbs().equals("1")){
                rb_search_jdc_detail_big.setVisibility(View.VISIBLE);
                rb_search_jdc_detail_small.setVisibility(View.GONE);
                rb_search_jdc_detail_big.setEnabled(false);
            } else if (vehListBean.getDxxcbs().equals("2")){
                rb_search_jdc_detail_small.setVisibility(View.VISIBLE);
                rb_search_jdc_detail_big.setVisibility(View.GONE);
                rb_search_jdc_detail_big.setEnabled(false);
            }
            mRg.clearCheck();
            setData(vehListBean);
        } else if (vehList.size() == 2){
            rb_search_jdc_detail_big.setVisibility(View.VISIBLE);
            rb_search_jdc_detail_small.setVisibility(View.VISIBLE);
            // Checking "small" may fire the listener, which binds vehList[0] before the reorder.
            // The setData after the reorder then replaces it. Example: flags ["1","2"] become
            // ["2","1"], so "small" shows the "2" record and "big" the "1" record.
            mRg.check(R.id.rb_search_jdc_detail_small);
            // 大型车（"1"）排到第二位，与"大"选项对应
            SearchjdcDetailBean.DataBean.VehListBean vehListBean = vehList.get(0);
            if (vehListBean.getDxxcbs().equals("1")){
                vehList.remove(0);
                vehList.add(vehListBean);
            }
            setData(vehList.get(0));
        }
    }

    /**
     * Copies one record into the detail fields as-is, except weights gain "kg" and the three outer
     * dimensions are joined with "mm" plus four spaces, e.g. 4500, 1800, 1500 gives "4500mm
     * 1800mm    1500mm    ".
     */
    private void setData(SearchjdcDetailBean.DataBean.VehListBean vehListBean){
        tv_search_jdc_detail_clcp.setText(vehListBean.getHphm());
        tv_search_jdc_detail_fzjg.setText(vehListBean.getFzjg());
        tv_search_jdc_detail_hpzl.setText(vehListBean.getHpzl());
        tv_search_jdc_detail_jcyxqz.setText(vehListBean.getYxqz());
        tv_search_jdc_detail_color.setText(vehListBean.getCsys());
        tv_search_jdc_detail_clpp.setText(vehListBean.getClpp());
        tv_search_jdc_detail_syxz.setText(vehListBean.getSyxz());
        tv_search_jdc_detail_zt.setText(vehListBean.getZt());
        tv_search_jdc_detail_fdjh.setText(vehListBean.getFdjh());
        tv_search_jdc_detail_hdzks.setText(vehListBean.getHdzk());
        tv_search_jdc_detail_clsbbh.setText(vehListBean.getClsbdh());
        tv_search_jdc_detail_zzl.setText(vehListBean.getZzl() + "kg");
        tv_search_jdc_detail_zbzl.setText(vehListBean.getZbzl() + "kg");
        tv_search_jdc_detail_ckg.setText(vehListBean.getCwkc() + "mm    " +
                vehListBean.getCwkk() + "mm    " +
                vehListBean.getCwkg() + "mm    ");
        tv_search_jdc_detail_jqbxzzrq.setText(vehListBean.getBxzzrq());
        tv_search_jdc_detail_pfbz.setText(vehListBean.getHbdbqk());
        tv_search_jdc_detail_rlzl.setText(vehListBean.getRlzl());
    }


    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage, String typeName) {
        // Base handling runs first, then the empty view is shown for an error reported on the
        // query.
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
