/*
 * Shows one button that logs an analytics event and opens the phone dialer with 114 filled in,
 * without placing the call.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.bjeverboxtest.R;
import com.umeng.analytics.MobclickAgent;

public class MainNuoCheActivity extends BaseActivity {

    private TextView btn_main_nuo_che;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_main_nuo_che);
    }

    @Override
    protected void findWidgets() {
        // The view comes from activity_main_nuo_che, which onCreate sets as the content.
        btn_main_nuo_che = (TextView) findView(R.id.btn_main_nuo_che);
        btn_main_nuo_che.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               MobclickAgent.onEvent(MainNuoCheActivity.this,"Cx_cnc_bh");
               // ACTION_DIAL only fills in the dialer, so the user still has to press call.
               Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "114"));
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               MainNuoCheActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
