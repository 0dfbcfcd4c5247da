/*
 * Detail screen for one comparison entry received as JSON under the extra "faceDetail".
 * initComponent parses it into faceCompareBean, and findWidgets looks up the views. initDate,
 * called after onCreateView, then loads the ZPSTR image, fills the XSD, XM and SFZH text, and
 * shows each WFXWTJ item as a tag with its WFXW text and CS count.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.baselibrary.UI.flowlayout.FlowLayout;
import com.example.baselibrary.UI.flowlayout.TagAdapter;
import com.example.baselibrary.UI.flowlayout.TagFlowLayout;
import com.example.baselibrary.base.BaseActivity;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.FaceCompareBean;
import com.google.gson.Gson;

public class FaceDetailActivity extends BaseActivity {
    private TagFlowLayout tag_face_compare;
    private ImageView iv_face_detail_img;
    private TextView tv_face_detail_score;
    private TextView tv_face_detail_name;
    private TextView tv_face_detail_number;
    private Gson gson = new Gson();
    /**
     * Assigned only in initComponent; initDate dereferences it, so the parse must run before
     * initDate.
     */
    private FaceCompareBean.DataBean faceCompareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_face_detail);
        // Runs after onCreateView because it uses both the parsed bean and the views that were
        // looked up; calling it earlier would dereference null fields.
        initDate();
    }

    @Override
    protected void initComponent() {
        String faceComparDetailString = getIntent().getStringExtra("faceDetail");
        faceCompareBean = gson.fromJson(faceComparDetailString, FaceCompareBean.DataBean.class);
    }

    @Override
    protected void findWidgets() {
        tag_face_compare = (TagFlowLayout) findView(R.id.tag_face_compare);
        iv_face_detail_img = (ImageView) findView(R.id.iv_face_detail_img);
        tv_face_detail_score = (TextView) findView(R.id.tv_face_detail_score);
        tv_face_detail_name = (TextView) findView(R.id.tv_face_detail_name);
        tv_face_detail_number = (TextView) findView(R.id.tv_face_detail_number);
    }

    private void initDate() {
        Glide.with(this)
                .load(faceCompareBean.getZPSTR())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_face_detail_img);
        // XSD is shown as text with a percent sign appended, so "87.5" becomes "87.5%".
        tv_face_detail_score.setText(faceCompareBean.getXSD() + "%");
        tv_face_detail_name.setText(faceCompareBean.getXM());
        tv_face_detail_number.setText(faceCompareBean.getSFZH());
        // The adapter receives the WFXWTJ list as is, and each element becomes one tag view built
        // in getView.
        tag_face_compare.setAdapter(new TagAdapter<FaceCompareBean.DataBean.WFXWTJBean>(faceCompareBean.getWFXWTJ()) {
            @Override
            public View getView(FlowLayout parent, int position, FaceCompareBean.DataBean.WFXWTJBean wfxwtjBean) {
                // Inflated with a null parent, so the layout attributes on the item's root element
                // are not turned into layout params at this point.
                LinearLayout itemView = (LinearLayout) LayoutInflater.from(FaceDetailActivity.this).inflate(R.layout.item_face_detail_tag, null);
                TextView tv_face_detail_tagleft = (TextView) itemView.findViewById(R.id.tv_face_detail_tagleft);
                TextView tv_face_detail_tagright = (TextView) itemView.findViewById(R.id.tv_face_detail_tagright);
                tv_face_detail_tagleft.setText(wfxwtjBean.getWFXW());
                tv_face_detail_tagright.setText(String.valueOf(wfxwtjBean.getCS()));
                return itemView;
            }
        });
    }
}
