/*
 * Shows the currently bound number and links to the change screen. The displayed number comes from
 * the launching intent's "PHONE" extra. The change button instead passes the "PHONE" preference to
 * PhoneNoChangeActivity and closes this screen.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 描述：绑定手机号-修改前显示
 */
public class PhoneNoShowActivity extends BaseActivity {

    private TextView tvPhoneNumber;
    private TextView tvChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_phone_no_show);
    }

    @Override
    protected void findWidgets() {
        // 设置标题栏的样式
        initToolbar();
        // 收敛代码
        initView();
    }

    // 设置标题栏的样式
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.arrow_left_photo);  // 设置返回键图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        // 沉浸式标题栏
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).init();
    }

    // 收敛代码
    private void initView() {
        tvPhoneNumber = findViewById(R.id.tvPhoneNumber);
        tvChange = findViewById(R.id.tv_change);
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing right after the launch removes this screen from the back stack, so
                // going back from the change screen does not return here.
                IntentUtils.startAtyWithSingleParam(PhoneNoShowActivity.this, PhoneNoChangeActivity.class, "PHONE", PreferUtils.getString("PHONE", ""));
                finish();
            }
        });
        Intent intent = getIntent();
        // A missing extra leaves the number text empty.
        tvPhoneNumber.setText(intent.getStringExtra("PHONE"));
    }
}
