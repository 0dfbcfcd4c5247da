/*
 * Shows the details of one electronic violation document. It has two entry paths. If the intent
 * carries a serialized BlePrintBean under "data", the fields are filled from that bean, the state
 * label is fixed as timed out, and a detail request is sent. Otherwise the unicode and flag
 * strings are read from the extras, the flag picks the state label, and a request is sent.
 * getdetailbyunicodeSuccess then overwrites the base fields, adds the void section when a void
 * time is present, and rebuilds the banner. imgUrls is shared between the banner and the
 * full-screen viewer that a banner click opens.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.baselibrary.JCameraView.StringUtils;
import com.example.baselibrary.activity.BIgImageActivity;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.BlePrintBean;
import com.example.bjeverboxtest.bean.IllegaBill;
import com.example.bjeverboxtest.bean.IllegaBillDetials;
import com.example.bjeverboxtest.util.GlideImageLoader;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.AccordionTransformer;

import java.util.ArrayList;

/**
 * 电子违法文书详情
 */
public class IllegaBillDetailsAct extends BaseActivity {

    /**
     * Document code that is both the key of the detail request and the text of tv_bill_code; it is
     * assigned in both branches of initView before either use.
     */
    private String unicode;
    /**
     * Flag extra; it is only read on the path without a bean.
     */
    private String state;
    //电子违法文书详情信息
    private TextView tv_title, tv_car_type, tv_cp_color, tv_state,
            tv_tc_time, tv_tc_addr, tv_bill_code, tv_print_user, tv_print_time,
            tv_qz_user, tv_qz_time, tv_zfyy, tv_describle, tv_zf_user, tv_zf_time;
    /**
     * Void section; only setVisibility in setZFData touches it, and nothing here hides it again.
     */
    private LinearLayout ll_zfyy;

    //轮播器
    private RelativeLayout ll_imglist;
    private Banner banner;
    // 轮播器配置
    private static final int BANNER_LOADURL_START = 0x3;
    private static final int BANNER_DELAY_TIME = 3000;
    /**
     * Overwritten in initBanner by LbStyle("1"), so the banner actually runs with style 1.
     */
    private int lbStyle = 5;//轮播器默认配置
    // 轮播图片
    private ArrayList<String> imgUrls = new ArrayList<>();

    private Button bt_submit;
    /**
     * Non-null only when the activity was started with a "data" extra.
     */
    private BlePrintBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initToolBar and initView, which look up their views in this layout.
        setContentView(R.layout.activity_illega_bill_details);
        initToolBar();
        initView();
    }

    @Override
    protected void findWidgets() {
    }

    private void initView() {
        //标题
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_car_type = (TextView) findViewById(R.id.tv_car_type);
        tv_cp_color = (TextView) findViewById(R.id.tv_cp_color);
        tv_tc_time = (TextView) findViewById(R.id.tv_tc_time);
        tv_tc_addr = (TextView) findViewById(R.id.tv_tc_addr);
        tv_bill_code = (TextView) findViewById(R.id.tv_bill_code);
        tv_print_user = (TextView) findViewById(R.id.tv_print_user);
        tv_print_time = (TextView) findViewById(R.id.tv_print_time);
        tv_qz_user = (TextView) findViewById(R.id.tv_qz_user);
        tv_qz_time = (TextView) findViewById(R.id.tv_qz_time);
        ll_zfyy = (LinearLayout) findViewById(R.id.ll_zfyy);
        tv_zfyy = (TextView) findViewById(R.id.tv_zfyy);
        tv_describle = (TextView) findViewById(R.id.tv_describle);
        tv_zf_user = (TextView) findViewById(R.id.tv_zf_user);
        tv_zf_time = (TextView) findViewById(R.id.tv_zf_time);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        //轮播器
        initBanner();
        imgUrls.clear();
        bean = (BlePrintBean) getIntent().getSerializableExtra("data");
        if (bean != null) {
            bt_submit.setVisibility(View.VISIBLE);
            unicode = bean.getUnicode();
            // Fixed text for this path; it does not come from the bean's data.
            tv_state.setText("超时失效");
            tv_state.setTextColor(getColor(R.color.white));
            tv_state.setBackground(getDrawable(R.drawable.shape_round_gray_bg_selected));
            String carInfo = bean.getHphm();
            // The print time slot also receives the violation time, and the upload time is "",
            // which is neither null nor "null", so that label shows just "上传时间：".
            setBaseData(carInfo, bean.getCsysmc(), bean.getCllxmc(), bean.getHpysmc(),
                    bean.getWfsj(), bean.getWfdd(), bean.getDyr(),
                    bean.getWfsj(), bean.getQzr(), "");
            // When the bean has no plate number, a request is sent here in addition to the one at
            // the end of this branch.
            if (StringUtils.isEmpty(carInfo)) {
                downDetails();
            }
            // Shows the bean's own images at once; a successful response replaces them because
            // initBannerData clears imgUrls first.
            initBannerData(
                    bean.getImgone(), bean.getImgtwo(), bean.getImgthree());//轮播图片数据设置
            downDetails();
        } else {
            unicode = getIntent().getStringExtra("unicode");
            state = getIntent().getStringExtra("flag");
            // For "1" and "2" the submit button is made visible; for "3" its visibility stays as
            // the layout sets it.
            if (state.equals("1")) {
                tv_state.setText("未取证");
                tv_state.setTextColor(getColor(R.color.illega_bills_title));
                tv_state.setBackground(getDrawable(R.drawable.shape_round_blue_bg_nor));
                bt_submit.setVisibility(View.VISIBLE);
            } else if (state.equals("2")) {
                tv_state.setText("文件失效");
                tv_state.setTextColor(getColor(R.color.white));
                tv_state.setBackground(getDrawable(R.drawable.shape_round_gray_bg_selected));
                bt_submit.setVisibility(View.VISIBLE);
            } else if (state.equals("3")) {
                tv_state.setText("已作废");
                tv_state.setTextColor(getColor(R.color.white));
                tv_state.setBackground(getDrawable(R.drawable.shape_round_gray_bg_selected));
            }
            downDetails();
        }
        // Runs after both branches, so the code is shown whichever way the activity was opened.
        tv_bill_code.setText(unicode);
    }

    //电子文书数据设置
    private void setBaseData(String carInfo, String brand, String C_type, String os_color,
                             String tcTime, String tcAddress, String yypryname, String yysj,
                             String qzryname1, String qzsj1) {
        StringBuilder builder = new StringBuilder();
        // Literal "null" strings count as missing; e.g. carInfo null and brand "DEF" give " DEF",
        // with the separating space kept.
        tv_title.setText(
                builder.append(carInfo == null || carInfo.equals("null") ? "" : carInfo).append(" ")
                        .append(brand == null || brand.equals("null") ? "" : brand).toString());
        // Labelled fields keep their label when the value is missing, e.g. C_type "null" shows
        // only "车辆类型：".
        tv_car_type.setText(C_type == null || C_type.equals("null") ?
                "车辆类型：" : "车辆类型：" + C_type);
        tv_cp_color.setText(os_color == null || os_color.equals("null") ?
                "号牌颜色：" : "号牌颜色：" + os_color);
        tv_tc_time.setText(tcTime == null || tcTime.equals("null") ? "" : tcTime);
        tv_tc_addr.setText(tcAddress == null || tcAddress.equals("null") ? "" : tcAddress);
        tv_print_user.setText(yypryname == null || yypryname.equals("null") ?
                "打印人：" : "打印人：" + yypryname);
        tv_print_time.setText(yysj == null || yysj.equals("null") ?
                "打印时间：" : "打印时间：" + yysj);
        tv_qz_user.setText(qzryname1 == null || qzryname1.equals("null") ?
                "取证人：" : "取证人：" + qzryname1);
        tv_qz_time.setText(qzsj1 == null || qzsj1.equals("null") ?
                "上传时间：" : "上传时间：" + qzsj1);
    }

    //作废数据设置
    private void setZFData(String zfyy, String qksm, String qzryname4, String qzsj4) {
        ll_zfyy.setVisibility(View.VISIBLE);
        tv_zfyy.setText(zfyy == null || zfyy.equals("null") ?
                "作废原因：" : "作废原因：" + zfyy);
        // Unlabelled void fields become empty rather than keeping the "null" text.
        tv_describle.setText(qksm == null || qksm.equals("null") ? "" : qksm);
        tv_zf_user.setText(qzryname4 == null || qzryname4.equals("null") ? "" : qzryname4);
        tv_zf_time.setText(qzsj4 == null || qzsj4.equals("null") ? "" : qzsj4);
    }

    //图片轮播初始化
    private void initBanner() {
        ll_imglist = (RelativeLayout) findViewById(R.id.ll_imglist);
        banner = (Banner) findViewById(R.id.banner);
        banner.setBannerAnimation(AccordionTransformer.class);//设置轮播动画和轮播方式
        // LbStyle("1") returns 1.
        lbStyle = LbStyle("1");
    }

    //图片数据加载和轮播设置
    private void initBannerData(String img1, String img2, String img3) {
        // Clearing first makes a second call, from the bean and then from the response, replace
        // the list instead of appending to it.
        imgUrls.clear();
        // Empty slots are skipped and the rest stay in order, so with img2 empty, img3 ends up at
        // index 1.
        if (!StringUtils.isEmpty(img1)) imgUrls.add(img1);
        if (!StringUtils.isEmpty(img2)) imgUrls.add(img2);
        if (!StringUtils.isEmpty(img3)) imgUrls.add(img3);
        // With no images the section's visibility is left unchanged and the banner is never
        // started.
        if (imgUrls.size() > 0) {
            ll_imglist.setVisibility(View.VISIBLE);
            banner.setImages(imgUrls)// 设置资源集合
                    .setBannerStyle(lbStyle)// 设置显示样式，或者自定义样式
                    .setIndicatorGravity(7)//指示器位置
                    .setDelayTime(BANNER_DELAY_TIME)//设置轮播时间
                    .setImageLoader(new GlideImageLoader())//设置图片加载器
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Passes the whole imgUrls list, the clicked position as a string and
                            // "isLocal" = "1" to the viewer.
                            Intent intent = new Intent(
                                    IllegaBillDetailsAct.this.getApplicationContext(),
                                    BIgImageActivity.class);
                            intent.putExtra("imgs", imgUrls);
                            intent.putExtra("pos", String.valueOf(position));
                            intent.putExtra("isLocal", "1");
                            IllegaBillDetailsAct.this.startActivity(intent);
                            IllegaBillDetailsAct.this.overridePendingTransition(0, 0);
                        }
                    })
                    .start();//轮播器组件初始化并开始轮播
        }
    }

    //下载电子文书详情信息
    private void downDetails() {
        // Uses the current unicode, so unicode has to be assigned before this is called.
        ProxyUtils.getHttpProxy().getdetailbyunicode(this, unicode);
    }

    //轮播方式设置
    public int LbStyle(String style) {
        // Maps "0" to 5, "1" to 1 and any other string to 5; a null style throws a
        // NullPointerException at this equals.
        if (style.equals("0")) {
            return 5;
        } else if (style.equals("1")) {
            return 1;
        }
        return 5;
    }

    /**
     * 标题栏设置
     */
    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar); // 获得标题栏
        toolbar.setNavigationIcon(R.drawable.back_up);//设置左侧返回图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Http数据回调处理 **/
    //文书详情加载成功
    private void getdetailbyunicodeSuccess(IllegaBillDetials b) {
        // There are three failure toasts: a null response, a code other than "1", and a null data
        // object.
        if (b != null) {
            String result = b.getCode();
            if (result != null && result.equals("1")) {
                IllegaBill bean = b.getData();
                if (bean != null) {
                    setBaseData(bean.getHphm(), bean.getCsysmc(), bean.getCllxmc(), bean.getHpysmc(),
                            bean.getWfsj(), bean.getWfdz(), bean.getDyr(), bean.getDysj(),
                            bean.getQzr(), bean.getScsj());
                    // The void section is filled only when the void time is non-empty.
                    if (!StringUtils.isEmpty(bean.getZfsj())) {
                        setZFData(bean.getZfyy(), bean.getQksm(), bean.getZfr(), bean.getZfsj());
                    }
                    initBannerData(bean.getZpstr1(), bean.getZpstr2(), bean.getZpstr3());
                } else {
                    ToastUtils.custom("没有查到相关信息");
                }
            } else {
                ToastUtils.custom("数据加载失败");
            }
        } else {
            ToastUtils.custom("服务异常");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the list shared with the banner.
        imgUrls.clear();
    }
}
