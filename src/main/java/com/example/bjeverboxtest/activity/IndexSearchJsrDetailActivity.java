/*
 * Shows one driver's record, fetched by queryDriver with the indexSearchKey extra and the
 * officer's number from preferences. refreshQueryDriver fills the text fields and decodes the
 * photo from Base64. It then draws a watermark behind the detail with the officer's name and
 * number, plus the squad, phone and query time from the response. A response without driver data,
 * a server error or a failed request each show the empty view instead.
 */
package com.example.bjeverboxtest.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.baselibrary.UI.WaterMarkBg;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.SearchJsrDetailBean;
import com.example.bjeverboxtest.util.ProxyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾驶人查询详情（按驾驶证号/身份证号），背景带有查询民警信息的水印。
 */
public class IndexSearchJsrDetailActivity extends BaseActivity {

    /**
     * Set in asyncRetrive from the indexSearchKey extra and sent as the query key.
     */
    private String searchText;
    private LinearLayout ll_search_jsr_detail;
    private ImageView iv_search_jsr_detail_photo;
    private TextView tv_search_jsr_detail_xm, tv_search_jsr_detail_sfzmhm, tv_search_jsr_detail_zjcx, tv_search_jsr_detail_zt,
            tv_search_jsr_detail_ljjf, tv_search_jsr_detail_yxqz, tv_search_jsr_detail_dabh, tv_search_jsr_detail_fzjg,
            tv_search_jsr_detail_sjhm;
    private View emptyview_index_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_index_search_jsr_detail);
        // The request goes out once the layout is set; a reply is handled by refreshQueryDriver,
        // and failures by showErrorMessage and onFainal.
        ProxyUtils.getHttpProxy().queryDriver(this, PreferUtils.getString("JYBH", ""), searchText);
    }

    @Override
    protected void findWidgets() {
        ll_search_jsr_detail = findView(R.id.ll_search_jsr_detail);
        iv_search_jsr_detail_photo = findView(R.id.iv_search_jsr_detail_photo);
        tv_search_jsr_detail_xm = findView(R.id.tv_search_jsr_detail_xm);
        tv_search_jsr_detail_sfzmhm = findView(R.id.tv_search_jsr_detail_sfzmhm);
        tv_search_jsr_detail_zjcx = findView(R.id.tv_search_jsr_detail_zjcx);
        tv_search_jsr_detail_zt = findView(R.id.tv_search_jsr_detail_zt);
        tv_search_jsr_detail_ljjf = findView(R.id.tv_search_jsr_detail_ljjf);
        tv_search_jsr_detail_yxqz = findView(R.id.tv_search_jsr_detail_yxqz);
        tv_search_jsr_detail_dabh = findView(R.id.tv_search_jsr_detail_dabh);
        tv_search_jsr_detail_fzjg = findView(R.id.tv_search_jsr_detail_fzjg);
        tv_search_jsr_detail_sjhm = findView(R.id.tv_search_jsr_detail_sjhm);
        emptyview_index_search = findView(R.id.emptyview_index_search);
    }

    @Override
    protected void asyncRetrive() {
        searchText = getIntent().getStringExtra("indexSearchKey");
    }

    /**
     * queryDriver接口
     */
    protected void refreshQueryDriver(SearchJsrDetailBean response) {
        // Missing data and missing driver info both count as no result.
        SearchJsrDetailBean.DataBean.DriverInfoBean driver = response.getData() == null ? null : response.getData().getDriverInfo();
        if (driver == null) {
            emptyview_index_search.setVisibility(View.VISIBLE);
            return;
        }
        // The detail is shown and the empty view hidden before any field is filled.
        ll_search_jsr_detail.setVisibility(View.VISIBLE);
        emptyview_index_search.setVisibility(View.GONE);
        tv_search_jsr_detail_xm.setText(driver.getXm());
        tv_search_jsr_detail_sfzmhm.setText(driver.getSfzmhm());
        tv_search_jsr_detail_zjcx.setText(driver.getZjcx());
        tv_search_jsr_detail_zt.setText(driver.getZt());
        tv_search_jsr_detail_ljjf.setText(driver.getLjjf());
        tv_search_jsr_detail_yxqz.setText(driver.getYxqz());
        tv_search_jsr_detail_dabh.setText(driver.getDabh());
        tv_search_jsr_detail_fzjg.setText(driver.getFzjg());
        tv_search_jsr_detail_sjhm.setText(driver.getSjhm());
        // The photo is decoded only when its text is non-empty; decodeByteArray returns null for
        // bytes that are not an image, which leaves the view blank.
        if (driver.getPhoto() != null && driver.getPhoto().length() > 0) {
            byte[] photo = Base64.decode(driver.getPhoto(), Base64.DEFAULT);
            iv_search_jsr_detail_photo.setImageBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.length));
        }
        // The squad, phone and query time come from the police block of this response, while the
        // name and number come from preferences.
        SearchJsrDetailBean.DataBean.PoliceBean police = response.getData().getPolice();
        List<String> labels = new ArrayList<>();
        labels.add("民警：" + PreferUtils.getString("XM", ""));
        labels.add("警号：" + PreferUtils.getString("JYBH", ""));
        labels.add("所属中队：" + police.getSszd());
        labels.add("手机号码：" + police.getSjhm());
        labels.add("查询时间：" + police.getCxsj());
        // The labels are drawn as the detail layout's background, so they show behind every field.
        ll_search_jsr_detail.setBackgroundDrawable(new WaterMarkBg(this, labels, -15, 14));
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage, String typeName) {
        super.showErrorMessage(errorCode, errorMessage, typeName);
        // Both failure paths run the base handling first and then show the empty view.
        emptyview_index_search.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFainal(VolleyError error, String customerMsg) {
        super.onFainal(error, customerMsg);
        emptyview_index_search.setVisibility(View.VISIBLE);
    }
}
