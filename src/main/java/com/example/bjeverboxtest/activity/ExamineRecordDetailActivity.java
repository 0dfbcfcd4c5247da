/*
 * Shows one photo review record in full. asyncRetrive reads the record id from the "id" extra and
 * requests it through the HTTP proxy with the user identifier stored under "JYBH"; obtainDetail
 * stores the returned bean and fills the views through bindData. Until that response arrives
 * detailBean is null, which is why each click case checks it. Tapping one of the six photos or the
 * location text opens ImageViewNomalActivity with the matching URL, and the entry-info and
 * rejection-reason sections appear only for the status codes that use them.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.DateUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.PhotoAtWillDetailBean;
import com.example.bjeverboxtest.bean.PhotoAtWillDetailBeanResponse;
import com.example.bjeverboxtest.util.ProxyUtils;

public class ExamineRecordDetailActivity extends BaseActivity implements View.OnClickListener{

    private TextView tvResult;
    private TextView tvReportTime;
    private TextView tvHappenTime;
    private TextView tvBehiver;
    private TextView tvCarNo;
    private TextView tvIllegalAddress;
    private TextView tvReportHappenTime;
    private TextView tvReportHappenAddress;
    private TextView tvReportBehiver;
    private TextView tvReportDetailAddress;
    private TextView tvReportCarNo;
    private TextView tvReportName;
    private TextView tvReportPhone;
    private TextView tvReportSource;
    private TextView tvPoliceName;
    private TextView tvPoliceId;
    private TextView tvPoliceTeam;
    private TextView tvWatchAddress;
    private TextView tvReason;
    private TextView tvReasonDetail;
    private ImageView ivPolice01;
    private ImageView ivPolice02;
    private ImageView ivPolice03;
    private ImageView ivReport01;
    private ImageView ivReport02;
    private ImageView ivReport03;
    private LinearLayout layoutRecordInfo;
    private LinearLayout layoutReasonInfo;

    /**
     * Null until obtainDetail runs; it is the single record that every view and click handler
     * reads from.
     */
    private PhotoAtWillDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_examine_record_detail);
    }

    @Override
    protected void findWidgets() {
        initToolBar();
        initView();
    }

    private void initToolBar(){
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_up); //设置左侧按钮图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() { //返回处理事件
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView(){
        tvResult = findViewById(R.id.tv_result);
        tvReportTime = findViewById(R.id.tv_report_time);
        tvHappenTime = findViewById(R.id.tv_happen_time);
        tvBehiver = findViewById(R.id.tv_behiver);
        tvCarNo = findViewById(R.id.tv_car_no);
        tvIllegalAddress = findViewById(R.id.tv_illegal_address);
        tvReportHappenTime = findViewById(R.id.tv_report_happen_time);
        tvReportHappenAddress = findViewById(R.id.tv_report_happen_address);
        tvReportBehiver = findViewById(R.id.tv_report_behiver);
        tvReportDetailAddress = findViewById(R.id.tv_report_detail_address);
        tvReportCarNo = findViewById(R.id.tv_report_car_no);
        tvReportName = findViewById(R.id.tv_report_name);
        tvReportPhone = findViewById(R.id.tv_report_phone);
        tvReportSource = findViewById(R.id.tv_report_source);
        tvPoliceName = findViewById(R.id.tv_police_name);
        tvPoliceId = findViewById(R.id.tv_police_id);
        tvPoliceTeam = findViewById(R.id.tv_police_team);
        tvWatchAddress = findViewById(R.id.tv_watch_address);
        ivPolice01 = findViewById(R.id.iv_police_01);
        ivPolice02 = findViewById(R.id.iv_police_02);
        ivPolice03 = findViewById(R.id.iv_police_03);
        ivReport01 = findViewById(R.id.iv_report_01);
        ivReport02 = findViewById(R.id.iv_report_02);
        ivReport03 = findViewById(R.id.iv_report_03);
        layoutRecordInfo = findViewById(R.id.layout_record_info);
        layoutReasonInfo = findViewById(R.id.layout_reason_info);
        tvReason = findViewById(R.id.tv_reason);
        tvReasonDetail = findViewById(R.id.tv_reason_detail);
    }

    /**
     * Needs detailBean to be set, since every line reads it directly; each text field shows "--"
     * when its value is null or empty.
     */
    private void bindData(){
        // A null or empty status becomes "" before the lookup, so swtichResultShow never receives
        // null; an unknown code shows as blank text rather than "--".
        tvResult.setText(swtichResultShow(TextUtils.isEmpty(detailBean.getZt()) ? "" : detailBean.getZt()));
        // The 1000L factor makes the scaling long arithmetic before longToStr formats it, so a
        // stored value above 2,147,483 cannot wrap around the way an int product would.
        tvHappenTime.setText(DateUtils.longToStr(detailBean.getWfsj() * 1000L,"yyyy-MM-dd HH:mm:ss"));
        tvBehiver.setText(TextUtils.isEmpty(detailBean.getCodeMsg()) ? "--" : detailBean.getCodeMsg());
        tvCarNo.setText(TextUtils.isEmpty(detailBean.getMjhphm()) ? "--" : detailBean.getMjhphm());
        tvIllegalAddress.setText(TextUtils.isEmpty(detailBean.getMjwfdz()) ? "--" : detailBean.getMjwfdz());

        // Uses the same scaling; the report section below repeats the happen time shown above it.
        tvReportTime.setText(DateUtils.longToStr(detailBean.getCreateTime() * 1000L,"yyyy-MM-dd HH:mm:ss"));
        tvReportName.setText(TextUtils.isEmpty(detailBean.getJbrxm()) ? "--" : detailBean.getJbrxm());
        tvReportHappenTime.setText(DateUtils.longToStr(detailBean.getWfsj() * 1000L,"yyyy-MM-dd HH:mm:ss"));
        tvReportHappenAddress.setText(TextUtils.isEmpty(detailBean.getDwwfdz()) ? "--" : detailBean.getDwwfdz());
        tvReportPhone.setText(TextUtils.isEmpty(detailBean.getJbrdh()) ? "--" : detailBean.getJbrdh());
        tvReportSource.setText(TextUtils.isEmpty(detailBean.getSource()) ? "--" : detailBean.getSource());
        tvReportBehiver.setText(TextUtils.isEmpty(detailBean.getWfxw()) ? "--" : detailBean.getWfxw());
        tvReportDetailAddress.setText(TextUtils.isEmpty(detailBean.getWfdz()) ? "--" : detailBean.getWfdz());
        tvReportCarNo.setText(TextUtils.isEmpty(detailBean.getHphm()) ? "--" : detailBean.getHphm());

        tvPoliceName.setText(TextUtils.isEmpty(detailBean.getShrxm()) ? "--" : detailBean.getShrxm());
        tvPoliceId.setText(TextUtils.isEmpty(detailBean.getShrjybh()) ? "--" : detailBean.getShrjybh());
        tvPoliceTeam.setText(TextUtils.isEmpty(detailBean.getBrigade()) ? "--" : detailBean.getBrigade());

        // The same three URLs feed both the police row and the report row, so each ivPolice0n and
        // ivReport0n pair shows the same picture, and onClick opens the same URL for either.
        Glide.with(this).load(detailBean.getZpstr1()).into(ivPolice01);
        Glide.with(this).load(detailBean.getZpstr2()).into(ivPolice02);
        Glide.with(this).load(detailBean.getZpstr3()).into(ivPolice03);
        Glide.with(this).load(detailBean.getZpstr1()).into(ivReport01);
        Glide.with(this).load(detailBean.getZpstr2()).into(ivReport02);
        Glide.with(this).load(detailBean.getZpstr3()).into(ivReport03);

        tvReason.setText(TextUtils.isEmpty(detailBean.getShbtgyy()) ? "--" : detailBean.getShbtgyy());
        tvReasonDetail.setText(TextUtils.isEmpty(detailBean.getShbtgxxyy()) ? "--" : detailBean.getShbtgxxyy());

        // getZt() may be null here, as with the guarded read at the top of bindData.
        layoutRecordInfo.setVisibility("1".equals(detailBean.getZt()) ? View.VISIBLE : View.GONE);
        // Only code "1" shows the entry-info section and only code "3" shows the reason section;
        // codes "0" and "2", or a missing status, hide both.
        layoutReasonInfo.setVisibility("3".equals(detailBean.getZt()) ? View.VISIBLE : View.GONE);
    }

    /**
     * These taps can arrive before the detail response; the null checks in onClick turn them into
     * no-ops until then.
     */
    @Override
    protected void initListener() {
        ivPolice01.setOnClickListener(this);
        ivPolice02.setOnClickListener(this);
        ivPolice03.setOnClickListener(this);
        ivReport01.setOnClickListener(this);
        ivReport02.setOnClickListener(this);
        ivReport03.setOnClickListener(this);
        tvWatchAddress.setOnClickListener(this);
    }

    /**
     * Empty or null URLs are ignored. Otherwise the URL is passed to ImageViewNomalActivity under
     * "image_url".
     */
    private void gotoWatchImage(String data){
        if (!TextUtils.isEmpty(data)) {
            Intent intent = new Intent(this, ImageViewNomalActivity.class);
            intent.putExtra("image_url", data);
            startActivity(intent);
        }
    }

    @Override
    protected void asyncRetrive() {
        // The id is the one put under "id" by ExamineRecordActivity's row click; if the extra is
        // absent, id is null and is passed on as is.
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        ProxyUtils.getHttpProxy().getDataInformationById(this, PreferUtils.getString("JYBH",""),id);
    }

    public void obtainDetail(PhotoAtWillDetailBeanResponse response){
        detailBean = response.getData();
        bindData();
    }

    @Override
    public void onClick(View v) {
        // Each case maps one view to one URL field of detailBean; tv_watch_address opens the map
        // URL in the same image viewer used for the photos.
        switch (v.getId()){
            case R.id.tv_watch_address:
                if(detailBean != null) {
                    gotoWatchImage(detailBean.getMapUrl());
                }
                break;
            case R.id.iv_police_01:
                if(detailBean != null) {
                    gotoWatchImage(detailBean.getZpstr1());
                }
                break;
            case R.id.iv_police_02:
                if(detailBean != null) {
                    gotoWatchImage(detailBean.getZpstr2());
                }
                break;
            case R.id.iv_police_03:
                if(detailBean != null) {
                    gotoWatchImage(detailBean.getZpstr3());
                }
                break;
            case R.id.iv_report_01:
                if(detailBean != null) {
                    gotoWatchImage(detailBean.getZpstr1());
                }
                break;
            case R.id.iv_report_02:
                if(detailBean != null) {
                    gotoWatchImage(detailBean.getZpstr2());
                }
                break;
            case R.id.iv_report_03:
                if(detailBean != null) {
                    gotoWatchImage(detailBean.getZpstr3());
                }
                break;
        }
    }

    /**
     * One-way version of the mapping in ExamineRecordActivity.switchStatusShow: "0" to "3" give
     * their labels, and anything else, including "", gives "".
     */
    private String swtichResultShow(String status){
        if (status.equals("0")){
            return "未处理";
        }else if (status.equals("1")){
            return "通过违法已录入";
        }else if (status.equals("2")){
            return "通过违法未录入";
        }else if (status.equals("3")){
            return "审核未通过";
        }
        return "";
    }
}
