/*
 * Loads the record named by the extra "id", shows its time, behaviour, plate, address and up to
 * three photos, then sends either an upload built from the record or a refusal carrying the reason
 * the user taps. Requests go through ProxyUtils with this activity, and the public methods taking
 * reply beans handle the replies: obtainDetail fills detailBean, which onClick needs before either
 * button acts, and refuseSuccess sets reviewed before finishing so onDestroy skips the unlock.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.DateUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.adapter.BaseRecyclerAdapter;
import com.example.bjeverboxtest.adapter.ExamineRefuseReasonAdapter;
import com.example.bjeverboxtest.bean.ExamineRefuseReasonResponse;
import com.example.bjeverboxtest.bean.MessageBean;
import com.example.bjeverboxtest.bean.PhotoAtWillDetailBean;
import com.example.bjeverboxtest.bean.PhotoAtWillDetailBeanResponse;
import com.example.bjeverboxtest.util.ProxyUtils;

/**
 * 随手拍审核：审核一条已锁定的随手拍记录（extra "id"）。通过则录入违法，不通过须选择原因；
 * 未审核就返回时解除锁定。
 */
public class ExaminePhotoAtWillDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in asyncRetrive and sent with every request, including the unlock in onDestroy.
     */
    private String id;
    private PhotoAtWillDetailBean detailBean;
    /**
     * Set only in refuseSuccess.
     */
    private boolean reviewed;

    private TextView tvHappenTime;
    private TextView tvBehiver;
    private TextView tvCarNo;
    private TextView tvIllegalAddress;
    /**
     * Views 0 to 2 show zpstr1 to zpstr3 of the record, matched by index.
     */
    private ImageView[] ivPhotos;
    private RecyclerView rvReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_examine_photo_detail);
    }

    @Override
    protected void findWidgets() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_up);
        toolbar.setNavigationOnClickListener(v -> finish());
        tvHappenTime = findViewById(R.id.tv_happen_time);
        tvBehiver = findViewById(R.id.tv_behiver);
        tvCarNo = findViewById(R.id.tv_car_no);
        tvIllegalAddress = findViewById(R.id.tv_illegal_address);
        ivPhotos = new ImageView[]{findViewById(R.id.iv_photo_01), findViewById(R.id.iv_photo_02), findViewById(R.id.iv_photo_03)};
        rvReason = findViewById(R.id.rv_reason);
        rvReason.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_pass).setOnClickListener(this);
        findViewById(R.id.btn_refuse).setOnClickListener(this);
    }

    @Override
    protected void asyncRetrive() {
        id = getIntent().getStringExtra("id");
        // JYBH is read from preferences and is empty when unset.
        ProxyUtils.getHttpProxy().getDataInformationById(this, PreferUtils.getString("JYBH", ""), id);
    }

    public void obtainDetail(PhotoAtWillDetailBeanResponse response) {
        detailBean = response.getData();
        // wfsj is in seconds; 1000L makes the multiplication long, so a value such as
        // 2,000,000,000 s gives 2,000,000,000,000 ms instead of an int overflow.
        tvHappenTime.setText(DateUtils.longToStr(detailBean.getWfsj() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        tvBehiver.setText(TextUtils.isEmpty(detailBean.getWfxw()) ? "--" : detailBean.getWfxw());
        tvCarNo.setText(TextUtils.isEmpty(detailBean.getHphm()) ? "--" : detailBean.getHphm());
        tvIllegalAddress.setText(TextUtils.isEmpty(detailBean.getWfdz()) ? "--" : detailBean.getWfdz());
        String[] urls = {detailBean.getZpstr1(), detailBean.getZpstr2(), detailBean.getZpstr3()};
        for (int i = 0; i < ivPhotos.length; i++) {
            // Copied on each pass so every click listener keeps its own photo URL.
            final String url = urls[i];
            Glide.with(this).load(url).into(ivPhotos[i]);
            ivPhotos[i].setOnClickListener(v -> {
                // A photo without a URL opens nothing when tapped.
                if (!TextUtils.isEmpty(url)) {
                    startActivity(new Intent(this, ImageViewNomalActivity.class).putExtra("image_url", url));
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before obtainDetail has filled the record do nothing, since both paths read it.
        if (detailBean == null) {
            return;
        }
        if (v.getId() == R.id.btn_pass) {
            // The one formatted time fills three time arguments of the upload.
            String wfsj = DateUtils.longToStr(detailBean.getWfsj() * 1000L, "yyyy-MM-dd HH:mm:ss");
            // Each record field goes through text, so a null becomes an empty string.
            ProxyUtils.getHttpProxy().illegalUpload(this, id, text(detailBean.getCapture_violation_xh()), PreferUtils.getString("JYBH", ""),
                    "1", text(detailBean.getSource()), text(detailBean.getWfxw()), text(detailBean.getMjwfxw()), wfsj, wfsj, wfsj,
                    text(detailBean.getDwwfdz()), text(detailBean.getWfdz()), "02", text(detailBean.getMjhphm()), text(detailBean.getHphm()), "1",
                    text(detailBean.getZpstr1()), text(detailBean.getZpstr2()), text(detailBean.getZpstr3()));
        } else if (v.getId() == R.id.btn_refuse) {
            // Only fetches the reasons; the refusal itself is sent when one is tapped in the list
            // built by getReasonSuccess.
            ProxyUtils.getHttpProxy().getReasonFailure(this);
        }
    }

    /**
     * 不通过原因列表：选中一条即提交审核不通过
     */
    public void getReasonSuccess(ExamineRefuseReasonResponse response) {
        ExamineRefuseReasonAdapter adapter = new ExamineRefuseReasonAdapter();
        adapter.setDatas(response.getData());
        // Each tap sends one update with "3" and the tapped reason's name; reviewed turns true
        // only when refuseSuccess runs.
        adapter.setAdapterItemListener(new BaseRecyclerAdapter.AdapterItemListener<ExamineRefuseReasonResponse.Reason>() {
            @Override
            public void onItemClickListener(ExamineRefuseReasonResponse.Reason reason, int position, int code, View view) {
                // detailBean is non-null here, because the reason list only exists after a refuse
                // tap that passed onClick's guard.
                ProxyUtils.getHttpProxy().update(ExaminePhotoAtWillDetailActivity.this, id, PreferUtils.getString("JYBH", ""), "3",
                        reason.getName(), "", text(detailBean.getSource()), text(detailBean.getMjwfxw()), "02", text(detailBean.getMjhphm()));
            }
        });
        rvReason.setAdapter(adapter);
        rvReason.setVisibility(View.VISIBLE);
    }

    /**
     * Maps null to an empty string; any other string passes unchanged.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    public void refuseSuccess(MessageBean bean) {
        ToastUtils.custom(bean.getMsg());
        // Set before finish so onDestroy does not unlock a record already refused.
        reviewed = true;
        finish();
    }

    /**
     * Ignores the lock reply; nothing on screen depends on it.
     */
    public void lockSuccess(MessageBean bean) {
    }

    @Override
    protected void onDestroy() {
        // 未审核离开时解除锁定，记录回到待审核队列
        if (!reviewed && id != null) {
            // Runs on every destroy without a refusal, whether from the toolbar, the back key or
            // the system; id is null when the extra was missing or asyncRetrive never ran, and
            // then no request is sent.
            ProxyUtils.getHttpProxy().lockOrUnLock(this, id, "0");
        }
        super.onDestroy();
    }
}
