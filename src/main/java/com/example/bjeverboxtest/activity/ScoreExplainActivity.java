/*
 * Shows a fixed explanation layout that needs no widgets or data, so findWidgets is left empty.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;

import com.example.baselibrary.base.BaseActivity;
import com.example.bjeverboxtest.R;

/**
 * 星级说明：积分与星级的对应（每 300 分一星，1500 分以上六星）。
 */
public class ScoreExplainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_score_explain);
    }

    @Override
    protected void findWidgets() {
    }
}
