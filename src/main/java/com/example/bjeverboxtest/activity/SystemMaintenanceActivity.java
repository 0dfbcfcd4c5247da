/*
 * Displays the maintenance message passed in the sysMaintenanceText extra; when that extra is
 * missing or empty, the text view keeps whatever the layout defines.
 */
package com.example.bjeverboxtest.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.baselibrary.base.BaseActivity;
import com.example.bjeverboxtest.R;

public class SystemMaintenanceActivity extends BaseActivity{
    private TextView tv_sys_maintenance_context;
    private String sysMaintenanceText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_system_maintenance);
    }

    @Override
    protected void findWidgets() {
        tv_sys_maintenance_context = findView(R.id.tv_sys_maintenance_context);
    }

    @Override
    protected void initComponent() {
        sysMaintenanceText = getIntent().getStringExtra("sysMaintenanceText");
        // TextUtils.isEmpty covers both a missing extra and an empty string.
        if(!TextUtils.isEmpty(sysMaintenanceText)){
            tv_sys_maintenance_context.setText(sysMaintenanceText);
        }
    }
}
